/*
 * Runs the voice call screen for both the caller and the receiver of a call. On the caller path
 * the screen asks the calling API to start a call, gets a session and token back in
 * getSessionToken, and connects. On the receiver path it fetches the call details and connects
 * only once the slider is accepted and those details have arrived, in either order. When the
 * remote stream attaches, the ring tone and the 45-second ring timeout stop and an mm:ss clock
 * starts. Accept, reject and stop notifications for the same callId update or close the screen,
 * and onStop releases everything only when finishing.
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
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.zenvolin.util.PulsatorLayout;
import com.zenvolin.util.Utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own click listener for the mute, speaker and stop controls, and as the observer that
 * the registered notification receiver calls with call push messages.
 */
public class VoiceCallingActivity extends BaseActivity implements View.OnClickListener, NotificationBroadcastReceiver.NotificationObserver {

    private ImageView imgAppIcon, searchIcon,
            iv_mute, iv_flip, iv_speaker, rejectVoiceCall, ivProfile;
    private ImageTouchSlider slider;
    private Toolbar toolBar;
    private TextView title, tvStatusCall, tv_mute, tv_speaker, tvPersonName, timerText;
    private PulsatorLayout pulsator;
    /**
     * isCallAccepted is set only by the receiver's slider, so on the caller side it stays false;
     * isGroupCall comes from the bundle and is later overwritten by each notification.
     */
    private boolean isCallAccepted, isGroupCall;
    /**
     * callId is read from the bundle on the receiver side, but on the caller side it stays null
     * until getSessionToken stores the id returned by startCall.
     */
    private String targetUserId, callId, isInContact, mobileNum;
    private LinearLayout llSpeakerOnOff;
    private RelativeLayout callingFooter;
    /**
     * Static, so it is shared by every instance of this screen and keeps its value after the
     * activity is gone; it turns true when the remote stream attaches.
     */
    private static boolean isCallConnected = false;
    private Handler mHandler;
    private OpenTok mOpenTok;

    /**
     * Bundle keys shared by the intent builders below and getBundleData; a value put under one key
     * is read back only under that same key.
     */
    private static final String CALL_ID = "callerId", MOBILE_NUM = "mobileNumber",
            IS_GROUP_CALL = "IS_GROUP_CALL", IS_IN_CONTACT = "isInContact";

    public AudioVideoCallModel audioVideoCallModel;

    public boolean isCaller = false;

    private int time = 0;
    /**
     * targetChatGroupId defaults to "0", which updateUiCall treats as a one-to-one call; the
     * receiver intent never sets it, so the receiver keeps "0".
     */
    private String name, profileImage, targetChatGroupId = "0";

    /**
     * IS_CALLER is a key name, not a value: the caller flag is stored under the key "true".
     */
    private static final String IS_CALLER = "true", TARGET_USER_ID = "targetUserId",
            NAME = "name", PROFILE_IMAGE = "profileImage", TARGET_CHAT_GROUP_ID = "targetChatGroupId",
            CALLER_USER_ID = "callerUserId";

    private static final String OPENTOK_API_KEY = "YOUR_OPENTOK_API_KEY";

    private String CALLER_SOUND_FILE_NAME = "tone";
    private String RECEIVER_SOUND_FILE_NAME = "iphonetone";
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    private Uri uri;
    private static final String TAG = VoiceCallingActivity.class.getSimpleName();
    private NotificationBroadcastReceiver notificationBroadcastReceiver;
    /**
     * Guards the keep-alive so that it is scheduled once, even if the publisher view attaches more
     * than once.
     */
    private boolean isLiveCallTimerStarted = false;
    /**
     * Set when getCallDetails answers, so the slider handler knows whether it can connect at once
     * or must leave that to the callback.
     */
    private boolean isSessionIDReceived;

