package com.zenvolin.ninja.models;

/**
 * A delivery slot offered for one product. It is a TimeSlotModel, so the slots that all products of
 * the cart share can be worked out with the slot's equals and ordering.
 */
public class DeliverySlotModel extends TimeSlotModel {

    private int productId;
    /**
     * 1 once the server has processed the slot.
     */
    private int processed;

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProcessed(int processed) {
        this.processed = processed;
    }

    @Override
    public String toString() {
        return getSlotId() + " " + getDate() + " " + getFromTime() + "-" + getToTime();
    }
}
