/*
 * Wraps the OpenTok Android SDK for one call: initSessionConnect builds and connects a Session
 * with this object as its listener, initialisePublisher creates a local Publisher and hands its
 * preview view to the host, and publishStream sends it into the session. Each remote stream gets
 * its own Subscriber, kept in mSubscriberStream keyed by Stream, so later drop and video events
 * can find it. SDK events are logged and most are forwarded to the OpenTokCallbacks host. onFinish
 * or disconnectSession tears the call down.
 */
package com.zenvolin.opentok;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zenvolin.util.SharedPreference;
import com.opentok.android.BaseVideoRenderer;
import com.opentok.android.Connection;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.PublisherKit;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.opentok.android.SubscriberKit;

import java.util.HashMap;

public class OpenTok implements Session.SessionListener, PublisherKit.PublisherListener, SubscriberKit.SubscriberListener, Session.ConnectionListener, Session.ReconnectionListener
, SubscriberKit.VideoListener, Session.SignalListener{
    private static final String LOG_TAG = "OpenTok";
    private Session mSession;
    private Publisher mPublisher;
    private Subscriber mSubscriber;
    /**
     * Count of remote streams, starting at -1 before any arrive; it is raised in onStreamReceived
     * and lowered in onStreamDropped.
     */
    public int streamCount = -1;
    /**
     * Live subscribers keyed by their remote stream; onStreamDropped and the video enable/disable
     * callbacks look subscribers up here.
     */
    public HashMap<Stream, Subscriber> mSubscriberStream = new HashMap<>();
    private OpenTokCallbacks openTokCallbacks;
    private Context mContext;
    private boolean isCaller = false;
    private boolean isVideoCall = false;
    /**
     * Accumulates remote user ids joined by "@@" inside addReceiverToVideoCall and is the payload
     * of the "CALLER" signal.
     */
    private String callUsersIds = "";
    private static final int MAX_USERS_VIDEOCALL = 2;
    /**
     * Separator between the caller flag and the user id in the published stream name.
     */
    public static String PATTERN = "###";

    /**
     * isCaller only affects the prefix of the publisher's stream name; isVideoCall decides whether
     * signals are listened for. The callbacks may be null, and most forwarding checks for that.
     */
    public OpenTok(Context mContext, OpenTokCallbacks openTokCallbacks, boolean isCaller, boolean isVideoCall) {
        this.mContext = mContext;
        this.openTokCallbacks = openTokCallbacks;
        this.isCaller = isCaller;
        this.isVideoCall = isVideoCall;
    }

    /**
     * Must come before publishStream, because publishing does nothing while mSession is null.
     */
    public void initSessionConnect(String key, String session, String token) {
        initializeSession(key, session, token);
    }

    /**
     * Releases the publisher, the single mSubscriber field and every mapped subscriber, then asks
     * the session to disconnect. mSession itself is not nulled here; onDisconnected does that when
     * the SDK reports the disconnect.
     */
    public void onFinish() {
        if (mPublisher != null) {
            // Stops sending audio and video before destroy so no further media leaves the device
            // during teardown.
            mPublisher.setPublishAudio(false);
            mPublisher.setPublishVideo(false);
            mPublisher.destroy();
            mPublisher = null;

        }
        if (mSubscriber != null) {
            mSubscriber.destroy();
            mSubscriber = null;
        }
        for (Subscriber subscriber : mSubscriberStream.values()) {
            subscriber.destroy();
        }
        mSubscriberStream.clear();
        if (mSession != null) {
            mSession.disconnect();
        }
    }

    /* Session Connection method starts here*/
    private void initializeSession(String apiKey, String sessionId, String token) {
        // All session, connection and reconnection events come back to this object, so it must be
        // registered before connect(token) is called.
        mSession = new Session.Builder(mContext, apiKey, sessionId).build();
        mSession.setSessionListener(this);
        mSession.setConnectionListener(this);
        mSession.setReconnectionListener(this);
        // Only video calls register for signals, so onSignalReceived never fires on audio-only
        // calls.
        if (isVideoCall)
            mSession.setSignalListener(this);
        mSession.connect(token);
    }

    /*-------Method to initialise the publisher.----*/
    public void initialisePublisher(boolean isVideoTrack, boolean audioTrack) {
        try {
            // The user id comes from shared preferences; for example, a caller with id 42
            // publishes as "1###42" and a callee as "0###42".
            String userId = SharedPreference.getStringPreference(mContext, "userId");
            String publishStreamName;
            if (isCaller)
                publishStreamName = "1" +PATTERN+ userId;
            else publishStreamName = "0" + PATTERN+ userId;
            System.out.println("Publisher Name:-" + publishStreamName);
            mPublisher = new Publisher(mContext, publishStreamName, audioTrack, isVideoTrack);
            mPublisher.setRenderer(new BasicCustomVideoRenderer(mContext));
            mPublisher.setPublisherListener(this);
            mPublisher.getRenderer().setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FILL);
            // Starts the local camera preview so the host can show its own view before the stream
            // is published.
            mPublisher.startPreview();
            if (openTokCallbacks != null) {
                openTokCallbacks.attachPublisherView(mPublisher.getView());
            }
        } catch (Exception e) {
            // Any failure while building the publisher is only printed, which leaves mPublisher
            // null or not fully set up, and publishStream then does nothing if it is null.
            e.printStackTrace();
        }
    }

    /*-----Method to publish the stream----*/
    public void publishStream() {
        // Silently does nothing unless both the publisher and the session exist, so call order is
        // initSessionConnect, initialisePublisher, then this.
        if (mPublisher != null) {
            if (mSession != null)
                mSession.publish(mPublisher);
        }
    }

    @Override
    public void onConnected(Session session) {
        Log.i(LOG_TAG, "Session Connected");
        System.out.println("Own Session Id:-" + mSession.getSessionId());
        System.out.println("onConnected Session Id:-" + session.getSessionId());
        if (openTokCallbacks != null)
            openTokCallbacks.onSessionConnected();
    }

    @Override
    public void onDisconnected(Session session) {
        Log.i(LOG_TAG, "Session Disconnected");
        if (openTokCallbacks != null)
            openTokCallbacks.removeAllViews();
        // Drops the session reference and destroys the publisher, so a new call needs
        // initSessionConnect and initialisePublisher again.
        mSession = null;
        if (mPublisher != null)
            mPublisher.destroy();
        mPublisher = null;
    }

    @Override
    public void onStreamReceived(Session session, Stream stream) {
        Log.e(LOG_TAG, "Stream Received" + stream.getStreamId());
        // Every incoming stream is subscribed immediately, with this object receiving its
        // subscriber and video events.
        Subscriber subscriber = new Subscriber.Builder(mContext, stream).build();
        subscriber.setSubscriberListener(this);
        subscriber.setVideoListener(this);
        subscriber.getRenderer().setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FILL);
        mSession.subscribe(subscriber);
        // The first stream jumps from -1 to 1, and later ones add one: -1 → 1 → 2 for two remote
        // streams.
        if (streamCount < 0) {
            streamCount = streamCount + 2;
        } else {
            streamCount = streamCount + 1;
        }
        String streamId = stream.getStreamId();
        String streamName = stream.getName();
        if (!TextUtils.isEmpty(streamName)) {

        }
        // Only streams with a non-empty id are tracked in the map; the view is still attached
        // either way.
        if (streamId != null && !streamId.equalsIgnoreCase("")) {
            System.out.println(streamId + " : Stream Received");
            mSubscriberStream.put(stream, subscriber);
        }
        if (openTokCallbacks != null) {
            openTokCallbacks.attachSubscriberView(stream, subscriber.getView());
        }
        Log.e("Stream Count", streamCount + "");

    }

    private HashMap<String, String> sortHashMap(HashMap<String, String> mHashMap) {
        HashMap<String, String> sortedHashmap = new HashMap<>();
        return sortedHashmap;
    }

    @Override
    public void onStreamDropped(Session session, Stream stream) {
        Log.e(LOG_TAG, "Stream Dropped" + stream.getStreamId());
        // Mirrors onStreamReceived: two streams (count 2) dropping one leaves 1.
        streamCount = streamCount - 1;
        Subscriber mSubscriber = mSubscriberStream.get(stream);
        if (mSubscriber != null) {
            if (mSession != null) {
                // The map entry is removed and the subscriber unsubscribed only while the session
                // is still set; after onDisconnected the entry stays.
                mSubscriberStream.remove(mSubscriber.getStream());
                mSession.unsubscribe(mSubscriber);
                openTokCallbacks.detachSubscriberView(stream);
                // Contact removal is requested only for named streams, since the name carries the
                // caller flag and user id.
                if (stream != null && !TextUtils.isEmpty(stream.getName())) {
                    openTokCallbacks.removeContactFromTheCall(stream);
                }
            }
        }
        if (openTokCallbacks != null)
            openTokCallbacks.onStreamDropped();

        Log.e("Stream Count", streamCount + "");

    }

    @Override
    public void onError(Session session, OpentokError opentokError) {
        Log.d("Error", "Session error");
        // Session errors are the only errors forwarded to the host; publisher and subscriber
        // errors below are only logged.
        logOpenTokError(opentokError);
        if (openTokCallbacks != null)
            openTokCallbacks.onOpenTokError(opentokError.getMessage());
    }

    /* Session Connection method ends here*/

    /* Publisher Connection method starts here*/
    @Override
    public void onStreamCreated(PublisherKit publisherKit, Stream stream) {
        Log.i(LOG_TAG, "Publisher Stream Created");
        if (openTokCallbacks != null)
            openTokCallbacks.onStreamCreated();
    }

    @Override
    public void onStreamDestroyed(PublisherKit publisherKit, Stream stream) {
        Log.i(LOG_TAG, "Publisher Stream Destroyed");
    }

    @Override
    public void onError(PublisherKit publisherKit, OpentokError opentokError) {
        Log.d("Error", "PublisherKit error");
        logOpenTokError(opentokError);
    }

    /* Publisher Connection method ends here*/

    /* Subscriber Connection method starts here*/

    @Override
    public void onConnected(SubscriberKit subscriberKit) {
        Log.i(LOG_TAG, "Subscriber Connected");
    }

    @Override
    public void onDisconnected(SubscriberKit subscriberKit) {
        // A single subscriber disconnecting is reported to the host as a session disconnect.
        Log.e(LOG_TAG, "Subscriber Disconnected");
        if (openTokCallbacks != null)
            openTokCallbacks.onSessionDisconnected();
    }

    @Override
    public void onError(SubscriberKit subscriberKit, OpentokError opentokError) {
        Log.d("Error", "SubscriberKit error");
        logOpenTokError(opentokError);
    }

