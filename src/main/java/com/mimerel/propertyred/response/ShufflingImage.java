/*
 * A Parcelable pair of strings: the image address and its link. writeToParcel writes picUrlAll and
 * then interlinkage, and the Parcel constructor reads them in the same order, so adding or moving
 * a field means changing both. CREATOR is what lets Shuffling rebuild its typed image list, and
 * describeContents returns 0 because no file descriptors are carried.
 */
package com.mimerel.propertyred.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of the launch advertisement and the link it opens.
 */
public class ShufflingImage implements Parcelable {

    private String picUrlAll;
    private String interlinkage;

    public ShufflingImage() {
    }

    protected ShufflingImage(Parcel in) {
        picUrlAll = in.readString();
        interlinkage = in.readString();
    }

    public static final Creator<ShufflingImage> CREATOR = new Creator<ShufflingImage>() {
        @Override
        public ShufflingImage createFromParcel(Parcel in) {
            return new ShufflingImage(in);
        }

        @Override
        public ShufflingImage[] newArray(int size) {
            return new ShufflingImage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(picUrlAll);
        dest.writeString(interlinkage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPicUrlAll() {
        return picUrlAll;
    }

    public void setPicUrlAll(String picUrlAll) {
        this.picUrlAll = picUrlAll;
    }

    public String getInterlinkage() {
        return interlinkage;
    }

    public void setInterlinkage(String interlinkage) {
        this.interlinkage = interlinkage;
    }
}
