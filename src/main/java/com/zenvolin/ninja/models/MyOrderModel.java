/*
 * Plain holder of eleven string fields for one history entry, filled through setters; isActive and
 * orderMenu can be set but have no getters.
 */
package com.zenvolin.ninja.models;

/**
 * One order of the user's order history, with every value as the text the server sent.
 * statusOfOrder holds a NinjaConstant.OrderStatus id.
 */
public class MyOrderModel {

    private String orderId;
    /**
     * Counts and amounts stay text, so values such as totalItem "3" and totalAmount "249.50" are
     * shown or parsed by the caller and never computed here.
     */
    private String totalItem;
    private String totalAmount;
    /**
     * Unlike OrderDetailsModel, which keeps the status as an int, this status is text, so matching
     * it against a numeric status id needs parsing or a text comparison.
     */
    private String statusOfOrder;
    private String deliveredAt;
    private String isActive;
    private String createdAt;
    private String orderMenu;
    private String paymentMode;
    /**
     * Delivery date and time are kept as two separate strings and are never combined here.
     */
    private String deliveryByTime;
    private String deliveryByDate;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTotalItem() {
        return totalItem;
    }

    public void setTotalItem(String totalItem) {
        this.totalItem = totalItem;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getStatusOfOrder() {
        return statusOfOrder;
    }

    public void setStatusOfOrder(String statusOfOrder) {
        this.statusOfOrder = statusOfOrder;
    }

    public String getDeliveredAt() {
        return deliveredAt;
    }

    public void setDeliveredAt(String deliveredAt) {
        this.deliveredAt = deliveredAt;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setOrderMenu(String orderMenu) {
        this.orderMenu = orderMenu;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getDeliveryByTime() {
        return deliveryByTime;
    }

    public void setDeliveryByTime(String deliveryByTime) {
        this.deliveryByTime = deliveryByTime;
    }

    public String getDeliveryByDate() {
        return deliveryByDate;
    }

    public void setDeliveryByDate(String deliveryByDate) {
        this.deliveryByDate = deliveryByDate;
    }
}
