package com.zenvolin.model;

/**
 * One place suggestion: the text shown to the user and the reference used to fetch the place's
 * details.
 */
public class AutoCompletePlaceModel {

    private String description;
    private String reference;

    public AutoCompletePlaceModel(String description, String reference) {
        this.description = description;
        this.reference = reference;
    }

    public String getDescription() {
        return description;
    }

    public String getReference() {
        return reference;
    }
}
