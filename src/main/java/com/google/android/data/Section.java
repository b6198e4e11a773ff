/*
 * Room row of a menu section that also travels between screens as a Parcelable. The parcel
 * constructor reads the fields in exactly the order writeToParcel writes them. The two must change
 * together, or values land in the wrong fields.
 */
package com.google.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;

/**
 * A section of a menu. navigationElements lists, comma separated, the navigation elements that
 * the section enables (such as "LIKES").
 */
@Entity
public class Section extends BaseEntity implements Parcelable {
    public String menuId;
    public String name;
    /**
     * A primitive long, so every section has a type, 0 when none is set.
     */
    public long sectionType;
    public String navigationElements;

    public Section() {
    }

    private Section(Parcel in) {
        id = in.readString();
        menuId = in.readString();
        name = in.readString();
        sectionType = in.readLong();
        navigationElements = in.readString();
    }

    public String getName() {
        return name;
    }

    public long getSectionType() {
        return sectionType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(menuId);
        dest.writeString(name);
        dest.writeLong(sectionType);
        dest.writeString(navigationElements);
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * The platform uses this to rebuild a section from a parcel, as when a fragment's arguments
     * are restored after recreation.
     */
    public static final Creator<Section> CREATOR = new Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel in) {
            return new Section(in);
        }

        @Override
        public Section[] newArray(int size) {
            return new Section[size];
        }
    };
}
