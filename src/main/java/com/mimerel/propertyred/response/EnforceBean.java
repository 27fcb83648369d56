/*
 * Wraps only a report id and makes it Parcelable; that one string is written and read back in the
 * same slot.
 */
package com.mimerel.propertyred.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One report (举报) of the enforce history; passed to its detail page as extra_enforce_bean.
 */
public class EnforceBean implements Parcelable {

    private String reportId;//举报id

    public EnforceBean() {
    }

    /**
     * Reads the single string that writeToParcel wrote; any new field must be added to both
     * methods in the same order.
     */
    protected EnforceBean(Parcel in) {
        reportId = in.readString();
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reportId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this exact public static field to recreate the bean from the extra.
     */
    public static final Creator<EnforceBean> CREATOR = new Creator<EnforceBean>() {
        @Override
        public EnforceBean createFromParcel(Parcel in) {
            return new EnforceBean(in);
        }

        @Override
        public EnforceBean[] newArray(int size) {
            return new EnforceBean[size];
        }
    };
}
