/*
 * Asks the server to clear the notifications of one type for the user id given by the caller, and
 * records whether the reply says success. getRequest encodes the user id and the type under a
 * fixed request type. populateFromResponse runs parseResponseCode from BaseApiCall and then
 * parseResponse. After that, getError holds any error_message and getValue holds the success flag.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h1>ClearNotification</h1>
 * This class is used to call api for the clear notification functionality using webservice.
 * <p>
 **/

public class ClearNotification extends BaseApiCall {

    private Context context;
    private String userId;
    private String errorMessage;
    /**
     * The type is sent unchanged under the key "type", and the class places no limit on its
     * values.
     */
    private String type;
    /**
     * This flag is false until a reply without error_message has status "success".
     */
    private boolean statusMessage;

    public ClearNotification(Context context, String userId, String type) {
        super(context);
        this.context = context;
        this.userId = userId;
        this.type = type;
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
        if (response instanceof JSONObject) {
            JSONObject jObj = (JSONObject) response;
            parseResponseCode(response);
            parseResponse(jObj);
        }
    }

    private void parseResponse(JSONObject jObj) throws JSONException {
        System.out.println("Response =======:- " + jObj);
        if (jObj != null) {
            // On an error reply statusMessage is left as it was, which is false on a fresh object.
            if (jObj.has("error_message")) {
                /*if something goes wrong*/
                errorMessage = Utils.decodeStr(jObj.optString("error_message"));
            } else {
                String status = Utils.decodeStr(jObj.optString("status"));
                // The flag is true only for a decoded "success". Every other word sets it back to
                // false.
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
        JSONObject postObject = null;
        try {
            postObject = new JSONObject();
            postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("NOTIFICATION_CLEAR_NOTIFICATIONS"));
            postObject.put("user_id", Utils.encodeStr(userId));
            postObject.put("type", Utils.encodeStr(type));

            System.out.println("POST OBJECT ========:- " + postObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postObject;
    }

    public String getError() {
        return errorMessage;
    }

    public boolean getValue() {
        return statusMessage;
    }
}
