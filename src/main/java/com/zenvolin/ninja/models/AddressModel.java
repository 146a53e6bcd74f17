/*
 * Holds fourteen string fields of one address and moves them through a Parcel. writeToParcel
 * writes them in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. Every field except userId has a getter and a setter; userId can only be
 * set, yet it is still parcelled. A new field must be written and read at the same position in
 * both methods, or every later field is read into the wrong member.
 */
package com.zenvolin.ninja.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery or service address of the user. Parcelable, because screens hand it to each other in
 * Intents and fragment arguments; the address list is also cached in preferences with Gson. Flags
 * are the server's "0"/"1" strings.
 */
public class AddressModel implements Parcelable {

    /**
     * By default Gson names the cached JSON keys after these fields, so renaming one makes
     * addresses cached before the rename lose that value.
     */
    private String addressId;
    private String userId;
    private String name;
    private String contactNo;
    private String address;
    private String localityId;
    private String localityName;
    private String city;
    private String state;
    private String pinCode;
    /**
     * An AddressType value such as home or office.
     */
    private String addressType;
    /**
     * Strings rather than booleans, so an unset flag is null, not false.
     */
    private String isDefault;
    private String isVerified;
    /**
     * Not "0" while a verification of this address is pending.
     */
    private String waitForVerified;

    /**
     * Leaves every field null, so a fresh address written to a Parcel writes fourteen nulls, which
     * readString returns as null.
     */
    public AddressModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected AddressModel(Parcel in) {
        addressId = in.readString();
        userId = in.readString();
        name = in.readString();
        contactNo = in.readString();
        address = in.readString();
        localityId = in.readString();
        localityName = in.readString();
        city = in.readString();
        state = in.readString();
        pinCode = in.readString();
        addressType = in.readString();
        isDefault = in.readString();
        isVerified = in.readString();
        waitForVerified = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild AddressModel objects and
     * arrays from a Parcel, so it must stay public, static and named CREATOR.
     */
    public static final Creator<AddressModel> CREATOR = new Creator<AddressModel>() {
        @Override
        public AddressModel createFromParcel(Parcel in) {
            return new AddressModel(in);
        }

        @Override
        public AddressModel[] newArray(int size) {
            return new AddressModel[size];
        }
    };

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    /**
     * A setter with no matching getter; the value leaves the object only through writeToParcel and
     * Gson's field-based serialization.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocalityId() {
        return localityId;
    }

    public void setLocalityId(String localityId) {
        this.localityId = localityId;
    }

    public String getLocalityName() {
        return localityName;
    }

    public void setLocalityName(String localityName) {
        this.localityName = localityName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getIsVerified() {
        return isVerified;
    }

    public void setIsVerified(String isVerified) {
        this.isVerified = isVerified;
    }

    public String getWaitForVerified() {
        return waitForVerified;
    }

    public void setWaitForVerified(String waitForVerified) {
        this.waitForVerified = waitForVerified;
    }

    /**
     * 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields round-trip as null rather than as empty text.
        dest.writeString(addressId);
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(contactNo);
        dest.writeString(address);
        dest.writeString(localityId);
        dest.writeString(localityName);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(pinCode);
        dest.writeString(addressType);
        dest.writeString(isDefault);
        dest.writeString(isVerified);
        dest.writeString(waitForVerified);
    }
}
