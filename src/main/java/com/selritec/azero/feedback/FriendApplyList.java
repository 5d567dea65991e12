/*
 * Holds friend applications that Gson reads from the "invitations" array. Each entry has the
 * applicant's account id, name, message and a timestamp. The list is parcelled with writeTypedList
 * and rebuilt through ApplyInfo.CREATOR. Each ApplyInfo writes three strings and then a long, and
 * reads them back in that order.
 */
package com.selritec.azero.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FriendApplyList implements Parcelable {

    @SerializedName("invitations")
    private List<ApplyInfo> applyInfoList;

    public List<ApplyInfo> getApplyInfoList() {
        return applyInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(applyInfoList);
    }

    public FriendApplyList() {
    }

    protected FriendApplyList(Parcel in) {
        this.applyInfoList = in.createTypedArrayList(ApplyInfo.CREATOR);
    }

    public static final Parcelable.Creator<FriendApplyList> CREATOR = new Parcelable.Creator<FriendApplyList>() {
        @Override
        public FriendApplyList createFromParcel(Parcel source) {
            return new FriendApplyList(source);
        }

        @Override
        public FriendApplyList[] newArray(int size) {
            return new FriendApplyList[size];
        }
    };

    public static class ApplyInfo implements Parcelable {
        @SerializedName("account_id")
        private String accountId;
        @SerializedName("name")
        private String name;
        /**
         * Holds the applicant's note, taken from the "message" key.
         */
        @SerializedName("message")
        private String leaveWord;
        /**
         * Gson fills this only from a key spelled exactly "timestmap"; when that key is absent the
         * value stays 0.
         */
        @SerializedName("timestmap")
        private long timestamp;

        public String getAccountId() {
            return accountId;
        }

        public String getName() {
            return name;
        }

        public String getLeaveWord() {
            return leaveWord;
        }

        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcel constructor reads these four values in this order; moving the long before a
         * string in only one method would misalign every later read.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.accountId);
            dest.writeString(this.name);
            dest.writeString(this.leaveWord);
            dest.writeLong(this.timestamp);
        }

        public ApplyInfo() {
        }

        protected ApplyInfo(Parcel in) {
            this.accountId = in.readString();
            this.name = in.readString();
            this.leaveWord = in.readString();
            this.timestamp = in.readLong();
        }

        public static final Parcelable.Creator<ApplyInfo> CREATOR = new Parcelable.Creator<ApplyInfo>() {
            @Override
            public ApplyInfo createFromParcel(Parcel source) {
                return new ApplyInfo(source);
            }

            @Override
            public ApplyInfo[] newArray(int size) {
                return new ApplyInfo[size];
            }
        };
    }
}
