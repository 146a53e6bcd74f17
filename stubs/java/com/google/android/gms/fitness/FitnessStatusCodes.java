/*
 * Stand-in for Google Fit's FitnessStatusCodes (play-services-fitness, not served by any registry
 * here). Like Google Fit's success codes it is negative, so its Status still counts as success.
 */
package com.google.android.gms.fitness;

public final class FitnessStatusCodes {

    /** Subscribe was asked for a data type that is already subscribed. */
    public static final int SUCCESS_ALREADY_SUBSCRIBED = -5001;

    private FitnessStatusCodes() {
    }
}
