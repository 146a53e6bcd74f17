/*
 * Describes one user shown on a radar: id, name, picture, distance, last tracked time and a block
 * flag. The constructor fixes every value except the block flag, which setBlock can change later.
 */
package com.zenvolin.model;

public class RadarLocationModel {
    private String userId;
    private String name;
    private String profilePic;
    /**
     * Unlike the other fields, distance is a whole number rather than text.
     */
    private int distance;
    private String lastLocationTrackOn;
    /**
     * A boxed Boolean that is null after the no-arg constructor, so unboxing getBlock() into a
     * boolean in that case throws a NullPointerException.
     */
    private Boolean isBlock;

    public RadarLocationModel(String userId, String name, String profilePic, int distance, String lastLocationTrackOn, Boolean isBlock) {
        this.userId = userId;
        this.name = name;
        this.profilePic = profilePic;
        this.distance = distance;
        this.lastLocationTrackOn = lastLocationTrackOn;
        this.isBlock = isBlock;
    }

    public RadarLocationModel() {

    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public int getDistance() {
        return distance;
    }

    public String getLastLocationTrackOn() {
        return lastLocationTrackOn;
    }

    public Boolean getBlock() {
        return isBlock;
    }

    public void setBlock(Boolean block) {
        isBlock = block;
    }
}
