/*
 * Edits a note by sending NOTE_EDIT_A_NOTE with the stored user id, the note id and the new text,
 * then builds a fresh NotesModel from the note id, text and created_on time in the reply.
 * populateFromResponse runs the inherited parseResponseCode before parseResponse and ignores any
 * response that is not a JSONObject.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.model.NotesModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class EditNoteApiCall extends BaseApiCall {

    private Context context;
    private final String note;
    private String noteId;

    /**
     * Null until a success reply is parsed, so getValue returns null after an error reply or a
     * non-JSON response.
     */
    private NotesModel notesModel;

    private String errorMessage;

    public EditNoteApiCall(Context context, String noteId, String note) {
        super(context);
        this.context = context;
        this.noteId = noteId;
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

                // This local noteId shadows the field, so the id from the reply goes only into the
                // model and the field keeps the id that was sent.
                String noteId= Utils.decodeStr(response.optString("note_id"));
                String noteText = Utils.decodeStr(response.optString("note"));
                // The model's time is set from created_on as returned, and the text also comes
                // from the reply rather than from the request.
                String createdOn = Utils.decodeStr(response.optString("created_on"));

                notesModel.setNoteId(noteId);
                notesModel.setNotes(noteText);
                notesModel.setTime(createdOn);
            }

        }
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject();

            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("NOTE_EDIT_A_NOTE"));
            jsonObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context,"userId")));
            jsonObject.put("note_id", Utils.encodeStr(noteId));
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
