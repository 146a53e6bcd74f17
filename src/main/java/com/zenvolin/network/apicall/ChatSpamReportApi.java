/*
 * Reports or unreports a chat as spam for the user stored in preferences. The chat is named by a
 * target user id and a chat group id. One request type covers both directions.
 * populateFromResponse runs parseResponseCode from BaseApiCall and then parseResponse, which fills
 * errorMessage or the status flag. Callers check getError and getStatus afterwards.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h1>ChatSpamReportApi</h1>
 * This class is used to call api for the chat spam report functionality using webservice.
 * <p>
 **/

public class ChatSpamReportApi extends BaseApiCall {

    private Context context;
    private String userId, chatGroupId, targetUserId;
    private String errorMessage;
    /**
     * This is a boxed Boolean with no initial value, so it stays null before a reply and after an
     * error reply. Unboxing getStatus() into a boolean at those times throws NullPointerException.
     */
    private Boolean status;

    public ChatSpamReportApi(Context context, String target_user_id, String chatgoupId) {
        super(context);
        this.context = context;
        this.chatGroupId = chatgoupId;
        this.targetUserId = target_user_id;
        // Only the acting user id comes from preferences; both target ids are supplied by the
        // caller.
        this.userId = SharedPreference.getStringPreference(context, "userId");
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
            if (jObj.has("error_message")) {
                /*if something goes wrong*/
                errorMessage = Utils.decodeStr(jObj.optString("error_message"));
            } else {
                String status1 = Utils.decodeStr(jObj.optString("status"));
                // The flag is true only for a decoded "reported". Any other word gives false, so
                // false covers more than failure.
                status = status1.equals("reported");
            }

        }
    }

    @Override
    public Object getRequest() {
        JSONObject postObject = null;
        try {
            postObject = new JSONObject();
            postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("CHAT_REPORT_OR_UNREPORT_AS_SPAM"));
            postObject.put("target_user_id", Utils.encodeStr(targetUserId));
            postObject.put("user_id", Utils.encodeStr(userId));
            postObject.put("chat_group_id", Utils.encodeStr(chatGroupId));

            System.out.println("POST OBJECT ========:- " + postObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postObject;
    }

    public String getError() {
        return errorMessage;
    }

    public Boolean getStatus() {
        return status;
    }
}
