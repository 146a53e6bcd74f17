/*
 * Shows the user's notes in a list fetched from the server when the screen starts, on
 * pull-to-refresh, and when the note editor opened from here returns RESULT_OK. callApiGetNotes is
 * the single loading path. It sends one request, then on success replaces notesModelArrayList with
 * the returned list, toggles the empty-state view and rebuilds the adapter around the new list.
 * Tapping the create-notes layout opens ViewNotesActivity in create mode under request code 1.
 * Automatic and pull-triggered loads first check the network and show an alert instead of sending
 * a request when offline.
 */
package com.zenvolin.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvolin.R;
import com.zenvolin.adapter.NotesRecyclerAdapter;
import com.zenvolin.model.NotesModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetNoteApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class NotesDiscoverActivity extends BaseActivity {

    private Toolbar mToolbar;
    private NotesRecyclerAdapter notesRecyclerAdapter;
    private RecyclerView notesRecyclerView;
    private TextView toolbarTitle;
    private ImageView searchImage;
    private LinearLayout creteNotesLayout;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Replaced rather than refilled on each successful load, so an adapter built earlier still
     * points at the previous instance.
     */
    private ArrayList<NotesModel> notesModelArrayList = new ArrayList<>();



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes);
    }

    @Override
    public void initUI() {
        // Binds views only; initialiseListener dereferences these fields, so they must be bound
        // before it runs.
        mToolbar                    = findViewById(R.id.toolbar);
        notesRecyclerView           = findViewById(R.id.notes_recycler_view);
        creteNotesLayout            = findViewById(R.id.create_notes_layout);
        swipeRefreshLayout          = findViewById(R.id.swipe_refresh);

    }

    @Override
    public void initialiseListener() {
        creteNotesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type CREATE_NOTE with empty notes_text opens the editor blank; request code 1 is
                // what onActivityResult matches in order to reload.
                Intent viewIntent = new Intent(NotesDiscoverActivity.this, ViewNotesActivity.class);
                viewIntent.putExtra("type","CREATE_NOTE");
                viewIntent.putExtra("notes_text","");
                startActivityForResult(viewIntent,1);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When offline, the spinner started by the swipe gesture has to be stopped here,
                // because no request completion will clear it.
                if (Utils.isNetworkAvailable(NotesDiscoverActivity.this)) {
                    callApiGetNotes();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    DialogUtils.showAlert(NotesDiscoverActivity.this, getString(R.string.alert_no_network));
                }
            }
        });
        setUpToolbar();

    }

    @Override
    public void setData() {
        // Initial load; when offline only an alert is shown and no request is made.
        if (Utils.isNetworkAvailable(this)) {
            callApiGetNotes();
        } else {
            DialogUtils.showAlert(this, getString(R.string.alert_no_network));
        }
    }

    /**
     * A fresh LinearLayoutManager and adapter are installed on every call, so the view binds to
     * whatever list notesModelArrayList currently references.
     */
    private void setRecyclerAdapter(){
        notesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        notesRecyclerAdapter = new NotesRecyclerAdapter(this,notesModelArrayList);
        notesRecyclerView.setAdapter(notesRecyclerAdapter);
    }

    private void setUpToolbar() {
        toolbarTitle = findViewById(R.id.toolbar_title);
        searchImage = findViewById(R.id.toolbar_search);
        // This screen has no search, so the toolbar's search icon is hidden.
        searchImage.setVisibility(View.GONE);
        toolbarTitle.setText(getString(R.string.str_notes));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1 and 2 both reload from the server. The notify call runs right after the request
        // is issued, so it redraws the current list; the reloaded data arrives later through
        // callApiGetNotes.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            callApiGetNotes();
            if (notesRecyclerAdapter != null) {
                notesRecyclerAdapter.notifyDataSetChanged();
            }
        }else  if (requestCode == 2 && resultCode == RESULT_OK) {
            callApiGetNotes();
            if (notesRecyclerAdapter != null) {
                notesRecyclerAdapter.notifyDataSetChanged();
            }
        }
        // This check runs before any reload finishes, and also when the result was not RESULT_OK,
        // so it reflects the list held at this moment.
        if(notesModelArrayList.size()<= 0){
            findViewById(R.id.default_note).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.default_note).setVisibility(View.GONE);
        }
    }

    private void callApiGetNotes() {
        final GetNoteApiCall createNoteApiCall = new GetNoteApiCall(this, "0","");
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
        // A pull-to-refresh already shows its own spinner, so the blocking dialog is shown only
        // for other loads; the completion branch below mirrors this choice.
        if (!swipeRefreshLayout.isRefreshing()) {
            progressDialog.show();
        }
        HttpRequestHandler.getInstance(this).executeRequest(createNoteApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                if (!swipeRefreshLayout.isRefreshing()) {
                    DialogUtils.hideProgressDialog(progressDialog);
                }else if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if(exception==null) {
                    if (createNoteApiCall.getError() != null) {
                        System.out.print("error code " + createNoteApiCall.getError());
                        DialogUtils.showAlert(NotesDiscoverActivity.this, createNoteApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    } else {
                        // Clearing first empties what the previous adapter displays before the
                        // field moves to the returned list; setRecyclerAdapter then rebinds the
                        // view to that new list.
                        notesModelArrayList.clear();
                        notesModelArrayList = createNoteApiCall.getValue();
                        if(notesModelArrayList.size()<= 0){
                            findViewById(R.id.default_note).setVisibility(View.VISIBLE);
                        }else{
                            findViewById(R.id.default_note).setVisibility(View.GONE);
                        }
                        setRecyclerAdapter();
                    }
                }else{
                    // Transport failures go to the shared handler, and the list and empty-state
                    // view are left as they were.
                    Utils.handleError(exception,NotesDiscoverActivity.this,new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    exception.printStackTrace();
                }
            }
        },false);
    }
}
