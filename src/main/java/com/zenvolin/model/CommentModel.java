/*
 * Holds one comment with its author id, name, picture and creation time, all as strings; every
 * field is fixed at construction except the reported flag, which can be updated in place.
 */
package com.zenvolin.model;

public class CommentModel {
    private String commentId;
    private String userId;
    private String name;
    private String profilePic;
    private String comment;
    private String createdOn;
    /**
     * Kept as a string rather than a boolean and is the only field with a setter, so marking a
     * comment reported changes this object instead of creating a new one.
     */
    private String isReported;

    public CommentModel(String commentId, String userId, String name, String profilePic, String comment, String createdOn,String isReported) {
        this.commentId = commentId;
        this.userId=userId;
        this.name = name;
        this.profilePic = profilePic;
        this.comment = comment;
        this.createdOn = createdOn;
        this.isReported = isReported;
    }

    public String getCommentId() {
        return commentId;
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

    public String getComment() {
        return comment;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getIsReported() {
        return isReported;
    }

    public void setIsReported(String isReported) {
        this.isReported = isReported;
    }
}
