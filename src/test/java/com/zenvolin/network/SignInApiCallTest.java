package com.zenvolin.network;

import android.content.Context;

import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.BaseApiCall;
import com.zenvolin.network.apicall.SignInApiCall;
import com.zenvolin.network.apicall.UpdateProfileApiCall;
import com.zenvolin.network.apicall.UserSendOTPApiCall;
import com.zenvolin.network.apicall.UserVerifyOtpApiCall;
import com.zenvolin.stub.server.ApiError;
import com.zenvolin.stub.server.StubServer;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * ApiCalls sent through HttpRequestHandler to the stand-in server, started in-process. The user
 * signs up through the server's own flow: OTP (read from the server's log), verification,
 * profile save.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInApiCallTest {

    private static final String PHONE = "9876543210";
    private static final String ISD_CODE = "+91";
    private static final String PASSWORD = "first-Pass1";

    private final List<String> serverLog = new CopyOnWriteArrayList<>();
    private StubServer server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(serverLog::add);
        server.start(0);
        System.setProperty("zenvolin.server", server.getUrl());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        System.clearProperty("zenvolin.server");
        server.stop();
    }

    @Test
    public void signInWithTheRightPasswordGetsTheUser() {
        String userId = signUp("Alice", "alice");

        SignInApiCall signIn = new SignInApiCall(context, PHONE, PASSWORD, "token-1", "2", ISD_CODE);
        assertNull(run(signIn));

        assertNull(signIn.getError());
        assertEquals(userId, signIn.getValues().getUserId());
        assertEquals("Alice", signIn.getValues().getName());
        assertEquals("alice", signIn.getValues().getUserName());
        assertEquals(PHONE, signIn.getValues().getMobileNo());
    }

    @Test
    public void signInWithAWrongPasswordGetsTheServersError() {
        signUp("Bob", "bob");

        SignInApiCall signIn = new SignInApiCall(context, PHONE, "not-" + PASSWORD, "token-1", "2", ISD_CODE);
        assertNull(run(signIn));

        assertNotNull(signIn.getError());
        assertEquals(ApiError.WRONG_PASSWORD, Utils.decodeStr(signIn.getErrorCode()));
        assertNull(signIn.getValues());
    }

    @Test
    public void anUnknownRequestTypeGetsAnErrorCode() {
        RawApiCall call = new RawApiCall(context, "NO_SUCH_REQUEST");
        assertNull(run(call));

        assertEquals(ApiError.UNKNOWN_REQUEST, Utils.decodeStr(call.getErrorCode()));
    }

    /**
     * Signs a user up with PHONE and PASSWORD and returns the user id.
     */
    private String signUp(String name, String userName) {
        UserSendOTPApiCall sendOtp = new UserSendOTPApiCall(context, PHONE, "2", ISD_CODE, "");
        assertNull(run(sendOtp));
        assertNull(sendOtp.getError());

        UserVerifyOtpApiCall verify = new UserVerifyOtpApiCall(context, PHONE, otpFromServerLog(), "token-1", ISD_CODE);
        assertNull(run(verify));
        assertNull(verify.getError());
        String userId = verify.getValues();

        UpdateProfileApiCall saveProfile = new UpdateProfileApiCall(context, userId, name, userName, "", "",
                PASSWORD, null);
        assertNull(run(saveProfile));
        assertNull(saveProfile.getError());
        return userId;
    }

    private String otpFromServerLog() {
        Pattern otpLine = Pattern.compile("OTP for \\+91" + PHONE + ": (\\d{6})");
        for (String line : serverLog) {
            Matcher matcher = otpLine.matcher(line);
            if (matcher.find()) {
                return matcher.group(1);
            }
        }
        fail("No OTP in the server's log: " + serverLog);
        return null;
    }

    /**
     * Sends the call and waits for its callback; returns the exception it got.
     */
    private Exception run(ApiCall call) {
        final Exception[] outcome = new Exception[1];
        final boolean[] done = new boolean[1];
        HttpRequestHandler.getInstance(context).executeRequest(call, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                outcome[0] = e;
                done[0] = true;
            }
        }, false);
        long deadline = System.currentTimeMillis() + 10000;
        while (!done[0]) {
            assertTrue("No reply within 10 s", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return outcome[0];
    }

    /**
     * A request that carries only its request type, encoded as the app's ApiCalls do.
     */
    private static class RawApiCall extends BaseApiCall {
        private final String requestType;

        RawApiCall(Context context, String requestType) {
            super(context);
            this.requestType = requestType;
        }

        @Override
        public Object getRequest() {
            JSONObject request = new JSONObject();
            try {
                request.put("REQUEST_TYPE_SENT", Utils.encodeStr(requestType));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return request;
        }
    }
}
