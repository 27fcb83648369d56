/*
 * Carries a display time and a list of ShufflingImage in a form that can travel in an Intent as a
 * Parcelable. writeToParcel writes the int first and then the typed list, and the Parcel
 * constructor reads them back in that same order, so the two must change together. The images are
 * rebuilt through ShufflingImage.CREATOR, so that class must stay Parcelable.
 */
package com.mimerel.propertyred.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The launch advertisement: how many seconds it shows and its images. Passed to
 * AdvertiseMentImageActivity as the parcelable extra "adverimageurl".
 */
public class Shuffling implements Parcelable {

    private int twinkleDate;
    private List<ShufflingImage> picUrls;

    public Shuffling() {
    }

    protected Shuffling(Parcel in) {
        twinkleDate = in.readInt();
        picUrls = in.createTypedArrayList(ShufflingImage.CREATOR);
    }

    public static final Creator<Shuffling> CREATOR = new Creator<Shuffling>() {
        @Override
        public Shuffling createFromParcel(Parcel in) {
            return new Shuffling(in);
        }

        @Override
        public Shuffling[] newArray(int size) {
            return new Shuffling[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(twinkleDate);
        // writeTypedList accepts a null list, and createTypedArrayList then returns null, so a
        // null picUrls comes back as null.
        dest.writeTypedList(picUrls);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getTwinkleDate() {
        return twinkleDate;
    }

    public void setTwinkleDate(int twinkleDate) {
        this.twinkleDate = twinkleDate;
    }

    public List<ShufflingImage> getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(List<ShufflingImage> picUrls) {
        this.picUrls = picUrls;
    }
}
