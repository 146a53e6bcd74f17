/*
 * Plain holder for one home-screen category, filled through setters; title can be set but has no
 * getter.
 */
package com.zenvolin.ninja.models;

/**
 * A service category of the Ninja home screen. serviceCategoryType is a Constants.ServiceType value
 * and tells which flow the category opens.
 */
public class NinjaServiceModel {

    private String id;
    private String name;
    private String title;
    private String description;
    private String image;
    /**
     * A flag kept as the server's text, so an unset value is null, not "0".
     */
    private String isActive;
    /**
     * Shown to the user while the category is not active.
     */
    private String isActiveMessage;
    /**
     * The color stays in the server's text form and is not parsed here.
     */
    private String color;
    /**
     * Defaults to 0 until setServiceCategoryType runs, so a missing value looks like type 0 rather
     * than like no type.
     */
    private int serviceCategoryType;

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

    public void setTitle(String title) {
        this.title = title;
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

    public String getIsActiveMessage() {
        return isActiveMessage;
    }

    public void setIsActiveMessage(String isActiveMessage) {
        this.isActiveMessage = isActiveMessage;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getServiceCategoryType() {
        return serviceCategoryType;
    }

    public void setServiceCategoryType(int serviceCategoryType) {
        this.serviceCategoryType = serviceCategoryType;
    }
}
