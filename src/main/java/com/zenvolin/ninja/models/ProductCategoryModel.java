/*
 * Flat holder of a category's values, each null until its setter runs. The flags isActive,
 * isBanner and isNew are strings, so code reading them compares text such as "1" rather than
 * testing a boolean. No setter checks or converts its input.
 */
package com.zenvolin.ninja.models;

import java.util.ArrayList;

/**
 * A product category or super category of the shop; banner entries (isBanner "1") are shown in the
 * slider.
 */
public class ProductCategoryModel {

    private String id;
    private String name;
    private String description;
    private String image;
    /**
     * A flag never set stays null, which is not the same as "0", so a text comparison against "1"
     * is false in both cases.
     */
    private String isActive;
    private String isBanner;
    private String isNew;
    private String serviceCategoryId;
    private String localityId;
    /**
     * What a banner opens, e.g. "products".
     */
    private String type;
    /**
     * Text, not an int, so it must be parsed before any arithmetic; a null here means the count
     * was never set.
     */
    private String itemCount;
    /**
     * Stored by reference: the setter keeps the caller's list and the getter returns that same
     * object, so a change made through either side shows in both.
     */
    private ArrayList<String> tagList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getIsBanner() {
        return isBanner;
    }

    public void setIsBanner(String isBanner) {
        this.isBanner = isBanner;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public void setServiceCategoryId(String serviceCategoryId) {
        this.serviceCategoryId = serviceCategoryId;
    }

    public void setLocalityId(String localityId) {
        this.localityId = localityId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getItemCount() {
        return itemCount;
    }

    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    public ArrayList<String> getTagList() {
        return tagList;
    }

    public void setTagList(ArrayList<String> tagList) {
        this.tagList = tagList;
    }
}
