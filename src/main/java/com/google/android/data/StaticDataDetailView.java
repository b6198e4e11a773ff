/*
 * Lets the detail presenter set the favourite icon and the shown item.
 */
package com.google.android.data;

public interface StaticDataDetailView {
    void setFavoriteIcon(boolean isFavorite);

    void setQuote(StaticData quote);
}
