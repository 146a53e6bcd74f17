package com.zenvolin.model;

/**
 * Details of an incoming audio or video call: who is calling and the OpenTok session and token to
 * join it.
 */
public class AudioVideoCallModel {

    private String caller;
    private String name;
    private String profilePic;
    private String sessionID;
    private String token;

    public void setCaller(String caller) {
        this.caller = caller;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
