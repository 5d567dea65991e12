/*
 * Lists bound devices as Gson reads them from the "bound_devices" key, and makes both the list and
 * each device Parcelable. The outer class writes the list with writeTypedList and reads it back
 * through Device.CREATOR. Each nested Device writes its four strings in a fixed order that its
 * Parcel constructor reads back the same way. The bound time stays as the raw JSON string, with no
 * parsing.
 */
package com.selritec.azero.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BoundRelation implements Parcelable {

    @SerializedName("bound_devices")
    private List<Device> devices;

    public List<Device> getDevices() {
        return devices;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.devices);
    }

    public BoundRelation() {
    }

    protected BoundRelation(Parcel in) {
        this.devices = in.createTypedArrayList(Device.CREATOR);
    }

    public static final Parcelable.Creator<BoundRelation> CREATOR = new Parcelable.Creator<BoundRelation>() {
        @Override
        public BoundRelation createFromParcel(Parcel source) {
            return new BoundRelation(source);
        }

        @Override
        public BoundRelation[] newArray(int size) {
            return new BoundRelation[size];
        }
    };

    /**
     * One bound device: type, code, name and bound time, all kept exactly as the strings Gson
     * received, with no format check.
     */
    public static class Device implements Parcelable {
        @SerializedName("device_type")
        private String deviceType;
        @SerializedName("device_code")
        private String deviceCode;
        @SerializedName("device_name")
        private String deviceName;
        @SerializedName("time_bound")
        private String boundTime;

        public String getDeviceType() {
            return deviceType;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getBoundTime() {
            return boundTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * All four values are strings, so if the constructor's read order drifted from this write
         * order, values would land in the wrong fields without any error.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.deviceType);
            dest.writeString(this.deviceCode);
            dest.writeString(this.deviceName);
            dest.writeString(this.boundTime);
        }

        public Device() {
        }

        protected Device(Parcel in) {
            this.deviceType = in.readString();
            this.deviceCode = in.readString();
            this.deviceName = in.readString();
            this.boundTime = in.readString();
        }

        /**
         * Refers to Creator unqualified because Device implements Parcelable and so inherits its
         * nested Creator interface.
         */
        public static final Creator<Device> CREATOR = new Creator<Device>() {
            @Override
            public Device createFromParcel(Parcel source) {
                return new Device(source);
            }

            @Override
            public Device[] newArray(int size) {
                return new Device[size];
            }
        };
    }
}
