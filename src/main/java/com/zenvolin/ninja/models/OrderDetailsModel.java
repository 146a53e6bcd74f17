/*
 * Plain holder for one order or booking, filled through setters; nothing here computes or checks
 * values. Identifiers, dates, coupon values and discounts stay strings, taxAmount, walletPayAmount
 * and extraChargeAmount are floats, and the status is an int. The three lists are stored and
 * returned as the same ArrayList objects the caller passes, so changing a list obtained from a
 * getter changes this model too.
 */
package com.zenvolin.ninja.models;

import java.util.ArrayList;

/**
 * The details of a shop order or a service booking: its status, payment, coupon and amounts, with
 * the products, delivery addresses and taxes of an order.
 */
public class OrderDetailsModel {

    /**
     * Both an order id and a booking id exist, and nothing here enforces that only one of them is
     * set.
     */
    private String orderId;
    private String serviceBookingId;
    /**
     * An int, so an unset status reads as 0 and cannot be told apart from a status whose id is 0.
     */
    private int statusOfOrder;
    private String paymentMode;
    private String createdAt;
    private String deliveredAt;
    /**
     * Three delivery strings are kept side by side, and none is derived from the others.
     */
    private String deliveryBy;
    private String deliveryByDate;
    private String deliveryByTime;
    /**
     * Service start and end times stay text and are not parsed or ordered here.
     */
    private String serviceStartDateTime;
    private String serviceEndDateTime;
    private String couponId;
    private String couponCode;
    /**
     * The coupon percentage, discount and cap stay text; maxAmount has only a setter, so it cannot
     * be read back through this class.
     */
    private String discountPercentage;
    private String discountAmount;
    private String maxAmount;
    /**
     * Float amounts default to 0.0f until set; taxAmount has only a setter, so its value is not
     * available through this class.
     */
    private float taxAmount;
    private float walletPayAmount;
    private float extraChargeAmount;
    private String extraChargeMsg;
    /**
     * All three lists are null until their setters run, so callers must check for null before
     * iterating.
     */
    private ArrayList<ProductModel> productList;
    private ArrayList<AddressModel> deliveryAddressList;
    private ArrayList<TaxModel> taxList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getServiceBookingId() {
        return serviceBookingId;
    }

    public void setServiceBookingId(String serviceBookingId) {
        this.serviceBookingId = serviceBookingId;
    }

    public int getStatusOfOrder() {
        return statusOfOrder;
    }

    public void setStatusOfOrder(int statusOfOrder) {
        this.statusOfOrder = statusOfOrder;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getDeliveredAt() {
        return deliveredAt;
    }

    public void setDeliveredAt(String deliveredAt) {
        this.deliveredAt = deliveredAt;
    }

    public String getDeliveryBy() {
        return deliveryBy;
    }

    public void setDeliveryBy(String deliveryBy) {
        this.deliveryBy = deliveryBy;
    }

    public String getDeliveryByDate() {
        return deliveryByDate;
    }

    public void setDeliveryByDate(String deliveryByDate) {
        this.deliveryByDate = deliveryByDate;
    }

    public String getDeliveryByTime() {
        return deliveryByTime;
    }

    public void setDeliveryByTime(String deliveryByTime) {
        this.deliveryByTime = deliveryByTime;
    }

    public String getServiceStartDateTime() {
        return serviceStartDateTime;
    }

    public void setServiceStartDateTime(String serviceStartDateTime) {
        this.serviceStartDateTime = serviceStartDateTime;
    }

    public String getServiceEndDateTime() {
        return serviceEndDateTime;
    }

    public void setServiceEndDateTime(String serviceEndDateTime) {
        this.serviceEndDateTime = serviceEndDateTime;
    }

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

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(String discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setTaxAmount(float taxAmount) {
        this.taxAmount = taxAmount;
    }

    public float getWalletPayAmount() {
        return walletPayAmount;
    }

    public void setWalletPayAmount(float walletPayAmount) {
        this.walletPayAmount = walletPayAmount;
    }

    public float getExtraChargeAmount() {
        return extraChargeAmount;
    }

    public void setExtraChargeAmount(float extraChargeAmount) {
        this.extraChargeAmount = extraChargeAmount;
    }

    public String getExtraChargeMsg() {
        return extraChargeMsg;
    }

    public void setExtraChargeMsg(String extraChargeMsg) {
        this.extraChargeMsg = extraChargeMsg;
    }

    public ArrayList<ProductModel> getProductList() {
        return productList;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setProductList(ArrayList<ProductModel> productList) {
        this.productList = productList;
    }

    public ArrayList<AddressModel> getDeliveryAddressList() {
        return deliveryAddressList;
    }

    public void setDeliveryAddressList(ArrayList<AddressModel> deliveryAddressList) {
        this.deliveryAddressList = deliveryAddressList;
    }

    /**
     * Returns the stored list itself, or null if setTaxList was never called.
     */
    public ArrayList<TaxModel> getTaxList() {
        return taxList;
    }

    public void setTaxList(ArrayList<TaxModel> taxList) {
        this.taxList = taxList;
    }
}
