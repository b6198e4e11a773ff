/*
 * Hands out one Room database per application context. getInstance is synchronized, so concurrent
 * first calls build the database only once.
 */
package com.google.android.data;

import android.content.Context;

import androidx.room.Room;

import com.evdenia.services.data.AppDatabase;

/**
 * Holds the application's one Room database, opened on first use.
 */
public class AppDatabaseProvider {
    private static AppDatabaseProvider instance;

    private final Context applicationContext;
    private final AppDatabase appDatabase;

    private AppDatabaseProvider(Context applicationContext) {
        this.applicationContext = applicationContext;
        // The repository reads synchronously, as its callers expect a value back.
        this.appDatabase = Room.databaseBuilder(applicationContext, AppDatabase.class, "app_database.db")
                .allowMainThreadQueries()
                .build();
    }

    public static synchronized AppDatabaseProvider getInstance(Context context) {
        // Reduced to the application context first, so the provider never holds an activity, and
        // every activity of one app maps to the same instance.
        Context applicationContext = context.getApplicationContext();
        // A new application (a new process, or a new test) opens its own database.
        if (instance == null || instance.applicationContext != applicationContext) {
            instance = new AppDatabaseProvider(applicationContext);
        }
        return instance;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }
}
