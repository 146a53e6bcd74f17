/*
 * Loads the service categories and, from the same reply, the payment gateway settings. getRequest
 * sends the GET_SERVICE_CATEGORY type with the user and device ids. populateFromResponse runs
 * parseResponseCode and then parseResponse, which fills the category list. When a ccAvenue_keys
 * object is present, it also overwrites static fields of CCAvenueConstant. Because those fields
 * are static, any code reading CCAvenueConstant afterwards sees the values from the most recent
 * reply that held them.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.ccavenuepayment.utility.CCAvenueConstant;
import com.zenvolin.ninja.models.NinjaServiceModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNinjaServiceApi  extends BaseApiCall {
    private String errorMessage;
    private Context context;
    /**
     * Null until a parse without error_message; each such parse replaces it with a new list.
     */
    private ArrayList<NinjaServiceModel> ninjaServerList;

    public GetNinjaServiceApi(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
        if (response instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) response;
            parseResponseCode(response);
            parseResponse(jsonObject);
        }
    }

    private void parseResponse(JSONObject jsonObject) throws JSONException {
        // The response carries payment gateway keys, so it is not logged.
        if (jsonObject != null) {
            // With error_message present, neither the category list nor the gateway settings are
            // touched.
            if (jsonObject.has("error_message")) {
                errorMessage = Utils.decodeStr(jsonObject.optString("error_message"));
            } else {
                JSONArray jsonArray = jsonObject.optJSONArray("Service_Category");
                ninjaServerList = new ArrayList<NinjaServiceModel>();
                // The null check sits in the loop condition, so a missing Service_Category array
                // yields an empty list and parsing still goes on to the gateway keys.
                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                    NinjaServiceModel serviceModel = new NinjaServiceModel();
                    serviceModel.setId(Utils.decodeStr(jsonObject1.optString("services_category_id")));
                    serviceModel.setName(Utils.decodeStr(jsonObject1.optString("name")));
                    serviceModel.setTitle(Utils.decodeStr(jsonObject1.optString("title")));
                    serviceModel.setDescription(Utils.decodeStr(jsonObject1.optString("description")));
                    serviceModel.setImage(Utils.decodeStr(jsonObject1.optString("image")));
                    serviceModel.setIsActive(Utils.decodeStr(jsonObject1.optString("is_active")));
                    serviceModel.setIsActiveMessage(Utils.decodeStr(jsonObject1.optString("is_active_message")));
                    // Colour and type are parsed in their own try. Integer.parseInt, not
                    // Utils.strToInt, reads nj_type, so an empty or non-numeric value throws here.
                    // The colour set just before is kept, the type stays at NinjaServiceModel's
                    // default, and the model is still added.
                    try {
                        serviceModel.setColor(Utils.decodeStr(jsonObject1.optString("colour_code")).trim());
                        serviceModel.setServiceCategoryType(Integer.parseInt(Utils.decodeStr(jsonObject1.optString("nj_type"))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ninjaServerList.add(serviceModel);
                }
                try {
                    JSONObject ccAvenueObj = jsonObject.optJSONObject("ccAvenue_keys");
                    // The fields are assigned only when the object exists. Absent keys arrive as
                    // optString's empty string and are decoded and stored like any other value.
                    if (ccAvenueObj != null) {
                        CCAvenueConstant.TRANS_URL = Utils.decodeStr(ccAvenueObj.optString("transaction_url"));
                        CCAvenueConstant.accessCode = Utils.decodeStr(ccAvenueObj.optString("access_key"));
                        CCAvenueConstant.workingKey = Utils.decodeStr(ccAvenueObj.optString("working_key"));
                        CCAvenueConstant.redirectUrl = Utils.decodeStr(ccAvenueObj.optString("redirect_url"));
                        CCAvenueConstant.cancelUrl = Utils.decodeStr(ccAvenueObj.optString("cancel_url"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("GET_SERVICE_CATEGORY"));
            jsonObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
            jsonObject.put("device_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "device_id")));

            System.out.println("POST OBJECT ========:- " + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getError() {
        return errorMessage;
    }

    /**
     * Returns the field itself, which is null before the first parse without error_message.
     */
    public ArrayList<NinjaServiceModel> getValue() {
        return ninjaServerList;
    }
}
