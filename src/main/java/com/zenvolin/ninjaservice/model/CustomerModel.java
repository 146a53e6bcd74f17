/*
 * Plain holder of a customer's details, all as text and each null until set. Nothing is formatted
 * or checked, so the mobile and address come back exactly as they were stored.
 */
package com.zenvolin.ninjaservice.model;

/**
 * The customer who booked a service, as a ninja sees it in the request details.
 */
public class CustomerModel {

    private String id;
    private String name;
    /**
     * Text rather than a number, so leading zeros or a "+" prefix survive.
     */
    private String mobile;
    private String gender;
    private String address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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
}
