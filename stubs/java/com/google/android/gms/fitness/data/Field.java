/*
 * Stand-in for Google Fit's Field (play-services-fitness, not served by any registry here): one
 * named, typed value of a data type.
 */
package com.google.android.gms.fitness.data;

public final class Field {

    static final Field FIELD_STEPS = new Field("steps", false);
    static final Field FIELD_DISTANCE = new Field("distance", true);

    private final String name;
    final boolean isFloat;

    private Field(String name, boolean isFloat) {
        this.name = name;
        this.isFloat = isFloat;
    }

    public String getName() {
        return name;
    }
}
