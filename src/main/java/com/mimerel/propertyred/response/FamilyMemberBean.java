/*
 * Holds one person linked to a house: the link id, the house id and number, name, phone, identity
 * card number and the URLs of the card images. It implements Parcelable so the tenant edit screen
 * can receive it in an Intent. The Parcel constructor and writeToParcel handle the seven fields in
 * the same order.
 */
package com.mimerel.propertyred.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A family member or tenant of a house; Parcelable for the tenant edit screen.
 */
public class FamilyMemberBean implements Parcelable {

    private String houseCustomerId;
    private String houseId;
    private String houseNo;
    private String userName;
    private String userPhone;
    private String idCard;
    /**
     * No default list is created, so this stays null until the reply or the setter fills it.
     */
    private ArrayList<String> idCardImgsUrl;

    public FamilyMemberBean() {
    }

    protected FamilyMemberBean(Parcel in) {
        houseCustomerId = in.readString();
        houseId = in.readString();
        houseNo = in.readString();
        userName = in.readString();
        userPhone = in.readString();
        idCard = in.readString();
        // createStringArrayList returns null when writeStringList was given null, so a member with
        // no card images comes back with a null list rather than an empty one.
        idCardImgsUrl = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(houseCustomerId);
        dest.writeString(houseId);
        dest.writeString(houseNo);
        dest.writeString(userName);
        dest.writeString(userPhone);
        dest.writeString(idCard);
        // Written last, matching the constructor, which reads this list after the six strings.
        dest.writeStringList(idCardImgsUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FamilyMemberBean> CREATOR = new Creator<FamilyMemberBean>() {
        @Override
        public FamilyMemberBean createFromParcel(Parcel in) {
            return new FamilyMemberBean(in);
        }

        @Override
        public FamilyMemberBean[] newArray(int size) {
            return new FamilyMemberBean[size];
        }
    };

    public String getHouseCustomerId() {
        return houseCustomerId;
    }

    public void setHouseCustomerId(String houseCustomerId) {
        this.houseCustomerId = houseCustomerId;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public ArrayList<String> getIdCardImgsUrl() {
        return idCardImgsUrl;
    }

    public void setIdCardImgsUrl(ArrayList<String> idCardImgsUrl) {
        // Stores the caller's list itself, not a copy; later changes to that list show through
        // this bean and go into the next parcel.
        this.idCardImgsUrl = idCardImgsUrl;
    }
}
