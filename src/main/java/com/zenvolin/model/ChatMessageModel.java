/*
 * Carries one chat message with its sender, text, attached file, location, status codes, reply
 * target, forward details and link-preview data. Instances are Serializable, and the nested
 * repliedTo and forwardMessageModel messages are serialized along with the outer one. Three
 * constructors fill different subsets: a full one with reply and forward data, a shorter one
 * without them, and one holding only forward details; any field a constructor skips keeps its
 * default. Only starring, the deletion delay, download state, preview data, message text and the
 * target fields can change after construction.
 */
package com.zenvolin.model;

import java.io.Serializable;

public class ChatMessageModel implements Serializable {
    /**
     * These int codes stay 0 in an instance made by the forward-details constructor, which sets
     * none of them.
     */
    private int messageId, userId,fileType,messageType,isStarred,status;
    private String mobileNum,name,profilePic,message,file,thumbnail,location,createdOn,messageReadOn,targetGroupId,fileName;

    /**
     * Zero unless the shorter or full constructor, or setTimeToDeleteAfter, supplies a value.
     */
    private int timeToDeleteAfter=0;

    /**
     * No constructor sets this, so every new instance starts as not downloaded until
     * setFileDownloaded(true) is called.
     */
    private boolean isFileDownloaded=false;

    /**
     * Preview strings start empty rather than null so they can be read before any preview is
     * attached, while isUrlExist starts null; no constructor sets any of these.
     */
    private String isUrlExist,previewLinkUrl="",previewTitle="",previewDescription="",previewImageUrl="";

    /**
     * Boxed defaults of 0.0; the first two constructors overwrite them with their Double
     * arguments, so a null argument makes the getters return null and unboxing that result throws.
     */
    private Double latitude=0.0,longitude=0.0;
    /**
     * Serialized together with the outer message, so a chain of replies or forwards is written out
     * as a chain.
     */
    private ChatMessageModel repliedTo;
    private ChatMessageModel forwardMessageModel;

    private int forwardMessageId,forwardUserId;
    /**
     * The forward fields are set only by the forward-details constructor, targetName and starTime
     * only by their setters, and isInContact by the full and forward-details constructors.
     */
    private String forwardName,forwardProfilePic,forwardMessageCreatedOn,isInContact,targetName,starTime;

    public ChatMessageModel() {
    }

    /**
     * Sets every field passed to it; the separate forward id fields, targetName, starTime,
     * targetGroupId and preview data keep their defaults, since the forward details travel inside
     * forwardMessageModel instead.
     */
    public ChatMessageModel(int messageId, int userId, String mobileNum, String name,
                            String profilePic, String message, String file, String thumbnail, String fileName,
                            int fileType, Double latitude, Double longitude, String location,
                            int messageType, int isStarred, int status, String createdOn, ChatMessageModel repliedTo, int timeToDeleteAfter, String messageReadOn, String isInContact,ChatMessageModel forwardMessageModel) {
        this.messageId = messageId;
        this.userId = userId;
        this.mobileNum = mobileNum;
        this.name = name;
        this.profilePic = profilePic;
        this.message = message;
        this.file = file;
        this.thumbnail = thumbnail;
        this.fileName = fileName;
        this.fileType = fileType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.location = location;
        this.messageType = messageType;
        this.isStarred = isStarred;
        this.status = status;
        this.createdOn = createdOn;
        this.repliedTo = repliedTo;
        this.timeToDeleteAfter = timeToDeleteAfter;
        this.messageReadOn=messageReadOn;
        this.isInContact = isInContact;
        this.forwardMessageModel = forwardMessageModel;
    }

    /**
     * Like the full constructor minus fileName, repliedTo, messageReadOn, isInContact and
     * forwardMessageModel, which all stay null here.
     */
    public ChatMessageModel(int messageId, int userId, String mobileNum, String name,
                            String profilePic, String message, String file, String thumbnail, int fileType,
                            Double latitude, Double longitude, String location, int messageType,
                            int isStarred, int status, String createdOn,int timeToDeleteAfter) {
        this.messageId = messageId;
        this.userId = userId;
        this.mobileNum = mobileNum;
        this.name = name;
        this.profilePic = profilePic;
        this.message = message;
        this.file = file;
        this.thumbnail = thumbnail;
        this.fileType = fileType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.location = location;
        this.messageType = messageType;
        this.isStarred = isStarred;
        this.status = status;
        this.createdOn = createdOn;
        this.timeToDeleteAfter=timeToDeleteAfter;
    }

