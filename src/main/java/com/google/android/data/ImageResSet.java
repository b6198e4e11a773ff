/*
 * Base of the image set entities; the file list lives only in memory and stays null until it is
 * set.
 */
package com.google.android.data;

import androidx.room.Ignore;

import java.util.List;

/**
 * An image resource set; its files are stored in ImageResFile under the set's id.
 */
public abstract class ImageResSet extends BaseEntity {
    @Ignore
    private List<ImageResFile> imageResFiles;

    public List<ImageResFile> getImageResFiles() {
        return imageResFiles;
    }

    public void setImageResFiles(List<ImageResFile> imageResFiles) {
        this.imageResFiles = imageResFiles;
    }
}
