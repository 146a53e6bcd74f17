/*
 * Holds one news item as strings (ids, category data, headline, text, media links, like and
 * comment counts, preview and share links, follower count) together with a local expand flag. The
 * constructor fixes most values. Only the like state, like count, comment count and expand flag
 * have setters, so those are the only parts that can change after the object is built.
 */
package com.zenvolin.model;

public class NewsModel {

    private String newsId;
    private String headLine;
    private String description;
    private String image;
    private String video;
    private String numberOfLike;
    private String numberOfComment;
    private String createdOn;
    private String isLike;
    private String categoryId;
    private String categoryName;
    private String categoryImage;
    private String previewUrl;
    private String urlToShare;
    private String noOfFollowers;

    /**
     * The only field the constructor does not set, so every new item starts collapsed.
     */
    private boolean isExpand = false;

    /**
     * Takes fifteen String parameters in an order that differs from the field order, with the
     * category data placed between newsId and headLine. Swapped arguments still compile, so call
     * sites must follow this exact order.
     */
    public NewsModel(String newsId, String categoryId, String categoryName, String categoryImage, String headLine, String description, String image, String video, String isLike, String numberOfLike, String numberOfComment, String createdOn, String previewUrl, String urlToShare,String noOfFollowers) {
        this.newsId = newsId;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.categoryImage = categoryImage;
        this.headLine = headLine;
        this.description = description;
        this.image = image;
        this.video = video;
        this.isLike = isLike;
        this.numberOfLike = numberOfLike;
        this.numberOfComment = numberOfComment;
        this.createdOn = createdOn;
        this.previewUrl=previewUrl;
        this.urlToShare=urlToShare;
        this.noOfFollowers=noOfFollowers;

    }

    public String getNewsId() {
        return newsId;
    }

    public String getHeadLine() {
        return headLine;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getVideo() {
        return video;
    }

    public String getNumberOfLike() {
        return numberOfLike;
    }

    public String getNumberOfComment() {
        return numberOfComment;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getIsLike() {
        return isLike;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public void setIsLike(String isLike){
        this.isLike = isLike;
    }

    /**
     * The count is stored as text, so a caller that changes it must format the new value itself,
     * for example "4" after "3".
     */
    public void setNumberOfLike(String numberOfLike){
        this.numberOfLike = numberOfLike;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public String getUrlToShare() {
        return urlToShare;
    }

    /**
     * Uses the same text form as numberOfLike.
     */
    public void setNumberOfComment(String numberOfComment){
        this.numberOfComment = numberOfComment;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getNoOfFollowers(){
        return noOfFollowers;
    }
}
