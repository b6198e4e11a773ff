/*
 * Sends the app's events and errors to the Android log at info and error levels.
 */
package com.google.android.data;

import android.content.Context;
import android.util.Log;

/**
 * Writes the app's events and errors to the Android log.
 */
public class Logger {
    public void log(Context context, String event, String message) {
        // The event is the log tag; String.valueOf turns a null message into the text null.
        Log.i(event, String.valueOf(message));
    }

    public void logException(String tag, String message, Exception ex) {
        Log.e(tag, message, ex);
    }

    public void logError(String tag, String message) {
        Log.e(tag, message);
    }
}
