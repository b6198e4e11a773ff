/*
 * Base of the repositories; it keeps the locator passed in, so subclasses reach the other services
 * through it.
 */
package com.google.android.data;

/**
 * Base of the repositories: keeps the service locator that created them.
 */
public class BaseRepository {
    protected final AppServiceLocator appServiceLocator;

    public BaseRepository(AppServiceLocator appServiceLocator) {
        this.appServiceLocator = appServiceLocator;
    }
}
