/*
 * Stand-in for Google Fit's DataReadResult (play-services-fitness, not served by any registry
 * here): the buckets of an aggregated read. Only aggregated reads exist here, so getDataSets (the
 * data of a plain read) is always empty.
 */
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;

import java.util.Collections;
import java.util.List;

public final class DataReadResult implements Result {

    private final List<Bucket> buckets;
    private final Status status;

    public DataReadResult(List<Bucket> buckets, Status status) {
        this.buckets = buckets;
        this.status = status;
    }

    public List<Bucket> getBuckets() {
        return buckets;
    }

    public List<DataSet> getDataSets() {
        return Collections.emptyList();
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
