/*
 * Screen helpers: logging taps through the logger and finding a stored background's image url.
 */
package com.google.android.data;

import android.content.Context;
import android.view.View;

/**
 * Helpers shared by the screens.
 */
public class UiHelper {
    /**
     * Records a tap on a view, of the given kind, through the logger.
     */
    public void trackClick(View view, int type) {
        // Logged as view id, slash, kind; id 42 with kind 1 gives 42/1.
        AppServiceLocator.get().getLogger().log(view.getContext(), "trackClick", view.getId() + "/" + type);
    }

    /**
     * The url of the stored background resource with this id, or null when there is none.
     */
    public String getImageUrl(Context context, String backgroundId) {
        // Scans every stored background, and the first with an equal id wins. A null backgroundId
        // matches none, since equals(null) is false.
        for (BackgroundRes backgroundRes : AppServiceLocator.get().getAppDataRepository().getBackgroundResEntities(context)) {
            if (backgroundRes.getId().equals(backgroundId)) {
                return backgroundRes.url;
            }
        }
        return null;
    }
}
