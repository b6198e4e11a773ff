/*
 * Room table of SimilarAppLink rows, keyed by String id alone.
 */
package com.google.android.data;

import androidx.room.Entity;

@Entity
public class SimilarAppLink extends BaseEntity {
}
