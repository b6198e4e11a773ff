/*
 * Room table of background resources: an id and the url of its image.
 */
package com.google.android.data;

import androidx.room.Entity;

@Entity
public class BackgroundRes extends BaseEntity {
    public String url;
}
