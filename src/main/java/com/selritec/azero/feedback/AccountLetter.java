/*
 * Carries a letter from another account: sender account id, sender device code, dialog id and text
 * contents. Gson fills these from snake_case keys, and the Parcelable methods flatten them for
 * transfer between Android components. writeToParcel and the Parcel constructor must handle the
 * four fields in the same order, since a Parcel stores no field names. Three strings with no type
 * marks mean a mismatch would silently put values in the wrong fields.
 */
package com.selritec.azero.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountLetter implements Letter, Parcelable {

    @SerializedName("account_id")
    private String senderAccountId;
    @SerializedName("device_code")
    private String senderDeviceCode;
    @SerializedName("dialog_id")
    private String dialogId;
    @SerializedName("contents")
    private List<String> contents;

    public String getSenderAccountId() {
        return senderAccountId;
    }

    public String getSenderDeviceCode() {
        return senderDeviceCode;
    }

    public String getDialogId() {
        return dialogId;
    }

    public List<String> getContents() {
        return contents;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.senderAccountId);
        dest.writeString(this.senderDeviceCode);
        dest.writeString(this.dialogId);
        // writeStringList marks a null list so that createStringArrayList returns null, so missing
        // contents come back as null rather than an empty list.
        dest.writeStringList(this.contents);
    }

    public AccountLetter() {
    }

    protected AccountLetter(Parcel in) {
        this.senderAccountId = in.readString();
        this.senderDeviceCode = in.readString();
        this.dialogId = in.readString();
        this.contents = in.createStringArrayList();
    }

    public static final Parcelable.Creator<AccountLetter> CREATOR = new Parcelable.Creator<AccountLetter>() {
        @Override
        public AccountLetter createFromParcel(Parcel source) {
            return new AccountLetter(source);
        }

        @Override
        public AccountLetter[] newArray(int size) {
            return new AccountLetter[size];
        }
    };
}
