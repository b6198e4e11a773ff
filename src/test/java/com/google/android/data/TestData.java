/*
 * Every helper writes through the app's own repository, so tests and the app read the same
 * database. staticData only builds an item; favourite and section also store theirs, so a test
 * must call them before starting the activity if the first load is to see the rows.
 * backgroundImage and awaitBackground form a pair: one stores an image the screen will load, the
 * other waits for it to appear.
 */
package com.google.android.data;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

/**
 * Fills the app's database through AppDataRepository, as the app's own data would arrive.
 */
public final class TestData {
    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static AppDataRepository repository() {
        return AppServiceLocator.get().getAppDataRepository();
    }

    /**
     * Menu id and section type are left unset, so the section belongs to no menu.
     */
    public static Section section(String id, String name, String navigationElements) {
        Section section = new Section();
        section.id = id;
        section.name = name;
        section.navigationElements = navigationElements;
        repository().insertSections(context(), Collections.singleton(section));
        return section;
    }

    public static StaticData staticData(long id, String sectionId, String title, String quote) {
        StaticData item = new StaticData();
        item.id = id;
        item.sectionId = sectionId;
        item.title = title;
        // Lists show the description, so deriving it from the title lets tests expect "about "
        // plus the title.
        item.description = "about " + title;
        item.quote = quote;
        return item;
    }

    public static StaticData favourite(long id, String sectionId, String title, String quote) {
        StaticData item = staticData(id, sectionId, title, quote);
        // Saving the item is all it takes for it to count as a favourite.
        repository().saveStaticData(context(), item);
        return item;
    }

    /** Stores a background resource with this id whose url is a small image file. */
    public static void backgroundImage(String id) throws IOException {
        // Each id gets its own file in the cache directory, so the file can be found under the id.
        File image = new File(context().getCacheDir(), id + ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 4 by 4 PNG is enough for an image loader to decode.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BackgroundRes background = new BackgroundRes();
        background.id = id;
        background.url = image.getAbsolutePath();
        repository().insertBackgroundResEntities(context(), Collections.singleton(background));
    }

    /** Lets Glide's threads and the main looper run until the view has a background. */
    public static void awaitBackground(View view) throws InterruptedException {
        // It waits at most 250 rounds of 20 ms, about 5 seconds. Each round idles the main looper
        // so results the loader posts get applied. On timeout it returns quietly and leaves the
        // failure to the caller's assertion.
        for (int i = 0; i < 250 && view.getBackground() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
