/*
 * Turns the raw appLogin reply text into a typed object. getLogin hands the string to fastjson,
 * which builds the BaseServiceBean payload as a LoginBean. LoginBean holds the session token, the
 * customer's profile, and the community data in areaId and shopInfoVo. getLogin keeps no state
 * between calls; each call parses only the string it is given.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

/**
 * Login reply (appLogin): the user's token and profile, and the community the session takes over.
 */
public class LoginTools extends BaseServiceBean<LoginTools.LoginBean> {

    /**
     * The anonymous TypeReference subclass keeps the full generic type, so fastjson builds the
     * payload as a LoginBean rather than an untyped JSON object. Malformed text makes fastjson
     * throw its JSONException.
     */
    public static LoginTools getLogin(String response) {
        return JSON.parseObject(response, new TypeReference<LoginTools>() {
        });
    }

    /**
     * Being static, it can be created by the parser on its own, without an enclosing LoginTools
     * instance. Each field is filled from the JSON key that matches its setter name.
     */
    public static class LoginBean {

        /**
         * The session token the server returns at login. It is null when the reply omits it.
         */
        private String userToken;
        private String customerId;
        private String areaId;
        private ShopInfoVo shopInfoVo;
        /**
         * The int fields (isHouseOwner, sex, constellation, maritalStatus) default to 0 when their
         * key is missing. A real 0 therefore cannot be told apart from an absent value.
         */
        private int isHouseOwner;
        private String phone;
        private String nickName;
        private String trueName;
        private String photoUrl;
        private int sex;
        private int constellation;
        private int maritalStatus;
        private String occupation;
        private String hobby;

        public String getUserToken() {
            return userToken;
        }

        public void setUserToken(String userToken) {
            this.userToken = userToken;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public ShopInfoVo getShopInfoVo() {
            return shopInfoVo;
        }

        public void setShopInfoVo(ShopInfoVo shopInfoVo) {
            this.shopInfoVo = shopInfoVo;
        }

        public int getIsHouseOwner() {
            return isHouseOwner;
        }

        public void setIsHouseOwner(int isHouseOwner) {
            this.isHouseOwner = isHouseOwner;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getTrueName() {
            return trueName;
        }

        public void setTrueName(String trueName) {
            this.trueName = trueName;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getConstellation() {
            return constellation;
        }

        public void setConstellation(int constellation) {
            this.constellation = constellation;
        }

        public int getMaritalStatus() {
            return maritalStatus;
        }

        public void setMaritalStatus(int maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        public String getOccupation() {
            return occupation;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }

        public String getHobby() {
            return hobby;
        }

        public void setHobby(String hobby) {
            this.hobby = hobby;
        }
    }
}
