/*
 * Holds one visitor-authorization notice: a cursor id, title, body and creation time, all Strings.
 * It implements Parcelable so a list item can be handed to another screen through an Intent. The
 * Parcel constructor and writeToParcel must keep the same four-field order.
 */
package com.mimerel.propertyred.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A visitor authorization; lastoneid is the paging cursor. Parcelable for the detail screen.
 */
public class DoorAuthHistoryBean implements Parcelable {

    private String lastoneid;
    private String title;
    private String content;
    /**
     * Kept as the reply's text; nothing here parses or formats it.
     */
    private String createTime;

    public DoorAuthHistoryBean() {
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them; changing the order on one side
     * only swaps the values.
     */
    protected DoorAuthHistoryBean(Parcel in) {
        lastoneid = in.readString();
        title = in.readString();
        content = in.readString();
        createTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lastoneid);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(createTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the exact name CREATOR when it rebuilds the object from a
     * Parcel.
     */
    public static final Creator<DoorAuthHistoryBean> CREATOR = new Creator<DoorAuthHistoryBean>() {
        @Override
        public DoorAuthHistoryBean createFromParcel(Parcel in) {
            return new DoorAuthHistoryBean(in);
        }

        @Override
        public DoorAuthHistoryBean[] newArray(int size) {
            return new DoorAuthHistoryBean[size];
        }
    };

    public String getLastoneid() {
        return lastoneid;
    }

    public void setLastoneid(String lastoneid) {
        this.lastoneid = lastoneid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
