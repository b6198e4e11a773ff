/*
 * A stored favourite item with a Long key, written by Room and passed between screens as a
 * Parcelable. The parcel constructor reads the fields in the order writeToParcel writes them.
 */
package com.google.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A favourite item of a section; quote holds its text as HTML.
 */
@Entity
public class StaticData implements Parcelable {
    @PrimaryKey
    @NonNull
    public Long id = 0L;
    public String sectionId;
    public String title;
    public String description;
    /**
     * The detail presenter turns this into plain text for copying and sharing, while the DAO
     * filter searches it as stored.
     */
    public String quote;

    public StaticData() {
    }

    private StaticData(Parcel in) {
        id = in.readLong();
        sectionId = in.readString();
        title = in.readString();
        description = in.readString();
        quote = in.readString();
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getQuote() {
        return quote;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the parcel constructor's reads: id, sectionId, title, description, quote.
        dest.writeLong(id);
        dest.writeString(sectionId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(quote);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds an item from a parcel, as when the detail screen's arguments are restored.
     */
    public static final Creator<StaticData> CREATOR = new Creator<StaticData>() {
        @Override
        public StaticData createFromParcel(Parcel in) {
            return new StaticData(in);
        }

        @Override
        public StaticData[] newArray(int size) {
            return new StaticData[size];
        }
    };
}
