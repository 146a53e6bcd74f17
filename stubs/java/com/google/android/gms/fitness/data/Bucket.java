/*
 * Stand-in for Google Fit's Bucket (play-services-fitness, not served by any registry here): the
 * aggregated data of one time interval of a history read.
 */
package com.google.android.gms.fitness.data;

import java.util.List;

public final class Bucket {

    private final List<DataSet> dataSets;

    public Bucket(List<DataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<DataSet> getDataSets() {
        return dataSets;
    }
}
