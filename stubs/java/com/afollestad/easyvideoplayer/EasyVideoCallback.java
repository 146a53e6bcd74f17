/*
 * Stand-in for EasyVideoPlayer's EasyVideoCallback (com.afollestad:easyvideoplayer, not served by
 * any registry here): the player's events.
 */
package com.afollestad.easyvideoplayer;

import android.net.Uri;

public interface EasyVideoCallback {

    void onStarted(EasyVideoPlayer player);

    void onPaused(EasyVideoPlayer player);

    void onPreparing(EasyVideoPlayer player);

    void onPrepared(EasyVideoPlayer player);

    void onBuffering(int percent);

    void onError(EasyVideoPlayer player, Exception e);

    void onCompletion(EasyVideoPlayer player);

    /** From the retry button, which this stand-in does not show. */
    void onRetry(EasyVideoPlayer player, Uri source);

    /** From the submit button, which this stand-in does not show. */
    void onSubmit(EasyVideoPlayer player, Uri source);
}
