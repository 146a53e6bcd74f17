/*
 * Requests the dashboard for a locality and service type and reads back a list of banner
 * categories and a service count. getRequest adds user and device ids from SharedPreference and a
 * user_type of vendor or customer, chosen from the shared Constants.serviceCallerType at call
 * time. populateFromResponse runs BaseApiCall.parseResponseCode and then parseResponse, which sets
 * either errorMessage or bannerList and serviceCount.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.ninjaservice.model.ServiceCategory;
import com.zenvolin.util.Constants;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetServiceHomeApiCall extends BaseApiCall {
    private Context context;
    private String errorMessage;
    private String localityId;
    private String njType;
    /**
     * Null until a reply without error_message is parsed; empty when that reply has no home_banner
     * array.
     */
    private ArrayList<ServiceCategory> bannerList;
    /**
     * Defaults to 0 and keeps that value when the reply is an error.
     */
    private int serviceCount;

    public GetServiceHomeApiCall(Context context, String localityId, String njType) {
        super(context);
        this.context = context;
        this.localityId = localityId;
        this.njType = njType;
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
        if (response instanceof JSONObject) {
            final JSONObject returnStr = (JSONObject) response;
            parseResponseCode(response);
            parseResponse(returnStr);
        }
    }

    private void parseResponse(final JSONObject jsonObject) throws JSONException {
        System.out.println("Response =======:- " + jsonObject);
        if (jsonObject != null) {
            if (jsonObject.has("error_message")) {
                errorMessage = Utils.decodeStr(jsonObject.optString("error_message"));
            } else {
                JSONArray bannerJsonArray = jsonObject.optJSONArray("home_banner");
                bannerList = new ArrayList<>();
                if (bannerJsonArray != null) {
                    for (int index = 0; index < bannerJsonArray.length(); index++) {
                        // Each banner keeps only its category id and image; other keys in the
                        // entry are not read.
                        JSONObject bannerJsonObj = bannerJsonArray.optJSONObject(index);
                        ServiceCategory serviceCategory = new ServiceCategory();
                        serviceCategory.setId(Utils.decodeStr(bannerJsonObj.optString("services_category_id")));
                        serviceCategory.setImage(Utils.decodeStr(bannerJsonObj.optString("image")));
                        bannerList.add(serviceCategory);
                    }
                }
                // Read after the banners, from the top-level object, and converted with
                // Utils.strToInt once decoded.
                serviceCount = Utils.strToInt(Utils.decodeStr(jsonObject.optString("count")));
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;
        // The object exists before any put, so a failing put prints its exception and the partly
        // filled object is still returned.
        try {
            jsonObject = new JSONObject();
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_DASHBORD_API"));
            jsonObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
            jsonObject.put("device_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "device_id")));
            jsonObject.put("localities_id", Utils.encodeStr(localityId));
            jsonObject.put("nj_type", Utils.encodeStr(njType));
            // Only the value 2 selects "vendor"; every other value sends "customer".
            if (Constants.serviceCallerType == 2) {
                jsonObject.put("user_type", Utils.encodeStr("vendor"));
            } else {
                jsonObject.put("user_type", Utils.encodeStr("customer"));
            }
            System.out.println("POST OBJECT ========:- " + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getError() {
        return errorMessage;
    }

    public ArrayList<ServiceCategory> getBannerList() {
        return bannerList;
    }

    public int getServiceCount() {
        return serviceCount;
    }
}
