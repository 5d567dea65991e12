/*
 * Represents one address-book contact: ids, names, phone data, three flags and a picture URL. Gson
 * fills it from snake_case keys, setters let callers edit it, and it is Parcelable for passing
 * between Android components. writeToParcel and the Parcel constructor walk the same ten fields in
 * the same order: six strings, three flags as one byte each, then the picture URL. AddressBook
 * relies on CREATOR here to rebuild its list.
 */
package com.selritec.azero.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Contact implements Parcelable {
    @SerializedName("contact_id")
    private String contactId;
    @SerializedName("account_id")
    private String contactAccountId;
    @SerializedName("name")
    private String name;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("phone_number")
    private String phoneNumber;
    /**
     * Gson has a no-arg constructor to use, so any of the three flags missing from the JSON stays
     * false.
     */
    @SerializedName("is_friend")
    private boolean isFriend;
    @SerializedName("registered")
    private boolean registered;
    /**
     * Filled from "video_chat_allowed" and exposed as isChatAllowed.
     */
    @SerializedName("video_chat_allowed")
    private boolean chatAllowed;
    @SerializedName("picture_url")
    private String pictureUrl;

    public Contact() {
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getContactId() {
        return contactId;
    }

    public String getContactAccountId() {
        return contactAccountId;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public boolean isRegistered() {
        return registered;
    }

    public boolean isChatAllowed() {
        return chatAllowed;
    }

    /**
     * The setters store values as given; nothing checks them, so an empty or null phone number is
     * kept unchanged.
     */
    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setContactAccountId(String contactAccountId) {
        this.contactAccountId = contactAccountId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public void setChatAllowed(boolean chatAllowed) {
        this.chatAllowed = chatAllowed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contactId);
        dest.writeString(this.contactAccountId);
        dest.writeString(this.name);
        dest.writeString(this.nickname);
        dest.writeString(this.countryCode);
        dest.writeString(this.phoneNumber);
        // Each flag is written as byte 1 or 0, and the constructor treats any non-zero byte as
        // true.
        dest.writeByte(this.isFriend ? (byte) 1 : (byte) 0);
        dest.writeByte(this.registered ? (byte) 1 : (byte) 0);
        dest.writeByte(this.chatAllowed ? (byte) 1 : (byte) 0);
        // The picture URL is written after the flags and read after them too; any new field must
        // take the same position in both methods.
        dest.writeString(this.pictureUrl);
    }

    protected Contact(Parcel in) {
        this.contactId = in.readString();
        this.contactAccountId = in.readString();
        this.name = in.readString();
        this.nickname = in.readString();
        this.countryCode = in.readString();
        this.phoneNumber = in.readString();
        this.isFriend = in.readByte() != 0;
        this.registered = in.readByte() != 0;
        this.chatAllowed = in.readByte() != 0;
        this.pictureUrl = in.readString();
    }

    public static final Parcelable.Creator<Contact> CREATOR = new Parcelable.Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel source) {
            return new Contact(source);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
}
