package com.zenvolin.network;

import com.zenvolin.network.apicall.BaseApiCall;
import com.zenvolin.stub.server.ApiError;
import com.zenvolin.testing.ServerTestCase;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * A request the server does not know comes back through HttpRequestHandler as the call's
 * error code, not as a failure of the request.
 */
public class ErrorReplyTest extends ServerTestCase {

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
