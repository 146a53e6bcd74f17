/*
 * Stand-in for the OpenTok Android SDK's Publisher (not served by any registry here): a
 * PublisherKit fed from the device camera and microphone. This machine has none, so the camera
 * calls have nothing to act on.
 */
package com.opentok.android;

import android.content.Context;

public class Publisher extends PublisherKit {

    public Publisher(Context context, String name, boolean audioTrack, boolean videoTrack) {
        super(context, name, audioTrack, videoTrack);
    }

    /** Switches to the next camera; there is no camera here. */
    public void cycleCamera() {
    }

    /** Starts the local camera preview; there is no camera here. */
    public void startPreview() {
    }
}
