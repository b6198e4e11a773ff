/*
 * Room table of MediaFile rows, with SectionItem's section, title and liked columns.
 */
package com.google.android.data;

import androidx.room.Entity;

@Entity
public class MediaFile extends SectionItem {
}
