/*
 * Stand-in for Google Fit's Value (play-services-fitness, not served by any registry here): the
 * value of one field of a data point.
 */
package com.google.android.gms.fitness.data;

public final class Value {

    private final boolean isFloat;
    private final float value;

    Value(Field field, float value) {
        this.isFloat = field.isFloat;
        this.value = isFloat ? value : (int) value;
    }

    /** The value of an integer field. */
    public int asInt() {
        if (isFloat) {
            throw new IllegalStateException("Value is not in int format");
        }
        return (int) value;
    }

    /** The number as text: "1234" for an integer field, "12.5" for a float field. */
    @Override
    public String toString() {
        return isFloat ? String.valueOf(value) : String.valueOf((int) value);
    }
}
