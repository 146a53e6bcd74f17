/*
 * Holds a filter's id, name and color as text. None of them is checked, so the color is stored in
 * whatever form it was given.
 */
package com.zenvolin.ninjaservice.model;

/**
 * A filter choice of the service and ninja lists.
 */
public class ServiceFilterModel {

    private String id;
    private String name;
    private String color;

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

    public void setColor(String color) {
        this.color = color;
    }
}
