/*
 * Carries a user's profile as strings set and read through plain accessors: identity and contact
 * details, bio and skills, a rating, account type and flag strings, locality parts, and lists of
 * chosen language and service ids. The only computed value is getAge. It turns the stored dob into
 * whole years against the device clock on every call, so its result can change from day to day
 * with no setter being called.
 */
package com.zenvolin.ninjaservice.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The signed-in user's Ninja service profile as a customer or a ninja, or the profile of a
 * reviewer. Flags are the server's "0"/"1" strings.
 */
public class UserDetailsModel {

    private String id;
    private String name;
    private String image;
    private String mobile;
    private String gender;
    /**
     * Read by getAge as "yyyy-MM-dd"; any other form makes the age come back as "".
     */
    private String dob;
    private String address;
    private String bio;
    private String skills;
    private String description;
    private String createdOn;
    /**
     * A boxed Float starting at 0f, so getRating gives 0 when nothing is set, but null after
     * setRating(null).
     */
    private Float rating = 0f;
    private String userType;
    private String serviceCategoryType;
    private String isActive;
    private String isVerified;
    private String isKinAdded;
    private String isNewNinja;
    private String localityId;
    private String localityName;
    private String localityCity;
    private String localityState;
    private String localityPincode;
    /**
     * Both id lists stay null until set. The getters hand back the held list itself, so a caller's
     * changes to it show up here.
     */
    private ArrayList<String> selectedLanguageId;
    private ArrayList<String> selectedServiceId;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getSkills() {
        return skills;
    }

    public void setSkills(String skills) {
        this.skills = skills;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public Float getRating() {
        return rating;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setServiceCategoryType(String serviceCategoryType) {
        this.serviceCategoryType = serviceCategoryType;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getIsVerified() {
        return isVerified;
    }

    public void setIsVerified(String isVerified) {
        this.isVerified = isVerified;
    }

    public String getIsKinAdded() {
        return isKinAdded;
    }

    public void setIsKinAdded(String isKinAdded) {
        this.isKinAdded = isKinAdded;
    }

    public String getIsNewNinja() {
        return isNewNinja;
    }

    public void setIsNewNinja(String isNewNinja) {
        this.isNewNinja = isNewNinja;
    }

    public String getLocalityId() {
        return localityId;
    }

    public void setLocalityId(String localityId) {
        this.localityId = localityId;
    }

    public String getLocalityName() {
        return localityName;
    }

    public void setLocalityName(String localityName) {
        this.localityName = localityName;
    }

    public String getLocalityCity() {
        return localityCity;
    }

    public void setLocalityCity(String localityCity) {
        this.localityCity = localityCity;
    }

    public String getLocalityState() {
        return localityState;
    }

    public void setLocalityState(String localityState) {
        this.localityState = localityState;
    }

    public String getLocalityPincode() {
        return localityPincode;
    }

    public void setLocalityPincode(String localityPincode) {
        this.localityPincode = localityPincode;
    }

    public ArrayList<String> getSelectedLanguageId() {
        return selectedLanguageId;
    }

    public void setSelectedLanguageId(ArrayList<String> selectedLanguageId) {
        this.selectedLanguageId = selectedLanguageId;
    }

    public ArrayList<String> getSelectedServiceId() {
        return selectedServiceId;
    }

    public void setSelectedServiceId(ArrayList<String> selectedServiceId) {
        this.selectedServiceId = selectedServiceId;
    }

    /**
     * The age in whole years on today's date, worked out from dob ("yyyy-MM-dd"); "" when dob is
     * missing or unreadable.
     */
    public String getAge() {
        // No dob gives "" without trying to parse, so callers can show the result as is.
        if (dob == null || dob.isEmpty()) {
            return "";
        }
        // Only the year, month and day of the parsed date are used below.
        Calendar birth = Calendar.getInstance();
        try {
            // Locale.US keeps the digits and separators readable whatever the device language is.
            birth.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dob));
        } catch (ParseException e) {
            // An unreadable dob gives "" rather than throwing to the caller.
            return "";
        }
        // Read fresh on each call, so the age moves on past a birthday without being stored.
        Calendar now = Calendar.getInstance();
        // The raw year difference counts the birthday as already passed this year.
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Takes one year off when this year's birthday has not come yet. For example, birth on day
        // 15 of a month and today on day 14 of the same month 24 years later gives 24, then 23.
        // Both sides use Calendar's zero-based months, so the comparison holds.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        // Returned as text, the same type as the other profile fields shown on screen.
        return String.valueOf(age);
    }
}
