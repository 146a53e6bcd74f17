/*
 * Cancels a meeting request. The caller supplies the user id, meeting id and target user id, and
 * getRequest encodes them under MEETING_CANCEL_MEETING_REQUEST. The parsed reply yields either an
 * error message or a status string, read through getError and getValues. populateFromResponse
 * calls the base parseResponseCode before this class's own parsing and ignores anything that is
 * not a JSONObject.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelMeetingRequestApiCall extends BaseApiCall {
    private Context context;
    private String userId, meetingId, targetUserId;
    private String errorMessage;
    private String status;

    /**
     * userId comes from the caller here rather than from preferences, so it is sent exactly as
     * passed.
     */
    public CancelMeetingRequestApiCall(Context context, String userId, String meetingId, String targetUserId) {
        super(context);
        this.context = context;
        this.userId = userId;
        this.meetingId = meetingId;
        this.targetUserId = targetUserId;
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
        if (response instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) response;
            super.parseResponseCode(response);
            parseResponse(jsonObject);
        }
    }

    private void parseResponse(JSONObject response) throws JSONException {
        System.out.println("Response =======:- " + response);
        if (response != null) {
            // Each reply sets only one of errorMessage and status; the other keeps its earlier
            // value, null on a fresh instance.
            if (response.has("error_message")) {
                errorMessage = Utils.decodeStr(response.optString("error_message"));
            } else {
                status = Utils.decodeStr(response.optString("status"));
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("MEETING_CANCEL_MEETING_REQUEST"));
            jsonObject.put("user_id", Utils.encodeStr(userId));
            jsonObject.put("meeting_id", Utils.encodeStr(meetingId));
            jsonObject.put("target_user_id", Utils.encodeStr(targetUserId));
            System.out.println("POST OBJECT =======:- " + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getError() {
        return errorMessage;
    }

    public String getValues() {
        return status;
    }
}
