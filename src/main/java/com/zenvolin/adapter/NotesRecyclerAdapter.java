/*
 * Lists notes, each with its formatted time and text. Tapping a note opens it in
 * ViewNotesActivity, and the delete icon removes it after the user confirms. The view holder
 * handles both clicks. The delete path runs through callApiDeleteNote, which removes the note from
 * the shared list once the server reports success. Opening a note calls startActivityForResult
 * with request code 2, so the context must be an Activity, and that Activity receives the result.
 */
package com.zenvolin.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.ViewNotesActivity;
import com.zenvolin.model.NotesModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.DeleteNoteApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class NotesRecyclerAdapter extends RecyclerView.Adapter<NotesRecyclerAdapter.NotesViewHolder> {

    private Context context;
    /**
     * Reference to the caller's list itself, so deletions made here change the caller's data too.
     */
    private ArrayList<NotesModel> notesModelArrayList;

    public NotesRecyclerAdapter(Context context, ArrayList<NotesModel> notesModelArrayList) {
        this.context = context;
        this.notesModelArrayList = notesModelArrayList;
    }

    @Override
    public NotesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_notes_row, viewGroup, false);
        NotesViewHolder notesViewHolder = new NotesViewHolder(view);
        return notesViewHolder;
    }

    @Override
    public void onBindViewHolder(NotesViewHolder notesViewHolder, int i) {
        NotesModel notesModel = notesModelArrayList.get(i);
        // The note's stored time is turned into display text by Utils.getDateTime.
        notesViewHolder.tvTime.setText(Utils.getDateTime(notesModel.getTime()));
        notesViewHolder.notesText.setText(notesModel.getNotes());
    }

    @Override
    public int getItemCount() {
        return notesModelArrayList.size();
    }

    class NotesViewHolder extends RecyclerView.ViewHolder {
        private TextView notesText;
        private final TextView tvTime;
        private LinearLayout notesTitleLayout;
        private ImageView crossImage;

        public NotesViewHolder(View view) {
            super(view);
            notesText = view.findViewById(R.id.notes_text_item);
            tvTime = view.findViewById(R.id.tv_time);
            notesTitleLayout = view.findViewById(R.id.notes_title_layout);
            crossImage = view.findViewById(R.id.notes_cross_image_view);

            // Tapping the title area sends the type VIEW_NOTE, the note text, its time, its id
            // under key "0" and its position to the viewer.
            notesTitleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent viewNoteIntent = new Intent(context, ViewNotesActivity.class);
                    viewNoteIntent.putExtra("type", "VIEW_NOTE");
                    viewNoteIntent.putExtra("note", notesModelArrayList.get(getAdapterPosition()).getNotes());
                    viewNoteIntent.putExtra("time", notesModelArrayList.get(getAdapterPosition()).getTime());
                    viewNoteIntent.putExtra("0", notesModelArrayList.get(getAdapterPosition()).getNoteId());
                    // The position is passed as a String, so the receiving screen has to read it
                    // as a String extra, not an int.
                    viewNoteIntent.putExtra("position", String.valueOf(getAdapterPosition()));
                    viewNoteIntent.putExtra("position", String.valueOf(getAdapterPosition()));
                    ((Activity) context).startActivityForResult(viewNoteIntent, 2);
                }
            });


            // Nothing is deleted until the user accepts the confirmation. The cancel action is
            // null, and the position is read when OK is pressed.
            crossImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.showAlertWithCancel(context, "OK", context.getString(R.string.are_you_sure_want_to_delete), new Runnable() {
                        @Override
                        public void run() {
                            callApiDeleteNote(notesModelArrayList.get(getAdapterPosition()).getNoteId(), getAdapterPosition());
                        }
                    }, null);

                }
            });

        }
    }

    /**
     * On success, deletes the note on the server and removes it locally. An API error is shown in
     * a dialog, and a transport exception goes to Utils.handleError. The list only changes when
     * getValue returns true.
     */
    private void callApiDeleteNote(String notesId, final int adapterPosition) {
        final DeleteNoteApiCall deleteNoteApiCall = new DeleteNoteApiCall(context, notesId);
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(context);
        // The progress dialog is hidden first in the callback, before any branch, so it closes
        // whether or not the call succeeds.
        progressDialog.show();
        HttpRequestHandler.getInstance(context).executeRequest(deleteNoteApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception error) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (error == null) {
                    if (deleteNoteApiCall.getError() != null) {
                        System.out.print("error code " + deleteNoteApiCall.getError());
                        DialogUtils.showAlert(context, deleteNoteApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    } else if (deleteNoteApiCall.getValue()) {
                        Utils.showToast(context, "Note deleted successfully");
                        // Removes by index, so adapterPosition must still point at the same note
                        // when the response arrives. The full rebind then shifts the later rows
                        // up.
                        notesModelArrayList.remove(adapterPosition);
                        notifyDataSetChanged();
                    }
                } else {
                    Utils.handleError(error, context, new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    error.printStackTrace();
                }
            }
        }, false);
    }
}
