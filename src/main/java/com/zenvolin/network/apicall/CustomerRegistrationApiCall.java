/*
 * Registers a service customer. getRequest packs the personal details given to the constructor,
 * together with the user id and service user id read from SharedPreference, into an
 * NJ_REGISTER_CUSTOMER request. populateFromResponse runs the inherited parseResponseCode, then
 * parseResponse, which stores the status and message and, when the reply holds a user_detail
 * object, copies it into a UserDetailsModel. An error_message reply sets only the error text, and
 * each getter returns whatever the last parse left, null otherwise.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.ninjaservice.model.UserDetailsModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerRegistrationApiCall extends BaseApiCall {

    private Context context;
    private String name;
    private String gender;
    private String dob;
    private String mobile;
    private String address;
    private String serviceCategoryType;

    private String status;
    private String message;
    private String customerId;
    private String localityId;
    /**
     * Stays null when the reply has no user_detail, or when user_detail is not a JSON object,
     * because optJSONObject yields null in both cases; status and message can therefore be set
     * while this is still null.
     */
    private UserDetailsModel userDetailsModel=null;

    private String errorMessage;

    /**
     * Each argument is stored as given, with no null or empty check; each is passed through
     * Utils.encodeStr only when getRequest builds the body.
     */
    public CustomerRegistrationApiCall(Context context, String name, String gender, String dob, String mobile, String address, String localityId, String serviceCategoryType) {
        super(context);
        this.context = context;
        this.name = name;
        this.gender = gender;
        this.dob = dob;
        this.mobile = mobile;
        this.address = address;
        this.localityId = localityId;
        this.serviceCategoryType = serviceCategoryType;
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {

        if(response instanceof JSONObject){
            JSONObject jsonObject = (JSONObject) response;

            parseResponseCode(response);
            parseResponse(jsonObject);
        }

    }

    private void parseResponse(JSONObject response) throws JSONException {
        System.out.println("Response =======:- " + response);
        if (response != null) {

            if(response.has("error_message")){
                errorMessage = Utils.decodeStr(response.optString("error_message"));
            }else {
                status = Utils.decodeStr(response.optString("status"));
                message = Utils.decodeStr(response.optString("message"));

                JSONObject jsonObjectUserDetail = response.optJSONObject("user_detail");
                if( jsonObjectUserDetail != null) {
                    userDetailsModel = new UserDetailsModel();
                    userDetailsModel.setId(Utils.decodeStr(jsonObjectUserDetail.optString("id")));
                    userDetailsModel.setName(Utils.decodeStr(jsonObjectUserDetail.optString("name")));
                    userDetailsModel.setMobile(Utils.decodeStr(jsonObjectUserDetail.optString("mobile")));
                    userDetailsModel.setGender(Utils.decodeStr(jsonObjectUserDetail.optString("gender")));
                    userDetailsModel.setImage(Utils.decodeStr(jsonObjectUserDetail.optString("profile_pic")));
                    userDetailsModel.setDob(Utils.decodeStr(jsonObjectUserDetail.optString("dob")));
                    // The category type is read back from nj_type, the same key under which
                    // getRequest sends serviceCategoryType.
                    userDetailsModel.setServiceCategoryType(Utils.decodeStr(jsonObjectUserDetail.optString("nj_type")));
                    userDetailsModel.setIsActive(Utils.decodeStr(jsonObjectUserDetail.optString("is_active")));
                    // The key must match the reply exactly, so it is read with the spelling
                    // is_varified; any other spelling finds no key and yields an empty string.
                    userDetailsModel.setIsVerified(Utils.decodeStr(jsonObjectUserDetail.optString("is_varified")));
                    userDetailsModel.setCreatedOn(Utils.decodeStr(jsonObjectUserDetail.optString("created_on")));
                    userDetailsModel.setAddress(Utils.decodeStr(jsonObjectUserDetail.optString("address")));

                }
            }

        }

    }

    @Override
    public Object getRequest() {

        JSONObject jsonObject = null;
        try {
             jsonObject = new JSONObject();
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_REGISTER_CUSTOMER"));
            jsonObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context,"userId")));
            // customer_id comes from the value stored under Constants.SERVICE_USER_ID, not from a
            // constructor argument, so whatever is stored there when the request is built is what
            // gets sent.
            jsonObject.put("customer_id",Utils.encodeStr( SharedPreference.getStringPreference(context,Constants.SERVICE_USER_ID)));
            jsonObject.put("name",  Utils.encodeStr(name));
            jsonObject.put("gender",  Utils.encodeStr(gender));
            jsonObject.put("dob",  Utils.encodeStr(dob));
            jsonObject.put("mobile",  Utils.encodeStr(mobile));
            jsonObject.put("address",  Utils.encodeStr(address));
            jsonObject.put("nj_type",  Utils.encodeStr(serviceCategoryType));
            // The locality goes out under the plural key localities_id, unlike the booking call,
            // which sends locality_id.
            jsonObject.put("localities_id",  Utils.encodeStr(localityId));


            System.out.println("POST OBJECT =======:- " + jsonObject);

        }catch (JSONException e){
            e.printStackTrace();
        }

        return jsonObject;
    }

    public String getError() {
        return errorMessage;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getCustomerId() {
        return customerId;
    }

    public UserDetailsModel getUserDetailsModel() {
        return userDetailsModel;
    }
}
