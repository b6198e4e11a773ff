/*
 * Persists SectionItem's data as its own Room table, adding no fields.
 */
package com.google.android.data;

import androidx.room.Entity;

@Entity
public class Story extends SectionItem {
}
