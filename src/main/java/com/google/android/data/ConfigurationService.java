/*
 * Checks whether a section enables a named navigation element.
 */
package com.google.android.data;

import java.util.Arrays;

/**
 * Answers from a section's stored configuration.
 */
public class ConfigurationService {
    public boolean isNavigationElementEnabled(Section section, String element) {
        // Splits on commas with any spaces around them, so HOME, LIKES enables LIKES; matching is
        // exact and case-sensitive, and a null section or list enables nothing.
        return section != null && section.navigationElements != null
                && Arrays.asList(section.navigationElements.split("\\s*,\\s*")).contains(element);
    }
}
