/*
 * Deletes one note by sending NOTE_DELETE_A_NOTE with the stored user id and the given note id,
 * then exposes whether the reply's status was "success". populateFromResponse runs the inherited
 * parseResponseCode, then parseResponse, and does so only for a JSONObject response.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteNoteApiCall extends BaseApiCall {

    private Context context;
    private final String noteId;
    /**
     * False by default and after an error reply, where only errorMessage is set; use getError to
     * tell that case apart from a status other than "success".
     */
    private boolean statusMessage ;

    private String errorMessage;

    public DeleteNoteApiCall(Context context, String noteId) {
        super(context);
        this.context = context;
        this.noteId = noteId;
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {

        if (response instanceof JSONObject) {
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
            }else{
                String status = Utils.decodeStr(response.optString("status"));
                // Only the exact text "success" counts; any other status, or a missing one read as
                // "", gives false.
                if(status.equals("success")) {
                    statusMessage = true;
                }else {
                    statusMessage = false;
                }
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject();

            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("NOTE_DELETE_A_NOTE"));
            // Unlike the alert and meeting deletes, the user id is read from SharedPreference
            // under "userId" when the request is built, not passed in.
            jsonObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context,"userId")));
            jsonObject.put("note_id", Utils.encodeStr(noteId));


            System.out.println("POST OBJECT ========:- " + jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public String getError() {
        return errorMessage;
    }

    public boolean getValue() {
        return statusMessage;
    }
}
