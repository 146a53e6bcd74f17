/*
 * Carries a kin across a Parcel. writeToParcel writes the eight strings and then the selected
 * flag, and the Parcel constructor reads them back in that same order for CREATOR. The selected
 * flag is written as one byte and read back as true for any nonzero value. Any new field has to be
 * added at the same position in both methods.
 */
package com.zenvolin.ninjaservice.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A kin (relative) of the customer, for whom a service can be booked. Parcelable, because it is
 * handed to the edit screen in its arguments.
 */
public class KinModel implements Parcelable {

    private String id;
    private String name;
    private String relation;
    private String gender;
    private String mobile;
    private String email;
    private String address;
    /**
     * A text flag, null until set, and parcelled with the other strings.
     */
    private String isActive;
    /**
     * Whether the kin is ticked in a list.
     */
    private boolean selected;

    /**
     * Leaves every string null and selected false; the setters fill it in afterwards.
     */
    public KinModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected KinModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        relation = in.readString();
        gender = in.readString();
        mobile = in.readString();
        email = in.readString();
        address = in.readString();
        isActive = in.readString();
        // Matches the 1 or 0 written by writeToParcel; any nonzero byte reads as true.
        selected = in.readByte() != 0;
    }

    /**
     * Android finds this through its exact name and public static final modifiers, so those must
     * not change.
     */
    public static final Creator<KinModel> CREATOR = new Creator<KinModel>() {
        @Override
        public KinModel createFromParcel(Parcel in) {
            return new KinModel(in);
        }

        @Override
        public KinModel[] newArray(int size) {
            return new KinModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        // 0 because the Parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(relation);
        dest.writeString(gender);
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeString(address);
        dest.writeString(isActive);
        // Parcel has no plain boolean write here, so the flag travels as byte 1 for true and 0 for
        // false.
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
