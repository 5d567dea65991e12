/*
 * Carries a group of smart-home endpoints decoded from JSON under the endpoints key and moves it
 * between Android components as a Parcelable. The outer class only holds the list. Each nested
 * Endpoint describes one device with its identifiers, display text, icon URL, room, brand,
 * supported actions and child ids. Writing the group writes every Endpoint in list order through
 * Endpoint.writeToParcel, and reading rebuilds them through Endpoint.CREATOR. There are getters
 * but no setters, so values come only from Gson or from a Parcel.
 */
package com.selritec.azero.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SmartDeviceGroup implements Parcelable {

    @SerializedName("endpoints")
    private List<Endpoint> endpoints;

    public List<Endpoint> getEndpoints() {
        return endpoints;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.endpoints);
    }

    public SmartDeviceGroup() {
    }

    protected SmartDeviceGroup(Parcel in) {
        this.endpoints = in.createTypedArrayList(Endpoint.CREATOR);
    }

    public static final Creator<SmartDeviceGroup> CREATOR = new Creator<SmartDeviceGroup>() {
        @Override
        public SmartDeviceGroup createFromParcel(Parcel source) {
            return new SmartDeviceGroup(source);
        }

        @Override
        public SmartDeviceGroup[] newArray(int size) {
            return new SmartDeviceGroup[size];
        }
    };

    /**
     * One device entry. Its field names match the JSON keys exactly in camel case, unlike the
     * snake_case keys used by the skill classes.
     */
    public static class Endpoint implements Parcelable {
        @SerializedName("endpointId")
        private String endpointId;
        @SerializedName("provider")
        private String provider;
        @SerializedName("skillId")
        private String skillId;
        @SerializedName("name")
        private String name;
        @SerializedName("desc")
        private String desc;
        @SerializedName("iconUrl")
        private String iconUrl;
        @SerializedName("room")
        private String room;
        @SerializedName("brand")
        private String brand;
        /**
         * writeStringList and createStringArrayList keep the element order of this list and of
         * children, and a null list comes back as null.
         */
        @SerializedName("supportActions")
        private List<String> supportActions;
        @SerializedName("children")
        private List<String> children;

        public String getEndpointId() {
            return endpointId;
        }

        public String getProvider() {
            return provider;
        }

        public String getSkillId() {
            return skillId;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getRoom() {
            return room;
        }

        public String getBrand() {
            return brand;
        }

        public List<String> getSupportActions() {
            return supportActions;
        }

        public List<String> getChildren() {
            return children;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.endpointId);
            dest.writeString(this.provider);
            dest.writeString(this.skillId);
            dest.writeString(this.name);
            dest.writeString(this.desc);
            dest.writeString(this.iconUrl);
            dest.writeString(this.room);
            dest.writeString(this.brand);
            dest.writeStringList(this.supportActions);
            dest.writeStringList(this.children);
        }

        public Endpoint() {
        }

        protected Endpoint(Parcel in) {
            this.endpointId = in.readString();
            this.provider = in.readString();
            this.skillId = in.readString();
            this.name = in.readString();
            this.desc = in.readString();
            this.iconUrl = in.readString();
            this.room = in.readString();
            this.brand = in.readString();
            this.supportActions = in.createStringArrayList();
            this.children = in.createStringArrayList();
        }

        public static final Parcelable.Creator<Endpoint> CREATOR = new Parcelable.Creator<Endpoint>() {
            @Override
            public Endpoint createFromParcel(Parcel source) {
                return new Endpoint(source);
            }

            @Override
            public Endpoint[] newArray(int size) {
                return new Endpoint[size];
            }
        };
    }
}
