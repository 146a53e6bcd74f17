/*
 * Carries the signed-in user's account state as strings, set one field at a time. Nothing is
 * validated, derived or defaulted here, so unset fields stay null. Because the class is
 * Serializable but declares no serialVersionUID, Java derives one from the class structure.
 * Adding, removing or retyping a field therefore makes copies serialized before the change
 * unreadable.
 */
package com.zenvolin.model;

import java.io.Serializable;

/**
 * The signed-in user's account and profile, as returned by sign-in, social sign-in and the profile
 * call. Serializable, because the profile travels to MyProfileActivity and back in an Intent. Flags
 * are the server's "0"/"1" strings.
 */
public class SocialSingInModel implements Serializable {

    private String userId;
    private String name;
    private String userName;
    private String title;
    private String profilePic;
    private String mobileNo;
    /**
     * Kept apart from mobileNo; this class never joins the two into one number.
     */
    private String isdCode;
    private String emailId;
    /**
     * A "0"/"1" flag held as text. Test it with "1".equals(...) so that a null value reads as not
     * set instead of throwing.
     */
    private String toBeVerified;
    private String isVerified;
    private String deviceId;
    /**
     * Also a "0"/"1" string; this class never turns it into a boolean.
     */
    private String categorySelectionRequire;
    /**
     * A count held as text. Doing arithmetic needs Integer.parseInt: parseInt("12") gives 12,
     * while null or non-digit text throws NumberFormatException.
     */
    private String followCount;
    /**
     * "0" when the social account is already registered; otherwise the profile must still be filled
     * in.
     */
    private String signUpRequired;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getIsdCode() {
        return isdCode;
    }

    public void setIsdCode(String isdCode) {
        this.isdCode = isdCode;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setToBeVerified(String toBeVerified) {
        this.toBeVerified = toBeVerified;
    }

    public String getIsVerified() {
        return isVerified;
    }

    public void setIsVerified(String isVerified) {
        this.isVerified = isVerified;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCategorySelectionRequire() {
        return categorySelectionRequire;
    }

    public void setCategorySelectionRequire(String categorySelectionRequire) {
        this.categorySelectionRequire = categorySelectionRequire;
    }

    public String getFollowCount() {
        return followCount;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public void setSignUpRequired(String signUpRequired) {
        this.signUpRequired = signUpRequired;
    }
}