    // Constructor holding the details of a forwarded message
    public ChatMessageModel(int forwardMessageId, int forwardUserId, String forwardName, String forwardProfilePic, String forwardMessageCreatedOn, String isInContact) {
        // Only these six fields are set; messageId, userId and the other int codes stay 0, and
        // latitude and longitude stay 0.0.
        this.forwardMessageId = forwardMessageId;
        this.forwardUserId = forwardUserId;
        this.forwardName = forwardName;
        this.forwardProfilePic = forwardProfilePic;
        this.forwardMessageCreatedOn = forwardMessageCreatedOn;
        this.isInContact = isInContact;
    }

    public int getTimeToDeleteAfter() {
        return timeToDeleteAfter;
    }

    public void setTimeToDeleteAfter(int timeToDeleteAfter) {
        this.timeToDeleteAfter = timeToDeleteAfter;
    }

    public int getMessageId() {
        return messageId;
    }

    public int getUserId() {
        return userId;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public String getName() {
        return name;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getMessage() {
        return message;
    }

    public String getFile() {
        return file;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getFileType() {
        return fileType;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getLocation() {
        return location;
    }

    public int getMessageType() {
        return messageType;
    }

    public int getIsStarred() {
        return isStarred;
    }

    public int getStatus() {
        return status;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    /**
     * May be null, for example on any instance built with the shorter constructor.
     */
    public ChatMessageModel getRepliedTo() {
        return repliedTo;
    }

    /**
     * Starring is kept as an int code, and this changes it in place on the same object.
     */
    public void setIsStarred(int isStarred) {
        this.isStarred = isStarred;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getStarTime() {
        return starTime;
    }

    public void setStarTime(String starTime) {
        this.starTime = starTime;
    }

    public ChatMessageModel getForwardMessageModel() {
        return forwardMessageModel;
    }

    public int getForwardMessageId() {
        return forwardMessageId;
    }

    public int getForwardUserId() {
        return forwardUserId;
    }

    public String getForwardName() {
        return forwardName;
    }

    public String getForwardProfilePic() {
        return forwardProfilePic;
    }

    public String getForwardMessageCreatedOn() {
        return forwardMessageCreatedOn;
    }

    public String getIsInContact() {
        return isInContact;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMessageReadOn() {
        return messageReadOn;
    }

    /**
     * Filled only by setTargetGroupId; no constructor sets it.
     */
    public String getTargetGroupId() {
        return targetGroupId;
    }

    public void setTargetGroupId(String targetGroupId) {
        this.targetGroupId = targetGroupId;
    }

    public boolean isFileDownloaded() {
        return isFileDownloaded;
    }

    public void setFileDownloaded(boolean fileDownloaded) {
        isFileDownloaded = fileDownloaded;
    }

    /**
     * Null until setIsUrlExist runs, unlike the preview strings, which default to empty.
     */
    public String getIsUrlExist() {
        return isUrlExist;
    }

    public String getPreviewLinkUrl() {
        return previewLinkUrl;
    }

    public String getPreviewTitle() {
        return previewTitle;
    }

    public String getPreviewDescription() {
        return previewDescription;
    }

    public void setIsUrlExist(String isUrlExist) {
        this.isUrlExist = isUrlExist;
    }

    public void setPreviewLinkUrl(String previewLinkUrl) {
        this.previewLinkUrl = previewLinkUrl;
    }

    public void setPreviewTitle(String previewTitle) {
        this.previewTitle = previewTitle;
    }

    public void setPreviewDescription(String previewDescription) {
        this.previewDescription = previewDescription;
    }

    /**
     * Replaces the text in place and leaves the rest of the message untouched.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public void setPreviewImageUrl(String previewImageUrl) {
        this.previewImageUrl = previewImageUrl;
    }
}
