/*
 * Flat record of one booking together with its services. bookingStatus is an int and the total and
 * rating are floats, so they read 0 when never set. Dates, distance, payment mode and the feedback
 * flag stay as text. Nothing here checks or converts its input.
 */
package com.zenvolin.ninjaservice.model;

import java.util.ArrayList;

/**
 * One booking in a customer's log book or a ninja's request list and history. bookingStatus holds a
 * NinjaConstant.OrderStatus id.
 */
public class ServiceLogModel {

    private String bookingId;
    /**
     * An int, so a status never set reads 0; code that looks up a status should allow for that.
     */
    private int bookingStatus;
    private String serviceName;
    private String name;
    private String gender;
    private String address;
    private String distance;
    /**
     * Start and end are text. Comparing them as text matches time order only for formats such as
     * "yyyy-MM-dd HH:mm", so parse them otherwise.
     */
    private String startDateTime;
    private String endDateTime;
    private String paymentMode;
    /**
     * A float, so totals built from many services may carry rounding error; round before showing
     * them.
     */
    private float totalAmount;
    private float rating;
    /**
     * A text flag compared as a string; null means it was never set.
     */
    private String isFeedbackAdded;
    /**
     * Kept by reference, so edits to the list a caller passed in show up here too.
     */
    private ArrayList<ServiceModel> serviceList;

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public int getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(int bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getIsFeedbackAdded() {
        return isFeedbackAdded;
    }

    public void setIsFeedbackAdded(String isFeedbackAdded) {
        this.isFeedbackAdded = isFeedbackAdded;
    }

    public ArrayList<ServiceModel> getServiceList() {
        return serviceList;
    }

    public void setServiceList(ArrayList<ServiceModel> serviceList) {
        this.serviceList = serviceList;
    }
}
