/*
 * Holds one category's id, name, image and creation time as strings, plus a user count and a
 * selection flag that can both change after construction.
 */
package com.zenvolin.model;

public class CategoryModel {
    private String categoryId;
    private String category;
    private String image;
    private String createdOn;
    private String noOfUsers;

    /**
     * Starts false under both constructors and changes only through setSelected.
     */
    private boolean isSelected = false;

    public CategoryModel() {
    }
    /**
     * Leaves noOfUsers null; it can only be filled in later through setNoOfUsers.
     */
    public CategoryModel(String categoryId, String category, String image, String createdOn) {
        this.categoryId = categoryId;
        this.category = category;
        this.image = image;
        this.createdOn = createdOn;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategory() {
        return category;
    }

    public String getImage() {
        return image;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getNoOfUsers() {
        return noOfUsers;
    }

    public void setNoOfUsers(String noOfUsers) {
        this.noOfUsers = noOfUsers;
    }
}
