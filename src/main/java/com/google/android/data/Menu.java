/*
 * Room row of a menu: its id and the name that the menu filter searches.
 */
package com.google.android.data;

import androidx.room.Entity;

@Entity
public class Menu extends BaseEntity {
    public String name;
}
