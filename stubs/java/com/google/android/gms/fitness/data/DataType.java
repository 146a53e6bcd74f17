/*
 * Stand-in for Google Fit's DataType (play-services-fitness, not served by any registry here):
 * the kinds of fitness data the app reads, with Google Fit's names and fields.
 */
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;

public final class DataType {

    public static final DataType TYPE_STEP_COUNT_DELTA =
            new DataType("com.google.step_count.delta", Field.FIELD_STEPS);
    public static final DataType TYPE_STEP_COUNT_CUMULATIVE =
            new DataType("com.google.step_count.cumulative", Field.FIELD_STEPS);
    public static final DataType TYPE_DISTANCE_DELTA =
            new DataType("com.google.distance.delta", Field.FIELD_DISTANCE);
    /** As in Google Fit, an aggregate of these types is of the same type. */
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = TYPE_STEP_COUNT_DELTA;
    public static final DataType AGGREGATE_DISTANCE_DELTA = TYPE_DISTANCE_DELTA;

    private final String name;
    private final List<Field> fields;

    private DataType(String name, Field field) {
        this.name = name;
        this.fields = Collections.singletonList(field);
    }

    public String getName() {
        return name;
    }

    public List<Field> getFields() {
        return fields;
    }

    @Override
    public String toString() {
        return "DataType{" + name + "[" + fields.get(0).getName() + "]}";
    }
}
