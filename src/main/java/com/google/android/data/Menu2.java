package com.google.android.data;

import androidx.room.Entity;

@Entity
public class Menu2 extends BaseEntity {
    public String name;
}
