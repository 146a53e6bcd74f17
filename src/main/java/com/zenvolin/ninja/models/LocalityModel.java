/*
 * Plain holder of seven strings for one locality; cityId and description can be set but have no
 * getters, so they cannot be read back through this class.
 */
package com.zenvolin.ninja.models;

/**
 * A locality of a city, with its state and pin code.
 */
public class LocalityModel {

    /**
     * Every field starts null and stays null until its setter runs; nothing here checks or
     * converts the values.
     */
    private String id;
    private String cityId;
    private String cityName;
    private String localityName;
    private String description;
    private String state;
    private String pinCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getLocalityName() {
        return localityName;
    }

    public void setLocalityName(String localityName) {
        this.localityName = localityName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }
}
