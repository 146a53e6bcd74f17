/*
 * Stand-in for the OpenTok Android SDK's Session (not served by any registry here). There is no
 * video service: sessions meet in this JVM. Sessions built with the same session id and connected
 * see each other: a stream published into one is received (onStreamReceived) by the others, and
 * is dropped for them (onStreamDropped) when its publisher is destroyed or its session
 * disconnects. Any api key and token are accepted. As in the SDK, calls return at once and the
 * listeners are called later on the main thread.
 *
 * Another party, for a test or the server stand-in: build a Session with the call's session id,
 * connect it, and publish a Publisher named as that party's app would name it; disconnect it to
 * leave the call.
 */
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Session {

    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokError error);
    }

    public interface ConnectionListener {
        void onConnectionCreated(Session session, Connection connection);

        void onConnectionDestroyed(Session session, Connection connection);
    }

    /** Never called here: without a network, a connection is never lost. */
    public interface ReconnectionListener {
        void onReconnecting(Session session);

        void onReconnected(Session session);
    }

    public interface SignalListener {
        void onSignalReceived(Session session, String type, String data, Connection connection);
    }

    public static class Builder {
        private final String sessionId;

        public Builder(Context context, String apiKey, String sessionId) {
            this.sessionId = sessionId;
        }

        public Session build() {
            return new Session(sessionId);
        }
    }

    /** Connected sessions by session id. Only touched on the main thread. */
    private static final Map<String, List<Session>> CONNECTED = new HashMap<>();

    private final String sessionId;
    private SessionListener sessionListener;
    private ConnectionListener connectionListener;
    private ReconnectionListener reconnectionListener;
    private SignalListener signalListener;
    /** Non-null while connected. */
    private Connection connection;
    private final List<PublisherKit> published = new ArrayList<>();
    private final List<SubscriberKit> subscribed = new ArrayList<>();

    private Session(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionListener(SessionListener listener) {
        sessionListener = listener;
    }

    public void setConnectionListener(ConnectionListener listener) {
        connectionListener = listener;
    }

    public void setReconnectionListener(ReconnectionListener listener) {
        reconnectionListener = listener;
    }

    public void setSignalListener(SignalListener listener) {
        signalListener = listener;
    }

    /**
     * Reports onConnected, then a connection created for each party already there, then
     * onStreamReceived for each stream they publish.
     */
    public void connect(String token) {
        post(() -> {
            if (connection != null) {
                error("Session is already connected");
                return;
            }
            List<Session> peers = peers();
            connection = new Connection();
            List<Session> sessions = CONNECTED.get(sessionId);
            if (sessions == null) {
                sessions = new ArrayList<>();
                CONNECTED.put(sessionId, sessions);
            }
            sessions.add(this);
            if (sessionListener != null) {
                sessionListener.onConnected(this);
            }
            for (Session peer : peers) {
                if (connectionListener != null) {
                    connectionListener.onConnectionCreated(this, peer.connection);
                }
                if (peer.connectionListener != null) {
                    peer.connectionListener.onConnectionCreated(peer, connection);
                }
            }
            for (Session peer : peers) {
                for (PublisherKit publisher : new ArrayList<>(peer.published)) {
                    if (sessionListener != null) {
                        sessionListener.onStreamReceived(this, publisher.stream);
                    }
                }
            }
        });
    }

    /** Drops this session's streams for the other parties, then reports onDisconnected. */
    public void disconnect() {
        post(() -> {
            if (connection == null) {
                return;
            }
            for (PublisherKit publisher : new ArrayList<>(published)) {
                dropStream(publisher);
            }
            List<Session> sessions = CONNECTED.get(sessionId);
            sessions.remove(this);
            if (sessions.isEmpty()) {
                CONNECTED.remove(sessionId);
            }
            for (Session peer : sessions) {
                if (peer.connectionListener != null) {
                    peer.connectionListener.onConnectionDestroyed(peer, connection);
                }
            }
            for (SubscriberKit subscriber : subscribed) {
                subscriber.session = null;
            }
            subscribed.clear();
            connection = null;
            if (sessionListener != null) {
                sessionListener.onDisconnected(this);
            }
        });
    }

    /**
     * Reports onStreamCreated to the publisher's listener and onStreamReceived to the other
     * connected sessions with this id.
     */
    public void publish(PublisherKit publisher) {
        post(() -> {
            if (connection == null || publisher.session != null) {
                error("Cannot publish: session not connected or publisher already published");
                return;
            }
            publisher.session = this;
            publisher.stream = new Stream(publisher);
            published.add(publisher);
            if (publisher.listener != null) {
                publisher.listener.onStreamCreated(publisher, publisher.stream);
            }
            for (Session peer : peers()) {
                if (peer.sessionListener != null) {
                    peer.sessionListener.onStreamReceived(peer, publisher.stream);
                }
            }
        });
    }

    public void subscribe(SubscriberKit subscriber) {
        post(() -> {
            Stream stream = subscriber.getStream();
            if (connection == null || stream.publisher.stream != stream) {
                error("Cannot subscribe: session not connected or stream no longer in the session");
                return;
            }
            subscriber.session = this;
            subscribed.add(subscriber);
            if (subscriber.subscriberListener != null) {
                subscriber.subscriberListener.onConnected(subscriber);
            }
        });
    }

    public void unsubscribe(SubscriberKit subscriber) {
        post(() -> {
            if (subscribed.remove(subscriber)) {
                subscriber.session = null;
            }
        });
    }

    /** Delivered to every connected session with this id, this one included. */
    public void sendSignal(String type, String data) {
        post(() -> {
            if (connection == null) {
                error("Cannot send a signal: session not connected");
                return;
            }
            for (Session session : new ArrayList<>(CONNECTED.get(sessionId))) {
                if (session.signalListener != null) {
                    session.signalListener.onSignalReceived(session, type, data, connection);
                }
            }
        });
    }

    /** Pauses the renderers of this session's publishers and subscribers. */
    public void onPause() {
        for (PublisherKit publisher : published) {
            publisher.getRenderer().onPause();
        }
        for (SubscriberKit subscriber : subscribed) {
            subscriber.getRenderer().onPause();
        }
    }

    void unpublish(PublisherKit publisher) {
        post(() -> dropStream(publisher));
    }

    /** Tells the other parties' subscribers of the publisher's stream its video went on or off. */
    void videoChanged(PublisherKit publisher) {
        boolean enabled = publisher.publishVideo;
        post(() -> {
            Stream stream = publisher.stream;
            if (stream == null) {
                return;
            }
            for (Session peer : peers()) {
                for (SubscriberKit subscriber : new ArrayList<>(peer.subscribed)) {
                    if (subscriber.getStream() == stream && subscriber.videoListener != null) {
                        if (enabled) {
                            subscriber.videoListener.onVideoEnabled(subscriber, "publishVideo");
                        } else {
                            subscriber.videoListener.onVideoDisabled(subscriber, "publishVideo");
                        }
                    }
                }
            }
        });
    }

    private void dropStream(PublisherKit publisher) {
        if (!published.remove(publisher)) {
            return;
        }
        Stream stream = publisher.stream;
        publisher.stream = null;
        publisher.session = null;
        for (Session peer : peers()) {
            if (peer.sessionListener != null) {
                peer.sessionListener.onStreamDropped(peer, stream);
            }
        }
        if (publisher.listener != null) {
            publisher.listener.onStreamDestroyed(publisher, stream);
        }
    }

    /** The other connected sessions with this id. */
    private List<Session> peers() {
        List<Session> peers = new ArrayList<>();
        List<Session> sessions = CONNECTED.get(sessionId);
        if (sessions != null) {
            for (Session session : sessions) {
                if (session != this) {
                    peers.add(session);
                }
            }
        }
        return peers;
    }

    private void error(String message) {
        if (sessionListener != null) {
            sessionListener.onError(this, new OpentokError(OpentokError.Domain.SessionErrorDomain,
                    OpentokError.ErrorCode.SessionIllegalState, message));
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
