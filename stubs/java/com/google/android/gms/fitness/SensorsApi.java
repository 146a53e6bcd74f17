/*
 * Stand-in for Google Fit's SensorsApi (play-services-fitness, not served by any registry here):
 * live readings from this device's sensors. The device has a hardware step counter and the step
 * and distance streams Google Fit derives; readings reach the registered listeners only when fed
 * (Fitness.feed).
 */
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataSourcesRequest;
import com.google.android.gms.fitness.request.OnDataPointListener;
import com.google.android.gms.fitness.request.SensorRequest;
import com.google.android.gms.fitness.result.DataSourcesResult;

import java.util.ArrayList;
import java.util.List;

public final class SensorsApi {

    private static final DataSource[] DEVICE_SOURCES = {
            new DataSource(DataType.TYPE_STEP_COUNT_CUMULATIVE, DataSource.TYPE_RAW, "step_counter"),
            new DataSource(DataType.TYPE_STEP_COUNT_DELTA, DataSource.TYPE_DERIVED, "estimated_steps"),
            new DataSource(DataType.TYPE_DISTANCE_DELTA, DataSource.TYPE_DERIVED, "live_distance_from_location"),
    };

    private final List<SensorRequest> requests = new ArrayList<>();
    private final List<OnDataPointListener> listeners = new ArrayList<>();

    SensorsApi() {
    }

    /** The device's sources of the asked data types and source types. */
    public PendingResult<DataSourcesResult> findDataSources(GoogleApiClient client, DataSourcesRequest request) {
        List<DataSource> found = new ArrayList<>();
        for (DataSource source : DEVICE_SOURCES) {
            if (request.matches(source.getDataType(), source.getType())) {
                found.add(source);
            }
        }
        return PendingResults.immediatePendingResult(new DataSourcesResult(found, Status.RESULT_SUCCESS));
    }

    /** From now on, readings of the request's data type are passed to listener. */
    public synchronized PendingResult<Status> add(GoogleApiClient client, SensorRequest request, OnDataPointListener listener) {
        requests.add(request);
        listeners.add(listener);
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    /** Removes every registration of listener. */
    public synchronized PendingResult<Status> remove(GoogleApiClient client, OnDataPointListener listener) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i) == listener) {
                listeners.remove(i);
                requests.remove(i);
            }
        }
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    /** Passes point, on the calling thread, to each registration for its data type. */
    void deliver(DataPoint point) {
        List<OnDataPointListener> receivers = new ArrayList<>();
        synchronized (this) {
            for (int i = 0; i < requests.size(); i++) {
                if (requests.get(i).getDataType() == point.getDataType()) {
                    receivers.add(listeners.get(i));
                }
            }
        }
        for (OnDataPointListener listener : receivers) {
            listener.onDataPoint(point);
        }
    }
}
