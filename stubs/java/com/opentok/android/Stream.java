/*
 * Stand-in for the OpenTok Android SDK's Stream (not served by any registry here): a stream
 * published into a session. All sessions receive the same Stream object for one published stream.
 */
package com.opentok.android;

import java.util.UUID;

public class Stream {

    private final String streamId = UUID.randomUUID().toString();
    private final String name;
    final PublisherKit publisher;

    Stream(PublisherKit publisher) {
        this.publisher = publisher;
        this.name = publisher.name;
    }

    public String getStreamId() {
        return streamId;
    }

    /** The name given to the publisher. */
    public String getName() {
        return name;
    }

    /** Whether the publisher is sending video (PublisherKit.setPublishVideo). */
    public boolean hasVideo() {
        return publisher.publishVideo;
    }
}
