/*
 * Holds one leaderboard row for a user: id, name, image, time taken, distance covered, description
 * and amount, all as strings. The constructor sets every value once, and the getters read them
 * back; there are no setters.
 */
package com.zenvolin.model;

public class WhamLeaderBoardUserModel {

    private String  userId;
    private String userName;
    private String userImage;
    private String timeTaken;
    private String distanceCovered;
    private String description;
    private String amount;

    /**
     * All seven parameters are Strings, so arguments passed in the wrong order still compile; call
     * sites must keep this order.
     */
    public WhamLeaderBoardUserModel(String userId, String userName, String userImage, String timeTaken, String distanceCovered, String description, String amount) {
        this.userId = userId;
        this.userName = userName;
        this.userImage = userImage;
        this.timeTaken = timeTaken;
        this.distanceCovered = distanceCovered;
        this.description = description;
        this.amount = amount;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public String getDescription() {
        return description;
    }

    public String getDistanceCovered() {
        return distanceCovered;
    }

    public String getAmount() {
        return amount;
    }

}
