/*
 * Loads a page of groups for a user, filtered by a search key and an offset. getRequest encodes
 * those fields under WHAM_GET_GROUPS. populateFromResponse either captures an error message or
 * turns each entry of wham_groups into a WhamGroupModel, appended to the list that getValue
 * returns.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.model.WhamGroupModel;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WhamGroupListApiCall extends BaseApiCall {
    private String offset;
    private String errorMessage;
    private final String searchKey;
    private String userId;
    private Context context;
    private ArrayList<WhamGroupModel> whamGroupModelArrayList;

    public WhamGroupListApiCall(Context context, String userId,String offset, String searchKey) {
        super(context);
        this.context = context;
        this.userId = userId;
        this.offset = offset;
        this.searchKey = searchKey;
        // Created here, so getValue never returns null; the list is empty until a successful
        // parse.
        whamGroupModelArrayList = new ArrayList<>();
    }

    @Override
    public void populateFromResponse(Object data) throws JSONException {
        if (data instanceof JSONObject) {
            JSONObject response = (JSONObject) data;
            parseResponseCode(data);
            parseResponse(response);
        }
    }

    private void parseResponse(JSONObject response) throws JSONException {
        System.out.println("Response =======:- "+response);
        if (response != null) {
            if(response.has("error_message")){
                errorMessage = Utils.decodeStr(response.optString("error_message"));
            }else {
                // Unlike optString, getJSONArray and getJSONObject throw JSONException when
                // wham_groups is missing or an entry is not an object. That exception leaves
                // populateFromResponse with the groups parsed so far already in the list.
                JSONArray jsonArray = response.getJSONArray("wham_groups");
                for (int i=0;i<jsonArray.length();i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    WhamGroupModel whamGroupModel = new WhamGroupModel();
                    String groupId = Utils.decodeStr(jsonObject.optString("group_id"));
                    String groupName = Utils.decodeStr(jsonObject.optString("group_name"));
                    String groupDesc= Utils.decodeStr(jsonObject.optString("description"));
                    whamGroupModel.setGroupId(groupId);
                    whamGroupModel.setGroupName(groupName);
                    whamGroupModel.setDescription(groupDesc);
                    // The list is appended to and never cleared here, so parsing a second response
                    // on the same instance adds its groups after the first ones.
                    whamGroupModelArrayList.add(whamGroupModel);
                }
            }
        }
    }

    @Override
    public Object getRequest() {

        // Assigned inside the try. A failed put prints the stack trace and returns the partly
        // filled object.
        JSONObject request = null;
        try {
            request = new JSONObject();
            request.put("REQUEST_TYPE_SENT", Utils.encodeStr("WHAM_GET_GROUPS"));
            request.put("user_id", Utils.encodeStr(userId));
            request.put("search_key", Utils.encodeStr(searchKey));
            request.put("offset", Utils.encodeStr(offset));
            System.out.println("POST OBJECT ========:- "+request);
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

    public ArrayList<WhamGroupModel> getValue() {
        return whamGroupModelArrayList;
    }
}
