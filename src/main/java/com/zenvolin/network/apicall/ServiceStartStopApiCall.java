/*
 * Starts or stops a booked service and reads back a status string or an error message. The
 * constructor stores the order, booking, customer and provider ids plus the start-or-stop value.
 * getRequest adds the current user id from shared preferences and the selected service type,
 * encodes every field and returns the JSON. populateFromResponse then fills errorMessage or
 * status.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.Constants;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service Start/Stop API call class
 */
public class ServiceStartStopApiCall extends BaseApiCall {

    /**
     * startOrStop is sent as given under start_or_stop. The class does not restrict it to
     * particular values.
     */
    private String orderId = "", startOrStop = "";
    private String serviceBookingId = "";
    private String customerId = "";
    private String serviceProviderId = "";
    private String status;
    private Context context;
    private String errorMessage;


    /**
     * @param context           context of the caller
     * @param orderId           Order Id
     * @param startOrStop       start or stop Service
     * @param serviceBookingId  serviceBookingId
     * @param customerId        customer id
     * @param serviceProviderId service provider id
     */
    public ServiceStartStopApiCall(Context context, String orderId, String startOrStop, String serviceBookingId, String customerId, String serviceProviderId) {
        super(context);
        this.context = context;
        this.orderId = orderId;
        this.startOrStop = startOrStop;
        this.serviceBookingId = serviceBookingId;
        this.customerId = customerId;
        this.serviceProviderId = serviceProviderId;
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
     * Sets exactly one of errorMessage or status per JSON reply, depending on whether
     * error_message is present. Earlier values are not cleared, so reusing the object can leave an
     * old value in the other field.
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
            o.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_START_STOP_SERVICE"));
            // The sender's user id is read from shared preferences at build time, separately from
            // the customer and provider ids passed to the constructor.
            o.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
            o.put("customer_id", Utils.encodeStr(customerId));
            o.put("service_provider_id", Utils.encodeStr(serviceProviderId));
            o.put("order_id", Utils.encodeStr(orderId));
            o.put("start_or_stop", Utils.encodeStr(startOrStop));
            o.put("service_booking_id", Utils.encodeStr(serviceBookingId));
            // As in the change-status call, nj_type is taken from the static selected service type
            // at the moment the request is built.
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
