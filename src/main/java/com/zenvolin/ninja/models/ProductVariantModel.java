/*
 * Flat holder of one variant's unit, three prices, two quantity limits and cart count. None of
 * these is checked against another, so sellingPrice may exceed MRP and variantCount may exceed
 * stockQuantity unless callers prevent it.
 */
package com.zenvolin.ninja.models;

/**
 * One variant (unit and price) of a product, with how many of it are in the cart.
 */
public class ProductVariantModel {

    private String variantId;
    private String unitId;
    private String unitName;
    /**
     * The field is named in upper case, so its accessors are getMRP and setMRP rather than getMrp.
     */
    private float MRP;
    private float basePrice;
    private float sellingPrice;
    private int stockQuantity;
    private int perOrderQuantity;
    /**
     * A text flag, null until set; it is not converted to a boolean.
     */
    private String isActive;
    /**
     * Defaults to 0 for a new variant and changes only through setVariantCount.
     */
    private int variantCount;

    public String getVariantId() {
        return variantId;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public float getMRP() {
        return MRP;
    }

    public void setMRP(float MRP) {
        this.MRP = MRP;
    }

    public void setBasePrice(float basePrice) {
        this.basePrice = basePrice;
    }

    public float getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(float sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public int getPerOrderQuantity() {
        return perOrderQuantity;
    }

    public void setPerOrderQuantity(int perOrderQuantity) {
        this.perOrderQuantity = perOrderQuantity;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public int getVariantCount() {
        return variantCount;
    }

    public void setVariantCount(int variantCount) {
        this.variantCount = variantCount;
    }
}
