/*
 * Holds the items of one favourites load for the list screen.
 */
package com.google.android.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The items of one load. Closing it makes them read-only; they stay readable.
 */
public class StaticDataResult {
    private List<StaticData> items;

    public StaticDataResult(List<StaticData> items) {
        this.items = items;
    }

    public List<StaticData> getItems() {
        return items;
    }

    public void close() {
        if (items != null) {
            // The copy cuts the result off from later changes to the caller's list, and the
            // wrapper makes it read-only; closing again copies again but changes nothing.
            items = Collections.unmodifiableList(new ArrayList<>(items));
        }
    }
}
