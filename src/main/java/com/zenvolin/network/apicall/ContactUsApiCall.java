/*
 * Sends a user's contact-us enquiry text to the server and keeps any error message from the reply.
 * getRequest encodes the user id and the text, which goes under "enquiry", with a fixed request
 * type. populateFromResponse runs parseResponseCode from BaseApiCall and then parseResponse. No
 * status field is read, so a null from getError is the only sign here that the reply held no
 * error.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h1>ContactUsApiCall</h1>
 * This class is used to call api for the contact us functionality using webservice.
 * <p>
 **/

public class ContactUsApiCall extends BaseApiCall {
    private Context context;
    private String userId;
    /**
     * The message is the enquiry text, sent through encodeStr only, with no encodeAESCrypt step.
     */
    private String errorMessage,message;

    public ContactUsApiCall(Context context, String userId, String message) {
        super(context);
        this.context = context;
        this.userId = userId;
        this.message = message;
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
        // A reply that is not a JSONObject is skipped, which leaves errorMessage null.
        if (response instanceof JSONObject) {
            JSONObject jObj = (JSONObject) response;
            parseResponseCode(response);
            parseResponse(jObj);
        }
    }

    private void parseResponse(JSONObject jObj) throws JSONException {
        System.out.println("Response =======:- " + jObj);
        if (jObj != null) {
            // Only the error branch exists; nothing is stored when error_message is absent.
            if (jObj.has("error_message")) {
                /*if something goes wrong*/
                errorMessage = Utils.decodeStr(jObj.optString("error_message"));
            }

        }
    }

    @Override
    public Object getRequest() {
        JSONObject postObject = null;
        try {
            postObject = new JSONObject();
            postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("USER_CONTACT_US"));
            postObject.put("user_id", Utils.encodeStr(userId));
            postObject.put("enquiry", Utils.encodeStr(message));

            System.out.println("POST OBJECT ========:- " + postObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postObject;
    }

    /**
     * Returns null when no reply has been parsed yet or when the reply had no error_message.
     */
    public String getError() {
        return errorMessage;
    }
}
