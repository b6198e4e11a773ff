/*
 * Serves the favourites list screen. loadQuotes reads a section's stored items through the
 * repository, synchronously on the calling thread, and hands them to the view between the
 * callback's start and finish calls. openDetail puts the detail screen in place of the list and
 * keeps the list on the back stack.
 */
package com.google.android.data;

import android.os.Bundle;

import com.evdenia.sections.staticdata.details.StaticDataDetailFragment;

import java.util.List;

/**
 * Loads a section's favourites for the list and opens the detail screen.
 */
public class FavStaticDataListPresenter {
    private final BaseActivity activity;
    private final FavStaticDataListView view;

    public FavStaticDataListPresenter(BaseActivity activity, FavStaticDataListView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * An empty query loads every favourite of the section; any other, those whose title or text
     * contains it.
     */
    public void loadQuotes(Section section, String query, LoadCallback callback) {
        // onLoadStart comes before the read and onLoadFinish(true) after the view has its items,
        // so a progress indicator can bracket the whole load.
        callback.onLoadStart();
        AppDataRepository repository = AppServiceLocator.get().getAppDataRepository();
        // Null and an empty string both count as no query; a query of rose loads only the items
        // whose title or quote contains rose.
        List<StaticData> items = query == null || query.isEmpty()
                ? repository.getStaticDataBySectionId(activity, section.getId())
                : repository.getStaticDataBySectionIdAndFilter(activity, section.getId(), query);
        view.onQuotesLoaded(new StaticDataResult(items));
        callback.onLoadFinish(true);
    }

    public void openDetail(StaticData item, boolean isFavorite) {
        Bundle args = new Bundle();
        args.putParcelable("BUNDLE_KEY_SELECTED_ITEM", item);
        args.putBoolean("BUNDLE_KEY_IS_FAV", isFavorite);
        // With addToBackStack, Back pops the detail screen and brings the list back.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, StaticDataDetailFragment.newInstance(args))
                .addToBackStack(null)
                .commit();
    }
}
