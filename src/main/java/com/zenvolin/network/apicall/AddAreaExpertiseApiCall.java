/*
 * Adds an area of expertise for the signed-in service provider, or updates an existing one when
 * isEditable is set. getRequest picks the request type from that flag, adds expertise_id only for
 * updates, and reads the user id from shared preferences at build time. populateFromResponse
 * branches on the same flag to read the reply. An update yields only a status string, while an add
 * yields the saved expertise as an AreaExpertiseModel. An error_message in the reply takes the
 * place of both.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.ninjaservice.model.AreaExpertiseModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAreaExpertiseApiCall extends BaseApiCall {

    private String status, errorMessage;
    private AreaExpertiseModel areaExpertiseModel;
    private Context context;
    private String description, year, month, expertiseId;
    /**
     * Both getRequest and populateFromResponse branch on this flag, so it must mean the same thing
     * for the request and its reply.
     */
    private boolean isEditable;
    private String selectedServiceType;

    /**
     * expertiseId is sent only when isEditable is true, so its value does not matter for an add.
     */
    public AddAreaExpertiseApiCall(Context context, String expertiseId, String description, String year, String month, String selectedServiceType, boolean isEditable) {
        super(context);
        this.context = context;
        this.expertiseId = expertiseId;
        this.description = description;
        this.year = year;
        this.month = month;
        this.selectedServiceType = selectedServiceType;
        this.isEditable = isEditable;
    }

    @Override
    public void populateFromResponse(Object object) throws JSONException {
        if (object instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) object;
            parseResponseCode(object);
            parseResponse(jsonObject);
        }
    }

    private void parseResponse(JSONObject jsonObject) throws JSONException {
        System.out.println("Response =======:- " + jsonObject);
        if (jsonObject != null) {
            if (jsonObject.has("error_message")) {
                errorMessage = Utils.decodeStr(jsonObject.optString("error_message"));
            } else if (isEditable) {
                status = Utils.decodeStr(jsonObject.optString("status"));
            } else {
                // If the reply has no expertise object, areaExpertiseModel stays null and no error
                // is set. Callers must therefore check both getError and the model for null.
                JSONObject jsonObjectNew = jsonObject.optJSONObject("expertise");
                if (jsonObjectNew != null) {
                    areaExpertiseModel = new AreaExpertiseModel();
                    // Each field is read with optString, so a missing key gives an empty string to
                    // decode rather than an exception.
                    areaExpertiseModel.setId(Utils.decodeStr(jsonObjectNew.optString("id")));
                    areaExpertiseModel.setDescription(Utils.decodeStr(jsonObjectNew.optString("description")));
                    areaExpertiseModel.setYear(Utils.decodeStr(jsonObjectNew.optString("year")));
                    areaExpertiseModel.setMonth(Utils.decodeStr(jsonObjectNew.optString("month")));
                }
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            if (isEditable) {
                jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_UPDATE_SERVICES_PROVIDER_EXPERTISE"));
                jsonObject.put("expertise_id", Utils.encodeStr(expertiseId));
            } else {
                jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_ADD_SERVICES_PROVIDER_EXPERTISE"));
            }
            // The user id comes from the stored userId preference when the request is built, not
            // from the constructor.
            jsonObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
            jsonObject.put("nj_type", Utils.encodeStr(selectedServiceType));
            jsonObject.put("desciptions", Utils.encodeStr(description));
            jsonObject.put("year", Utils.encodeStr(year));
            jsonObject.put("month", Utils.encodeStr(month));
            System.out.println("POST OBJECT =======:- " + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getError() {
        return errorMessage;
    }

    /**
     * Non-null only after a successful add whose reply carried an expertise object.
     */
    public AreaExpertiseModel getAreaExpertiseModel() {
        return areaExpertiseModel;
    }

    public String getStatus() {
        return status;
    }
}
