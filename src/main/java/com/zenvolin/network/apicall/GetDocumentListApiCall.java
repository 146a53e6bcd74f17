/*
 * Fetches the list of documents uploaded by a service provider. The request carries the stored
 * user and device ids, and each object in "service_provider_documents" becomes a PojoModel holding
 * the document id, type name and image value. A response with "error_message" fills only the
 * error, and populateFromResponse ends by calling the superclass for every body.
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

/**
 * Api to fetch the documents list uploaded by service provider
 */
public class GetDocumentListApiCall extends BaseApiCall {
    private String errorMessage;
    private Context mContext;
    /**
     * Null until a response without an error is parsed, and left null when the response carries
     * "error_message".
     */
    private ArrayList<PojoModel> pojoList;

    public GetDocumentListApiCall(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void populateFromResponse(Object responseBody) throws JSONException {
        
        // Only JSONObject bodies are parsed locally, but the superclass call below runs in every
        // case.
        if(responseBody instanceof JSONObject) {
            JSONObject jsonResponse = (JSONObject) responseBody;
            // first thing is to get the response code
            parseResponseCode(responseBody);

            // next we have to parse success/failure data
            parseData(jsonResponse);
        }
        super.populateFromResponse(responseBody);
    }

    @Override
    public Object getRequest() {

        JSONObject postObject = null;
        try{
            postObject = new JSONObject();
            postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_GET_SP_DOCUMENTS_LIST"));
            // Both ids are read from shared preferences each time the request is built, so changes
            // made after construction are sent.
            postObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(mContext, "userId")));
            postObject.put("device_id", Utils.encodeStr(SharedPreference.getStringPreference(mContext, "device_id")));
            System.out.println("POST OBJECT ========:- "+postObject);

        }
        catch (JSONException e){
            e.printStackTrace();
        }
        return postObject;
    }

    private void parseData(JSONObject jObj) {
        System.out.println("Response =======:- "+jObj);

        if (jObj != null) {

            // The key's presence decides the branch. The error path does not create a list.
            if (jObj.has("error_message")) {
                errorMessage = Utils.decodeStr(jObj.optString("error_message"));
            } else {
                // A fresh list is made on each parse, and stays empty if the array is missing or
                // holds no objects.
                pojoList = new ArrayList<>();
                try {
                    JSONArray contacts = jObj.optJSONArray("service_provider_documents");
                    if(contacts != null) {
                        for (int i = 0; i < contacts.length(); i++) {
                            JSONObject object = contacts.optJSONObject(i);
                            // Array entries that are not objects are skipped without error.
                            if (object != null) {
                                PojoModel model = new PojoModel();
                                model.setId(Utils.decodeStr(object.optString("document_id")));
                                model.setName(Utils.decodeStr(object.optString("document_type_name")));
                                model.setImage(Utils.decodeStr(object.optString("upload_image")));
                                pojoList.add(model);
                            }

                        }
                    }
                }
                catch (Exception e) {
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
