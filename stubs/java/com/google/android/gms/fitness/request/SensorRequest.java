/*
 * Stand-in for Google Fit's SensorRequest (play-services-fitness, not served by any registry
 * here): a registration for live readings of one data type from one data source.
 */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

public final class SensorRequest {

    private final DataType dataType;

    private SensorRequest(Builder builder) {
        dataType = builder.dataType != null ? builder.dataType : builder.dataSource.getDataType();
    }

    /** The data type whose readings the registration receives (by default its source's). */
    public DataType getDataType() {
        return dataType;
    }

    public static final class Builder {
        private DataSource dataSource;
        private DataType dataType;

        public Builder setDataSource(DataSource dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        /**
         * The wished rate of readings; like Google Fit, which treats it as a hint, the stand-in
         * delivers each reading as it is fed.
         */
        public Builder setSamplingRate(long interval, TimeUnit timeUnit) {
            return this;
        }

        public SensorRequest build() {
            return new SensorRequest(this);
        }
    }
}
