package com.zenvolin.model;

import java.io.Serializable;

/**
 * One note of the user. Serializable, because SharedPreference keeps the list with
 * ObjectSerializer.
 */
public class NotesModel implements Serializable {

    private String noteId;
    private String notes;
    /**
     * The time the note was created, as the server sent it.
     */
    private String time;

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
