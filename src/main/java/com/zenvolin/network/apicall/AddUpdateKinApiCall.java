/*
 * Builds the request that adds or updates a customer's kin entry, and reads the server's reply
 * into status, message or error fields. The isEditable flag set at construction picks the request
 * type that getRequest sends and decides whether kin_id is included. When the response arrives,
 * populateFromResponse first lets BaseApiCall record error_code and error_message. It then calls
 * parseResponse to fill this class's own fields, which callers read through getError, getStatus
 * and getMessage.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class AddUpdateKinApiCall extends BaseApiCall{

    private String message;
    private String status;
    private Context context;
    private String gender;
    private String email;
    private String relation;

    private String kinId;
    private String customerId;
    private String name;
    private String mobile;
    private String address;
    private String serviceCategoryType;
    /**
     * When true, the request updates the kin entry named by kinId. When false, a new entry is
     * added and kinId is not sent.
     */
    private boolean isEditable;
    /**
     * Set only when the response contains an error_message key; it stays null otherwise.
     */
    private String errorMessage;

    public AddUpdateKinApiCall(Context context, String kinId, String customerId, String name, String gender,
                               String mobile, String address, String email, String relation,
                               String serviceCategoryType, boolean isEditable){
        super(context);

        this.context = context;

        this.kinId=kinId;
        this.customerId = customerId;
        this.name = name;
        this.gender = gender;
        this.mobile = mobile;
        this.address = address;
        this.email = email;
        this.relation = relation;
        this.serviceCategoryType = serviceCategoryType;
        this.isEditable = isEditable;

    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
        if (response instanceof JSONObject) {
            JSONObject responseJSON = (JSONObject) response;

            parseResponseCode(response);

            parseResponse(responseJSON);
        }
    }

    /**
     * A null argument returns without touching any field. Otherwise the presence of an
     * error_message key, even with an empty value, takes the error branch, so either errorMessage
     * or the status/message pair is filled, never both.
     */
    private void parseResponse(JSONObject responseJSON) throws JSONException {
        System.out.println("Response =======:- "+responseJSON);
        if (responseJSON == null)
            return;

        if (responseJSON.has("error_message")) {
            errorMessage = Utils.decodeStr(responseJSON.optString("error_message"));

        } else {
            status = Utils.decodeStr(responseJSON.optString("status"));
            message = Utils.decodeStr(responseJSON.optString("message"));
        }

    }

    @Override
    public Object getRequest() {
        JSONObject postOBJECT = null;

        try {

            postOBJECT = new JSONObject();

            // kin_id is added only in this branch, since only an update refers to an existing
            // entry.
            if (isEditable){
                postOBJECT.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_CUSTOMER_UPDATE_KIN"));
                postOBJECT.put("kin_id", Utils.encodeStr(kinId));
            } else {
                postOBJECT.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_CUSTOMER_ADD_KIN"));
            }

            // user_id is read from the stored preference when getRequest runs, not in the
            // constructor, so it reflects whatever userId is saved at that moment.
            postOBJECT.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context,"userId")));
            postOBJECT.put("customer_id", Utils.encodeStr(customerId));
            postOBJECT.put("name", Utils.encodeStr(name));
            postOBJECT.put("gender", Utils.encodeStr(gender));
            postOBJECT.put("mobile", Utils.encodeStr(mobile));
            postOBJECT.put("email", Utils.encodeStr(email));
            postOBJECT.put("address", Utils.encodeStr(address));
            postOBJECT.put("relation", Utils.encodeStr(relation));

            System.out.println("POST OBJECT =======:- "+postOBJECT);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If a put throws, the trace is printed and the object built so far is returned rather
        // than null.
        return postOBJECT;
    }

    public String getError() {
        return errorMessage;
    }

    public String getStatus(){
        return status;
    }

    public String getMessage(){
        return message;
    }

}
