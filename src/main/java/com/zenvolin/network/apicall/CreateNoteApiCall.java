/*
 * Creates a note by sending NOTE_CREATE_A_NOTE with the stored user id and the note text, then
 * builds a NotesModel from the note id, text and created_on time in the reply.
 * populateFromResponse runs the inherited parseResponseCode before parseResponse and skips both
 * for anything other than a JSONObject.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.model.NotesModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateNoteApiCall extends BaseApiCall {

    private Context context;
    private final String note;
    /**
     * Stays null until a success reply is parsed, so getValue returns null after an error reply or
     * a non-JSON response; check getError or test for null before using it.
     */
    private NotesModel notesModel;

    private String errorMessage;

    public CreateNoteApiCall(Context context, String note) {
        super(context);
        this.context = context;
        this.note = note;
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
                notesModel = new NotesModel();

                String noteId= Utils.decodeStr(response.optString("note_id"));
                String noteText = Utils.decodeStr(response.optString("note"));
                String createdOn = Utils.decodeStr(response.optString("created_on"));

                notesModel.setNoteId(noteId);
                notesModel.setNotes(noteText);
                // created_on from the server becomes the model's time, and the note text is the
                // one echoed in the reply, not the note field that was sent.
                notesModel.setTime(createdOn);
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject();

            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("NOTE_CREATE_A_NOTE"));
            jsonObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context,"userId")));
            jsonObject.put("note", Utils.encodeStr(note));

            System.out.println("POST OBJECT ========:- " + jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public String getError() {
        return errorMessage;
    }

    public NotesModel getValue() {
        return notesModel;
    }
}
