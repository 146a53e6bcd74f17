/*
 * Sends one user's accept-or-reject action for one meeting and reads back either an error message
 * or a status string. getRequest encodes the user id, meeting id and action type into a JSON body.
 * populateFromResponse later sets only one of errorMessage or status, which are read through
 * getError and getValues.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class AcceptOrRejectMeetingRequestApiCall extends BaseApiCall {

    private String status, errorMessage;
    private Context context;
    private String userId, meetingId, actionType;

    /**
     * All three identifiers are stored as given and are encoded only when getRequest runs.
     */
    public AcceptOrRejectMeetingRequestApiCall(Context context, String userId, String meetingId, String actionType) {
        super(context);
        this.context = context;
        this.userId = userId;
        this.meetingId = meetingId;
        this.actionType = actionType;
    }

    @Override
    public void populateFromResponse(Object object) throws JSONException {
        if (object instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) object;
            // The base class reads the response code before the body is parsed. A reply that is
            // not a JSONObject leaves every field unset.
            parseResponseCode(object);
            parseResponse(jsonObject);
        }
    }

    private void parseResponse(JSONObject jsonObject) throws JSONException {
        System.out.println("Response =======:- " + jsonObject);
        if (jsonObject != null) {
            // An error_message key takes priority over status. When it is present, status stays
            // null, so callers should check getError first.
            if (jsonObject.has("error_message")) {
                errorMessage = Utils.decodeStr(jsonObject.optString("error_message"));
            } else {
                status = Utils.decodeStr(jsonObject.optString("status"));
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("MEETING_ACCEPT_OR_REJECT_MEETING_REQUEST"));
            jsonObject.put("user_id", Utils.encodeStr(userId));
            jsonObject.put("meeting_id", Utils.encodeStr(meetingId));
            jsonObject.put("action_type", Utils.encodeStr(actionType));
            System.out.println("POST OBJECT =======:- " + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getError() {
        return errorMessage;
    }

    /**
     * Holds the decoded status, or null if the reply carried an error or was never parsed.
     */
    public String getValues() {
        return status;
    }
}
