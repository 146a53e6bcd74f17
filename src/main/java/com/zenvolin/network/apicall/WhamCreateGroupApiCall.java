/*
 * Sends a request for a new group with a name, description and email, and records any error
 * message the server returns. The user id comes from shared preferences through the stored context
 * at request time, not from the constructor.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class WhamCreateGroupApiCall extends BaseApiCall {
    private String groupName;
    private String errorMessage;
    private String groupDesc;
    private String emailId;
    private Context context;


    public WhamCreateGroupApiCall(Context context, String groupName, String groupDesc,String emailId) {
        super(context);
        this.context = context;
        this.groupName = groupName;
        this.groupDesc = groupDesc;
        this.emailId = emailId;
    }

    @Override
    public void populateFromResponse(Object data) throws JSONException {
        // Parses only JSONObject data, and in that case calls parseResponseCode before reading the
        // error.
        if (data instanceof JSONObject) {
            JSONObject response = (JSONObject) data;
            parseResponseCode(data);
            parseResponse(response);
        }
    }

    /**
     * Only error_message is read. A reply without it leaves errorMessage at its prior value, which
     * is null on a fresh instance.
     */
    private void parseResponse(JSONObject response) throws JSONException {
        System.out.println("Response =======:- "+response);
        if (response != null) {
            if(response.has("error_message")){
                errorMessage = Utils.decodeStr(response.optString("error_message"));
            }
        }
    }

    @Override
    public Object getRequest() {

        JSONObject request = new JSONObject();
        try {
            request.put("REQUEST_TYPE_SENT", Utils.encodeStr("WHAM_REQUEST_FOR_A_GROUP"));
            // Read when getRequest runs, so the id saved under "userId" at that moment is the one
            // sent.
            request.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
            request.put("group_name", Utils.encodeStr(groupName));
            request.put("email_id", Utils.encodeStr(emailId));
            request.put("description", Utils.encodeStr(groupDesc));

            System.out.println("POST OBJECT ========:- " + request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * @return the value of errorMessage property.
     */
    public String getError() {
        return errorMessage;
    }


}
