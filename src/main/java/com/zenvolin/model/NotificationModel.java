/*
 * Holds one notification as a set of strings. Each field keeps exactly what its setter was given,
 * with no parsing, checks or defaults, so a field that was never set stays null. The type and read
 * state are text as well, so callers compare them as strings rather than as numbers or booleans.
 */
package com.zenvolin.model;

/**
 * One entry of the notification list. notificationType holds a Constants.NotificationType value and
 * readStatus is "1" once the notification has been read.
 */
public class NotificationModel {

    private String notificationId;
    /**
     * Kept as text, so a check against a Constants.NotificationType value must compare strings. It
     * is null until set.
     */
    private String notificationType;
    /**
     * Stored unparsed, so it cannot be ordered or compared as a time without converting it first.
     */
    private String timeStamp;
    private String userId;
    private String mobileNumber;
    private String name;
    private String userName;
    private String profilePic;
    /**
     * A string flag, not a boolean; its meaning rests wholly on the text the caller stores.
     */
    private String isInContact;
    private String meetingId;
    private String alertId;
    /**
     * Compare as text: "1".equals(getReadStatus()) is true only for a read entry, and it also
     * gives false while the field is still null.
     */
    private String readStatus;
    private String message;
    private String header;

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getIsInContact() {
        return isInContact;
    }

    public void setIsInContact(String isInContact) {
        this.isInContact = isInContact;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setAlertId(String alertId) {
        this.alertId = alertId;
    }

    public String getReadStatus() {
        return readStatus;
    }

    /**
     * Storing "1" marks the entry read. Any other text, such as "0", counts as unread under the
     * class's rule.
     */
    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
