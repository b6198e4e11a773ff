/*
 * Room row of one file in an image resource set.
 */
package com.google.android.data;

import androidx.room.Entity;

@Entity
public class ImageResFile extends BaseEntity {
    public String parentId;

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
