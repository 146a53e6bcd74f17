/*
 * Stand-in for Google Fit's DataSourcesRequest (play-services-fitness, not served by any registry
 * here): which data sources SensorsApi.findDataSources should list.
 */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.Arrays;
import java.util.List;

public final class DataSourcesRequest {

    private final List<DataType> dataTypes;
    private final int[] dataSourceTypes;

    private DataSourcesRequest(Builder builder) {
        dataTypes = Arrays.asList(builder.dataTypes);
        dataSourceTypes = builder.dataSourceTypes;
    }

    /** Whether a source of this data type and source type (DataSource.TYPE_*) is asked for. */
    public boolean matches(DataType dataType, int dataSourceType) {
        if (!dataTypes.contains(dataType)) {
            return false;
        }
        for (int type : dataSourceTypes) {
            if (type == dataSourceType) {
                return true;
            }
        }
        return false;
    }

    public static final class Builder {
        private DataType[] dataTypes = new DataType[0];
        private int[] dataSourceTypes = new int[0];

        public Builder setDataTypes(DataType... dataTypes) {
            this.dataTypes = dataTypes;
            return this;
        }

        public Builder setDataSourceTypes(int... dataSourceTypes) {
            this.dataSourceTypes = dataSourceTypes;
            return this;
        }

        public DataSourcesRequest build() {
            return new DataSourcesRequest(this);
        }
    }
}
