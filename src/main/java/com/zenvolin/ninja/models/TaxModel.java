/*
 * Carries one tax across a Parcel. writeToParcel writes taxId, taxName, taxAmount and isPercentage
 * in that order, and the Parcel constructor reads them back in the same order; CREATOR calls that
 * constructor when rebuilding objects. Adding or reordering a field means changing both places
 * together, or each read picks up the wrong value.
 */
package com.zenvolin.ninja.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tax added to an order or booking. taxAmount is a percentage when isPercentage is "1", otherwise
 * an amount. Parcelable, because tax lists travel between screens.
 */
public class TaxModel implements Parcelable {

    private String taxId;
    private String taxName;
    private float taxAmount;
    /**
     * Compared as text. For a subtotal of 200 and a taxAmount of 18, "1" would mean 200 × 18 / 100
     * = 36, while any other value would mean 18; this class does none of that arithmetic itself.
     */
    private String isPercentage;

    public TaxModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected TaxModel(Parcel in) {
        taxId = in.readString();
        taxName = in.readString();
        taxAmount = in.readFloat();
        isPercentage = in.readString();
    }

    /**
     * Android looks for a public static final field named CREATOR to rebuild Parcelables, so its
     * name and modifiers must stay as they are.
     */
    public static final Creator<TaxModel> CREATOR = new Creator<TaxModel>() {
        @Override
        public TaxModel createFromParcel(Parcel in) {
            return new TaxModel(in);
        }

        @Override
        public TaxModel[] newArray(int size) {
            return new TaxModel[size];
        }
    };

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public String getTaxName() {
        return taxName;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public float getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(float taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getIsPercentage() {
        return isPercentage;
    }

    public void setIsPercentage(String isPercentage) {
        this.isPercentage = isPercentage;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taxId);
        dest.writeString(taxName);
        dest.writeFloat(taxAmount);
        dest.writeString(isPercentage);
    }
}
