/*
 * Loads the leaderboard for one event and builds a LeaderBoardModel from it. That model combines
 * the response's header fields, a list of individual users, a list of groups, and the optional
 * self details entry. Users and groups share WhamLeaderBoardUserModel. A group fills the id slot
 * with its group id, passes an empty picture, and puts its description in the position where users
 * pass an empty string. populateFromResponse parses only JSONObject bodies and never calls the
 * superclass.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.model.LeaderBoardModel;
import com.zenvolin.model.WhamLeaderBoardUserModel;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLeaderBoardApiCall extends BaseApiCall {

    private String errorMessage;
    private Context mContext;
    /**
     * Null until a response without "error_message" is fully parsed. It is also null if a required
     * array is missing.
     */
    private LeaderBoardModel leaderBoardData;
    private String userId;
    private String whamId;


    public GetLeaderBoardApiCall(Context context, String userId, String whamId) {
        super(context);
        this.mContext = context;
        this.userId = userId;
        this.whamId = whamId;
    }

    @Override
    public void populateFromResponse(Object responseBody) throws JSONException {
        if(responseBody instanceof JSONObject) {
            JSONObject jsonResponse = (JSONObject) responseBody;
            // first thing is to get the response code
            parseResponseCode(responseBody);
            parseResponse(jsonResponse);
        }
    }

    private void parseResponse(JSONObject jsonResponse) throws JSONException {
        System.out.println("Response =======:- "+jsonResponse);
        if(jsonResponse != null) {
            if (jsonResponse.has("error_message")) {
                errorMessage = Utils.decodeStr(jsonResponse.optString("error_message"));
            }
            else {

                // This local hides the field, so the model carries the wham id returned by the
                // server, not the one that was requested.
                String whamId = Utils.decodeStr(jsonResponse.optString("wham_id"));
                String whamName = Utils.decodeStr(jsonResponse.optString("wham_name"));
                String whamTitle = Utils.decodeStr(jsonResponse.optString("wham_title"));
                String totalParticipants = Utils.decodeStr(jsonResponse.optString("total_participants"));
                String totalDistance = Utils.decodeStr(jsonResponse.optString("total_distance"));
                // The decoded value is not stored anywhere.
                Utils.decodeStr(jsonResponse.optString("total_amount"));

                ArrayList<WhamLeaderBoardUserModel>listUsers = new ArrayList<>();
                // getJSONArray throws JSONException when "users" or "groups" is missing. The
                // exception leaves populateFromResponse before leaderBoardData is assigned.
                JSONArray jsonArray = jsonResponse.getJSONArray("users");

                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject object = jsonArray.getJSONObject(j);

                    String userId = Utils.decodeStr(object.optString("user_id"));
                    String name = Utils.decodeStr(object.optString("name"));

                    String profilePic = Utils.decodeStr(object.optString("profile_pic"));
                    // Each user's profile picture is decrypted with that user's own decoded id as
                    // the key.
                    String decodedProfilePic = Utils.decodeAESCrypt(userId, profilePic);

                    String timeTaken = Utils.decodeStr(object.optString("time_taken"));
                    String distanceCovered = Utils.decodeStr(object.optString("distance_covered"));

                    String amount =  Utils.decodeStr(object.optString("total_amount"));

                    // The empty string fills the position that group entries use for their
                    // description.
                    listUsers.add(new WhamLeaderBoardUserModel(userId, name,decodedProfilePic, timeTaken, distanceCovered,"",amount));
                }

                ArrayList<WhamLeaderBoardUserModel>listGroups = new ArrayList<>();
                JSONArray groupArray = jsonResponse.getJSONArray("groups");

                for (int j = 0; j < groupArray.length(); j++) {
                    JSONObject object = groupArray.getJSONObject(j);

                    String groupId = Utils.decodeStr(object.optString("wham_group_id"));
                    String name = Utils.decodeStr(object.optString("name"));
                    String desc = Utils.decodeStr(object.optString("description"));

                    String timeTaken = Utils.decodeStr(object.optString("time_taken"));
                    String distanceCovered = Utils.decodeStr(object.optString("distance_covered"));

                    String amount =  Utils.decodeStr(object.optString("total_amount"));

                    // Groups have no picture, so an empty string stands in that position, and the
                    // description takes the position users leave empty.
                    listGroups.add(new WhamLeaderBoardUserModel(groupId, name,"", timeTaken, distanceCovered,desc, amount));
                }

                // "self_details" is optional. When it is absent, the model gets a null self entry.
                JSONObject selfDetails = jsonResponse.optJSONObject("self_details");

                WhamLeaderBoardUserModel whamSelfDetailsModel = null;
                if(selfDetails != null) {
                    String userId = Utils.decodeStr(selfDetails.optString("user_id"));
                    String name = Utils.decodeStr(selfDetails.optString("name"));

                    // Unlike the entries in "users", this profile picture goes through decodeStr
                    // only and is not passed to decodeAESCrypt.
                    String profilePic = Utils.decodeStr(selfDetails.optString("profile_pic"));

                    String timeTaken = Utils.decodeStr(selfDetails.optString("time_taken"));

                    String distanceCovered = Utils.decodeStr(selfDetails.optString("distance_covered"));

                    String amount = Utils.decodeStr(selfDetails.optString("total_amount"));
                    whamSelfDetailsModel = new WhamLeaderBoardUserModel(userId, name, profilePic, timeTaken, distanceCovered, "", amount);
                }

                // The model is built only after both arrays parse without error, so callers never
                // see a partial leaderboard.
                leaderBoardData = new LeaderBoardModel(whamId, whamName, whamTitle, totalParticipants, totalDistance,whamSelfDetailsModel,listUsers,listGroups);

            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject postObject = null;
        try {
            postObject = new JSONObject();
            postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("WHAM_GET_LEADERBOARD"));
            postObject.put("user_id", Utils.encodeStr(userId));
            postObject.put("wham_id", Utils.encodeStr(whamId));
            // The offset is always the encoded "0"; nothing in this class changes it.
            postObject.put("offset", Utils.encodeStr("0"));

            System.out.println("POST OBJECT ========:- " + postObject);
        }
        catch (JSONException e){
            e.printStackTrace();
        }
        return postObject;
    }


    public String getError() {
        return errorMessage;
    }

    public LeaderBoardModel getValue() {
        return leaderBoardData;
    }
}
