/*
 * Searches localities by a search key, a service category and a city, and turns
 * "Localities_Details" into LocalityModel entries. The request adds the stored user and device
 * ids. On success the top-level "Message" text is also kept and exposed through getMessage. An
 * "error_message" in the response fills only the error. populateFromResponse does not call the
 * superclass after parsing.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.ninja.models.LocalityModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Api call to get the localities
 */
public class GetLocalityApiCall extends BaseApiCall {

    private String errorMessage;
    /**
     * Set from the "Message" key only on the success path, and stays null on an error response.
     */
    private String localityMessage;
    private Context mContext;
    /**
     * Null before parsing and after an error response. On success it is a new list, empty when the
     * array is missing.
     */
    private ArrayList<LocalityModel> localityList;
    private String searchKey;
    private String serviceCategoryId;
    private String cityId;

    public GetLocalityApiCall(Context context, String searchKey, String serviceCategoryId, String cityId) {
        super(context);
        this.mContext = context;
        this.searchKey = searchKey;
        this.serviceCategoryId = serviceCategoryId;
        this.cityId = cityId;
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
            // The key's presence alone selects the error branch. On that branch neither the
            // message nor the list is set.
            if (jsonResponse.has("error_message")) {
                errorMessage = Utils.decodeStr(jsonResponse.optString("error_message"));
            }
            else {
                localityMessage = Utils.decodeStr(jsonResponse.optString("Message"));
                JSONArray localitiesDetails = jsonResponse.optJSONArray("Localities_Details");
                localityList = new ArrayList<>();
                // The null check in the loop condition lets a missing array end the loop at once.
                for(int i=0;localitiesDetails != null && i<localitiesDetails.length();i++){
                    // There is no null check here. A non-object entry makes optString throw
                    // NullPointerException, which is not caught in this class.
                    JSONObject localityObject = localitiesDetails.optJSONObject(i);
                    LocalityModel model = new LocalityModel();
                    model.setId(Utils.decodeStr(localityObject.optString("localities_id")));
                    // The response's "name" key fills the city name, and "locality_name" below
                    // fills the locality name.
                    model.setCityName(Utils.decodeStr(localityObject.optString("name")));
                    model.setLocalityName(Utils.decodeStr(localityObject.optString("locality_name")));
                    model.setCityId(Utils.decodeStr(localityObject.optString("city_id")));
                    model.setState(Utils.decodeStr(localityObject.optString("state")));
                    model.setPinCode(Utils.decodeStr(localityObject.optString("pin_code")));
                    model.setDescription(Utils.decodeStr(localityObject.optString("description")));
                    localityList.add(model);
                }

            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject postObject = null;
        try {
            postObject = new JSONObject();
            postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("GET_LOCALITIES"));
            postObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(mContext, "userId")));
            postObject.put("device_id", Utils.encodeStr(SharedPreference.getStringPreference(mContext, "device_id")));
            // The search key, category and city are sent exactly as given to the constructor, each
            // passed through encodeStr.
            postObject.put("search", Utils.encodeStr(searchKey));
            postObject.put("service_category_id", Utils.encodeStr(serviceCategoryId));
            postObject.put("city_id", Utils.encodeStr(cityId));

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

    public ArrayList<LocalityModel> getValue() {
        return localityList;
    }
    public String getMessage() {
        return localityMessage;
    }
}
