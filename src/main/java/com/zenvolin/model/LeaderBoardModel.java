/*
 * Holds one leaderboard snapshot: identifying and title strings, participant and distance totals
 * kept as strings, a selfDetail entry, and separate user and group rankings that share the
 * WhamLeaderBoardUserModel type.
 */
package com.zenvolin.model;

import java.util.ArrayList;

public class LeaderBoardModel {

    private String whamId, whamName, whamTitle, totalParticipants, totalDistance;
    private WhamLeaderBoardUserModel selfDetail;

    /**
     * Both lists are stored by reference with no copy and have no setters, so changes made through
     * the getters or by the constructor's caller show in this object; either is null if null was
     * passed.
     */
    private ArrayList<WhamLeaderBoardUserModel> whamUserList, whamGroupList;

    public LeaderBoardModel(String whamId, String whamName, String whamTitle, String totalParticipants, String totalDistance, WhamLeaderBoardUserModel selfDetail, ArrayList<WhamLeaderBoardUserModel> whamUserList, ArrayList<WhamLeaderBoardUserModel> whamGroupList) {
        this.whamId = whamId;
        this.whamName = whamName;
        this.whamTitle = whamTitle;
        this.totalParticipants = totalParticipants;
        this.totalDistance = totalDistance;
        this.selfDetail = selfDetail;
        this.whamUserList = whamUserList;
        this.whamGroupList = whamGroupList;
    }

    public String getWhamId() {
        return whamId;
    }

    public String getWhamName() {
        return whamName;
    }

    public String getWhamTitle() {
        return whamTitle;
    }

    public String getTotalParticipants() {
        return totalParticipants;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public ArrayList<WhamLeaderBoardUserModel> getWhamUserList() {
        return whamUserList;
    }

    public WhamLeaderBoardUserModel getSelfDetail() {
        return selfDetail;
    }

    public ArrayList<WhamLeaderBoardUserModel> getWhamGroupList() {
        return whamGroupList;
    }
}
