/*
 * Holds the contact list Gson reads from the "contacts" key and makes it Parcelable. Each Contact
 * is written with writeTypedList and rebuilt through Contact.CREATOR, so Contact's own field order
 * governs the nested layout.
 */
package com.selritec.azero.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressBook implements Parcelable {

    @SerializedName("contacts")
    private List<Contact> contacts;

    public List<Contact> getContacts() {
        return contacts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList records no element class, so the reader must supply Contact.CREATOR, as
        // the Parcel constructor does; a null list comes back as null.
        dest.writeTypedList(this.contacts);
    }

    public AddressBook() {
    }

    protected AddressBook(Parcel in) {
        this.contacts = in.createTypedArrayList(Contact.CREATOR);
    }

    public static final Parcelable.Creator<AddressBook> CREATOR = new Parcelable.Creator<AddressBook>() {
        @Override
        public AddressBook createFromParcel(Parcel source) {
            return new AddressBook(source);
        }

        @Override
        public AddressBook[] newArray(int size) {
            return new AddressBook[size];
        }
    };
}
