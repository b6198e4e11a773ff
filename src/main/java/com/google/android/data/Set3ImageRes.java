/*
 * Room table of Set3ImageRes sets; the inherited file list is not a column.
 */
package com.google.android.data;

import androidx.room.Entity;

@Entity
public class Set3ImageRes extends ImageResSet {
}
