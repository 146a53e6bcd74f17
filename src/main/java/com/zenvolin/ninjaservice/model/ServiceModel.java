/*
 * Holds one bookable service: its id, name, description, image, tag, amount with its charge rate
 * type, service and extra charges with a message, and a tax amount and name, all set and read
 * through plain accessors. As a Parcelable it is flattened by writeToParcel and rebuilt by CREATOR
 * through the Parcel constructor. Those two must handle the same twelve values in the same order.
 */
package com.zenvolin.ninjaservice.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A service that can be booked, with its charge and taxes. Parcelable, because it is handed to the
 * description dialog in its arguments.
 */
public class ServiceModel implements Parcelable {

    private String serviceId;
    private String name;
    private String description;
    private String image;
    private String tag;
    private float amount;
    /**
     * How the amount is charged, e.g. per hour or per visit.
     */
    private String chargeRateType;
    private float serviceCharge;
    private float extraCharge;
    private String extraChargeMessage;
    private float taxAmount;
    private String taxName;

    /**
     * Leaves every string null and every float 0 until the setters run.
     */
    public ServiceModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ServiceModel(Parcel in) {
        // Values are read by position only, so adding, dropping or swapping a field on one side
        // and not the other shifts every later read, for example a float read where a string was
        // written.
        serviceId = in.readString();
        name = in.readString();
        description = in.readString();
        image = in.readString();
        tag = in.readString();
        amount = in.readFloat();
        chargeRateType = in.readString();
        serviceCharge = in.readFloat();
        extraCharge = in.readFloat();
        extraChargeMessage = in.readString();
        taxAmount = in.readFloat();
        taxName = in.readString();
    }

    /**
     * Android looks this up by the exact name CREATOR, so it must stay public, static and final.
     */
    public static final Creator<ServiceModel> CREATOR = new Creator<ServiceModel>() {
        @Override
        public ServiceModel createFromParcel(Parcel in) {
            return new ServiceModel(in);
        }

        @Override
        public ServiceModel[] newArray(int size) {
            return new ServiceModel[size];
        }
    };

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getChargeRateType() {
        return chargeRateType;
    }

    public void setChargeRateType(String chargeRateType) {
        this.chargeRateType = chargeRateType;
    }

    public float getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(float serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public float getExtraCharge() {
        return extraCharge;
    }

    public void setExtraCharge(float extraCharge) {
        this.extraCharge = extraCharge;
    }

    public String getExtraChargeMessage() {
        return extraChargeMessage;
    }

    public void setExtraChargeMessage(String extraChargeMessage) {
        this.extraChargeMessage = extraChargeMessage;
    }

    public float getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(float taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flags are not consulted; a null string is written as null and comes back as null.
        dest.writeString(serviceId);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeString(tag);
        dest.writeFloat(amount);
        dest.writeString(chargeRateType);
        dest.writeFloat(serviceCharge);
        dest.writeFloat(extraCharge);
        dest.writeString(extraChargeMessage);
        dest.writeFloat(taxAmount);
        dest.writeString(taxName);
    }
}
