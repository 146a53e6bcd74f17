/*
 * Runs one video call screen, for either the side that places the call or the side that receives
 * it, chosen by the isCaller extra. Call setup goes through CallingApiUtils. Its callbacks supply
 * the session id and token, which are handed to the OpenTok wrapper to connect. The wrapper in
 * turn calls back into this activity to attach the local preview and the remote videos. A
 * 45-second timeout ends an unanswered call, and a ring tone plays until the first remote stream
 * appears. Remote views live in four member slots whose order is shared by llMembers, memberIds
 * and otherContainerView. The full-screen publisher container can swap content with any slot.
 */
package com.zenvolin.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zenvolin.R;
import com.zenvolin.customviews.ImageTouchSlider;
import com.zenvolin.model.AudioVideoCallModel;
import com.zenvolin.opentok.OpenTok;
import com.zenvolin.receiver.NotificationBroadcastReceiver;
import com.zenvolin.util.CallingApiUtils;
import com.zenvolin.util.Constants;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.L;
import com.zenvolin.util.ResizeAnimation;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;

import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Also acts as the observer for call notifications registered in onCreate, so accept, reject and
 * stop pushes from the server reach onNotificationReceive while the screen is open.
 */
public class VideoCallingActivity extends BaseActivity implements View.OnClickListener, NotificationBroadcastReceiver.NotificationObserver {

    private String sessionId;
    private String tokenId;
    private String CALLER_SOUND_FILE_NAME = "tone";
    private String RECEIVER_SOUND_FILE_NAME = "iphonetone";
    private OpenTok mOpenTok;
    /**
     * llMember3layout is the parent row for slots 0 and 3; llMembers holds the four member slot
     * layouts, looked up in initUI from memberIds in the same index order.
     */
    private LinearLayout llMember3layout, llMembers[] = new LinearLayout[4];
    /**
     * Index order matters: onClick passes positions 0 to 3 to swapViews in this same order, so
     * llMembers[i], memberIds[i] and otherContainerView[i] must all describe the same slot.
     */
    private int[] memberIds = {R.id.ll_member31_video, R.id.ll_members2_video, R.id.ll_members1_video,
            R.id.ll_member32_video};
    private AudioVideoCallModel audioVideoCallModel;

    private static final String TAG = VideoCallingActivity.class.getSimpleName();
    private static final String NAME = "name";
    private static final String PROFILE_IMAGE = "profileImage";
    private static final String IS_CALLER = "isCaller";
    private static final String TARGET_USER_ID = "targetUserId";
    private static final String TARGET_CHAT_GROUP_ID = "targetChatGroupId";
    private static final String CALLER_USER_ID = "callerUserId";
    private static final String CALL_ID = "callerId";
    private static final String IS_GROUP_CALL = "IS_GROUP_CALL";
    private static final String MOBILE_NUM = "mobileNumber";
    private static final String IS_IN_CONTACT = "isInContact";
    private ImageView rejectVideoCall, iv_mute, iv_flip;
    private ImageView ivProfileImage;
    private FrameLayout mPublisherViewContainer;
    private View originalOwnView;
    private Uri uri;
    private TextView tvStatusCall, tv_mute;
    private TextView callingStatusText, userNameText;
    private AudioManager audioManager;
    private MediaPlayer mediaPlayer;
    private Toolbar callingToolbar;
    private ImageTouchSlider slider;
    private RelativeLayout callingFooter;
    private String userId, name, profileImage;
    /**
     * Read from the intent in getBundleData; the OpenTok constructor in onCreate and every later
     * caller or receiver branch depend on its value.
     */
    public boolean isCaller = true;
    private boolean isGroupCall = false;
    /**
     * Kept at "0" for one-to-one calls; getBundleData treats any other value as a group call.
     */
    private String targetUserId, targetChatGroupId = "0";
    /**
     * Parallel to llMembers: entry i is the video view currently shown in slot i, or null when the
     * slot is empty.
     */
    private View[] otherContainerView = new View[4];
    private String callId, mobileNum;
    /**
     * Set by either service callback; the slider accept path only connects when this is true,
     * otherwise getCallDetails connects later once isCallAccepted is set.
     */
    private boolean isSessionIDReceived = false;
    private boolean isCallAccepted = false;
    private String isInContact;
    private NotificationBroadcastReceiver notificationBroadcastReceiver;
    //Boolean to check if live call timer started or not
    private boolean isLiveCallTimerStarted = false;

