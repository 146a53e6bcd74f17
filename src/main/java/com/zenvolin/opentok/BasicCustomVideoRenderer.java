package com.zenvolin.opentok;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

import com.opentok.android.BaseVideoRenderer;

/**
 * Renderer of the local camera preview: a surface mirrored left to right, so the user sees
 * themselves as in a mirror. The video fills the view; that is the only scale style the app asks
 * for.
 */
public class BasicCustomVideoRenderer extends BaseVideoRenderer {

    private final SurfaceView view;

    public BasicCustomVideoRenderer(Context context) {
        view = new SurfaceView(context);
        view.setScaleX(-1f);
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Only STYLE_VIDEO_SCALE = STYLE_VIDEO_FILL is used, which is how the surface is drawn.
     */
    @Override
    public void setStyle(String key, String value) {
    }

    /**
     * The surface holds no resources of its own to release.
     */
    @Override
    public void onPause() {
    }
}
