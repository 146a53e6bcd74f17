/*
 * Fetches the expertise entries for a service type and maps each entry to a PojoModel holding id,
 * description, year and month. The request sends the stored user id and device id together with
 * the service type given to the constructor. populateFromResponse runs the base response-code
 * check and the local parsing, then also hands every response, JSON or not, to the superclass
 * populateFromResponse.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.ninjaservice.model.PojoModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAreaExpertiseApiCall extends BaseApiCall {
    private String errorMessage, mainServiceType;
    /**
     * pojoList is null until a response without error_message is parsed, so getPojoList can return
     * null.
     */
    private ArrayList<PojoModel> pojoList;
    private Context context;

    public GetAreaExpertiseApiCall(Context context, String mainServiceType) {
        super(context);
        this.context = context;
        this.mainServiceType = mainServiceType;
    }

    @Override
    public void populateFromResponse(Object jsonObject) throws JSONException {
        if (jsonObject instanceof JSONObject) {
            JSONObject obj = (JSONObject) jsonObject;
            parseResponseCode(jsonObject);
            parseData(obj);
        }
        // This runs after parseData and also for responses that are not JSONObject, so the base
        // handling sees this class's fields already set.
        super.populateFromResponse(jsonObject);
    }

    @Override
    public Object getRequest() {
        JSONObject postObject = null;
        try {
            postObject = new JSONObject();
            postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_GET_SP_EXPERTISE_LIST"));
            postObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
            postObject.put("device_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "device_id")));
            postObject.put("nj_type", Utils.encodeStr(mainServiceType));
            System.out.println("POST OBJECT ========:- " + postObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postObject;
    }

    private void parseData(JSONObject jsonObject) {
        System.out.println("Response =======:- " + jsonObject);

        if (jsonObject != null) {

            if (jsonObject.has("error_message")) {

                errorMessage = Utils.decodeStr(jsonObject.optString("error_message"));

            } else {

                // The list is created before the array is read, so a successful response without
                // service_provider_expertises gives an empty list rather than null.
                pojoList = new ArrayList<>();
                try {
                    // optJSONArray and optJSONObject return null for a missing key or a wrong
                    // type, so such entries are skipped instead of throwing.
                    JSONArray list = jsonObject.optJSONArray("service_provider_expertises");
                    if (list != null) {
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject obj = list.optJSONObject(i);
                            if (obj != null) {
                                PojoModel pojo = new PojoModel();
                                pojo.setId(Utils.decodeStr(obj.optString("id")));
                                pojo.setDescription(Utils.decodeStr(obj.optString("description")));
                                pojo.setYear(Utils.decodeStr(obj.optString("year")));
                                pojo.setMonth(Utils.decodeStr(obj.optString("month")));

                                pojoList.add(pojo);
                            }
                        }
                    }

                } catch (Exception e) {
                    // Any exception during mapping is printed and swallowed, and the entries added
                    // before it stay in the list.
                    e.printStackTrace();
                }
            }
        }

    }

    public String getError() {
        return errorMessage;
    }

    public ArrayList<PojoModel> getPojoList() {
        return pojoList;
    }


}
