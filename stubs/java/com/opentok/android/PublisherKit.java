/*
 * Stand-in for the OpenTok Android SDK's PublisherKit (not served by any registry here): the local
 * audio/video stream. There is no camera, microphone or media transport on this machine; what a
 * publisher carries is its name and its audio/video switches, which the sessions it is published
 * into pass on to the other parties (see Session).
 */
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class PublisherKit {

    public interface PublisherListener {
        void onStreamCreated(PublisherKit publisher, Stream stream);

        void onStreamDestroyed(PublisherKit publisher, Stream stream);

        void onError(PublisherKit publisher, OpentokError error);
    }

    final String name;
    private BaseVideoRenderer renderer;
    PublisherListener listener;
    private boolean publishAudio;
    boolean publishVideo;
    /** Set while published: the session it is published into and its stream there. */
    Session session;
    Stream stream;

    PublisherKit(Context context, String name, boolean audioTrack, boolean videoTrack) {
        this.name = name;
        this.publishAudio = audioTrack;
        this.publishVideo = videoTrack;
        this.renderer = new DefaultVideoRenderer(context);
    }

    public void setPublisherListener(PublisherListener listener) {
        this.listener = listener;
    }

    public void setRenderer(BaseVideoRenderer renderer) {
        this.renderer = renderer;
    }

    public BaseVideoRenderer getRenderer() {
        return renderer;
    }

    /** The renderer's view. */
    public View getView() {
        return renderer.getView();
    }

    public boolean getPublishAudio() {
        return publishAudio;
    }

    public void setPublishAudio(boolean publishAudio) {
        this.publishAudio = publishAudio;
    }

    /**
     * While published, a change is reported to the other parties' subscribers of this stream
     * through their VideoListener, with reason "publishVideo".
     */
    public void setPublishVideo(boolean publishVideo) {
        if (this.publishVideo != publishVideo) {
            this.publishVideo = publishVideo;
            if (session != null) {
                session.videoChanged(this);
            }
        }
    }

    /** Stops publishing, if published: the stream is dropped for the other parties. */
    public void destroy() {
        if (session != null) {
            session.unpublish(this);
        }
    }
}
