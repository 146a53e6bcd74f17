/*
 * Builds the request that marks one notification as read for a given user, and turns the server's
 * reply into either an error message or a status string. The caller supplies the user and
 * notification ids when constructing the object. getRequest writes them as encoded JSON fields.
 * populateFromResponse later fills errorMessage or status, which getError and getValue return.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API calls related to READ NOTIFICATION
 */

public class ReadNotificationApiCall extends BaseApiCall {

    private String userId = "", status;
    private String notificationId="";
    private final Context context;
    private String errorMessage;

    public ReadNotificationApiCall(Context context, String userId, String notificationId) {
        super(context);
        this.context = context;
        this.userId = userId;
        this.notificationId=notificationId;
    }

    /**
     * Parses the response code and then this class's own fields before passing the same object to
     * the superclass, so both steps run. A reply that is not a JSONObject skips the local parsing,
     * and both result fields keep their earlier values (null on a fresh object).
     */
    @Override
    public void populateFromResponse(Object jsonObject) throws JSONException {
        if (jsonObject instanceof JSONObject) {
            JSONObject jsonResponse = (JSONObject) jsonObject;
            parseResponseCode(jsonResponse);
            parseData(jsonResponse);
        }
        super.populateFromResponse(jsonObject);
    }


    @Override
    public Object getRequest() {
        JSONObject o = new JSONObject();
        try {
            o.put("REQUEST_TYPE_SENT", Utils.encodeStr("NOTIFICATION_READ_NOTIFICATION"));
            o.put("user_id", Utils.encodeStr(userId));
            o.put("notification_id", Utils.encodeStr(notificationId));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("POST OBJECT =======:- " + o);
        return o;
    }

    private void parseData(JSONObject response) {
        System.out.println("Response =======:- " + response);
        if (response != null)
        {
            // Only one of errorMessage or status is set per reply. The branch is chosen by whether
            // the error_message key is present, not by its value.
            if (response.has("error_message"))
            {
                errorMessage = response.optString("error_message");
                errorMessage = Utils.decodeStr(errorMessage);
            }
            else
            {
                status=response.optString("status");
                status=Utils.decodeStr(status);
            }
        }
    }

    public String getError() {
        return errorMessage;
    }
    public String getValue() {
        return status;
    }
}
