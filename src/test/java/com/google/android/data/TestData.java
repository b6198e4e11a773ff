package com.google.android.data;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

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
        item.description = "about " + title;
        item.quote = quote;
        return item;
    }

    public static StaticData favourite(long id, String sectionId, String title, String quote) {
        StaticData item = staticData(id, sectionId, title, quote);
        repository().saveStaticData2(context(), item);
        return item;
    }
}
