/*
 * Requests the cities available for one service category, filtered by a search string, and parses
 * the "city" array into CityModel entries. The user id and device id are read from shared
 * preferences when getRequest runs, rather than being passed to the constructor.
 * populateFromResponse runs parseResponseCode first, then fills the list or the error message.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.ninja.models.CityModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 *  This is use for get Cities
 */

public class GetCitiesApiCall extends BaseApiCall {

    private Context context;
    private String errorMessage, searchKey, serviceCategoryId;
    private ArrayList<CityModel> cityList;

    public GetCitiesApiCall(Context context, String searchKey, String serviceCategoryId) {
        super(context);
        this.context = context;
        this.searchKey = searchKey;
        this.serviceCategoryId = serviceCategoryId;
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
        if (response instanceof JSONObject) {
            final JSONObject jsonObject = (JSONObject) response;
            parseResponseCode(response);
            parseResponse(jsonObject);
        }
    }

    private void parseResponse(JSONObject jsonObject) throws JSONException {
        System.out.println("Response =======:- "+jsonObject);
        if (jsonObject != null) {

            // An error reply leaves cityList null, so getValue returns null.
            if (jsonObject.has("error_message")) {
                errorMessage = Utils.decodeStr(jsonObject.optString("error_message"));
            }
            else {

                // A successful response may omit the "city" array; its entries must be objects.
                JSONArray cityArray = jsonObject.optJSONArray("city");

                // The list is created before the array is checked, so a successful reply without
                // "city" gives an empty list rather than null.
                cityList = new ArrayList<>();

                // The null check sits in the loop condition, so a missing array simply skips the
                // loop.
                for(int i =0 ; cityArray != null && i<cityArray.length(); i++){
                    JSONObject object = cityArray.optJSONObject(i);
                    CityModel cityModel = new CityModel();
                    cityModel.setId(Utils.decodeStr(object.optString("city_id")));
                    cityModel.setName(Utils.decodeStr(object.optString("city")));

                    cityList.add(cityModel);
                }
            }
        }
    }


    @Override
    public Object getRequest() {
        JSONObject param = null;
        try {
            param = new JSONObject();
            param.put("REQUEST_TYPE_SENT", Utils.encodeStr("GET_CITIES_FOR_A_SERVICE_CATEGORY"));
            // User and device ids are read from the "userId" and "device_id" preferences each time
            // the request is built.
            param.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
            param.put("device_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "device_id")));
            param.put("search", Utils.encodeStr(searchKey));
            param.put("service_category_id", Utils.encodeStr(serviceCategoryId));
            System.out.println("POST OBJECT ========:- "+param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param;
    }


    public String getError() {
        return errorMessage;
    }

    /**
     * Null until a successful reply is parsed; otherwise it holds one entry per element of the
     * "city" array.
     */
    public ArrayList<CityModel> getValue() {
        return cityList;
    }

}
