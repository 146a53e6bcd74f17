/*
 * Stand-in for Google Fit's Fitness entry point (play-services-fitness, not served by any
 * registry here). The Fit APIs run in this process: there are no device sensors and no Fit
 * service, so readings exist only when fed through feed() (tests, or whatever plays the device).
 */
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;

public final class Fitness {

    public static final Api<Api.ApiOptions.NoOptions> SENSORS_API = FitnessClient.api("Fitness.SENSORS_API");
    public static final Api<Api.ApiOptions.NoOptions> RECORDING_API = FitnessClient.api("Fitness.RECORDING_API");
    public static final Api<Api.ApiOptions.NoOptions> HISTORY_API = FitnessClient.api("Fitness.HISTORY_API");
    public static final Api<Api.ApiOptions.NoOptions> SESSIONS_API = FitnessClient.api("Fitness.SESSIONS_API");

    public static final SensorsApi SensorsApi = new SensorsApi();
    public static final RecordingApi RecordingApi = new RecordingApi();
    public static final HistoryApi HistoryApi = new HistoryApi();

    private Fitness() {
    }

    /**
     * A reading of this device's sensors: value of the data type's field over
     * [startMillis, endMillis]. It is passed, on the calling thread, to the SensorsApi listeners
     * registered for that type, and stored for HistoryApi if RecordingApi has the type subscribed.
     */
    public static void feed(DataType dataType, long startMillis, long endMillis, float value) {
        DataPoint point = new DataPoint(dataType, startMillis, endMillis, value);
        RecordingApi.record(point);
        SensorsApi.deliver(point);
    }
}
