/*
 * Robolectric tests of the favourites list that MainActivity opens first, plus shared helpers that
 * DetailScreenTest also uses. start launches the activity and runs pending main-thread work. rows
 * digs the inner RecyclerView out of the list fragment's SuperRecyclerView. titles forces a layout
 * and reads the title of each row on screen. The tests fill sections and favourites through
 * TestData before start, so the first load already sees them. They check the action bar title, the
 * rows, search, menu items, navigation to the detail screen, the background, and the adapter's
 * change notifications.
 */
package com.evdenia.sections.staticdata.list;

import static com.google.android.data.TestData.awaitBackground;
import static com.google.android.data.TestData.backgroundImage;
import static com.google.android.data.TestData.context;
import static com.google.android.data.TestData.favourite;
import static com.google.android.data.TestData.section;
import static com.google.android.data.TestData.staticData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdenia.daughterday.MainActivity;
import com.evdenia.daughterday.R;
import com.evdenia.sections.staticdata.details.StaticDataDetailFragment;
import com.google.android.data.AppServiceLocator;
import com.google.android.data.StaticData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavouritesListTest {

    public static MainActivity start() {
        // setup() takes the activity through create, start, resume and visible. The idle that
        // follows runs the posted fragment transaction and loads, so the list fragment is in place
        // on return.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static FavStaticDataListFragment listFragment(MainActivity activity) {
        // After start the content view holds the list fragment. Once the detail is open this cast
        // would fail, so call it only while the list is showing.
        return (FavStaticDataListFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    public static RecyclerView rows(MainActivity activity) {
        // The recyclerView field is the SuperRecyclerView wrapper, and the real RecyclerView sits
        // two levels inside it.
        return find(listFragment(activity).recyclerView, RecyclerView.class);
    }

    /**
     * Depth-first search in child order that returns the view itself if it matches, else the first
     * match among its descendants. It returns null when nothing matches.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The titles of the rows on screen. */
    public static List<String> titles(MainActivity activity) {
        RecyclerView list = rows(activity);
        // Robolectric does no layout pass of its own here, so the list is measured and laid out at
        // 480 by 800 to bind rows for the adapter's current data. Only rows that fit in that
        // height are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows being animated out have no adapter position.
            if (list.getChildAdapterPosition(list.getChildAt(i)) != RecyclerView.NO_POSITION) {
                titles.add(((TextView) list.getChildAt(i).findViewById(R.id.TextView_title)).getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void start_opensDefaultSectionFavourites() {
        // Sections and favourites are stored before start, so the first load already sees them.
        section("s1", "Mothers", null);
        favourite(1, "s1", "First", "<b>one</b>");
        favourite(2, "s1", "Second", "two");
        MainActivity activity = start();
        System.out.println("bar: " + activity.getSupportActionBar().getTitle());
        System.out.println("rows: " + titles(activity));
        // The title joins "Favourites" with the default section's name, here the only stored
        // section, "Mothers".
        assertEquals("Favourites Mothers", activity.getSupportActionBar().getTitle());
        assertEquals(List.of("First", "Second"), titles(activity));
    }

    @Test
    public void start_freshInstallOpensEmptyListNamedAfterApp() {
        MainActivity activity = start();
        // With no section stored, the title falls back to "Quotes" and the adapter is empty.
        assertEquals("Favourites Quotes", activity.getSupportActionBar().getTitle());
        assertEquals(0, rows(activity).getAdapter().getItemCount());
    }

    @Test
    public void rows_showSectionFavouritesInStoreTypefaceAndStopSpinner() {
        section("s1", "Mothers", null);
        section("s2", "Fathers", null);
        favourite(1, "s1", "Mine", "text");
        favourite(2, "s2", "Other section", "text");
        MainActivity activity = start();
        // Only favourites of the default section s1 are listed; the one in s2 is left out.
        assertEquals(List.of("Mine"), titles(activity));
        View row = rows(activity).getChildAt(0);
        TextView description = row.findViewById(R.id.TextView_description);
        // TestData sets each description to "about " plus the title.
        assertEquals("about Mine", description.getText().toString());
        assertEquals(AppServiceLocator.get().getStore().getTypeface(activity), description.getTypeface());
        FavStaticDataListFragment fragment = listFragment(activity);
        // A load finishing must stop the refresh spinner. It is set spinning by hand and a load of
        // all quotes from offset 0 is run.
        fragment.recyclerView.getSwipeToRefresh().setRefreshing(true);
        fragment.loadQuotes("", 0);
        assertFalse(fragment.recyclerView.getSwipeToRefresh().isRefreshing());
    }

    @Test
    public void search_reloadsMatchingRowsAndCloseShowsAll() {
        section("s1", "Mothers", null);
        favourite(1, "s1", "Morning", "sun");
        favourite(2, "s1", "Evening", "moon and stars");
        MainActivity activity = start();
        SearchView searchView = listFragment(activity).searchView;
        searchView.setIconified(false);
        // An unsubmitted query already filters the rows, by title here ("Morn"). Submitting
        // "stars" matches the Evening quote's text instead and also takes focus from the search
        // field.
        searchView.setQuery("Morn", false);
        assertEquals(List.of("Morning"), titles(activity));
        searchView.setQuery("stars", true);
        assertEquals(List.of("Evening"), titles(activity));
        assertFalse(searchView.hasFocus());
        searchView.setQuery("nothing like it", false);
        assertEquals(List.of(), titles(activity));
        // Closing the search view reloads the unfiltered list in stored order.
        searchView.setIconified(true);
        assertEquals(List.of("Morning", "Evening"), titles(activity));
    }

    @Test
    public void myFavouritesMenuItem_showsToast() {
        MainActivity activity = start();
        // clickMenuItem returns true only if the item was found and handled. This one shows just a
        // toast.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_myfavorites));
        assertEquals("show my favourites page", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingRow_opensDetailAndBackReturns() {
        section("s1", "Mothers", null);
        favourite(7, "s1", "Tapped", "hello");
        MainActivity activity = start();
        rows(activity).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment detail = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(detail instanceof StaticDataDetailFragment);
        // The tapped row's item travels under BUNDLE_KEY_SELECTED_ITEM with id 7, and the
        // favourite flag is true for items from this list.
        assertEquals(7L, (long) ((StaticData) detail.requireArguments().getParcelable("BUNDLE_KEY_SELECTED_ITEM")).getId());
        assertTrue(detail.requireArguments().getBoolean("BUNDLE_KEY_IS_FAV"));
        assertEquals("Tapped", activity.getSupportActionBar().getTitle());
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // After back the list title and row come back unchanged.
        assertEquals("Favourites Mothers", activity.getSupportActionBar().getTitle());
        assertEquals(List.of("Tapped"), titles(activity));
    }

    @Test
    public void background_isLoadedFromStoredResourceOnlyWhenOneExists() throws Exception {
        MainActivity plain = start();
        // With no stored list background, the view keeps a null background.
        assertNull(listFragment(plain).getView().getBackground());

        // getListBackgroundId is a separate id from the detail screen's getBackgroundId.
        backgroundImage(AppServiceLocator.get().getStore().getListBackgroundId(context()));
        MainActivity activity = start();
        View view = listFragment(activity).getView();
        awaitBackground(view);
        assertNotNull(view.getBackground());
    }

    @Test
    public void adapter_announcesOnlyNewRangeAndClearEmpties() {
        // The adapter is built with null arguments and never attached to a view, so only its data
        // and observer calls are exercised.
        StaticDataListAdapter adapter = new StaticDataListAdapter(null, null);
        assertEquals(0, adapter.getItemCount());
        List<String> events = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                events.add("inserted " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                events.add("removed " + positionStart + "+" + itemCount);
            }
        });
        // Each addItems announces just the range it appended: 2 items at 0, then 1 at 2. A null
        // list announces nothing. clearItems removes all 3 from position 0 in one event.
        adapter.addItems(List.of(staticData(1, "s", "a", "q"), staticData(2, "s", "b", "q")));
        adapter.addItems(List.of(staticData(3, "s", "c", "q")));
        adapter.addItems(null);
        adapter.clearItems();
        assertEquals(0, adapter.getItemCount());
        assertEquals(List.of("inserted 0+2", "inserted 2+1", "removed 0+3"), events);
    }
}
