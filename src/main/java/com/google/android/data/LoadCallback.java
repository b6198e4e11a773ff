/*
 * Lets a caller follow a load: told when it starts and whether it succeeded.
 */
package com.google.android.data;

public interface LoadCallback {
    void onLoadStart();

    void onLoadFinish(boolean success, String... info);
}
