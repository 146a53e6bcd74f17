/*
 * A plain data holder with a getter and setter for every field and no logic of its own. Values go
 * in and out unchanged, so any parsing of times or coordinates happens in the callers. Boolean
 * fields default to false and object fields to null until they are set.
 */
package com.zenvolin.model;

/**
 * One alert, either one the user created (id, message, sent flag, creation time) or one received
 * from another user (sender, place and time of receipt).
 */
public class AlertModel {

    private String alertId;
    /**
     * Its accessors use the capitalised form getUserID and setUserID, unlike the camel case of the
     * other fields.
     */
    private String userID;
    private String name;
    private String profilePic;
    private String mobileNumber;
    /**
     * Stored as given, with no length or null check.
     */
    private String message;
    /**
     * Coordinates are kept as the text the server sent; TrackLocationActivity receives them as
     * Strings.
     */
    private String latitude;
    /**
     * Paired with latitude. Either may be null or non-numeric text, because nothing here checks
     * them.
     */
    private String longitude;
    private String location;
    private boolean hasBeenSent;
    /**
     * Kept as text, like receivedOn; the model neither checks nor converts the format.
     */
    private String createdOn;
    private String receivedOn;
    /**
     * Both flags default to false, so an alert built without them reads as neither blocked nor in
     * contact.
     */
    private boolean block;
    private boolean inContact;

    public String getAlertId() {
        return alertId;
    }

    public void setAlertId(String alertId) {
        this.alertId = alertId;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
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

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * The is-prefixed getter keeps the field's full name after the prefix, which gives
     * isHasBeenSent.
     */
    public boolean isHasBeenSent() {
        return hasBeenSent;
    }

    public void setHasBeenSent(boolean hasBeenSent) {
        this.hasBeenSent = hasBeenSent;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getReceivedOn() {
        return receivedOn;
    }

    public void setReceivedOn(String receivedOn) {
        this.receivedOn = receivedOn;
    }

    public boolean isBlock() {
        return block;
    }

    public void setBlock(boolean block) {
        this.block = block;
    }

    public boolean isInContact() {
        return inContact;
    }

    public void setInContact(boolean inContact) {
        this.inContact = inContact;
    }
}
