package com.zenvolin.model;

/**
 * The fields of a Facebook profile that sign-in needs. Facebook gives no phone number, so mobileNo
 * is empty.
 */
public class FacebookProfileModel {

    private String name;
    private String email;
    private String mobileNo;
    /**
     * The Facebook user id, sent to the server as unique_id.
     */
    private String uniqueId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
