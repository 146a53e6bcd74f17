/*
 * Stand-in for Google Fit's RecordingApi (play-services-fitness, not served by any registry here):
 * while a data type is subscribed, its readings (Fitness.feed) are stored for HistoryApi.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class RecordingApi {

    private final Set<DataType> subscribed = new HashSet<>();
    private final List<DataPoint> recorded = new ArrayList<>();

    RecordingApi() {
    }

    /** Succeeds with FitnessStatusCodes.SUCCESS_ALREADY_SUBSCRIBED when already subscribed. */
    public synchronized PendingResult<Status> subscribe(GoogleApiClient client, DataType dataType) {
        Status status = subscribed.add(dataType) ? Status.RESULT_SUCCESS
                : new Status(FitnessStatusCodes.SUCCESS_ALREADY_SUBSCRIBED);
        return PendingResults.immediatePendingResult(status);
    }

    /** Stops recording the type; what was recorded stays readable. */
    public synchronized PendingResult<Status> unsubscribe(GoogleApiClient client, DataType dataType) {
        subscribed.remove(dataType);
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    synchronized void record(DataPoint point) {
        if (subscribed.contains(point.getDataType())) {
            recorded.add(point);
        }
    }

    /** The recorded points of dataType that start in [start, end). */
    synchronized List<DataPoint> recorded(DataType dataType, long startMillis, long endMillis) {
        List<DataPoint> points = new ArrayList<>();
        for (DataPoint point : recorded) {
            long start = point.getStartTime(java.util.concurrent.TimeUnit.MILLISECONDS);
            if (point.getDataType() == dataType && start >= startMillis && start < endMillis) {
                points.add(point);
            }
        }
        return points;
    }
}
