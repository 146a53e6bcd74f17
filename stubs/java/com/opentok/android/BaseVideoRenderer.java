/*
 * Stand-in for the OpenTok Android SDK's BaseVideoRenderer (not served by any registry here): the
 * view a publisher or subscriber shows its video in.
 */
package com.opentok.android;

import android.view.View;

public abstract class BaseVideoRenderer {

    /** Style key: how video is scaled into the view. */
    public static final String STYLE_VIDEO_SCALE = "STYLE_VIDEO_SCALE";
    /** Style value: video fills the view, cropping what does not fit. */
    public static final String STYLE_VIDEO_FILL = "STYLE_VIDEO_FILL";

    /** The view to add to the layout. */
    public abstract View getView();

    public abstract void setStyle(String key, String value);

    /** Called by Session.onPause when the app goes to the background. */
    public abstract void onPause();
}
