/*
 * Deletes an inactive meeting by sending MEETING_DELETE_INACTIVE_MEETING with the user and meeting
 * ids given to the constructor, and turns the reply into a true or false result.
 * populateFromResponse runs the inherited parseResponseCode before parseResponse and does nothing
 * for a response that is not a JSONObject.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteInActiveMeetingApiCall extends BaseApiCall {

    private Context context;

    private String userId;
    private String meetingId;

    private String errorMessage;
    /**
     * Stays false unless a reply without error_message has status "success", so false on its own
     * does not tell an error reply from a refused delete; getError tells them apart.
     */
    private boolean statusMessage;

    public DeleteInActiveMeetingApiCall(Context context, String userId, String meetingId) {
        super(context);
        this.context = context;
        this.userId = userId;
        this.meetingId = meetingId;
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
        if (response instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) response;

            parseResponseCode(response);
            parseResponse(jsonObject);
        }
    }

    private void parseResponse(JSONObject response) throws JSONException {
        System.out.println("Response =======:- " + response);
        if (response != null) {
            if (response.has("error_message")) {
                errorMessage = Utils.decodeStr(response.optString("error_message"));
            } else {
                String status = Utils.decodeStr(response.optString("status"));
                // For example, a decoded status of "success" gives true, while "failed", "SUCCESS"
                // or "" give false.
                if (status.equals("success")) {
                    statusMessage = true;
                } else {
                    statusMessage = false;
                }
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject();

            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("MEETING_DELETE_INACTIVE_MEETING"));
            jsonObject.put("user_id", Utils.encodeStr(userId));
            jsonObject.put("meeting_id", Utils.encodeStr(meetingId));

            System.out.println("POST OBJECT ========:- " + jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If a put throws, the printed trace is the only sign, and the returned object lacks the
        // keys that would have followed.
        return jsonObject;
    }

    public String getError() {
        return errorMessage;
    }

    public boolean getValue() {
        return statusMessage;
    }
}
