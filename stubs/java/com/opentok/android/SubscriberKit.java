/*
 * Stand-in for the OpenTok Android SDK's SubscriberKit (not served by any registry here): the
 * receiving end of another party's stream. No media flows on this machine; its view is a blank
 * surface.
 */
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class SubscriberKit {

    public interface SubscriberListener {
        void onConnected(SubscriberKit subscriber);

        void onDisconnected(SubscriberKit subscriber);

        void onError(SubscriberKit subscriber, OpentokError error);
    }

    public interface VideoListener {
        void onVideoDataReceived(SubscriberKit subscriber);

        void onVideoDisabled(SubscriberKit subscriber, String reason);

        void onVideoEnabled(SubscriberKit subscriber, String reason);

        void onVideoDisableWarning(SubscriberKit subscriber);

        void onVideoDisableWarningLifted(SubscriberKit subscriber);
    }

    private final Stream stream;
    private final BaseVideoRenderer renderer;
    SubscriberListener subscriberListener;
    VideoListener videoListener;
    /** The session it is subscribed in, while subscribed. */
    Session session;

    SubscriberKit(Context context, Stream stream) {
        this.stream = stream;
        this.renderer = new DefaultVideoRenderer(context);
    }

    public void setSubscriberListener(SubscriberListener listener) {
        this.subscriberListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
    }

    public BaseVideoRenderer getRenderer() {
        return renderer;
    }

    public View getView() {
        return renderer.getView();
    }

    public Stream getStream() {
        return stream;
    }

    /** Unsubscribes, if subscribed. */
    public void destroy() {
        if (session != null) {
            session.unsubscribe(this);
        }
    }
}
