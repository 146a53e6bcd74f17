/*
 * Fetches the details of a call by its id and turns them into an AudioVideoCallModel holding the
 * caller id, name, picture and OpenTok session id and token. It also stores the call as a
 * missed-call message in the local database. The user id and the database helper are obtained
 * once, in the constructor. populateFromResponse lets BaseApiCall record the error fields first;
 * parseResponse then either records the error message or builds the models and writes the message
 * row. getResult returns the call model and getValue returns the one-item message list; both stay
 * null after an error response.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.database.RithmDatabaseHelper;
import com.zenvolin.model.AudioVideoCallModel;
import com.zenvolin.model.ChatMessageModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CallGetCallDetailsApi extends BaseApiCall {

    private Context context;
    private String userId;
    private String callId;
    private String status;
    private String errorMessage;
    private AudioVideoCallModel audioVideoCallModel;
    private String receiverUserId;
    private String receiverChatGroupId;
    private ChatMessageModel chatMessageModel;
    private ArrayList<ChatMessageModel> chatMessageList;
    /**
     * Obtained through getInstance with the context, and used by parseResponse to insert the
     * missed-call message.
     */
    private RithmDatabaseHelper rithmDatabaseHelper;

    public CallGetCallDetailsApi(Context context, String callId) {
        super(context);

        this.context = context;
        this.callId = callId;

        userId = SharedPreference.getStringPreference(context, "userId");

        rithmDatabaseHelper = RithmDatabaseHelper.getInstance(context);

    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
        if (response instanceof JSONObject) {
            JSONObject responseJSON = (JSONObject) response;

            parseResponseCode(response);

            parseResponse(responseJSON);
        }
    }

    private void parseResponse(JSONObject responseJSON) throws JSONException {
        System.out.println("Response =======:- " + responseJSON);
        if (responseJSON == null)
            return;

        if (responseJSON.has("error_message")) {
            errorMessage = Utils.decodeStr(responseJSON.optString("error_message"));
        } else {
            // Fresh models and a fresh list are created for each successful response, so parsing a
            // second response replaces the earlier results rather than adding to them.
            audioVideoCallModel = new AudioVideoCallModel();
            chatMessageModel = new ChatMessageModel();
            chatMessageList = new ArrayList<>();
            String caller = Utils.decodeStr(responseJSON.optString("caller_id"));
            String name = Utils.decodeStr(responseJSON.optString("name"));
            String createdOn = Utils.decodeStr(responseJSON.optString("created_on"));
            String profilePic = Utils.decodeStr(responseJSON.optString("profile_pic"));
            // The OpenTok session id and token are copied into the call model below, along with
            // the caller id, name and picture.
            String sessionID = Utils.decodeStr(responseJSON.optString("opentok_session_id"));
            String token = Utils.decodeStr(responseJSON.optString("opentok_token"));


            chatMessageModel.setMessage("Missed Call");

            // Store the incoming call as a missed-call message in the local chat table
            ChatMessageModel emptyModel = new ChatMessageModel();
            // caller must decode to a decimal integer string; otherwise Integer.parseInt throws
            // NumberFormatException, which propagates out of populateFromResponse. Apart from the
            // caller, name, profile picture and created_on, every argument is a fixed value, and
            // the same empty ChatMessageModel instance is passed in two positions.
            ChatMessageModel model = new ChatMessageModel(1, Integer.parseInt(caller), "pkt", name, profilePic, "Missed Call", "",
                    "", "", 1, 1.1, 1.1, "", 1, 1, 9, createdOn, emptyModel, 1, "", "", emptyModel);
            chatMessageList.add(model);
            // The insert runs before the call model is filled. If it throws, audioVideoCallModel
            // exists but has none of its fields set.
            rithmDatabaseHelper.insertIntoMessageTable(chatMessageList,userId,caller,"0",name);
            audioVideoCallModel.setCaller(caller);
            audioVideoCallModel.setName(name);
            audioVideoCallModel.setProfilePic(profilePic);
            audioVideoCallModel.setSessionID(sessionID);
            audioVideoCallModel.setToken(token);
        }

    }

    @Override
    public Object getRequest() {
        JSONObject postOBJECT = null;

        try {

            postOBJECT = new JSONObject();
            postOBJECT.put("REQUEST_TYPE_SENT", Utils.encodeStr("CALL_GET_CALL_DETAILS"));
            postOBJECT.put("user_id", Utils.encodeStr(userId));
            postOBJECT.put("call_id", Utils.encodeStr(callId));

            System.out.println("POST OBJECT =======:- " + postOBJECT);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return postOBJECT;
    }

    public String getError() {
        return errorMessage;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the one-message list built from the last successful response, or null if none has
     * been parsed.
     */
    public ArrayList<ChatMessageModel> getValue() {
        return chatMessageList;
    }

    @Override
    public AudioVideoCallModel getResult() {
        return audioVideoCallModel;
    }
}
