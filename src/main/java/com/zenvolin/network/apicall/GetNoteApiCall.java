/*
 * Fetches the user's notes, passing a last timestamp, and turns the reply into NotesModel objects
 * holding id, text and creation time. getRequest sends the user id from SharedPreference and the
 * constructor's timestamp as last_timestamp. populateFromResponse runs parseResponseCode and then
 * parseResponse, and getError or getValue holds the outcome.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.model.NotesModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNoteApiCall extends BaseApiCall{
    private String timeStamp,errorMessage;
    private Context context;
    private ArrayList<NotesModel> notesModelArrayList;
    private final String type;

    public GetNoteApiCall(Context context, String timeStamp,String type) {
        super(context);
        this.context = context;
        this.timeStamp=timeStamp;
        this.type=type;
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
        System.out.println("Response =======:- " + jsonObject);
        if (jsonObject != null) {
            if (jsonObject.has("error_message")) {
                errorMessage = Utils.decodeStr(jsonObject.optString("error_message"));
            } else {
                // The list is replaced before the array is read, so a failed read leaves an empty
                // or partly filled list behind.
                notesModelArrayList = new ArrayList<NotesModel>();
                // Unlike the other calls, getJSONArray and getJSONObject throw JSONException when
                // notes is absent or an entry is not an object. Nothing here catches it, so it
                // propagates out of populateFromResponse to its caller.
                JSONArray mainArray = jsonObject.getJSONArray("notes");
                for (int i = 0; i < mainArray.length(); i++) {
                    JSONObject jsonObject1 = mainArray.getJSONObject(i);
                    NotesModel notesModel = new NotesModel();

                    // Each field is decoded on its own; a missing key gives optString's empty
                    // string before decoding.
                    String noteId = Utils.decodeStr(jsonObject1.optString("note_id"));
                    String note = Utils.decodeStr(jsonObject1.optString("note"));
                    String time = Utils.decodeStr(jsonObject1.optString("created_on"));
                    notesModel.setNoteId(noteId);
                    notesModel.setNotes(note);
                    notesModel.setTime(time);
                    notesModelArrayList.add(notesModel);
                }
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("NOTE_GET_NOTES"));
            jsonObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context,"userId")));
            jsonObject.put("last_timestamp", Utils.encodeStr(timeStamp));
            jsonObject.put("type", Utils.encodeStr("new"));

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
    public ArrayList<NotesModel> getValue() {
        return notesModelArrayList;
    }
}
