/*
 * Holds nine coupon values as strings and passes them through a Parcel. writeToParcel writes them
 * in one fixed order, and the Parcel constructor, reached through CREATOR, reads them in the same
 * order. couponId, couponCode, couponDesc, discountPercentage and minAmount can be read back;
 * maxAmount, maxTotalDiscount, maxPerUser and endDate have only setters but are still parcelled.
 */
package com.zenvolin.ninja.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A promotional coupon, with every amount kept as the text the server sent. Parcelable, because
 * coupon lists travel between screens.
 */
public class CouponModel implements Parcelable {

    /**
     * Amounts and counts are strings, so a caller that compares, say, a cart total with minAmount
     * must parse the text first and handle null or non-numeric values.
     */
    private String couponId;
    private String couponCode;
    private String couponDesc;
    private String discountPercentage;
    private String maxAmount;
    /**
     * The cart total needed before the coupon applies.
     */
    private String minAmount;
    private String maxTotalDiscount;
    private String maxPerUser;
    private String endDate;

    /**
     * Leaves every field null; a null field is written to the Parcel and read back as null.
     */
    public CouponModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected CouponModel(Parcel in) {
        couponId = in.readString();
        couponCode = in.readString();
        couponDesc = in.readString();
        discountPercentage = in.readString();
        maxAmount = in.readString();
        minAmount = in.readString();
        maxTotalDiscount = in.readString();
        maxPerUser = in.readString();
        endDate = in.readString();
    }

    /**
     * Android finds this field by its name to rebuild coupons and coupon arrays from a Parcel.
     */
    public static final Creator<CouponModel> CREATOR = new Creator<CouponModel>() {
        @Override
        public CouponModel createFromParcel(Parcel in) {
            return new CouponModel(in);
        }

        @Override
        public CouponModel[] newArray(int size) {
            return new CouponModel[size];
        }
    };

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(String discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public void setMaxTotalDiscount(String maxTotalDiscount) {
        this.maxTotalDiscount = maxTotalDiscount;
    }

    public void setMaxPerUser(String maxPerUser) {
        this.maxPerUser = maxPerUser;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * 0 since only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be inserted at the same position here and in the Parcel constructor; a
        // mismatch shifts every later value into the wrong field.
        dest.writeString(couponId);
        dest.writeString(couponCode);
        dest.writeString(couponDesc);
        dest.writeString(discountPercentage);
        dest.writeString(maxAmount);
        dest.writeString(minAmount);
        dest.writeString(maxTotalDiscount);
        dest.writeString(maxPerUser);
        dest.writeString(endDate);
    }
}
