/*
 * A mutable data holder for one inbox row, with no logic of its own. Every String field starts as
 * an empty string, while latitude and longitude start null. Those two have setters but no getters,
 * so values written to them reach only field-based serialization such as Gson.
 */
package com.zenvolin.model;

/**
 * One row of the recent-chat or group list: the peer or group, and a preview of the latest message.
 * A chatGroupId of "0" means a one-to-one chat. Text fields start as "" so that an entry with no
 * stored message (and the list's placeholder row) can be compared and searched safely. Lists of
 * these are cached in preferences with Gson.
 */
public class ChatInboxModel {

    /**
     * An empty id is neither a group id nor "0", so a row whose id was never set counts as neither
     * a group nor a one-to-one chat under that rule.
     */
    private String chatGroupId = "";
    private String messageId = "";
    private String groupName = "";
    private String groupImage = "";
    private String groupCreatedOn = "";
    /**
     * Flags such as this, isInContact and isPinned are Strings, not booleans. They hold whatever
     * text the source sends and start as "" rather than false.
     */
    private String isMemberOfGroup = "";
    private String userId = "";
    private String name = "";
    private String mobileNum = "";
    private String profilePic = "";
    private String lastActivityTime = "";
    private String isInContact = "";
    /**
     * Held as text, so any numeric use needs parsing by the reader.
     */
    private String badge = "";
    /**
     * A boxed Double, unlike the String fields, so it stays null until set and must be checked
     * before it is unboxed.
     */
    private Double latitude;
    private Double longitude;
    /**
     * The user who sent the latest message.
     */
    private String senderUserId = "";
    /**
     * A Constants.MessageType value; "3" and "4" carry a location.
     */
    private String messageType = "";
    private String fileType = "";
    private String message = "";
    private String location = "";
    private String messageStatus = "";
    /**
     * Stored as the text received, like lastActivityTime; no date parsing happens here.
     */
    private String messageSentOn = "";
    private String isPinned = "";
    /**
     * The only primitive field. It defaults to false rather than "" and is read through getBlock
     * rather than an is-prefixed getter.
     */
    private boolean block;

    public String getChatGroupId() {
        return chatGroupId;
    }

    /**
     * Setters store any value, null included, so the "" default holds only for fields that were
     * never set.
     */
    public void setChatGroupId(String chatGroupId) {
        this.chatGroupId = chatGroupId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupImage() {
        return groupImage;
    }

    public void setGroupImage(String groupImage) {
        this.groupImage = groupImage;
    }

    public String getGroupCreatedOn() {
        return groupCreatedOn;
    }

    public void setGroupCreatedOn(String groupCreatedOn) {
        this.groupCreatedOn = groupCreatedOn;
    }

    public String getIsMemberOfGroup() {
        return isMemberOfGroup;
    }

    public void setIsMemberOfGroup(String isMemberOfGroup) {
        this.isMemberOfGroup = isMemberOfGroup;
    }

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

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getLastActivityTime() {
        return lastActivityTime;
    }

    public void setLastActivityTime(String lastActivityTime) {
        this.lastActivityTime = lastActivityTime;
    }

    public String getIsInContact() {
        return isInContact;
    }

    public void setIsInContact(String isInContact) {
        this.isInContact = isInContact;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(String messageStatus) {
        this.messageStatus = messageStatus;
    }

    public String getMessageSentOn() {
        return messageSentOn;
    }

    public void setMessageSentOn(String messageSentOn) {
        this.messageSentOn = messageSentOn;
    }

    public String getIsPinned() {
        return isPinned;
    }

    public void setIsPinned(String isPinned) {
        this.isPinned = isPinned;
    }

    /**
     * This getter is named getBlock, while AlertModel uses isBlock, so code moving between the two
     * models must use each one's own name.
     */
    public boolean getBlock() {
        return block;
    }

    public void setBlock(boolean block) {
        this.block = block;
    }
}
