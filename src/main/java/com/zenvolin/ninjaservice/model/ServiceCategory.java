/*
 * A category can hold children of its own type in subServiceCategory, so the tree can be any
 * depth. That list is stored by reference and stays null until set. amount is text, and selected
 * is a plain flag.
 */
package com.zenvolin.ninjaservice.model;

import java.util.ArrayList;

/**
 * A service category with its sub categories, or a banner of the service home screen. selected
 * marks a chosen row.
 */
public class ServiceCategory {

    private String id;
    private String name;
    private String image;
    private String amount;
    /**
     * Null when never set, so callers iterating it should check for null first. Each child may
     * have children of its own.
     */
    private ArrayList<ServiceCategory> subServiceCategory;
    /**
     * Starts false. Setting it on one entry does not clear it on any other, so single choice must
     * be kept by the caller.
     */
    private boolean selected;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public ArrayList<ServiceCategory> getSubServiceCategory() {
        return subServiceCategory;
    }

    public void setSubServiceCategory(ArrayList<ServiceCategory> subServiceCategory) {
        this.subServiceCategory = subServiceCategory;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
