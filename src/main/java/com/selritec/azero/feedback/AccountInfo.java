/*
 * Holds one account id that Gson fills from JSON and that Android can pass between components as a
 * Parcelable. Gson accepts either "bound_account_id" or "account_id" for the id; if both appear,
 * the one later in the JSON wins.
 */
package com.selritec.azero.feedback;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AccountInfo implements Parcelable {

    @SerializedName(value = "bound_account_id", alternate = {"account_id"})
    private String accountId;

    /**
     * Marked nullable because the id stays null when neither JSON key is present.
     */
    public @Nullable String getAccountId() {
        return accountId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accountId);
    }

    public AccountInfo() {
    }

    /**
     * Reads back the one string writeToParcel wrote, null included.
     */
    protected AccountInfo(Parcel in) {
        this.accountId = in.readString();
    }

    public static final Parcelable.Creator<AccountInfo> CREATOR = new Parcelable.Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel source) {
            return new AccountInfo(source);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };
}
