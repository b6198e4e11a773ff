/*
 * Robolectric tests of the quote detail screen, driven through a real MainActivity. Each test
 * fills the database through TestData and starts the activity with FavouritesListTest.start. It
 * then reaches the detail fragment either directly through open or by tapping a list row. The
 * checks cover views, repository rows, the clipboard, started intents and log output. Every
 * fragment transaction or back press is followed by idling the main looper, so the change has run
 * before anything is asserted.
 */
package com.evdenia.sections.staticdata.details;

import static com.evdenia.sections.staticdata.list.FavouritesListTest.rows;
import static com.evdenia.sections.staticdata.list.FavouritesListTest.start;
import static com.evdenia.sections.staticdata.list.FavouritesListTest.titles;
import static com.google.android.data.TestData.awaitBackground;
import static com.google.android.data.TestData.backgroundImage;
import static com.google.android.data.TestData.context;
import static com.google.android.data.TestData.favourite;
import static com.google.android.data.TestData.repository;
import static com.google.android.data.TestData.section;
import static com.google.android.data.TestData.staticData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;

import com.evdenia.daughterday.MainActivity;
import com.evdenia.daughterday.R;
import com.google.android.data.AppServiceLocator;
import com.google.android.data.StaticData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {

    /** The activity shows the detail screen with these arguments, as the list does. */
    static StaticDataDetailFragment open(MainActivity activity, StaticData item, boolean isFavourite) {
        // These two keys are the ones FavouritesListTest finds in the arguments when a row is
        // tapped, so a directly opened fragment sees the same input as one opened from the list.
        Bundle args = new Bundle();
        args.putParcelable("BUNDLE_KEY_SELECTED_ITEM", item);
        args.putBoolean("BUNDLE_KEY_IS_FAV", isFavourite);
        // The bundle goes through newInstance as the fragment's arguments. Each call replaces
        // whatever fragment is in the content view, so a test can open several items in turn on
        // one activity.
        StaticDataDetailFragment fragment = StaticDataDetailFragment.newInstance(args);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment).addToBackStack(null).commit();
        // commit() only schedules the transaction. Idling the main looper runs it, so the
        // fragment's view and fields such as addFavBtn exist before the fragment is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /**
     * Index 0 of getCompoundDrawables is the left drawable. Robolectric's shadow reports which
     * resource id it was inflated from, so a test can tell the liked and unliked icons apart.
     */
    static int icon(StaticDataDetailFragment fragment) {
        return shadowOf(fragment.addFavBtn.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    @Test
    public void show_formatsQuoteAndShowsTitleAndFavouriteState() {
        StaticData item = favourite(1, "s1", "Title", "<b>bold</b> word");
        MainActivity activity = start();
        StaticDataDetailFragment fragment = open(activity, item, true);
        // The quote is rendered from HTML, so its text is a Spanned carrying style spans rather
        // than the raw markup.
        Spanned quote = (Spanned) fragment.TextView_quote.getText();
        assertEquals("bold word", quote.toString().trim());
        // Characters 0 to 4 are "bold", so the first span found there must be the bold StyleSpan
        // from the b tag.
        StyleSpan[] spans = quote.getSpans(0, 4, StyleSpan.class);
        assertEquals(Typeface.BOLD, spans[0].getStyle());
        assertEquals("Title", activity.getSupportActionBar().getTitle());
        assertEquals(R.drawable.ic_action_favorite_liked, icon(fragment));

        // With no item the action bar falls back to "Quotes" instead of an item title.
        open(activity, null, true);
        assertEquals("Quotes", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void favourite_toggleStoresOrRemovesAndListFollows() {
        section("s1", "Mothers", null);
        favourite(1, "s1", "Loved", "text");
        MainActivity activity = start();
        // The list shows the stored favourite as its first row, and tapping it opens the detail
        // with the favourite flag set.
        rows(activity).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StaticDataDetailFragment fragment = (StaticDataDetailFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(View.VISIBLE, fragment.addFavBtn.getVisibility());

        // The item starts stored, so the first click deletes row 1 and switches to the plain icon.
        // The second click stores it again and shows the liked icon.
        fragment.addFavBtn.performClick();
        assertNull(repository().getStaticDataById(context(), 1L));
        assertEquals(R.drawable.ic_action_favorite, icon(fragment));
        fragment.addFavBtn.performClick();
        assertNotNull(repository().getStaticDataById(context(), 1L));
        assertEquals(R.drawable.ic_action_favorite_liked, icon(fragment));
        // This third click leaves the item deleted, so the list shown after going back must be
        // empty.
        fragment.addFavBtn.performClick();

        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(titles(activity).isEmpty());
    }

    @Test
    public void favourite_buttonShownOnlyByFlagOrStore() {
        StaticData item = staticData(1, "s1", "Title", "text");
        MainActivity activity = start();
        // With the flag false and no stored section, the button is hidden.
        assertEquals(View.GONE, open(activity, item, false).addFavBtn.getVisibility());
        assertEquals(View.VISIBLE, open(activity, item, true).addFavBtn.getVisibility());

        // A stored section whose navigation elements list LIKES makes the button visible even with
        // the flag false. The item itself was never stored.
        section("s1", "Mothers", "SHARE,LIKES");
        assertEquals(View.VISIBLE, open(activity, item, false).addFavBtn.getVisibility());
    }

    @Test
    public void copy_putsPlainQuoteOnClipboardAndLogs() {
        StaticData item = staticData(1, "s1", "Title", "<b>bold</b> word");
        StaticDataDetailFragment fragment = open(start(), item, true);
        // Copy puts the quote with its HTML tags stripped on the clipboard and logs the same text
        // under the StaticData->copy tag, which ShadowLog captures.
        fragment.copyBtn.performClick();
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("bold word", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("bold word", ShadowLog.getLogsForTag("StaticData->copy").get(0).msg);
    }

    @Test
    public void share_startsChooserWithTitleAndPlainQuote() {
        StaticData item = staticData(1, "s1", "Title", "<b>bold</b> word");
        MainActivity activity = start();
        // Share does not start ACTION_SEND directly but wraps it in a chooser intent. That is why
        // the SEND intent is read from the chooser's EXTRA_INTENT.
        open(activity, item, true).shareBtn.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text is the title, a newline, then the plain quote: "Title" and "bold word"
        // give "Title\nbold word".
        assertEquals("Title\nbold word", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Title\nbold word", ShadowLog.getLogsForTag("StaticData->share").get(0).msg);
    }

    @Test
    public void reload_readsItemAgainByIdAndItemWithoutTextIsLoaded() {
        favourite(1, "s1", "Title", "stored");
        MainActivity activity = start();
        // The stored row says "stored" but the passed item says "old". The screen shows the passed
        // item until the reload menu item reads row 1 again by its id.
        StaticDataDetailFragment fragment = open(activity, staticData(1, "s1", "Title", "old"), true);
        assertEquals("old", fragment.TextView_quote.getText().toString().trim());
        shadowOf(activity).clickMenuItem(R.id.action_reload);
        assertEquals("stored", fragment.TextView_quote.getText().toString().trim());

        // An item passed with a null quote is read by its id as soon as it opens, so the stored
        // text shows without a reload.
        fragment = open(activity, staticData(1, "s1", "Title", null), true);
        assertEquals("stored", fragment.TextView_quote.getText().toString().trim());

        // With no item, reload has no id to read, and the quote stays empty.
        fragment = open(activity, null, true);
        shadowOf(activity).clickMenuItem(R.id.action_reload);
        assertEquals("", fragment.TextView_quote.getText().toString());
    }

    @Test
    public void background_isLoadedFromStoredResource() throws Exception {
        // The background is stored under the id the store reports, so the fragment finds it. It is
        // loaded off the main thread, hence awaitBackground.
        backgroundImage(AppServiceLocator.get().getStore().getBackgroundId(context()));
        View view = open(start(), staticData(1, "s1", "Title", "text"), true).getView();
        awaitBackground(view);
        assertNotNull(view.getBackground());
    }

    @Test
    public void leaving_closesSession() {
        MainActivity activity = start();
        open(activity, staticData(1, "s1", "Title", "text"), true);
        // The Session->close log line is the only sign of closing this test checks. Nothing is
        // logged while the detail stays on screen; the line appears only once back pops it.
        assertTrue(ShadowLog.getLogsForTag("Session->close").isEmpty());
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowLog.getLogsForTag("Session->close").isEmpty());
    }
}