    /**
     * Receives session events from the OpenTok wrapper and keeps the status text, the preview
     * container and the member slots in step with the streams.
     */
    OpenTok.OpenTokCallbacks openTokCallbacks = new OpenTok.OpenTokCallbacks() {
        @Override
        public void onSessionConnected() {
            // Publishing the local stream waits for this callback, so the camera feed is only sent
            // once the session is connected.
            if (mOpenTok != null) {
                tvStatusCall.setVisibility(View.GONE);
                mOpenTok.publishStream();
            }
        }

        @Override
        public void onStreamCreated() {
        }

        // When the last remote stream has gone the screen closes; with others still present the
        // remaining subscriber views are laid out again from the wrapper's subscriber map.
        @Override
        public void onStreamDropped() {

            //Below logic to finish activity , in case the stream dropped & other user not present in call
            if (mOpenTok != null && mOpenTok.streamCount == 0) {
                finish();
            } else {
                resetVideoView();
            }
        }

        @Override
        public void onReconnecting() {
            // Any tag other than "Connected" leaves the status text visible in updateUiCall, so
            // this shows the "Connecting" text while the session recovers.
            tvStatusCall.setTag("Reconnecting");
            updateUiCall();
        }

        @Override
        public void onReconnected() {
            // Back to the state before the drop: connected once a remote stream had attached.
            tvStatusCall.setTag(isLiveCallTimerStarted ? "Connected" : "Connecting");
            updateUiCall();
        }

        @Override
        public void onVideoEnabled() {

        }

        @Override
        public void onVideoDisabled() {

        }

        @Override
        public void removeContactFromTheCall(Stream stream) {

        }

        @Override
        public void removeAllViews() {

        }

        @Override
        public void onSignalReceived(String type) {
            System.out.println(">>>>> CallUsersIds" + type);
        }

        @Override
        public void onConnectionDestroyed() {

        }

        @Override
        public void onSessionDisconnected() {

        }

        @Override
        public void attachPublisherView(View view) {
            // Both fields point at the preview: ownContainerView follows it through swapViews,
            // while originalOwnView stays fixed so resetVideoView can put it back in the publisher
            // container.
            ownContainerView = view;

            // Save it to the original view , so that it can be moved and replaced.
            originalOwnView = view;
            mPublisherViewContainer.addView(view);
            updateUiCall();
        }

        @Override
        public void attachSubscriberView(Stream stream, View view) {
            // The first remote stream marks the call as live; the tag hides the status text in the
            // updateUiCall at the end of this method.
            tvStatusCall.setTag("Connected");

            // The flag makes the keep-alive timer start only once per call, even when several
            // remote streams attach. startVideoLiveTimer(60) sends one callStillLive request after
            // 60 × 1000 = 60000 ms.
            if (!isLiveCallTimerStarted) {
                //Start timer
                startVideoLiveTimer(60);
                isLiveCallTimerStarted = true;
            }
            callingToolbar.setVisibility(View.GONE);
            // Shrinks the full-screen preview to a 100 × 120 dp tile over 500 ms, so the remote
            // video can fill the screen behind it.
            ResizeAnimation animation = new ResizeAnimation(
                    mPublisherViewContainer,
                    Utils.dpToPx(100),
                    Utils.dpToPx(120)
            );
            animation.setDuration(500);
            RelativeLayout.LayoutParams mPublisherViewContainerParam = new RelativeLayout.LayoutParams(
                    Utils.dpToPx(100), Utils.dpToPx(120));

            // setMargins takes pixels, so the tile sits 16 px from the right edge and 20 px above
            // the footer, not 16 and 20 dp.
            mPublisherViewContainerParam.setMargins(0, 0, 16, 20);
            mPublisherViewContainerParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mPublisherViewContainerParam.addRule(RelativeLayout.ABOVE, R.id.footer_layout);
            mPublisherViewContainer.setLayoutParams(mPublisherViewContainerParam);
            mPublisherViewContainer.startAnimation(animation);

            stream.getStreamId();
            //Rearrange the video views when the stream carries video
            if (stream.hasVideo()) {
                // The subscriber view is then set not to draw on top, so the small preview tile,
                // which resetVideoView sets on top, stays visible over it.
                resetVideoView();
            }
            ((SurfaceView) view).setZOrderOnTop(false);
            // Once a remote stream shows, the 45-second unanswered timeout and the ring tone are
            // stopped. Each is in its own try so a failure in one still lets the other run.
            try {
                stopTimer();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                stopSound();
            } catch (Exception e) {
                e.printStackTrace();
            }

            updateUiCall();
        }

        @Override
        public void detachSubscriberView(Stream stream) {
            // Finds the slot whose tag matches this stream id. Slots tagged with stream ids come
            // from attachThisSubscriber, while resetVideoView clears every tag, so a stream placed
            // by resetVideoView matches no slot here.
            String id = stream.getStreamId();
            for (int i = 0; i < llMembers.length; i++) {
                if (llMembers[i].getTag() != null && llMembers[i].getTag().equals(id)) {
                    llMembers[i].setVisibility(View.GONE);
                    llMembers[i].removeAllViews();
                    llMembers[i].setTag(null);
                    otherContainerView[i] = null;
                    break;
                }
            }
            updateUiCall();
            updateMemberConatiner();
        }

        @Override
        public void onOpenTokError(String stringOpenTokError) {

        }

    };

