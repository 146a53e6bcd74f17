package com.zenvolin.testing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.zenvolin.ccavenuepayment.utility.CCAvenueConstant;
import com.zenvolin.database.RithmDatabaseHelper;
import com.zenvolin.model.SocialSingInModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.UploadFileTask;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.SignInApiCall;
import com.zenvolin.network.apicall.UpdateProfileApiCall;
import com.zenvolin.network.apicall.UserSendOTPApiCall;
import com.zenvolin.network.apicall.UserVerifyOtpApiCall;
import com.zenvolin.ninja.utils.CartUtils;
import com.zenvolin.service.MyFirebaseMessagingService;
import com.zenvolin.stub.server.StubServer;
import com.zenvolin.util.Constants;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the stand-in server, started in-process on a free
 * port for each test. Users are made through the server's own sign-up flow. Also the helpers the
 * tests share for acting on screens: lists, dialogs, pickers, pictures, pushes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {

    public static final String ISD_CODE = "+91";

    /** A 1x1 PNG. */
    protected static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==",
            Base64.DEFAULT);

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
     * chosen programme, locality, cart, device fix and gateway settings, and lifecycle's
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
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        Constants.isNewRecentChatAvailable = true;
        Constants.isNewGroupAvailable = true;
        Constants.isNewContactAvailable = true;
        Utils.isChatOpen = false;
        Utils.busyUserId = "0";
        Utils.busyGroupId = "0";
        Utils.latitude = "";
        Utils.longitude = "";
        Utils.location = "";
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
        CartUtils.cartHashMap.clear();
        CartUtils.cartCounter = 0;
        CartUtils.OrdersUtils.reset();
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
     * Signs in again as a user made with the password "pass-" + phone (signedInUser).
     */
    protected void actAs(String phone) {
        signIn(phone, "pass-" + phone);
    }

    /**
     * The latest OTP the server logged for the number.
     */
    protected String otpFromServerLog(String phone) {
        String otp = fromServerLog("OTP for \\+91" + phone + ": (\\d{6})");
        if (otp == null) {
            fail("No OTP in the server's log: " + serverLog);
        }
        return otp;
    }

    /**
     * The first group of the pattern in the latest line of the server's log that matches it;
     * null when none does.
     */
    protected String fromServerLog(String pattern) {
        Pattern wanted = Pattern.compile(pattern);
        String found = null;
        for (String line : serverLog) {
            Matcher matcher = wanted.matcher(line);
            if (matcher.find()) {
                found = matcher.group(1);
            }
        }
        return found;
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
     * Makes a chat group of the creator and the members as AddGroupNameImageActivity does (the
     * creator among the members it sends); returns the group's id.
     */
    protected String chatGroup(String creatorId, String name, String... memberIds) {
        Hashtable<String, String> params = new Hashtable<>();
        params.put("user_id", Utils.encodeStr(creatorId));
        params.put("group_name", Utils.encodeStr(name));
        params.put("image", Utils.encodeStr(""));
        params.put("members_user_ids", Utils.encodeStr(creatorId + "," + String.join(",", memberIds)));
        String[] reply = new String[1];
        new UploadFileTask(context, "https://api.example/api/createAChatGroup", null, params, "image", "image",
                response -> reply[0] = response).execute();
        await("the group", () -> reply[0] != null);
        try {
            return Utils.decodeStr(new JSONObject(reply[0]).getString("chat_group_id"));
        } catch (JSONException e) {
            throw new AssertionError(reply[0], e);
        }
    }

    /** Delivers a push to the app as Firebase would. */
    public static void push(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").setData(data).build());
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

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The resource id of the drawable an ImageView shows. */
    protected static int drawable(View parent, int id) {
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Waits until the list has that many rows and, when it has any, has laid out its first.
     */
    protected static void awaitRows(RecyclerView list, int count) {
        await(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && (count == 0 || list.findViewHolderForAdapterPosition(0) != null));
    }

    /**
     * The row at the position once the list has done its pending work, scrolled into view if it
     * is not laid out; null if the list, holding the position at first, shrank meanwhile.
     */
    protected static View row(RecyclerView list, int position) {
        boolean listed = list.getAdapter() != null && position < list.getAdapter().getItemCount();
        await("row " + position, () -> {
            if (listed && position >= list.getAdapter().getItemCount()) {
                return true;
            }
            if (list.findViewHolderForAdapterPosition(position) == null) {
                list.scrollToPosition(position);
                return false;
            }
            return true;
        });
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Waits until the alert shown last is on screen and not a progress dialog, and returns it.
     */
    protected static AlertDialog alert() {
        await("an alert", () -> latestShown(AlertDialog.class) != null);
        return (AlertDialog) latestShown(AlertDialog.class);
    }

    /**
     * Waits for an alert that shows the message and returns it.
     */
    protected static AlertDialog alert(String message) {
        AlertDialog[] shown = new AlertDialog[1];
        await("the alert " + message, () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                    shown[0] = (AlertDialog) dialog;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    /**
     * The message of the alert shown last, once it is on screen (see alert()).
     */
    protected static String alertMessage() {
        return String.valueOf(shadowOf(alert()).getMessage());
    }

    /**
     * Waits until the alert shown last, the platform's or AppCompat's, is on screen and presses its
     * positive button.
     */
    protected static void confirm() {
        Class<?>[] alerts = {AlertDialog.class, androidx.appcompat.app.AlertDialog.class};
        await("an alert to confirm", () -> latestShown(alerts) != null);
        Dialog shown = latestShown(alerts);
        if (shown instanceof AlertDialog) {
            ((AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    /**
     * The dialog of one of the types that was shown last, if it is still on screen and is not a
     * progress dialog; null otherwise.
     */
    private static Dialog latestShown(Class<?>... types) {
        Dialog latest = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            for (Class<?> type : types) {
                if (type.isInstance(dialog)) {
                    latest = dialog;
                }
            }
        }
        return latest != null && latest.isShowing() && !(latest instanceof ProgressDialog) ? latest : null;
    }

    /** Clicks a view of the dialog on screen (a long-press menu). */
    protected static void clickInDialog(int id) {
        // The list redraws (row highlight) before the user gets to tap the menu.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        dialog.findViewById(id).performClick();
    }

    /**
     * Taps the date field and sets the day in the date picker it opens.
     */
    protected static void pickDate(View field, Calendar day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Chooses "from gallery" in the photo chooser on screen, answers the gallery with a PNG and
     * the crop screen with it cropped.
     */
    protected void pickPhoto(Activity activity) {
        shadowOf(alert()).clickOnItem(1);
        Intent gallery = nextScreen(activity, null);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pngFile())));
        Intent crop = nextScreen(activity, null);
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try {
            Files.write(new File(output.getPath()).toPath(), PNG);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
    }

    /** A new file in the app's cache holding the PNG. */
    protected File pngFile() {
        try {
            File file = File.createTempFile("picture", ".png", context.getCacheDir());
            Files.write(file.toPath(), PNG);
            return file;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** So many days from today. */
    protected static Calendar day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        return day;
    }

    /** The day as the app writes dates, "yyyy-MM-dd". */
    protected static String date(Calendar day) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
    }

    /**
     * Waits for the clock's next second, so that what is made after has a later server timestamp.
     */
    protected static void nextSecond() {
        long second = System.currentTimeMillis() / 1000;
        while (System.currentTimeMillis() / 1000 == second) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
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
