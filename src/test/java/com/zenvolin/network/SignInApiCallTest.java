package com.zenvolin.network;

import com.zenvolin.network.apicall.BaseApiCall;
import com.zenvolin.network.apicall.SignInApiCall;
import com.zenvolin.stub.server.ApiError;
import com.zenvolin.testing.ServerTestCase;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * ApiCalls sent through HttpRequestHandler to the stand-in server.
 */
public class SignInApiCallTest extends ServerTestCase {

    private static final String PHONE = "9876543210";
    private static final String PASSWORD = "first-Pass1";

    @Test
    public void signInWithTheRightPasswordGetsTheUser() {
        String userId = signUp(PHONE, "Alice", PASSWORD);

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
        signUp(PHONE, "Bob", PASSWORD);

        SignInApiCall signIn = new SignInApiCall(context, PHONE, "not-" + PASSWORD, "token-1", "2", ISD_CODE);
        assertNull(run(signIn));

        assertNotNull(signIn.getError());
        assertEquals(ApiError.WRONG_PASSWORD, Utils.decodeStr(signIn.getErrorCode()));
        assertNull(signIn.getValues());
    }

    @Test
    public void anUnknownRequestTypeGetsAnErrorCode() {
        BaseApiCall call = new BaseApiCall(context) {
            @Override
            public Object getRequest() {
                try {
                    return new JSONObject().put("REQUEST_TYPE_SENT", Utils.encodeStr("NO_SUCH_REQUEST"));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        assertNull(run(call));

        assertEquals(ApiError.UNKNOWN_REQUEST, Utils.decodeStr(call.getErrorCode()));
    }
}