    /**
     * Results of the CallingApiUtils requests: the caller gets getSessionToken after startCall,
     * and the receiver gets getCallDetails after the request made in onCreate.
     */
    CallingApiUtils.CallingServiceInterface callingServiceInterface = new CallingApiUtils.CallingServiceInterface() {
        @Override
        public void getSessionToken(String callType, String callId, String sessionId, String tokenId) {
            // The stop button stays disabled for the caller from initUI until here, where the call
            // id first becomes known for acceptRejectStopCall.
            isSessionIDReceived = true;
            rejectVideoCall.setEnabled(true);
            if (mOpenTok != null) {
                VideoCallingActivity.this.callId = callId;
                mOpenTok.initSessionConnect("YOUR_OPENTOK_API_KEY", sessionId, tokenId);

            }
        }

        @Override
        public void getCallDetails(AudioVideoCallModel callModel) {
            isSessionIDReceived = true;
            // The model is stored even before the user answers, because the slider accept handler
            // reads the session id and token from it.
            audioVideoCallModel = callModel;
            rejectVideoCall.setEnabled(true);
            // Whichever comes second, this response or the user's slide to accept, starts the
            // connection. Here that means only when the call was already accepted.
            if (mOpenTok != null && isCallAccepted) {
                //Receiver should pull session id & token from the list that he received
                mOpenTok.initSessionConnect("YOUR_OPENTOK_API_KEY", audioVideoCallModel.getSessionID(),
                        audioVideoCallModel.getToken());
            }
        }

        @Override
        public void acceptRejectStopCall(String type) {
            // Only the "stopped" and "rejected" replies, compared ignoring case, tear down the
            // session; other reply types leave the call running.
            if (type.equalsIgnoreCase("stopped") || type.equalsIgnoreCase("rejected")) {
                if (mOpenTok != null) {
                    mOpenTok.disconnectSession();
                }
            }
        }

        @Override
        public void callStillLive() {
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initialiseListener, setTag and updateUiCall below dereference the views and flags that
        // initUI fills, so they rely on initUI having run before this point.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // isCaller is passed at construction, so it must already hold the intent's value here.
        mOpenTok = new OpenTok(this, openTokCallbacks, isCaller, true);
        initialiseListener();
        setTag();
        updateUiCall();
        initialiseMediaPlayerAndAudioPlayer();
        playLoop();
        checkPermisionInitialisePublisher();
        // The caller asks the server to create the call, while the receiver fetches details of a
        // call that already exists by its id. callRunningStatus is set to 2 or 1 accordingly, and
        // onStop sets it back to 0.
        if (isCaller) {
            startCall(targetUserId, targetChatGroupId);
            Constants.callRunningStatus = 2;
        } else {
            getCallDetails(callId);
            Constants.callRunningStatus = 1;
        }
        notificationBroadcastReceiver = Utils.registerNotificationReceiver(this,
                this);
        // Schedules the unanswered-call timeout once, 45 × 1000 = 45000 ms from now; stopTimer
        // cancels it when the call connects or is accepted.
        startTimer(45);
    }

    /**
     * The call is created with the fixed type argument "2"; the answer arrives in
     * callingServiceInterface.getSessionToken.
     */
    private void startCall(String targetUserId, String targetChatGroupId) {
        CallingApiUtils.startCall(this, targetUserId, targetChatGroupId, "2",
                callingServiceInterface);
    }

    private void getCallDetails(String callId) {
        CallingApiUtils.getCallDetails(this, callId, callingServiceInterface);
    }

    private void callStillLive(String callId) {
        CallingApiUtils.callStillLive(this, callId);
    }

    private void acceptRejectStopCall(String callId, String type) {
        CallingApiUtils.acceptRejectStopCall(this, callId, type, callingServiceInterface);
    }

    /**
     * Reads the launch extras built by getIntent or getReceiverIntent; the two builders fill
     * different keys, so the branch taken must match the builder used.
     */
    private void getBundleData(@NonNull Bundle bundle) {
        try {
            isCaller = bundle.getBoolean(IS_CALLER);
            name = bundle.getString(NAME);
            profileImage = bundle.getString(PROFILE_IMAGE);
            if (isCaller) {
                userNameText.setText(name);
                targetUserId = bundle.getString(TARGET_USER_ID);
                targetChatGroupId = bundle.getString(TARGET_CHAT_GROUP_ID);
                // Any group id other than "0" makes the call a group call, which later chooses the
                // group placeholder picture in setData.
                if (targetChatGroupId.equals("0")) {
                    isGroupCall = false;
                } else {
                    isGroupCall = true;
                }
            } else {

                callId = bundle.getString(CALL_ID);
                mobileNum = bundle.getString(MOBILE_NUM);
                isInContact = bundle.getString(IS_IN_CONTACT);

                // Receivers get the group flag as the string "1" rather than a boolean. Group
                // calls show the name, and one-to-one calls show the name only when isInContact is
                // "1", otherwise the mobile number.
                String isGroup = bundle.getString(IS_GROUP_CALL);
                if (isGroup.equals("1")) {
                    isGroupCall = true;
                    userNameText.setText(name);
                } else {
                    isGroupCall = false;
                    if (isInContact.equals("1")) {
                        userNameText.setText(name);
                    } else {
                        userNameText.setText(mobileNum);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before playLoop, which uses both the player and the audio manager created here.
     */
    private void initialiseMediaPlayerAndAudioPlayer() {
        try {
            mediaPlayer = new MediaPlayer();
            audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        } catch (Exception e) {
            L.d(TAG, "initialise media player issue");
            e.printStackTrace();
        }
    }

    /**
     * Seeds the tags that updateUiCall and the publisher setup cast: iv_mute holds a Boolean mute
     * flag, defaulting to false, and tvStatusCall holds a status String, defaulting to
     * "Connecting". An existing tag is kept.
     */
    private void setTag() {
        boolean isMute = (iv_mute != null && iv_mute.getTag() != null) ? (boolean) iv_mute.getTag() : false;
        String isConnecting = (tvStatusCall != null && tvStatusCall.getTag() != null) ? (String) tvStatusCall.getTag() : "Connecting";
        iv_mute.setTag(isMute);
        tvStatusCall.setTag(isConnecting);
    }

    /**
     * One-shot timer for the unanswered-call timeout; after stopTimer cancels it, this Timer
     * cannot schedule again.
     */
    private Timer timer = new Timer();

    private void startTimer(int interval) {
        if (timer != null) {
            // interval is in seconds; schedule takes milliseconds, hence the multiplication.
            timer.schedule(timerTask, interval * 1000);
        }
    }


    /**
     * Runs on the Timer's own thread, so the request is sent from there while the finish work is
     * posted to the main thread.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {

            acceptRejectStopCall(callId, "3");

            // stopSound and finish touch the player and the activity, so they go through the
            // main-thread handler rather than running on the timer thread.
            handler.post(finishActivityRunnable);
        }
    };


    /**
     * Cancelling the whole Timer also drops the pending timeout task; it is called when the call
     * connects, when the callee accepts and while the screen closes.
     */
    private void stopTimer() {
        Log.d(TAG, "<=====Stop Timer=====>");
        callingStatusText.setText("Connecting");
        if (timer != null) {
            timer.cancel();
        }
    }


    /**
     * Cancels the one-shot keep-alive timer; called while the activity finishes.
     */
    private void stopVideoLiveTimer() {
        timerVideoLive.cancel();
    }

    private Runnable finishActivityRunnable = new Runnable() {
        @Override
        public void run() {

            stopSound();
            finish();
        }
    };
    /**
     * Created with the activity, so its looper is the main thread the activity is built on.
     */
    Handler handler = new Handler();

    /**
     * Looks up every view used by the other methods and loads the extras; the four member slots
     * come from memberIds in index order.
     */
    @Override
    public void initUI() {
        userId = SharedPreference.getStringPreference(this, "userId");

        mPublisherViewContainer = findViewById(R.id.publisher_container);
        callingToolbar = findViewById(R.id.video_calling_toolbar);
        userNameText = findViewById(R.id.toolbar_user_name);
        callingStatusText = findViewById(R.id.calling_status);
        rejectVideoCall = findViewById(R.id.iv_stop_call);
        iv_mute = findViewById(R.id.iv_mute_video);
        iv_flip = findViewById(R.id.iv_flip_camera);
        tv_mute = findViewById(R.id.tv_mute_video);
        slider = findViewById(R.id.slider);
        callingFooter = findViewById(R.id.footer_layout);
        tvStatusCall = findViewById(R.id.connecting_text);
        llMember3layout = findViewById(R.id.ll_members3_video);
        ivProfileImage = findViewById(R.id.profile_image);
        for (int i = 0; i < llMembers.length; i++) {
            llMembers[i] = findViewById(memberIds[i]);

        }
        if (getIntent().getExtras() != null) {
            getBundleData(getIntent().getExtras());
        }
        // The caller cannot end the call until getSessionToken re-enables the button.
        if (isCaller)
            rejectVideoCall.setEnabled(false);
    }

    /**
     * Separate timer for the single callStillLive request, independent of the unanswered-call
     * timer.
     */
    private Timer timerVideoLive = new Timer();

    private void startVideoLiveTimer(int interval) {
        // interval is in seconds, so the value 60 passed by attachSubscriberView becomes 60000 ms.
        timerVideoLive.schedule(timerVideoLiveCallTask, interval * 1000);
    }


    TimerTask timerVideoLiveCallTask = new TimerTask() {
        @Override
        public void run() {
            callStillLive(callId);
        }
    };

    @Override
    public void initialiseListener() {
        rejectVideoCall.setOnClickListener(this);
        iv_mute.setOnClickListener(this);
        iv_flip.setOnClickListener(this);

        // The receiver answers or declines by sliding. Accepting stops the ring tone, reports code
        // "1", swaps the slider for the call footer and connects if the session details have
        // already arrived. Declining reports code "2" and closes.
        slider.setOnImageSliderChangedListener(new ImageTouchSlider.OnImageSliderChangedListener() {

            @Override
            public void onChanged(boolean switchOn) {
                if (switchOn) {

                    stopSound();
                    acceptRejectStopCall(callId, "1");
                    isCallAccepted = true;
                    slider.setVisibility(View.GONE);
                    callingFooter.setVisibility(View.VISIBLE);
                    // When the details are still missing, getCallDetails connects on arrival
                    // instead, since isCallAccepted is now true.
                    if (isSessionIDReceived && mOpenTok != null) {
                        callingStatusText.setText("Connecting");
                        mOpenTok.initSessionConnect("YOUR_OPENTOK_API_KEY", audioVideoCallModel.getSessionID(),
                                audioVideoCallModel.getToken());
                    }
                } else {
                    if (mOpenTok != null) {
                        acceptRejectStopCall(callId, "2");
                        finish();
                    }
                }
                updateUiCall();
            }
        });

        // The caller already sees the call controls, while the receiver sees only the slider until
        // accepting.
        if (isCaller) {
            slider.setVisibility(View.GONE);
            callingFooter.setVisibility(View.VISIBLE);
        } else {
            slider.setVisibility(View.VISIBLE);
            callingFooter.setVisibility(View.GONE);
        }

        if (isCaller) {
            callingStatusText.setText(getString(R.string.str_calling));
        } else {
            callingStatusText.setText(getString(R.string.str_incoming_calling));
        }

        // Every member slot is clickable so onClick can swap it with the full-screen view.
        for (int i = 0; i < memberIds.length; i++) {
            findViewById(memberIds[i]).setOnClickListener(this);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Builds the launch intent for an incoming call. It carries the call id, group flag, mobile
     * number and contact flag that the receiver branch of getBundleData reads.
     */
    public static Intent getReceiverIntent(Context context, String name, String profileImage, boolean isCaller, String callerUserId,
                                           String callerId, String receiverUserId, String isGroupCall, String mobileNumber, String isInContact) {
        Bundle bundle = new Bundle();
        bundle.putString(NAME, name);
        bundle.putString(PROFILE_IMAGE, profileImage);
        bundle.putBoolean(IS_CALLER, isCaller);
        bundle.putString(CALLER_USER_ID, callerUserId);
        bundle.putString(CALL_ID, callerId);
        bundle.putString(IS_GROUP_CALL, isGroupCall);
        bundle.putString(MOBILE_NUM, mobileNumber);
        bundle.putString(IS_IN_CONTACT, isInContact);

        final Intent intent = new Intent(context, VideoCallingActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an
        // activity, such as a receiver.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Builds the launch intent for an outgoing call; it carries the target user and chat group
     * read by the caller branch of getBundleData.
     */
    public static Intent getIntent(Context context, String name, String profileImage, boolean isCaller, String targetUserId, String targetChatGroupId) {
        Bundle bundle = new Bundle();
        bundle.putString(NAME, name);
        bundle.putString(PROFILE_IMAGE, profileImage);
        bundle.putBoolean(IS_CALLER, isCaller);
        bundle.putString(TARGET_USER_ID, targetUserId);
        bundle.putString(TARGET_CHAT_GROUP_ID, targetChatGroupId);

        final Intent intent = new Intent(context, VideoCallingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    public void setData() {
        setSupportActionBar(callingToolbar);
        if (isCaller) {
            // For a receiver targetChatGroupId is always "0" (see getBundleData), so the receiver
            // side relies on isGroupCall for the group placeholder.
            if (!TextUtils.isEmpty(profileImage)) {
                ImageLoaderUtils.loadProfileImage(profileImage, ivProfileImage);
            } else {
                if (targetChatGroupId.equals("0")) {
                    ivProfileImage.setImageResource(R.drawable.my_profile);
                } else {
                    ivProfileImage.setImageResource(R.drawable.group_default);
                }
            }
        } else {
            // Receivers with no profile image fall back to the group or single-user placeholder
            // picture.
            if (!TextUtils.isEmpty(profileImage)) {
                ImageLoaderUtils.loadProfileImage(profileImage, ivProfileImage);
            } else {
                if (!isGroupCall) {
                    ivProfileImage.setImageResource(R.drawable.my_profile);
                } else {
                    ivProfileImage.setImageResource(R.drawable.group_default);
                }
            }
        }
    }

    /**
     * The publisher is only created once all four permissions are granted. Otherwise the same four
     * are requested with code 10, and onRequestPermissionsResult retries the setup.
     */
    private void checkPermisionInitialisePublisher() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.MODIFY_AUDIO_SETTINGS)
                        == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
            // The second argument is the inverse of the mute tag: with the default tag false it
            // passes true.
            mOpenTok.initialisePublisher(true, !(Boolean) iv_mute.getTag());
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                android.Manifest.permission.CAMERA)) {
            // REQUEST CAMERA PERMISSION HERE BECAUSE USER HAS ALREADY DENIED ONCE
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.MODIFY_AUDIO_SETTINGS,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
        } else {
            // Request camera permission in case permission is not already granted or
            // user has denied once and checked the don't show message.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            android.Manifest.permission.MODIFY_AUDIO_SETTINGS,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
        }
    }

    /**
     * Loops a raw resource ring tone through the loudspeaker, with a different tone for the caller
     * and the receiver. Any failure is printed and the call proceeds silently.
     */
    private void playLoop() {
        try {
            setSpeaker(true);
            mediaPlayer.setLooping(true);
            if (isCaller) {
                uri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + CALLER_SOUND_FILE_NAME);
            } else {
                uri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + RECEIVER_SOUND_FILE_NAME);
            }
            mediaPlayer.setDataSource(this, uri);
            // prepare is synchronous, so playback can start right after it on the same thread.
            mediaPlayer.prepare();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.start();

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(TAG + "Exception in playLoop in  Call Activity Java " + e.getMessage());
        }
    }

    private void setSpeaker(boolean isSpeaker) {
        System.out.println(TAG + "=========setSpeaker==============" + isSpeaker);
        audioManager.setSpeakerphoneOn(isSpeaker);
    }

    /**
     * The player is released after stopping, and several paths call this. A later call reaches the
     * released player, and the exception it throws is caught and printed.
     */
    private void stopSound() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (Exception e) {
            System.out.println("Exception in stopSound in Call Activity Java " + e.getMessage());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull
            String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 10) {
            // Only the first result, the camera, is checked before the publisher is set up; the
            // other three results are not inspected.
            if (grantResults.length > 0 && grantResults[0] ==
                    PackageManager.PERMISSION_GRANTED) {
                mOpenTok.initialisePublisher(true, !(Boolean) iv_mute.getTag());
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Back is swallowed, so the call can only end through the stop button, the slider, the
     * timeout, a notification or the remote side leaving.
     */
    @Override
    public void onBackPressed() {
        // do nothing code here
    }


    @Override
    protected void onStop() {
        Log.d("VideoCalling", "onStop()");
        super.onStop();
        // Clean-up runs only when the activity is really finishing, not when it is just hidden.
        // Each step has its own try so a failure in one does not skip the rest.
        if (isFinishing()) {
            freeViews();
            Constants.callRunningStatus = 0;

            try {
                if (notificationBroadcastReceiver != null) {
                    unregisterReceiver(notificationBroadcastReceiver);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (mOpenTok != null) {
                    mOpenTok.onFinish();
                    // Clearing the reference makes the mOpenTok null checks in the handlers skip
                    // any event that arrives after this.
                    mOpenTok = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                stopTimer();
                stopSound();
                stopVideoLiveTimer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Drops the references to the preview and remote views held in fields.
     */
    private void freeViews() {
        try {
            ownContainerView = null;
            originalOwnView = null;
            for (int i = 0; i < otherContainerView.length; i++) {
                otherContainerView[i] = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Refreshes the mute icon and label from the Boolean tag and shows the status text. The text
     * is hidden only when the status tag is exactly "Connected", so "Reconnecting" still reads
     * "Connecting".
     */
    private void updateUiCall() {
        iv_mute.setImageResource(((Boolean) iv_mute.getTag()) ? R.drawable.audiocall_mute
                : R.drawable.audiocall);
        tv_mute.setText((Boolean) iv_mute.getTag() ? getResources().getString(R.string.unmute) : getResources().getString(R.string.mute));
        tvStatusCall.setVisibility(View.VISIBLE);
        tvStatusCall.setText("Connecting");
        if (tvStatusCall.getTag().equals("Connected")) {
            tvStatusCall.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_mute_video:
                if (mOpenTok != null) {
                    // The tag flips only when a session wrapper exists, keeping the icon in step
                    // with the wrapper's mute toggle.
                    iv_mute.setTag(!((Boolean) iv_mute.getTag()));
                    mOpenTok.muteUnmuteSession();
                }
                break;
            // Ending the call reports code "3" to the server before closing, the same code the
            // unanswered timeout sends.
            case R.id.iv_stop_call:
                if (mOpenTok != null) {
                    mOpenTok.disconnectSession();
                }
                acceptRejectStopCall(callId, "3");
                finish();
                break;
            case R.id.iv_flip_camera:
                if (mOpenTok != null) {
                    mOpenTok.flipCamera();
                }
                break;
            // Each slot passes its fixed position, matching its index in memberIds.
            case R.id.ll_member31_video:
                swapViews((LinearLayout) findViewById(R.id.ll_member31_video), 0);
                break;
            case R.id.ll_members2_video:
                swapViews((LinearLayout) findViewById(R.id.ll_members2_video), 1);
                break;
            case R.id.ll_members1_video:
                swapViews((LinearLayout) findViewById(R.id.ll_members1_video), 2);
                break;
            case R.id.ll_member32_video:
                swapViews((LinearLayout) findViewById(R.id.ll_member32_video), 3);
                break;
        }
        updateUiCall();
    }

    /**
     * Whichever view currently represents the local user; swapViews exchanges it with a slot's
     * view.
     */
    private View ownContainerView;

    /**
     * Exchanges the full-screen content with the chosen slot: the slot gets the current own view
     * and the large container gets the slot's view. The references are swapped, so tapping the
     * same slot again restores the previous layout.
     */
    private void swapViews(LinearLayout memberContainer, int position) {
        try {
            mPublisherViewContainer.removeAllViews();
            memberContainer.removeAllViews();
            memberContainer.addView(ownContainerView);
            mPublisherViewContainer.addView(otherContainerView[position]);
            ((SurfaceView) otherContainerView[position]).setZOrderOnTop(true);
            // After the swap the view now in the large container is set to draw on top, and the
            // footer is brought back in front so its buttons stay reachable.
            View tempview = ownContainerView;
            ownContainerView = (View) otherContainerView[position];
            otherContainerView[position] = tempview;
            callingFooter.bringToFront();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds all member slots from the wrapper's subscriber map and puts the original preview
     * back in the publisher container. Any earlier swapViews layout is undone.
     */
    private void resetVideoView() {
        try {

            //Step 1: remove all the other video containers from all the layout containers.
            for (int i = 0; i < llMembers.length; i++) {
                llMembers[i].setVisibility(View.GONE);
                llMembers[i].removeAllViews();
                llMembers[i].setTag(null);
            }
            //Step 2 : Remove the source video from publisher container
            mPublisherViewContainer.removeAllViews();

            //Step 3: Clear the other view container array to be null initially
            for (int i = 0; i < otherContainerView.length; i++) {
                otherContainerView[i] = null;
            }

            //Step 4: Collect the subscriber views. The subscriber whose stream name starts with "1"
            //(the caller) is always placed at the first position, the others keep their order.

            Iterator<Map.Entry<Stream, Subscriber>> entries = mOpenTok.mSubscriberStream.entrySet().iterator();

            int viewCount = 0;

            while (entries.hasNext()) { //Fetch each subscriber from the Map of Subscriber/Stream,

                Map.Entry<Stream, Subscriber> entry = entries.next();
                Subscriber subscriber = entry.getValue();
                View view = subscriber.getView();
                String subscriberName = subscriber.getStream().getName();

                System.out.println("Subscriber Name:-" + subscriberName);

                // A stream name whose first part, split on OpenTok.PATTERN, equals "1" marks the
                // caller. Example: receiver A iterated first goes to slot 0, then caller B shifts
                // A to slot 1 and takes slot 0, giving [B, A, null, null].
                if (subscriberName.split(OpenTok.PATTERN)[0].equals("1")) {
                    System.out.println("Caller");
                    view.setTag("Caller");
                    //Shift the views already collected one position further
                    try {

                        // Shifts from the end downwards so each entry moves before it is
                        // overwritten; whatever sat in the last slot is dropped.
                        for (int j = otherContainerView.length - 1; j > 0; j--) {
                            otherContainerView[j] = otherContainerView[j - 1];
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //Now set Caller at the first position
                    otherContainerView[0] = view;

                } else {
                    System.out.println("Receiver");
                    view.setTag("Receiver");
                    // Other streams take the next index in iteration order, which a caller seen
                    // earlier has already advanced by one.
                    otherContainerView[viewCount] = subscriber.getView();
                }
                viewCount++;
            }
            String k = (String) otherContainerView[0].getTag();
            System.out.println("Tags>>>>>" + k);

            //Now attach the collected views to their layouts, hide the layouts without a view.
            for (int j = 0; j < llMembers.length; j++) {
                // Step 1 set every slot to GONE, so in practice this shows each slot that received
                // a view and hides the rest.
                if (llMembers[j].getVisibility() == View.GONE && otherContainerView[j] != null) {
                    //addAgain
                    llMembers[j].removeAllViews();
                    llMembers[j].setVisibility(View.VISIBLE);
                    llMembers[j].addView(otherContainerView[j]);
                } else {
                    //Hide others
                    llMembers[j].setVisibility(View.GONE);
                }
            }


            //Load their own view to the publisher container
            mPublisherViewContainer.removeAllViews();
            // Restores the preview saved in attachPublisherView and resets ownContainerView so
            // later swaps start from this layout.
            mPublisherViewContainer.addView(originalOwnView);
            ownContainerView = originalOwnView;
            SurfaceView rsview = (SurfaceView) originalOwnView;
            rsview.setZOrderOnTop(true);

            updateMemberConatiner();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Places a view in the first hidden slot and tags the slot with the stream id that
     * detachSubscriberView searches for; if all four are visible nothing is attached.
     */
    private void attachThisSubscriber(String streamId, View view) {

        //If any of the other container is empty, then attach the subscriber view to it

        for (int i = 0; i < llMembers.length; i++) {
            if (llMembers[i].getVisibility() == View.GONE) {
                llMembers[i].setVisibility(View.VISIBLE);
                llMembers[i].addView(view);
                llMembers[i].setTag(streamId);
                otherContainerView[i] = view;
                break;
            }
        }

        updateMemberConatiner();
    }


    /**
     * The row holding slots 0 and 3 is shown whenever either of them is visible, and hidden
     * otherwise.
     */
    private void updateMemberConatiner() {
        llMember3layout.setVisibility(getContainerVisibility(0, 3) ? View.VISIBLE : View.GONE);
    }

    private boolean getContainerVisibility(int z, int k) {
        return (llMembers[z].getVisibility() == View.VISIBLE || llMembers[k].getVisibility() == View.VISIBLE);
    }


    /**
     * Handles call notifications. An accept stops the unanswered timeout. Reject and stop only act
     * when the notification's callId matches this screen's call id, so pushes about other calls
     * are ignored.
     */
    @Override
    public void onNotificationReceive(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String type = bundle.getString("type");
                // The group flag from the notification overwrites the value read from the intent,
                // even when the type matches no branch below.
                isGroupCall = bundle.getBoolean("isGroupCall");
                System.out.println(">>>>> IsGroupCall =====" + isGroupCall);
                Log.d(TAG, type);

                String callId = bundle.getString("callId");

                if (type.equals(Constants.NotificationType.CALL_ACCEPTED.getNotificationStrValue())) {
                    stopTimer();
                } else if (type.equals(Constants.NotificationType.CALL_REJECTED.getNotificationStrValue())
                        && callId != null && callId.equals(this.callId)) {
                    // A rejection stops the ring tone, disconnects, shows the busy message and
                    // closes the screen.
                    stopSound();
                    mOpenTok.disconnectSession();
                    Toast.makeText(getApplicationContext(), getString(R.string.str_user_busy), Toast.LENGTH_LONG).show();
                    finish();
                } else if (type.equals(Constants.NotificationType.CALL_STOPPED.getNotificationStrValue())
                        && callId != null && callId.equals(this.callId) && targetChatGroupId != null) {
                    // A stopped call disconnects if the session wrapper is still alive and then
                    // closes the screen.
                    if (mOpenTok != null) {
                        mOpenTok.disconnectSession();
                    }
                    finish();
                }
            }
        }
    }
}
