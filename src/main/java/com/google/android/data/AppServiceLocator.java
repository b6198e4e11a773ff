/*
 * Builds every service once, eagerly, when the class loads, and the getters return those same
 * instances for the life of the process. The services keep no context; callers pass one into each
 * method that needs it.
 */
package com.google.android.data;

/**
 * The one place the app's services are created and found.
 */
public class AppServiceLocator {
    private static final AppServiceLocator instance = new AppServiceLocator();

    private final Logger logger = new Logger();
    private final PreferenceService preferenceService = new PreferenceService();
    private final ConfigurationService configurationService = new ConfigurationService();
    /**
     * The repository receives this locator while store, uiHelper and session are still null, so
     * its constructor must not read them.
     */
    private final AppDataRepository appDataRepository = new AppDataRepository(this);
    private final Store store = new Store();
    private final UiHelper uiHelper = new UiHelper();
    private final Session session = new Session();

    /**
     * get and getInstance return the same object.
     */
    public static AppServiceLocator get() {
        return instance;
    }

    public static AppServiceLocator getInstance() {
        return instance;
    }

    public Logger getLogger() {
        return logger;
    }

    public PreferenceService getPreferenceService() {
        return preferenceService;
    }

    public ConfigurationService getConfigurationService() {
        return configurationService;
    }

    public AppDataRepository getAppDataRepository() {
        return appDataRepository;
    }

    public Store getStore() {
        return store;
    }

    public UiHelper getUiHelper() {
        return uiHelper;
    }

    public Session getSession() {
        return session;
    }
}
