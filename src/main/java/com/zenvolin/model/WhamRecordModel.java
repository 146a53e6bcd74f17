/*
 * Pairs a day with its total amount, both stored as strings and fixed at construction.
 */
package com.zenvolin.model;

public class WhamRecordModel {

    private String day,totalAmount;

    public WhamRecordModel(String day, String totalAmount) {
        this.day = day;
        this.totalAmount = totalAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getDay() {
        return day;
    }
}
