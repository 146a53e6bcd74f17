/*
 * Asks the server to change the status of a service order and reports the outcome as a status
 * string or an error message. The order id and the target status come from the constructor. The
 * user id and the service type are read from shared preferences and a static constant when
 * getRequest runs. populateFromResponse then sets errorMessage or status.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.Constants;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service change Status API call class
 */
public class ServiceChangeStatusApiCall extends BaseApiCall {

    /**
     * changeStatus is the requested new order status sent to the server. It is separate from
     * status, which holds the server's reply.
     */
    private String serviceId = "", changeStatus = "";
    private String status;
    private Context context;
    private String errorMessage;

    /**
     * @param context   context of the caller
     * @param serviceId serviceId
     * @param status    Service status
     */
    public ServiceChangeStatusApiCall(Context context, String serviceId,
                                      String status) {
        super(context);
        this.context = context;
        this.serviceId = serviceId;
        this.changeStatus = status;
    }

    @Override
    public void populateFromResponse(Object jsonObject) throws JSONException {
        if (jsonObject instanceof JSONObject) {
            JSONObject jsonResponse = (JSONObject) jsonObject;
            parseResponseCode(jsonResponse);
            parseResponse(jsonResponse);
        }
    }


    /**
     * A reply carrying error_message sets only errorMessage. Any other JSON reply sets only
     * status, and neither field is cleared beforehand.
     */
    private void parseResponse(JSONObject response) throws JSONException {
        System.out.println("Response =======:- " + response);
        if (response != null) {
            if (response.has("error_message")) {
                errorMessage = response.optString("error_message");
                errorMessage = Utils.decodeStr(errorMessage);
            } else {
                status = response.optString("status");
                status = Utils.decodeStr(status);
            }
        }
    }


    @Override
    public Object getRequest() {
        JSONObject o = null;
        try {
            o = new JSONObject();
            o.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_CHANGE_SERVICE_STATUS"));
            o.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
            o.put("order_id", Utils.encodeStr(serviceId));
            o.put("status_of_order", Utils.encodeStr(changeStatus));
            // The service type is a static value turned into text by concatenating an empty
            // string. It therefore reflects whatever was selected when this request is built, not
            // when the object was created.
            o.put("nj_type", Utils.encodeStr(Constants.selectedServiceType + ""));

            System.out.println("POST OBJECT =======:- " + o);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o;
    }

    public String getError() {
        return errorMessage;
    }

    public String getStatus() {
        return status;
    }
}
