/*
 * Shows a single note as read-only text or as an editor, and sends a new or changed note to the
 * server, depending on the "type" extra. The toolbar title is looked up in setUpToolbar, which
 * initialiseListener calls, and setData writes to that title, so initialiseListener has to run
 * before setData. In view mode the pencil image switches into edit mode and sets isEditable; back
 * then returns to view mode before it can leave the screen. The done button posts the trimmed text
 * through CreateNoteApiCall or EditNoteApiCall and, on success, finishes with RESULT_OK and the
 * saved note, time and position.
 */
package com.zenvolin.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.zenvolin.R;
import com.zenvolin.model.NotesModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.CreateNoteApiCall;
import com.zenvolin.network.apicall.EditNoteApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.Utils;

public class ViewNotesActivity extends BaseActivity implements View.OnClickListener{
    private Toolbar mToolbar;
    private ImageView notesEditImage,searchImage;
    private EditText notesEditText;
    private Button doneBtn;
    private TextView tvTime,tvNotes,toolbarTitle;
    private LinearLayout llParent;
    /**
     * True only while an existing note is being edited; onBackPressed reads it to leave edit mode
     * instead of closing the screen.
     */
    private boolean isEditable=false;
    /**
     * The two values the "type" extra is compared against in setData and on the done button; a
     * type matching neither leaves both in their layout state and makes done do nothing.
     */
    private String viewNote = "VIEW_NOTE";
    private String createNote = "CREATE_NOTE";
    private String notesData,type,position,time,noteId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_notes);
    }

    @Override
    public void initUI() {
        notesEditImage = findViewById(R.id.notes_edit_image_view);
        notesEditText = findViewById(R.id.notes_title_edit_text);
        mToolbar = findViewById(R.id.toolbar);
        doneBtn = findViewById(R.id.btn_done);
        tvTime = findViewById(R.id.tv_time);
        tvNotes = findViewById(R.id.tv_notes);
    }

    @Override
    public void initialiseListener() {
        doneBtn.setVisibility(View.GONE);
        doneBtn.setOnClickListener(this);
        notesEditImage.setOnClickListener(this);
        setUpToolbar();
    }

    private void getDataFromBundle() {
        // The note id is read from the extra keyed "0", and it is only used by the edit request.
        notesData = getIntent().getStringExtra("note");
        type = getIntent().getStringExtra("type");
        time = getIntent().getStringExtra("time");
        noteId = getIntent().getStringExtra("0");
        position = getIntent().getStringExtra("position");
    }

    @Override
    public void setData() {
        getDataFromBundle();
        // type must be non-null here, because equals is called on it directly.
        if (type.equals(createNote)){
            tvNotes.setVisibility(View.GONE);
            notesEditText.setVisibility(View.VISIBLE);
            notesEditImage.setVisibility(View.GONE);
            doneBtn.setVisibility(View.VISIBLE);
            // Giving the editor a Scroller and a vertical scroll bar lets a long note scroll
            // inside the field.
            notesEditText.setScroller(new Scroller(this));
            notesEditText. setVerticalScrollBarEnabled(true);
            notesEditText.setHint(getString(R.string.str_write_note));
            toolbarTitle.setText(getString(R.string.create_notes));
        }else if (type.equals(viewNote)){
            tvNotes.setVisibility(View.VISIBLE);
            notesEditText.setVisibility(View.GONE);
            tvNotes.setText(notesData);
            notesEditImage.setVisibility(View.VISIBLE);
            // ScrollingMovementMethod lets the read-only note scroll when it is taller than its
            // TextView.
            tvNotes.setMovementMethod(new ScrollingMovementMethod());
            tvTime.setText(Utils.getDateTime(time));
        }
        // Runs in both modes, so the editor always starts with the trimmed text of tvNotes; in
        // view mode that is the note just set above.
        notesEditText.setText(tvNotes.getText().toString().trim());
    }

    private void setUpToolbar(){
        toolbarTitle = findViewById(R.id.toolbar_title);
        searchImage = findViewById(R.id.toolbar_search);
        searchImage.setVisibility(View.GONE);
        toolbarTitle.setText(getString(R.string.str_view));
        setSupportActionBar(mToolbar);
        // getSupportActionBar can return null, so the up button is only enabled when an action bar
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation arrow goes through onBackPressed, so it also leaves edit mode
                // first instead of closing the screen.
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.notes_edit_image_view:
                tvNotes.setVisibility(View.GONE);
                notesEditText.setVisibility(View.VISIBLE);
                toolbarTitle.setText(getString(R.string.str_edit));
                notesEditImage.setVisibility(View.GONE);
                doneBtn.setVisibility(View.VISIBLE);
                // The editor is refilled from tvNotes each time, because onBackPressed clears it
                // when edit mode ends.
                notesEditText.setText(tvNotes.getText().toString().trim());
                // Puts the cursor after the last character so typing continues the note.
                notesEditText.setSelection(notesEditText.getText().length());
                isEditable = true;
                break;

            case R.id.btn_done:
                // Whitespace-only input is rejected: "   " trims to length 0 and shows the "please
                // write a note" toast without any request.
                if (notesEditText.getText().toString().trim().length()>0){
                    if (type.equals(createNote)){
                    callApiCreateNote();

                    }else  if (type.equals(viewNote)){
                        callApiEditNote();
                    }
                }else {
                    Utils.showToast(this,getString(R.string.str_pls_write_note));
                }
                break;
        }

    }

    private void callApiCreateNote() {
        final CreateNoteApiCall createNoteApiCall = new CreateNoteApiCall(ViewNotesActivity.this, notesEditText.getText().toString().trim());
        final android.app.ProgressDialog progressDialog = DialogUtils.getProgressDialog(ViewNotesActivity.this);
        // The dialog is shown before the request and hidden first thing in the callback, whichever
        // way the request ends.
        progressDialog.show();
        HttpRequestHandler.getInstance(ViewNotesActivity.this).executeRequest(createNoteApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception ex) {
                DialogUtils.hideProgressDialog(progressDialog);
                // Two failure paths exist: a non-null exception means the request itself failed,
                // while a non-null getError means the server answered with an error; in both cases
                // the activity stays open so the text is kept.
                if (ex == null) {

                    if (createNoteApiCall.getError() != null) {
                        System.out.print("error code " + createNoteApiCall.getError());
                        DialogUtils.showAlert(ViewNotesActivity.this, createNoteApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                        return;
                    }

                    NotesModel notesModel = createNoteApiCall.getValue();
                    Intent intent = new Intent();
                    intent.putExtra("note",notesModel.getNotes());
                    intent.putExtra("time",notesModel.getTime());
                    // position is passed back unchanged from the incoming intent so the caller can
                    // tell which list entry the result belongs to.
                    intent.putExtra("position",position);
                    setResult(RESULT_OK,intent);
                    finish();
               }
                else
                {
                    Utils.handleError(ex,ViewNotesActivity.this, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    ex.printStackTrace();
                }
             }

        }, false);
    }

    private void callApiEditNote() {
        // Unlike create, the edit request also carries noteId, the value read from the "0" extra.
        final EditNoteApiCall editNoteApiCall = new EditNoteApiCall(ViewNotesActivity.this, noteId, notesEditText.getText().toString().trim());
        final android.app.ProgressDialog progressDialog = DialogUtils.getProgressDialog(ViewNotesActivity.this);
        progressDialog.show();
        HttpRequestHandler.getInstance(ViewNotesActivity.this).executeRequest(editNoteApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception ex) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (ex == null) {

                    if (editNoteApiCall.getError() != null) {
                        System.out.print("error code " + editNoteApiCall.getError());
                        DialogUtils.showAlert(ViewNotesActivity.this, editNoteApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                        return;
                    }

                    // Only the edit path shows a success toast before finishing; create finishes
                    // silently.
                    Toast.makeText(ViewNotesActivity.this,getString(R.string.str_note_update_success),Toast.LENGTH_SHORT).show();

                    NotesModel notesModel = editNoteApiCall.getValue();
                    Intent intent = new Intent();
                    intent.putExtra("note",notesModel.getNotes());
                    intent.putExtra("time",notesModel.getTime());
                    intent.putExtra("position",position);
                    setResult(RESULT_OK,intent);
                    finish();
               }
                else
                {
                    Utils.handleError(ex,ViewNotesActivity.this, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    ex.printStackTrace();
                }
             }

        }, false);
    }


    @Override
    public void onBackPressed() {
      // In edit mode the first back press restores the view layout and empties the editor, and
      // only a second press leaves; in create mode isEditable stays false, so back leaves at once
      // without saving.
      if (isEditable){
          isEditable = false;
          tvNotes.setVisibility(View.VISIBLE);
          notesEditText.setVisibility(View.GONE);
          toolbarTitle.setText(getString(R.string.str_view));
          notesEditImage.setVisibility(View.VISIBLE);
          notesEditText.setText("");
          doneBtn.setVisibility(View.GONE);
      }else {
          super.onBackPressed();
      }
    }
}
