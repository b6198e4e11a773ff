/*
 * Records the closing of a session as a Session->close event, with the reason turned into text.
 */
package com.google.android.data;

import android.content.Context;

/**
 * The user's session with a screen; closing it is recorded through the logger.
 */
public class Session {
    public void close(Context context, Object reason) {
        AppServiceLocator.get().getLogger().log(context, "Session->close", String.valueOf(reason));
    }
}
