/*
 * Creates an alert by posting an ALERT_CREATE_AN_ALERT request that carries the message, the
 * receiver ids, and the user and device ids read from SharedPreference. The created alert in the
 * reply is copied into an AlertModel. populateFromResponse first runs the inherited
 * parseResponseCode, then parseResponse; a response that is not a JSONObject is ignored entirely.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.model.AlertModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateAlertsApiCall extends BaseApiCall {

    private Context context;
    private String message;
    private String receiverUserIds;

    private String errorMessage;
    /**
     * Created up front, so getValue never returns null; before any parse, or after an error reply,
     * its fields are simply unset.
     */
    private AlertModel alertModel = new AlertModel();

    public CreateAlertsApiCall(Context context, String message, String receiverUserIds) {
        super(context);
        this.context = context;
        this.message = message;
        this.receiverUserIds = receiverUserIds;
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
            // An error reply sets only errorMessage and leaves alertModel untouched.
            if (response.has("error_message")) {
                errorMessage = Utils.decodeStr(response.optString("error_message"));
            } else {
                String alertId = Utils.decodeStr(response.optString("alert_id"));
                String message1 = Utils.decodeStr(response.optString("message"));
                // The flag is true only when the decoded has_been_sent equals "1" exactly; "0",
                // "true" or an absent key (empty string from optString) all give false.
                Boolean isSent = Utils.decodeStr(response.optString("has_been_sent")).equals("1");
                String createdOn = Utils.decodeStr(response.optString("created_on"));

                alertModel.setAlertId(alertId);
                alertModel.setMessage(message1);
                alertModel.setHasBeenSent(isSent);
                alertModel.setCreatedOn(createdOn);
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject();
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("ALERT_CREATE_AN_ALERT"));
            jsonObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
            jsonObject.put("device_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "device_id")));
            jsonObject.put("message", Utils.encodeStr(message));
            jsonObject.put("receiver_user_ids", Utils.encodeStr(receiverUserIds));

            System.out.println("POST OBJECT ========:- " + jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If a put throws JSONException, the trace is printed and the partly filled object is
        // still returned, not null.
        return jsonObject;
    }

    public String getError() {
        return errorMessage;
    }

    public AlertModel getValue() {
        return alertModel;
    }
}
