package com.zenvolin.testing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.zenvolin.ccavenuepayment.utility.CCAvenueConstant;
import com.zenvolin.database.RithmDatabaseHelper;

import com.zenvolin.model.SocialSingInModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.MultiPartRequest;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.SignInApiCall;
import com.zenvolin.network.apicall.UpdateProfileApiCall;
import com.zenvolin.network.apicall.UserSendOTPApiCall;
import com.zenvolin.network.apicall.UserVerifyOtpApiCall;
import com.zenvolin.ninja.utils.CartUtils;
import com.zenvolin.stub.server.StubServer;
import com.zenvolin.util.Constants;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the stand-in server, started in-process on a free
 * port for each test. Users are made through the server's own sign-up flow.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {

    public static final String ISD_CODE = "+91";

    protected final List<String> serverLog = new CopyOnWriteArrayList<>();
    protected StubServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(serverLog::add);
        server.start(0);
        System.setProperty("zenvolin.server", server.getUrl());
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Robolectric runs the tests in one sandbox, where the app's statics outlive a test: the
     * message database handle, list-refresh flags, open-chat markers, FileProvider's roots, the
     * upload queue, the chosen programme, locality and gateway settings, and lifecycle's
     * view-model factory with the first test's Application. Each test starts as a fresh install.
     */
    @Before
    @After
    public void freshInstall() {
        SQLiteDatabase db = ReflectionHelpers.getStaticField(RithmDatabaseHelper.class, "db");
        if (db != null && db.isOpen()) {
            db.close();
        }
        ReflectionHelpers.setStaticField(RithmDatabaseHelper.class, "db", null);
        ReflectionHelpers.setStaticField(RithmDatabaseHelper.class, "sInstance", null);
        ReflectionHelpers.setStaticField(MultiPartRequest.class, "requestQueue", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        Constants.isNewRecentChatAvailable = true;
        Constants.isNewGroupAvailable = true;
        Constants.isNewContactAvailable = true;
        Utils.isChatOpen = false;
        Utils.busyUserId = "0";
        Utils.busyGroupId = "0";
        Constants.selectedServiceType = -1;
        Constants.serviceCallerType = 0;
        Constants.setServiceConfig(null);
        Constants.userDetailsModel = null;
        Constants.availableTimeSlotList = new ArrayList<>();
        Constants.ninjaLanguageList = new ArrayList<>();
        Constants.ninjaDocumentList = new ArrayList<>();
        Constants.serviceCategoryList = new ArrayList<>();
        Constants.isPendingRequestChanged = false;
        Constants.isAcceptedRequestChanged = false;
        Constants.isUpComingLogChanged = false;
        Constants.isHistoryComingLogChanged = false;
        CartUtils.mainServiceId = "0";
        CartUtils.cityId = "0";
        CartUtils.localityId = "0";
        CartUtils.localityName = "";
        CartUtils.localityCity = null;
        CartUtils.localityState = "";
        CartUtils.localityPinCode = "";
        CartUtils.walletAmount = "0";
        CCAvenueConstant.TRANS_URL = "";
        CCAvenueConstant.accessCode = "";
        CCAvenueConstant.workingKey = "";
        CCAvenueConstant.redirectUrl = "";
        CCAvenueConstant.cancelUrl = "";
    }

    @After
    public void stopServer() {
        System.clearProperty("zenvolin.server");
        server.stop();
    }

    /**
     * Signs a user up (OTP from the server's log, verification, profile save) and returns the id.
     */
    protected String signUp(String phone, String name, String password) {
        UserSendOTPApiCall sendOtp = new UserSendOTPApiCall(context, phone, "2", ISD_CODE, "");
        assertNull(run(sendOtp));
        assertNull(sendOtp.getError());
        UserVerifyOtpApiCall verify = new UserVerifyOtpApiCall(context, phone, otpFromServerLog(phone), "token-" + phone, ISD_CODE);
        assertNull(run(verify));
        assertNull(verify.getError());
        String userId = verify.getValues();
        UpdateProfileApiCall saveProfile = new UpdateProfileApiCall(context, userId, name,
                name.toLowerCase().replace(' ', '_'), "", "", password, null);
        assertNull(run(saveProfile));
        assertNull(saveProfile.getError());
        return userId;
    }

    /**
     * Signs in and keeps the session as SignInActivity does, with the privacy policy accepted.
     */
    protected SocialSingInModel signIn(String phone, String password) {
        SignInApiCall signIn = new SignInApiCall(context, phone, password, "token-" + phone, "2", ISD_CODE);
        assertNull(run(signIn));
        SocialSingInModel user = signIn.getValues();
        assertNull(signIn.getError(), signIn.getError());
        SharedPreference.setStringPreference(context, "name", user.getName());
        SharedPreference.setStringPreference(context, "title", user.getTitle());
        SharedPreference.setStringPreference(context, "mobNo", user.getMobileNo());
        SharedPreference.setStringPreference(context, "profilePic", user.getProfilePic());
        SharedPreference.setStringPreference(context, "userName", user.getUserName());
        SharedPreference.setStringPreference(context, "userId", user.getUserId());
        SharedPreference.setStringPreference(context, "signupRequired", "0");
        SharedPreference.setStringPreference(context, "device_id", user.getDeviceId());
        SharedPreference.setStringPreference(context, "categoriesSelectionRequire", user.getCategorySelectionRequire());
        SharedPreference.setStringPreference(context, "FOLLOW_COUNT", user.getFollowCount());
        SharedPreference.setStringPreference(context, "email_id", user.getEmailId());
        SharedPreference.setStringPreference(context, SharedPreference.KEY_PRIVACY_POLICY_ACCEPTED, "1");
        return user;
    }

    /**
     * Signs a new user up and in; returns the user id.
     */
    protected String signedInUser(String phone, String name) {
        signUp(phone, name, "pass-" + phone);
        return signIn(phone, "pass-" + phone).getUserId();
    }

    /**
     * The latest OTP the server logged for the number.
     */
    protected String otpFromServerLog(String phone) {
        Pattern otpLine = Pattern.compile("OTP for \\+91" + phone + ": (\\d{6})");
        String otp = null;
        for (String line : serverLog) {
            Matcher matcher = otpLine.matcher(line);
            if (matcher.find()) {
                otp = matcher.group(1);
            }
        }
        if (otp == null) {
            fail("No OTP in the server's log: " + serverLog);
        }
        return otp;
    }

    /**
     * Sends the call and waits for its callback; returns the exception it got.
     */
    protected Exception run(ApiCall call) {
        final Exception[] outcome = new Exception[1];
        final boolean[] done = new boolean[1];
        HttpRequestHandler.getInstance(context).executeRequest(call, e -> {
            outcome[0] = e;
            done[0] = true;
        }, false);
        await("the reply", () -> done[0]);
        return outcome[0];
    }

    /**
     * Waits until the activity starts another screen (permission requests passed over) and returns
     * its intent; checks the screen when expected is given.
     */
    protected static Intent nextScreen(Activity activity, Class<? extends Activity> expected) {
        await("the next screen", () -> {
            Intent started = shadowOf(activity).peekNextStartedActivity();
            if (started != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction())) {
                // The system's permission dialog, not a screen of the app.
                shadowOf(activity).getNextStartedActivity();
                return false;
            }
            return started != null;
        });
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (expected != null) {
            assertEquals(next.toString(), expected.getName(),
                    next.getComponent() == null ? null : next.getComponent().getClassName());
        }
        return next;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Waits for an alert (other than a progress dialog) and returns it.
     */
    protected static AlertDialog alert() {
        await("an alert", () -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog);
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Runs the main looper until the condition holds (requests answer on other threads).
     */
    protected static void await(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("No " + what + " within 30 s", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
