/*
 * Columns shared by the section item entities, stored by Room in each subclass's own table.
 */
package com.google.android.data;

/**
 * Columns of the items listed in a section: the section, the text the filters search and the
 * liked flag.
 */
public abstract class SectionItem extends BaseEntity {
    public String sectionId;
    public String title;
    /**
     * A primitive, so a new item starts not liked.
     */
    public boolean liked;

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