    /**
     * Builds the caller-side intent: the target user and chat group identify whom to call, and
     * there is no callId yet. FLAG_ACTIVITY_NEW_TASK lets the screen be started from a context
     * that is not an activity.
     */
    public static Intent getInstance(Context context, String name, String profileImage, boolean isCaller, String targetUserID, String targetChatGroupId) {
        Bundle bundle = new Bundle();
        bundle.putString(NAME, name);
        bundle.putString(PROFILE_IMAGE, profileImage);
        bundle.putBoolean(IS_CALLER, isCaller);
        bundle.putString(TARGET_USER_ID, targetUserID);
        bundle.putString(TARGET_CHAT_GROUP_ID, targetChatGroupId);

        Intent intent = new Intent(context, VoiceCallingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Builds the receiver-side intent from an incoming call. isGroupCall, mobileNumber and
     * isInContact are strings that getBundleData compares with "1" to pick the name to show.
     */
    public static Intent getReceiverIntent(Context context, String name, String profileImage, boolean isCaller, String callerUserId, String callId,
                                           String targetChatGroupId, String isGroupCall, String mobileNumber, String isInContact) {
        Bundle bundle = new Bundle();
        bundle.putString(NAME, name);
        bundle.putString(PROFILE_IMAGE, profileImage);
        bundle.putBoolean(IS_CALLER, isCaller);
        bundle.putString(CALLER_USER_ID, callerUserId);
        bundle.putString(CALL_ID, callId);
        bundle.putString(IS_GROUP_CALL, isGroupCall);
        bundle.putString(MOBILE_NUM, mobileNumber);
        bundle.putString(IS_IN_CONTACT, isInContact);

        Intent intent = new Intent(context, VoiceCallingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_calling);
        // These flags let an incoming call show over the lock screen, wake the display and keep it
        // on while the screen is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The OpenTok wrapper is created before receiverCallerHandling, because the API callbacks
        // that answer startCall and getCallDetails connect only when mOpenTok is non-null.
        // isCaller must already hold the bundle value read in initUI.
        mOpenTok = new OpenTok(this, openTokCallbacks, isCaller, false);

        receiverCallerHandling(isCaller);

        try {
            mOpenTok.initialisePublisher(false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // updateUiCall casts the speaker and mute tags to boolean, so setTag must already have
        // stored them; otherwise unboxing a null tag fails.
        checkAllPermission();
        updateUiCall();

        // The player and AudioManager must exist before playLoop, which turns on the speaker and
        // starts the tone.
        initialiseMediaPlayerAndAudioPlayer();
        playLoop();

        notificationBroadcastReceiver = Utils.registerNotificationReceiver(this, this);

        // Ring timeout of 45 s: 45 * 1000 = 45000 ms on the Timer thread, cancelled by stopTimer
        // when the remote stream attaches.
        startTimer(45);
    }

    /**
     * Picks the flow by role. The caller starts the call at once and sees only the footer. The
     * receiver fetches the call details and sees the answer slider. Constants.callRunningStatus is
     * set to 2 for an outgoing call and 1 for an incoming one, and onStop resets it to 0.
     */
    private void receiverCallerHandling(boolean isCaller) {
        if (isCaller) {
            startCall(targetUserId, targetChatGroupId);
            slider.setVisibility(View.GONE);
            callingFooter.setVisibility(View.VISIBLE);
            tvStatusCall.setText("Calling");
            Constants.callRunningStatus = 2;
        } else {
            getCallDetails(callId);
            slider.setVisibility(View.VISIBLE);
            callingFooter.setVisibility(View.INVISIBLE);
            tvStatusCall.setText("Incoming Call");
            Constants.callRunningStatus = 1;
        }
    }

    @Override
    public void initialiseListener() {

        // new Handler() binds to the looper of the thread that runs this method; mUpdateTimeTask
        // reposts itself through this handler every second.
        mHandler = new Handler();

        iv_mute.setOnClickListener(this);
        llSpeakerOnOff.setOnClickListener(this);
        rejectVoiceCall.setOnClickListener(this);

        slider.setOnImageSliderChangedListener(new ImageTouchSlider.OnImageSliderChangedListener() {
            @Override
            public void onChanged(boolean selected) {
                // Stored before anything else, so a getCallDetails answer that arrives later sees
                // the acceptance and connects by itself.
                isCallAccepted = selected;

                try {
                    // Either answer ends the ring tone. stopSound also releases the player, so the
                    // tone cannot restart on this screen.
                    stopSound();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (selected) {
                    //change UI here(show footer)
                    slider.setVisibility(View.GONE);
                    callingFooter.setVisibility(View.VISIBLE);

                    // The answer is reported at once. Connect only if getCallDetails has already
                    // delivered the session. Otherwise that callback connects once it sees
                    // isCallAccepted.
                    acceptRejectStopCall(callId, "1");
                    if (isSessionIDReceived && mOpenTok != null) {
                        tvStatusCall.setText("Connecting");
                        mOpenTok.initSessionConnect(OPENTOK_API_KEY, audioVideoCallModel.getSessionID(), audioVideoCallModel.getToken());
                    }
                } else {
                    // Sliding to decline sends action "2" for this callId and closes the screen;
                    // the ring timeout is cancelled later in onStop.
                    acceptRejectStopCall(callId, "2");
                    finish();
                }
            }
        });

    }

    private void initialiseMediaPlayerAndAudioPlayer() {
        try {
            mediaPlayer = new MediaPlayer();
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        } catch (Exception e) {
            L.d(TAG, "initialise media player issue");
            e.printStackTrace();
        }
    }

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
            mediaPlayer.prepare();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(TAG + "Exception in playLoop in  Call Activity Java " + e.getMessage());
        }
    }

    /**
     * Keeps three things in step: the real speakerphone state, the boolean tag on iv_speaker, and
     * its icon. updateUiCall redraws from that tag, so the tag must change whenever the speaker
     * does.
     */
    private synchronized void setSpeaker(boolean status) {

        System.out.println(TAG + "=========setSpeaker==============" + status);
        audioManager.setSpeakerphoneOn(status);
        iv_speaker.setTag(status);
        iv_speaker.setImageResource(((boolean) iv_speaker.getTag()) ? R.drawable.audiocall_speaker : R.drawable.speakermute);
    }

    @Override
    public void initUI() {
        pulsator = findViewById(R.id.radar_sky_eye_pulsator);
        toolBar = findViewById(R.id.toolbar);
        timerText = findViewById(R.id.tv_time_count);
        tv_mute = findViewById(R.id.tv_mute_video);
        tv_speaker = findViewById(R.id.tv_speaker_video);
        iv_mute = findViewById(R.id.iv_mute_video);
        iv_flip = findViewById(R.id.iv_flip_camera);
        iv_speaker = findViewById(R.id.iv_speaker);
        ivProfile = findViewById(R.id.iv_profile);
        tvPersonName = findViewById(R.id.tv_person_name);
        rejectVoiceCall = findViewById(R.id.iv_stop_call);
        tvStatusCall = findViewById(R.id.tv_call_status);
        callingFooter = findViewById(R.id.rl_video_call_footer);
        slider = findViewById(R.id.slider);
        llSpeakerOnOff = findViewById(R.id.ll_speaker_video);

        // Voice calls have no camera, so the shared footer hides the flip button and shows the
        // speaker control.
        iv_flip.setVisibility(View.GONE);
        iv_speaker.setVisibility(View.VISIBLE);
        tv_speaker.setText(getString(R.string.str_speaker));
        // Bundle data is read here, before onCreate's code below super.onCreate runs, so isCaller,
        // callId and the target ids are set by then.
        getBundleData(getIntent().getExtras());

        if (isCaller) {
            // The caller's stop button stays disabled until getSessionToken enables it, so action
            // "3" is only sent after the call has an id.
            rejectVoiceCall.setEnabled(false);
        }
    }

    /**
     * Gives each view tag a default when none is stored: mute off, speaker off, status
     * "Connecting". Existing tags are kept, so calling this again changes nothing.
     */
    private void setTag() {
        boolean iv_mute = this.iv_mute != null && this.iv_mute.getTag() != null ? (boolean) this.iv_mute.getTag() : false;
        boolean iv_speaker = this.iv_speaker != null && this.iv_speaker.getTag() != null ? (boolean) this.iv_speaker.getTag() : false;
        String tvStatusCall = this.tvStatusCall != null && this.tvStatusCall.getTag() != null ? (String) this.tvStatusCall.getTag() : "Connecting";

        this.iv_mute.setTag(iv_mute);
        this.iv_speaker.setTag(iv_speaker);
        this.tvStatusCall.setTag(tvStatusCall);
    }

    /**
     * Redraws the mute and speaker icons and the mute label from the boolean tags after each
     * click. A chat group id of "0" loads a person's picture; any other id loads a group picture.
     */
    private void updateUiCall() {
        iv_speaker.setImageResource(((boolean) iv_speaker.getTag()) ? R.drawable.audiocall_speaker : R.drawable.speakermute);
        iv_mute.setImageResource(((boolean) iv_mute.getTag()) ? R.drawable.audiocall_mute : R.drawable.audiocall);
        tv_mute.setText((boolean) iv_mute.getTag() ? getResources().getString(R.string.unmute) : getResources().getString(R.string.mute));

        if (targetChatGroupId.equals("0")) {
            ImageLoaderUtils.loadProfileImage(profileImage, ivProfile);
        } else {
            ImageLoaderUtils.loadGroupImage(profileImage, ivProfile);
        }

        tvStatusCall.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setData() {
        setToolbar();
        setTag();
        timerText.setVisibility(View.GONE);
        pulsator.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setToolbar() {
        setSupportActionBar(toolBar);
        imgAppIcon = findViewById(R.id.toolbar_profile);
        title = findViewById(R.id.toolbar_title);
        searchIcon = findViewById(R.id.toolbar_search);
        searchIcon.setVisibility(View.GONE);
        title.setText(getString(R.string.str_voice_call));
        imgAppIcon.setVisibility(View.VISIBLE);
        imgAppIcon.setImageResource(R.drawable.discover_wham_logo);
        toolBar.setBackgroundColor(getResources().getColor(R.color.grey_calling_bg));
    }

    /**
     * Requests each permission on its own, with request codes 0, 2, 3, 4 and 5. Only RECORD_AUDIO
     * is a runtime permission. The others are normal permissions granted at install, so their
     * checks normally pass and nothing is asked.
     */
    private void checkAllPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.INTERNET}, 0);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 2);

        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.MODIFY_AUDIO_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.MODIFY_AUDIO_SETTINGS}, 3);

        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH}, 4);

        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.BROADCAST_STICKY) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BROADCAST_STICKY}, 5);
        }
    }

    /**
     * One-shot keep-alive that reports callId to callStillLive. It runs on the timerVideoLive
     * background thread, not the UI thread.
     */
    TimerTask timerVideoLiveCallTask = new TimerTask() {
        @Override
        public void run() {
            callStillLive(callId);
        }
    };

    private Timer timerVideoLive = new Timer();

    private void startVideoLiveTimer(int seconds) {
        // schedule with only a delay runs the task once: 60 s becomes 60000 ms, and it does not
        // repeat.
        timerVideoLive.schedule(timerVideoLiveCallTask, seconds * 1000);
    }

    /**
     * Call clock tick. It formats and shows the elapsed time on the UI thread, adds one to time
     * and posts itself again after 1000 ms. The first tick shows 00:00. For time = 75: minutes =
     * 1, seconds = 15, giving "01:15". Minutes wrap at 60, so 3605 shows "00:05".
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            VoiceCallingActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int minutes = (time / 60) % 60;
                    int seconds = time % 60;
                    String secondsS = String.valueOf(seconds);
                    String minutesS = String.valueOf(minutes);
                    if (seconds < 10)
                        secondsS = "0" + secondsS;
                    if (minutes < 10)
                        minutesS = "0" + minutesS;

                    timerText.setText(minutesS + ":" + secondsS);
                    time++;
                }
            });
            mHandler.postDelayed(this, 1000);
        }
    };

    private void startTimer() {
        // Removing any queued tick first stops a second chain of ticks, which would advance the
        // clock twice a second.
        mHandler.removeCallbacks(mUpdateTimeTask);
        mHandler.postDelayed(mUpdateTimeTask, 0);
    }

    /**
     * Reacts to session events from the OpenTok wrapper; only the publisher and subscriber
     * attaches, session connect and stream drop do any work here.
     */
    OpenTok.OpenTokCallbacks openTokCallbacks = new OpenTok.OpenTokCallbacks() {
        @Override
        public void onSessionConnected() {
            if (mOpenTok != null) {
                // The local audio is published only after the session connects; mOpenTok is null
                // after onStop, which keeps late callbacks from reaching it.
                mOpenTok.publishStream();
            }
        }

        @Override
        public void onReconnecting() {

        }

        @Override
        public void onReconnected() {

        }

        @Override
        public void onStreamCreated() {

        }

        @Override
        public void onSignalReceived(String type) {

        }

        // The remote stream arriving is what counts as the call being answered. It forces the
        // speaker on, shows and starts the clock, stops the ring tone and cancels the 45 s ring
        // timeout.
        @Override
        public void attachSubscriberView(com.opentok.android.Stream stream, View view) {
            setSpeaker(true);
            timerText.setVisibility(View.VISIBLE);
            tvStatusCall.setText("In Call");
            startTimer();
            isCallConnected = true;
            try {
                stopSound();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                // Cancelling timer here keeps the ring timeout from ending a call that is already
                // connected. A cancelled java.util.Timer cannot schedule again.
                stopTimer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void detachSubscriberView(com.opentok.android.Stream stream) {

        }

        @Override
        public void removeContactFromTheCall(com.opentok.android.Stream stream) {

        }

        @Override
        public void attachPublisherView(View view) {

            if (!isLiveCallTimerStarted) {
                startVideoLiveTimer(60);
                isLiveCallTimerStarted = true;
            }
        }

        @Override
        public void removeAllViews() {

        }

        @Override
        public void onOpenTokError(String message) {

        }

        @Override
        public void onConnectionDestroyed() {

        }

        @Override
        public void onSessionDisconnected() {

        }

        @Override
        public void onStreamDropped() {
            // The screen closes only when no remote streams are left, so in a call with more than
            // one stream a single drop keeps it open.
            if (mOpenTok != null && mOpenTok.streamCount == 0) {
                finish();
            }
        }

        @Override
        public void onVideoEnabled() {

        }

        @Override
        public void onVideoDisabled() {

        }
    };

    /*--------------------------------------------- Stop timer ------------------------------------*/

    private void stopVideoLiveTimer() {
        // Cancels the Timer itself, which also drops the keep-alive if it has not run yet.
        if (timerVideoLive != null)
            timerVideoLive.cancel();
    }

    /**
     * Stops and releases the ring player. Later calls reach a player that has already been
     * released, and MediaPlayer then throws IllegalStateException, which the catch absorbs.
     */
    private void stopSound() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (Exception e) {
            System.out.println("Exception in stopSound in  Call Activity Java " + e.getMessage());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleanup runs only when the activity is finishing, not when it is only stopped, for
        // example when the screen turns off, so the call keeps going in that case. Each step has
        // its own try, so one failure does not skip the rest.
        if (isFinishing()) {
            Constants.callRunningStatus = 0;

            try {
                if (notificationBroadcastReceiver != null)
                    unregisterReceiver(notificationBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                mHandler.removeCallbacks(mUpdateTimeTask);

                if (mOpenTok != null) {
                    mOpenTok.onFinish();
                    // Nulled so that any OpenTok callback that arrives afterwards skips its
                    // mOpenTok work.
                    mOpenTok = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                stopSound();
                stopVideoLiveTimer();
                stopTimer();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_mute_video:
                if (mOpenTok != null) {
                    // The tag is flipped before muteUnmuteSession toggles the session, so the tag
                    // and the real mute state change together. Nothing changes when there is no
                    // session.
                    iv_mute.setTag(!(boolean) iv_mute.getTag());
                    mOpenTok.muteUnmuteSession();
                }
                break;

            case R.id.ll_speaker_video:
                // The choice uses the real speakerphone state from AudioManager rather than the
                // tag, and setSpeaker then brings the tag back in step.
                if (audioManager.isSpeakerphoneOn()) {
                    setSpeaker(false);
                } else {
                    setSpeaker(true);
                }
                break;

            case R.id.iv_stop_call:
                if (mOpenTok != null) {
                    mOpenTok.disconnectSession();
                }
                // The stop button sends action "3" whether or not a session exists, then closes
                // the screen.
                acceptRejectStopCall(callId, "3");
                finish();
                break;
        }
        // Runs after every click, including stop, so the icons always match the tags.
        updateUiCall();
    }

    @Override
    public void onBackPressed() {
        // Back is disabled while the call screen is shown.
    }

    /**
     * Reads the role first, then only the fields that role uses. A receiver shows the name when
     * the call is a group call ("1") or the caller is in contacts ("1"), and the mobile number
     * otherwise. For example, IS_GROUP_CALL "0" with isInContact "0" shows mobileNum. Any
     * exception stops reading at that point.
     */
    private void getBundleData(Bundle bundle) {
        try {
            isCaller = bundle.getBoolean(IS_CALLER);
            name = bundle.getString(NAME);
            profileImage = bundle.getString(PROFILE_IMAGE);

            if (isCaller) {
                tvPersonName.setText(name);
                targetUserId = bundle.getString(TARGET_USER_ID);
                targetChatGroupId = bundle.getString(TARGET_CHAT_GROUP_ID);
            } else {
                callId = bundle.getString(CALL_ID);
                mobileNum = bundle.getString(MOBILE_NUM);
                isInContact = bundle.getString(IS_IN_CONTACT);

                if (bundle.getString(IS_GROUP_CALL).equals("1")) {
                    isGroupCall = true;
                    tvPersonName.setText(name);
                } else {
                    isGroupCall = false;
                    if (isInContact.equals("1")) {
                        tvPersonName.setText(name);
                    } else {
                        tvPersonName.setText(mobileNum);
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Receives API answers: getSessionToken for the caller after startCall, and getCallDetails for
     * the receiver. The other two callbacks do nothing here.
     */
    CallingApiUtils.CallingServiceInterface callingServiceInterface = new CallingApiUtils.CallingServiceInterface() {
        @Override
        public void getSessionToken(String fcmId, String callId, String sessionID, String token) {
            if (mOpenTok != null) {
                // The caller first learns the call id here; the stop, keep-alive and notification
                // matching all use it afterwards.
                VoiceCallingActivity.this.callId = callId;
                mOpenTok.initSessionConnect(OPENTOK_API_KEY, sessionID, token);
            }
            rejectVoiceCall.setEnabled(true);
        }

        @Override
        public void getCallDetails(AudioVideoCallModel audioVideoCallModel) {

            // The flag is set even when mOpenTok is null. The connect here covers the case where
            // the slider was accepted before the details arrived; if they arrived first, the
            // slider handler connects instead.
            isSessionIDReceived = true;
            VoiceCallingActivity.this.audioVideoCallModel = audioVideoCallModel;
            if (mOpenTok != null && isCallAccepted) {
                mOpenTok.initSessionConnect(OPENTOK_API_KEY, VoiceCallingActivity.this.audioVideoCallModel
                        .getSessionID(), VoiceCallingActivity.this.audioVideoCallModel.getToken());
            }
        }

        @Override
        public void acceptRejectStopCall(String status) {
        }

        @Override
        public void callStillLive() {
        }
    };

    private void startCall(String userId, String targetChatGroupId) {
        // The fixed "1" passed with the target is sent with every call this screen starts.
        CallingApiUtils.startCall(this, userId, targetChatGroupId, "1", callingServiceInterface);
    }

    private void getCallDetails(String callId) {
        CallingApiUtils.getCallDetails(this, callId, callingServiceInterface);
    }

    private void callStillLive(String callId) {
        CallingApiUtils.callStillLive(this, callId);
    }

    /**
     * Sends the call action, using the values this class uses: "1" when the receiver accepts, "2"
     * when the receiver declines, and "3" for stop or ring timeout.
     */
    private void acceptRejectStopCall(String callId, String action) {
        CallingApiUtils.acceptRejectStopCall(this, callId, action, callingServiceInterface);
    }

    /**
     * Handles call push messages. Accepted only changes the status text, and only while this side
     * has not accepted. So the caller sees "Connecting", and a receiver that has already accepted
     * keeps its text. Rejected and stopped act only when the notification's callId matches this
     * call's, so messages about other calls are ignored.
     */
    @Override
    public void onNotificationReceive(Intent notification) {
        System.out.println("Notification Received");

        if (notification != null) {
            Bundle extras = notification.getExtras();
            if (extras == null) {
                return;
            }
            String type = extras.getString("type");
            isGroupCall = extras.getBoolean("isGroupCall");
            System.out.println(">>>>> IsGroupCall =====" + isGroupCall);
            Log.d(TAG, type);
            String notificationCallId = extras.getString("callId");
            if (type.equals(Constants.NotificationType.CALL_ACCEPTED.getNotificationStrValue())) {

                if (!isCallAccepted) {
                    tvStatusCall.setText("Connecting");
                }
            } else if (type.equals(Constants.NotificationType.CALL_REJECTED.getNotificationStrValue())) {
                if (notificationCallId != null && notificationCallId.equals(callId)) {
                    stopSound();
                    if (mOpenTok != null) {
                        mOpenTok.disconnectSession();
                        // The busy toast appears only when a session object exists; the screen
                        // closes either way.
                        Toast.makeText(getApplicationContext(), getString(R.string.str_user_busy), Toast.LENGTH_LONG).show();
                    }
                    finish();
                }
            } else if (type.equals(Constants.NotificationType.CALL_STOPPED.getNotificationStrValue())) {
                if (notificationCallId != null && notificationCallId.equals(callId)) {
                    if (mOpenTok != null) {
                        mOpenTok.disconnectSession();
                    }
                    finish();
                }
            }
        }
    }

    /**
     * Ring-timeout timer, separate from timerVideoLive so that cancelling one leaves the other
     * running.
     */
    private Timer timer = new Timer();

    private void startTimer(int seconds) {
        Log.e(TAG, "===== Timer Started =====");
        // 45 s becomes 45000 ms; the task runs once.
        timer.schedule(timerTask, seconds * 1000);
    }

    /**
     * Used both when the remote stream attaches and in onStop. Cancelling an already cancelled
     * Timer does nothing.
     */
    private void stopTimer() {
        Log.e(TAG, "===== Timer Stopped =====");
        timer.cancel();
    }

    /**
     * Ring timeout. It runs on the Timer's background thread 45 s after onCreate, unless stopTimer
     * cancels it when the remote stream attaches or the screen finishes. It sends action "3",
     * silences the tone and closes the screen.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            acceptRejectStopCall(callId, "3");
            stopSound();
            finish();
        }
    };

}
