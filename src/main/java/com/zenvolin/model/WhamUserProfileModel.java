/*
 * Holds one participant's wham summary. The totals are kept as unparsed strings, and the per-wham
 * records sit in a list that is stored by reference.
 */
package com.zenvolin.model;

import java.util.ArrayList;

/**
 * A participant's wham totals and the records of the whams they took part in.
 */
public class WhamUserProfileModel {

    private String userId;
    private String name;
    private String profilePic;
    /**
     * The totals are text, so summing or comparing them needs parsing first. For example,
     * Double.parseDouble("12.5") gives 12.5, while null or non-numeric text throws.
     */
    private String distanceCovered;
    private String totalAmount;
    private String totalWhamParticipated;
    /**
     * setRecordList keeps the caller's list itself, and getRecordList returns that same list.
     * Adding through either changes what every holder sees. It is null until set, so check it
     * before iterating.
     */
    private ArrayList<WhamRecordModel> recordList;

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getDistanceCovered() {
        return distanceCovered;
    }

    public void setDistanceCovered(String distanceCovered) {
        this.distanceCovered = distanceCovered;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalWhamParticipated() {
        return totalWhamParticipated;
    }

    public void setTotalWhamParticipated(String totalWhamParticipated) {
        this.totalWhamParticipated = totalWhamParticipated;
    }

    public ArrayList<WhamRecordModel> getRecordList() {
        return recordList;
    }

    public void setRecordList(ArrayList<WhamRecordModel> recordList) {
        this.recordList = recordList;
    }
}
