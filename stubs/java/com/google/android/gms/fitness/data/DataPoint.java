/*
 * Stand-in for Google Fit's DataPoint (play-services-fitness, not served by any registry here):
 * one reading of a data type over a time interval. Made by Fitness.feed and by HistoryApi's
 * aggregation.
 */
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class DataPoint {

    private final DataType dataType;
    private final long startMillis;
    private final long endMillis;
    private final Value value;

    /** A point of a one-field type (all types here have one field). */
    public DataPoint(DataType dataType, long startMillis, long endMillis, float value) {
        this.dataType = dataType;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.value = new Value(dataType.getFields().get(0), value);
    }

    public DataType getDataType() {
        return dataType;
    }

    public Value getValue(Field field) {
        if (!dataType.getFields().contains(field)) {
            throw new IllegalArgumentException(field.getName() + " is not a field of " + dataType.getName());
        }
        return value;
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public String toString() {
        return "DataPoint{" + value + "@[" + startMillis + ", " + endMillis + "] " + dataType.getName() + "}";
    }
}
