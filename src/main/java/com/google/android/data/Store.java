/*
 * Answers the app's look and its default section. Settings are read as strings through
 * PreferenceService, with a fixed default when a key is unset. The default section comes from the
 * repository, so every call reads storage, and isFavorite builds on it through
 * ConfigurationService.
 */
package com.google.android.data;

import android.content.Context;
import android.graphics.Typeface;

import com.evdenia.daughterday.R;

import java.util.List;

/**
 * The app's look and choices, read from the preferences with defaults.
 */
public class Store {
    private String getSetting(Context context, String key, String defaultValue) {
        String value = AppServiceLocator.get().getPreferenceService().getString(context, key);
        // Only a missing key, read back as null, falls back to the default.
        return value != null ? value : defaultValue;
    }

    /**
     * Favourites are offered where the default section enables its "LIKES" navigation element.
     */
    public boolean isFavorite(Context context) {
        // With nothing stored, the built section has no navigation elements, so favourites are
        // off.
        return AppServiceLocator.get().getConfigurationService().isNavigationElementEnabled(getDefaultSection(context), "LIKES");
    }

    public String getBackgroundId(Context context) {
        return getSetting(context, "background_id", "background");
    }

    public String getListBackgroundId(Context context) {
        return getSetting(context, "list_background_id", "list_background");
    }

    /**
     * The current section, else the first stored one, else a section named after the app.
     */
    public Section getDefaultSection(Context context) {
        AppDataRepository repository = AppServiceLocator.get().getAppDataRepository();
        Section section = repository.getCurrentSection(context);
        if (section == null) {
            List<Section> sections = repository.getAllSections(context);
            // The first section in the order the repository's list gives.
            if (!sections.isEmpty()) {
                return sections.get(0);
            }
            // Built only in memory and never saved, so each call with no stored section builds a
            // fresh one.
            section = new Section();
            section.name = context.getString(R.string.app_name);
        }
        return section;
    }

    public Typeface getTypeface(Context context) {
        // A family name such as serif or sans-serif; Typeface.create falls back to the default
        // typeface for a name it does not know.
        return Typeface.create(getSetting(context, "typeface", "serif"), Typeface.NORMAL);
    }
}
