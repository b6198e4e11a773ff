/*
 * Backs the detail screen of one item. It checks and toggles whether the item is stored as a
 * favourite, turns the HTML quote into plain text for copying and sharing, and reloads the item
 * from storage. Favourite state is never cached: every check reads the repository by id, so it
 * follows saves and deletes made anywhere.
 */
package com.google.android.data;

import android.content.Intent;
import android.text.Html;

/**
 * Reads, stores and hands on the item of the detail screen.
 */
public class StaticDataDetailPresenter {
    private final BaseActivity activity;
    private final StaticDataDetailView view;

    /**
     * Each call takes the item it works on, so the first item is not kept.
     */
    public StaticDataDetailPresenter(BaseActivity activity, StaticDataDetailView view, StaticData item) {
        this.activity = activity;
        this.view = view;
    }

    private AppDataRepository getRepository() {
        return AppServiceLocator.get().getAppDataRepository();
    }

    /**
     * Stores the item as a favourite, or removes it when it is one, and shows the new state.
     */
    public void toggleFavorite(StaticData item) {
        // Storage is read before and after the write, so the icon shows what was actually stored,
        // not the state that was intended.
        if (isFavorite(item.getId())) {
            getRepository().deleteStaticDataById(activity, item.getId());
        } else {
            getRepository().saveStaticData(activity, item);
        }
        view.setFavoriteIcon(isFavorite(item.getId()));
    }

    /**
     * The quote as plain text.
     */
    public String getCopyText(StaticData item) {
        // Compact mode separates block elements with single line breaks, and trim drops the breaks
        // left at either end; <p>Hi</p> gives Hi, and a null quote gives an empty string.
        return item.getQuote() == null ? "" : Html.fromHtml(item.getQuote(), Html.FROM_HTML_MODE_COMPACT).toString().trim();
    }

    public String getShareText(StaticData item) {
        // Title on the first line and the plain quote below; a title Love with quote <b>Always</b>
        // gives Love, a line break, then Always.
        return item.getTitle() + "\n" + getCopyText(item);
    }

    public void share(StaticData item, String shareText) {
        // The subject and text go in the standard send extras, which receiving apps read.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, item.getTitle())
                .putExtra(Intent.EXTRA_TEXT, shareText);
        // The chooser is titled with the item's title and opens each time, instead of sending to a
        // remembered app.
        activity.startActivity(Intent.createChooser(intent, item.getTitle()));
    }

    public String getQuoteHtml(StaticData item) {
        return item.getQuote();
    }

    public boolean isFavorite(Long id) {
        // An item is a favourite exactly when a row with its id is stored.
        return getRepository().getStaticDataById(activity, id) != null;
    }

    /**
     * Reads the item again by its id and shows it; an id that is not stored changes nothing.
     */
    public void loadQuote(StaticData item) {
        // Shows the stored copy, so the screen matches storage rather than the item that was
        // passed in.
        StaticData stored = getRepository().getStaticDataById(activity, item.getId());
        if (stored != null) {
            view.setQuote(stored);
        }
    }
}
