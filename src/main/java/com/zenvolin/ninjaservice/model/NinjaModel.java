/*
 * Plain holder of a ninja's profile. Most values are text, including dob and distance. rating and
 * serviceChargeAmount are floats that default to 0 when never set, so an unset rating reads the
 * same as a rating of 0. No setter checks its input.
 */
package com.zenvolin.ninjaservice.model;

/**
 * A ninja (service provider) as the customer sees them: profile, rating, distance and charge.
 */
public class NinjaModel {

    private String id;
    private String name;
    private String profilePic;
    private String mobile;
    private String gender;
    /**
     * Kept as text; no date parsing or age calculation happens in this class.
     */
    private String dob;
    private String address;
    /**
     * Its accessors are spelled getBIO and setBIO rather than getBio, so any code that finds
     * properties by accessor name sees it under that spelling.
     */
    private String bio;
    private String skills;
    private String qualification;
    private String ninjaCategory;
    /**
     * Text, so it keeps whatever unit or format it was given; parse it before sorting or
     * comparing, since text order puts "10" before "9".
     */
    private String distance;
    /**
     * A float that starts at 0; the class does not limit it to any range.
     */
    private float rating;
    /**
     * A float, so sums of several charges may not be exact; round before display.
     */
    private float serviceChargeAmount;
    /**
     * "1" for a ninja who has not served before.
     */
    private String isNew;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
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

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBIO() {
        return bio;
    }

    public void setBIO(String bio) {
        this.bio = bio;
    }

    public String getSkills() {
        return skills;
    }

    public void setSkills(String skills) {
        this.skills = skills;
    }

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public String getNinjaCategory() {
        return ninjaCategory;
    }

    public void setNinjaCategory(String ninjaCategory) {
        this.ninjaCategory = ninjaCategory;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public float getServiceChargeAmount() {
        return serviceChargeAmount;
    }

    public void setServiceChargeAmount(float serviceChargeAmount) {
        this.serviceChargeAmount = serviceChargeAmount;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }
}
