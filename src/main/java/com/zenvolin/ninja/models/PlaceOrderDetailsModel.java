/*
 * Every value here is kept as a String with no parsing or checking. The class offers a getter and
 * setter for the order id and the amount, and setters alone for the gateway fields.
 */
package com.zenvolin.ninja.models;

/**
 * The server's answer to placing an order or booking: the order id and amount, and the payment
 * gateway settings for paying it.
 */
public class PlaceOrderDetailsModel {

    private String orderId;
    /**
     * Kept as text, not a number, so no rounding happens here: a value such as "250.00" is
     * returned exactly as it was set, trailing zeros included.
     */
    private String amount;
    private String paymentMode;
    private String accessCode;
    private String workingKey;
    private String merchantId;
    /**
     * Both URLs are stored as given; nothing in this class checks that they are well formed or
     * non-null.
     */
    private String redirectUrl;
    private String cancelUrl;
    private String currency;
    private String language;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public void setWorkingKey(String workingKey) {
        this.workingKey = workingKey;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setCancelUrl(String cancelUrl) {
        this.cancelUrl = cancelUrl;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
