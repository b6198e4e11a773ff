/*
 * Receives the items of one favourites load from the presenter.
 */
package com.google.android.data;

public interface FavStaticDataListView {
    void onQuotesLoaded(StaticDataResult result);
}
