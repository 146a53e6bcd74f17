package com.zenvolin.model;

/**
 * One wallet transaction. flag tells its direction ("add", "recieve" or a payment); millis and
 * monthYear are derived from date for sorting and grouping.
 */
public class PaymentLogs implements Comparable<PaymentLogs> {

    private String amount;
    private String flag;
    private String orderId;
    private String date;
    private String description;
    private long millis;
    private String monthYear;
    /**
     * True when the previous row of the sorted list is in the same month.
     */
    private boolean dateVisible;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getMillis() {
        return millis;
    }

    public void setMillis(long millis) {
        this.millis = millis;
    }

    public String getMonthYear() {
        return monthYear;
    }

    public void setMonthYear(String monthYear) {
        this.monthYear = monthYear;
    }

    public void setDateVisible(boolean dateVisible) {
        this.dateVisible = dateVisible;
    }

    /**
     * Newest first, by the time of the transaction.
     */
    @Override
    public int compareTo(PaymentLogs other) {
        return Long.compare(other.millis, millis);
    }
}
