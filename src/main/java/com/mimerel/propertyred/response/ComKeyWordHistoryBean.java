/*
 * Holds one saved search keyword record with its creation time, customer id and record id, and can
 * be passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * handle the four fields in one fixed order, and CREATOR connects that constructor to Android's
 * unparcelling.
 */
package com.mimerel.propertyred.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *小区公告，历史搜索关键字
 */
public class ComKeyWordHistoryBean implements Parcelable {

    private String searchContent;
    private String createTime;
    private int customerId;
    private int noticeSearchId;


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getNoticeSearchId() {
        return noticeSearchId;
    }

    public void setNoticeSearchId(int noticeSearchId) {
        this.noticeSearchId = noticeSearchId;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is createTime, customerId, noticeSearchId, searchContent, not the
        // declaration order; the Parcel constructor reads in exactly this order.
        dest.writeString(this.createTime);
        dest.writeInt(this.customerId);
        dest.writeInt(this.noticeSearchId);
        dest.writeString(this.searchContent);
    }

    /**
     * Leaves both Strings null and both ints 0 until setters or a JSON parser fill them.
     */
    public ComKeyWordHistoryBean() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them; changing one order without the other
     * would put values into the wrong fields.
     */
    protected ComKeyWordHistoryBean(Parcel in) {
        this.createTime = in.readString();
        this.customerId = in.readInt();
        this.noticeSearchId = in.readInt();
        this.searchContent = in.readString();
    }

    /**
     * Used by Android to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ComKeyWordHistoryBean> CREATOR = new Parcelable.Creator<ComKeyWordHistoryBean>() {
        @Override
        public ComKeyWordHistoryBean createFromParcel(Parcel source) {
            return new ComKeyWordHistoryBean(source);
        }

        @Override
        public ComKeyWordHistoryBean[] newArray(int size) {
            return new ComKeyWordHistoryBean[size];
        }
    };
}
