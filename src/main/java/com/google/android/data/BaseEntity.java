/*
 * Gives the Room entities their String primary key, set non-null from the start because the column
 * is declared @NonNull.
 */
package com.google.android.data;

import androidx.annotation.NonNull;
import androidx.room.PrimaryKey;

/**
 * The String primary key that the entities share.
 */
public abstract class BaseEntity {
    @PrimaryKey
    @NonNull
    public String id = "";

    public String getId() {
        return id;
    }
}
