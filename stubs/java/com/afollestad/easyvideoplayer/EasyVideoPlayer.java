/*
 * Stand-in for EasyVideoPlayer (com.afollestad:easyvideoplayer, not served by any registry here):
 * a VideoView that plays the source it is given and reports to its callback. A tap toggles
 * play/pause. The library's control bar and retry/submit buttons are not drawn.
 */
package com.afollestad.easyvideoplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class EasyVideoPlayer extends FrameLayout {

    private final VideoView videoView;
    private EasyVideoCallback callback;
    private boolean autoPlay;
    private boolean prepared;

    public EasyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(mediaPlayer -> {
            prepared = true;
            mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
                if (callback != null) {
                    callback.onBuffering(percent);
                }
            });
            if (callback != null) {
                callback.onPrepared(this);
            }
            if (autoPlay) {
                start();
            }
        });
        videoView.setOnCompletionListener(mediaPlayer -> {
            if (callback != null) {
                callback.onCompletion(this);
            }
        });
        videoView.setOnErrorListener((mediaPlayer, what, extra) -> {
            if (callback != null) {
                callback.onError(this, new Exception("Media error " + what + ", extra " + extra));
            }
            return true;
        });
        setOnClickListener(view -> {
            if (videoView.isPlaying()) {
                pause();
            } else if (prepared) {
                start();
            }
        });
    }

    public void setCallback(EasyVideoCallback callback) {
        this.callback = callback;
    }

    /** Starts preparing source; onPreparing, then onPrepared (or onError) follow. */
    public void setSource(Uri source) {
        prepared = false;
        if (callback != null) {
            callback.onPreparing(this);
        }
        videoView.setVideoURI(source);
    }

    /** When set, playback starts as soon as the source is prepared. */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Pauses if playing, then reports onPaused. */
    public void pause() {
        if (!videoView.isPlaying()) {
            return;
        }
        videoView.pause();
        if (callback != null) {
            callback.onPaused(this);
        }
    }

    private void start() {
        videoView.start();
        if (callback != null) {
            callback.onStarted(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        videoView.stopPlayback();
        super.onDetachedFromWindow();
    }
}
