/*
 * Profile whose name, sex, birthday and avatar URL can be changed through setters; the phone
 * number has only a getter and keeps the value the reply gave it.
 */
package com.peldelia.saiis.bean.user;

/**
 * Profile: name, sex ("男"/"女"/"保密"), birthday (yyyy-MM-dd), avatar url, phone.
 */
public class UserInfoBean {
    private String name;
    private String sex;
    private String birthday;
    private String pictureUrl;
    /**
     * Has no setter, so edits to the profile never touch it.
     */
    private String phoneNumber;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
