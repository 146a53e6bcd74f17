package com.zenvolin.ninjaservice.model;

/**
 * An area of expertise of a ninja as the server returns it after saving: its id, a description and
 * the experience in years and months.
 */
public class AreaExpertiseModel {

    private String id;
    private String description;
    private String year;
    private String month;

    public void setId(String id) {
        this.id = id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
