/*
 * Stand-in for Google Fit's DataSource (play-services-fitness, not served by any registry here):
 * a sensor or a stream derived from sensors, producing one data type.
 */
package com.google.android.gms.fitness.data;

public final class DataSource {

    /** Read directly from a sensor. */
    public static final int TYPE_RAW = 0;
    /** Computed by Google Fit from other sources. */
    public static final int TYPE_DERIVED = 1;

    private final DataType dataType;
    private final int type;
    private final String streamName;

    public DataSource(DataType dataType, int type, String streamName) {
        this.dataType = dataType;
        this.type = type;
        this.streamName = streamName;
    }

    public DataType getDataType() {
        return dataType;
    }

    /** TYPE_RAW or TYPE_DERIVED. */
    public int getType() {
        return type;
    }

    public String getStreamName() {
        return streamName;
    }
}
