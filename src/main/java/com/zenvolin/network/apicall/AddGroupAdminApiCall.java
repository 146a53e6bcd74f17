/*
 * Asks the server to make the target users admins of the given chat groups on behalf of the
 * signed-in user, and reduces the reply to a success flag. The acting user id is read from shared
 * preferences in the constructor. getRequest encodes that id with the target user ids and group
 * ids. populateFromResponse sets status to true only when the decoded status equals success.
 */
package com.zenvolin.network.apicall;

import android.content.Context;
import android.util.Log;

import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class AddGroupAdminApiCall extends BaseApiCall {

    /**
     * Starts false. It stays false on an error reply, on a reply that is not a JSONObject, or on
     * any status other than success.
     */
    private boolean status;
    private String errorMessage, userId, targetUserIds, groupIds;
    private Context context;

    public AddGroupAdminApiCall(Context context, String targetUserIds, String groupIds) {
        super(context);
        this.context = context;
        this.status = false;
        // Read once here, so a later change to the stored userId does not affect this instance's
        // request.
        userId = SharedPreference.getStringPreference(context, "userId");
        this.targetUserIds = targetUserIds;
        this.groupIds = groupIds;
    }

    @Override
    public void populateFromResponse(Object object) throws JSONException {
        if (object instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) object;
            parseResponseCode(object);
            parseResponse(jsonObject);
        }
    }

    private void parseResponse(JSONObject jsonObject) throws JSONException {
        System.out.println("Response =======:- " + jsonObject);
        if (jsonObject != null) {
            if (jsonObject.has("error_message")) {
                errorMessage = Utils.decodeStr(jsonObject.optString("error_message"));
            } else {
                Log.d("Response", "" + jsonObject.toString());
                String status = Utils.decodeStr(jsonObject.optString("status"));
                // The comparison is exact and case-sensitive, so a value such as Success or
                // success with a trailing space gives false.
                this.status = status.equals("success");
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("CHAT_ADD_CHAT_GROUP_ADMIN"));
            jsonObject.put("user_id", Utils.encodeStr(userId));
            jsonObject.put("target_user_id", Utils.encodeStr(targetUserIds));
            jsonObject.put("chat_group_id", Utils.encodeStr(groupIds));
            System.out.println("POST OBJECT =======:- " + jsonObject);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getError() {
        return errorMessage;
    }

    /**
     * False alone does not tell an error reply from a non-success status. getError is set only in
     * the first case.
     */
    public boolean getStatus() {
        return status;
    }
}
