package com.zenvolin.ninja.models;

/**
 * A cart variant whose stock fell below the ordered quantity when the order was placed, with the
 * quantity still available.
 */
public class ChangeVariantCount {

    private String variantId;
    private int availableCount;

    public String getVariantId() {
        return variantId;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    public int getAvailableCount() {
        return availableCount;
    }

    public void setAvailableCount(int availableCount) {
        this.availableCount = availableCount;
    }
}