/* Subscriber Connection method ends here*/

    private void logOpenTokError(OpentokError opentokError) {
        Log.e(LOG_TAG, "Error Domain: " + opentokError.getErrorDomain().name());
        Log.e(LOG_TAG, "Error Code: " + opentokError.getErrorCode().name());
        Log.e(LOG_TAG, "Error Message: " + opentokError.getMessage());
    }

    public void flipCamera() {
        if (mPublisher != null)
            mPublisher.cycleCamera();
    }

    public void muteUnmuteSession() {
        if (mPublisher != null) {
            // Toggles the current publish-audio state, so each call flips between muted and
            // unmuted.
            boolean audioStatus = mPublisher.getPublishAudio();
            mPublisher.setPublishAudio(!audioStatus);
        }
    }

    public void disconnectSession() {
        if (mSession != null) {
            // Pauses the session before disconnecting and clears the reference at once, so
            // publishStream and sendMessage become no-ops immediately.
            mSession.onPause();
            mSession.disconnect();
            mSession = null;
        }
    }

    @Override
    public void onConnectionCreated(Session session, Connection connection) {
        Log.e(LOG_TAG, "====onConnectionCreated===========");
    }

    @Override
    public void onConnectionDestroyed(Session session, Connection connection) {
        Log.e(LOG_TAG, "====onConnectionDestroyed===========");
        if (openTokCallbacks != null)
            openTokCallbacks.onConnectionDestroyed();
    }

    @Override
    public void onReconnecting(Session session) {
        Log.e(LOG_TAG, "===== onReconnecting =====");
        if (openTokCallbacks != null)
            openTokCallbacks.onReconnecting();
    }

    @Override
    public void onReconnected(Session session) {
        Log.e(LOG_TAG, "===== onReconnecting =====");
        if (openTokCallbacks != null)
            openTokCallbacks.onReconnected();
    }

    @Override
    public void onVideoDisableWarning(SubscriberKit subscriberKit) {
    }

    @Override
    public void onVideoDisableWarningLifted(SubscriberKit subscriberKit) {
    }


    @Override
    public void onVideoDisabled(SubscriberKit subscriberKit, String s) {
        Log.d(LOG_TAG, "<====onVideoDisable()====>");
        // Only the view is detached; the subscriber stays in the map so onVideoEnabled can
        // reattach its view later.
        Stream stream = subscriberKit.getStream();
        Subscriber mSubscriber = mSubscriberStream.get(stream);
        if (mSubscriber != null) {
            try {

                if (openTokCallbacks != null) {
                    openTokCallbacks.detachSubscriberView(stream);
                }

            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("Exception in onStreamDropped in  Call Activity Java " + e.getMessage());
            }
        }
    }

    @Override
    public void onVideoEnabled(SubscriberKit subscriberKit, String s) {
        Log.d(LOG_TAG, "<====onVideoEnable()====>");
        Stream stream = subscriberKit.getStream();
        String streamId = stream.getStreamId();
        if (openTokCallbacks != null)
            openTokCallbacks.attachSubscriberView(stream, mSubscriberStream.get(stream).getView());
    }

    @Override
    public void onVideoDataReceived(SubscriberKit subscriberKit) {
    }

    private void addReceiverToVideoCall(String userId, String usersIds) {
        if (!TextUtils.isEmpty(usersIds)) {
            // Ids are split on "@@"; when the split yields at least one entry the current
            // callUsersIds list is signalled as "CALLER", otherwise the ids are appended to
            // callUsersIds.
            String[] usersList = usersIds.split("@@");
            if (usersList.length >= 1) {
                if (mSession != null)
                    mSession.sendSignal("CALLER", callUsersIds);
            } else {
                if (!TextUtils.isEmpty(callUsersIds))
                    callUsersIds = callUsersIds + "@@" + usersIds;
                else callUsersIds = callUsersIds + usersIds;
            }
        }
    }

    private void checkToDisconnectCall(String usersIds) {
        // Looks for this device's stored user id among the "@@"-separated ids and shows a limit
        // toast when it is absent.
        String[] usersList = usersIds.split("@@");
        boolean isFound = false;
        String myId = SharedPreference.getStringPreference(mContext, "userId");
        if (usersList.length >= 1) {
            for (int index = 0; index < usersList.length; index++) {
                if (myId.equals(usersList[index])) {
                    isFound = true;
                    break;
                }
            }
            if (!isFound)
                Toast.makeText(mContext, "Video call is reached to limit", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Implemented by the host screen; every method is invoked on it from the SDK callbacks above,
     * mainly to attach or detach views and report call state.
     */
    public interface OpenTokCallbacks {
        void attachPublisherView(View view);

        void attachSubscriberView(Stream stream, View view);

        void detachSubscriberView(Stream stream);

        void onSessionConnected();

        void onSessionDisconnected();

        void onStreamCreated();

        void onStreamDropped();

        void removeAllViews();

        void onOpenTokError(String error);

        void onConnectionDestroyed();

        void onReconnecting();

        void onReconnected();

        void onVideoDisabled();

        void onVideoEnabled();

        void onSignalReceived(String userIds);

        void removeContactFromTheCall(Stream stream);
    }

    @Override
    public void onSignalReceived(Session session, String s, String s1, Connection connection) {
        // Received signals are only printed; the host's onSignalReceived is not called from here.
        System.out.println("onSignalReceived...Type..."+s+"Data..."+s1);
    }

    /**
     * Sends a signal of the given type to the session's connections; nothing is sent while the
     * session is null, and send failures are only printed.
     */
    public void sendMessage(String sessionType, String message) {
        try {
            if (mSession != null)
                mSession.sendSignal(sessionType, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
