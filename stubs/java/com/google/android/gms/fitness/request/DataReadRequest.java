/*
 * Stand-in for Google Fit's DataReadRequest (play-services-fitness, not served by any registry
 * here): a history read that aggregates one data type into time buckets.
 */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

public final class DataReadRequest {

    private final DataType inputType;
    private final DataType outputType;
    private final long bucketMillis;
    private final long startMillis;
    private final long endMillis;

    private DataReadRequest(Builder builder) {
        inputType = builder.inputType;
        outputType = builder.outputType;
        bucketMillis = builder.bucketMillis;
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
    }

    public DataType getInputType() {
        return inputType;
    }

    public DataType getOutputType() {
        return outputType;
    }

    public long getBucketMillis() {
        return bucketMillis;
    }

    public long getStartMillis() {
        return startMillis;
    }

    public long getEndMillis() {
        return endMillis;
    }

    public static final class Builder {
        private DataType inputType;
        private DataType outputType;
        private long bucketMillis;
        private long startMillis;
        private long endMillis;

        /**
         * Takes any pair of types without checking that outputType is the aggregate of inputType,
         * whereas Google Fit's builder rejects a pair that does not match with an
         * IllegalArgumentException.
         */
        public Builder aggregate(DataType inputType, DataType outputType) {
            this.inputType = inputType;
            this.outputType = outputType;
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit timeUnit) {
            bucketMillis = timeUnit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit timeUnit) {
            startMillis = timeUnit.toMillis(start);
            endMillis = timeUnit.toMillis(end);
            return this;
        }

        public DataReadRequest build() {
            if (inputType == null || bucketMillis <= 0 || endMillis < startMillis) {
                throw new IllegalStateException("An aggregate, a bucket duration and a valid time range are required");
            }
            return new DataReadRequest(this);
        }
    }
}
