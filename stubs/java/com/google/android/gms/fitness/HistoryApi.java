/*
 * Stand-in for Google Fit's HistoryApi (play-services-fitness, not served by any registry here):
 * reads what RecordingApi stored.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class HistoryApi {

    HistoryApi() {
    }

    /**
     * One bucket per bucket duration from the range's start. Each holds one data set of the
     * output type: empty when no recorded point starts in the bucket, else one point with the
     * sum of their values over the bucket's interval.
     */
    public PendingResult<DataReadResult> readData(GoogleApiClient client, DataReadRequest request) {
        List<Bucket> buckets = new ArrayList<>();
        for (long start = request.getStartMillis(); start < request.getEndMillis(); start += request.getBucketMillis()) {
            long end = Math.min(start + request.getBucketMillis(), request.getEndMillis());
            List<DataPoint> points = new ArrayList<>();
            List<DataPoint> recorded = Fitness.RecordingApi.recorded(request.getInputType(), start, end);
            if (!recorded.isEmpty()) {
                float sum = 0;
                for (DataPoint point : recorded) {
                    sum += Float.parseFloat(point.getValue(point.getDataType().getFields().get(0)).toString());
                }
                points.add(new DataPoint(request.getOutputType(), start, end, sum));
            }
            buckets.add(new Bucket(Collections.singletonList(new DataSet(points))));
        }
        return PendingResults.immediatePendingResult(new DataReadResult(buckets, Status.RESULT_SUCCESS));
    }
}
