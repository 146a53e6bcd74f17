/*
 * Stand-in for the OpenTok Android SDK's built-in renderer (not served by any registry here):
 * used when no renderer is set. There is no camera or video service on this machine, so it never
 * receives frames and its surface stays blank.
 */
package com.opentok.android;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

class DefaultVideoRenderer extends BaseVideoRenderer {

    private final SurfaceView view;

    DefaultVideoRenderer(Context context) {
        view = new SurfaceView(context);
    }

    @Override
    public View getView() {
        return view;
    }

    /** No frames arrive, so there is nothing to scale. */
    @Override
    public void setStyle(String key, String value) {
    }

    @Override
    public void onPause() {
    }
}
