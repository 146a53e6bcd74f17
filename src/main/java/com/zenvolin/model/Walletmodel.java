/*
 * Pairs a balance stored as text with a list of PaymentLogs entries; both stay null until their
 * setters are called.
 */
package com.zenvolin.model;

import java.util.ArrayList;

public class Walletmodel {
    private String balance;
    private ArrayList<PaymentLogs> paymentLogs;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * Returns the stored list itself, so any change made through the returned list shows up in
     * this model.
     */
    public ArrayList<PaymentLogs> getPaymentLogList() {
        return paymentLogs;
    }

    public void setPaymentLogList(ArrayList<PaymentLogs> paymentLogs) {
        this.paymentLogs = paymentLogs;
    }
}
