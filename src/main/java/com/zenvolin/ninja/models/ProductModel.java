/*
 * Combines a product's fixed details with the values of one chosen variant.
 * selectedVariantPosition is an index into variantModels, and variantId, unitId, unitName, both
 * prices and both quantity limits repeat that variant's values so a view can read them straight
 * off the product. Nothing in the class keeps these copies in step, so a caller that changes the
 * position must also copy the matching variant's values. count holds the chosen quantity, and
 * clone gives a copy whose own fields can then change without touching the source.
 */
package com.zenvolin.ninja.models;

import java.util.ArrayList;

/**
 * A product of the shop. The variant, price and count fields describe the variant chosen in the
 * list; the cart keeps a clone per variant id, stored in preferences with Gson.
 */
public class ProductModel implements Cloneable {

    private String productId;
    private String productName;
    private String productTag;
    private String productDescription;
    private String productBenefits;
    private String isVeg;
    private String image;
    private String isActive;
    /**
     * Both lists are kept by reference, so a clone shares the same list objects with the product
     * it came from; adding to one list changes it for both.
     */
    private ArrayList<ProductVariantModel> variantModels;
    private ArrayList<DeliverySlotModel> deliverySlotModels;
    /**
     * Not bounds-checked here: with a two-entry variantModels, a position of 2 is stored without
     * complaint and fails only when a caller does variantModels.get(2).
     */
    private int selectedVariantPosition;
    private String variantId;
    private String unitId;
    private String unitName;
    /**
     * Prices are floats, so sums such as 0.1f + 0.2f may not be exact; round before showing or
     * comparing totals.
     */
    private float productMRP;
    private float productSellingPrice;
    /**
     * The stock and per-order limits are copied from the chosen variant; this class never compares
     * count against either of them.
     */
    private int stockQuantity;
    private int perOrderQuantity;
    /**
     * Starts at 0 on a new object, and each clone carries its own value, so changing a clone's
     * count leaves the source's count as it was.
     */
    private int count;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductTag() {
        return productTag;
    }

    public void setProductTag(String productTag) {
        this.productTag = productTag;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getProductBenefits() {
        return productBenefits;
    }

    public void setProductBenefits(String productBenefits) {
        this.productBenefits = productBenefits;
    }

    public String getIsVeg() {
        return isVeg;
    }

    public void setIsVeg(String isVeg) {
        this.isVeg = isVeg;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public ArrayList<ProductVariantModel> getVariantModels() {
        return variantModels;
    }

    public void setVariantModels(ArrayList<ProductVariantModel> variantModels) {
        this.variantModels = variantModels;
    }

    public ArrayList<DeliverySlotModel> getDeliverySlotModels() {
        return deliverySlotModels;
    }

    public void setDeliverySlotModels(ArrayList<DeliverySlotModel> deliverySlotModels) {
        this.deliverySlotModels = deliverySlotModels;
    }

    public int getSelectedVariantPosition() {
        return selectedVariantPosition;
    }

    public void setSelectedVariantPosition(int selectedVariantPosition) {
        this.selectedVariantPosition = selectedVariantPosition;
    }

    public String getVariantId() {
        return variantId;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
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

    public float getProductMRP() {
        return productMRP;
    }

    public void setProductMRP(float productMRP) {
        this.productMRP = productMRP;
    }

    public float getProductSellingPrice() {
        return productSellingPrice;
    }

    public void setProductSellingPrice(float productSellingPrice) {
        this.productSellingPrice = productSellingPrice;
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * A shallow copy: the copy has its own count, variant and prices, and shares the variant and
     * slot lists.
     */
    @Override
    public ProductModel clone() throws CloneNotSupportedException {
        // Object.clone copies every field as it stands. Because the class implements Cloneable,
        // this call does not throw at run time, though callers still have to handle the declared
        // exception.
        return (ProductModel) super.clone();
    }
}
