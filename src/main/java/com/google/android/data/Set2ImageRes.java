/*
 * Room table of Set2ImageRes sets; the inherited file list is not a column.
 */
package com.google.android.data;

import androidx.room.Entity;

@Entity
public class Set2ImageRes extends ImageResSet {
}
