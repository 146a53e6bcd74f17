/*
 * Lists the user's notes with pull-to-refresh and opens the note editor to create one.
 * callApiGetNotes is the only loader. It shows either a progress dialog or the swipe spinner,
 * fetches the notes, swaps in the returned list, rebuilds the adapter around it and toggles an
 * empty-state label. The initial load, a swipe refresh and a successful return from the editor all
 * go through it; the first two check the network first.
 */
package com.zenvolin.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvolin.R;
import com.zenvolin.activity.ViewNotesActivity;
import com.zenvolin.adapter.NotesRecyclerAdapter;
import com.zenvolin.model.NotesModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetNoteApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class NotesFragment extends BaseFragment {
    private LinearLayout creteNotesLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Replaced by the list object each successful fetch returns, so the adapter must be recreated
     * after a fetch rather than just notified.
     */
    private ArrayList<NotesModel> notesModelArrayList = new ArrayList<>();
    private RecyclerView notesRecyclerView;
    private NotesRecyclerAdapter notesRecyclerAdapter;
    private TextView tvDefault;

    @Override
    public void initUI(View view) {
        notesRecyclerView = view.findViewById(R.id.notes_recycler_view);
        creteNotesLayout = view.findViewById(R.id.create_notes_layout);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        tvDefault = view.findViewById(R.id.default_note);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notes, container, false);
    }

    @Override
    public void initialiseListener() {
        creteNotesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ViewNotesActivity.class);
                // CREATE_NOTE with empty text opens the editor blank; request code 1 marks the
                // result as a creation in onActivityResult.
                intent.putExtra("type", "CREATE_NOTE");
                intent.putExtra("notes_text", "");
                startActivityForResult(intent, 1);
            }
        });

        /** Swipe Refresh listener to update UI on Refresh */
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a network the spinner is stopped here, because no request is sent and so
                // no callback will stop it.
                if (Utils.isNetworkAvailable(getActivity())) {
                    callApiGetNotes();
                } else {
                    DialogUtils.showAlert(getActivity(), getString(R.string.alert_no_network));
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void setData() {
        if (Utils.isNetworkAvailable(getActivity())) {
            callApiGetNotes();
        } else {
            // No spinner is running on the initial load, so only the alert is shown and the list
            // stays empty.
            DialogUtils.showAlert(getActivity(), getString(R.string.alert_no_network));
        }
    }

    /**
     * A fresh LinearLayoutManager and adapter are bound on each call, so the recycler always shows
     * the current notesModelArrayList object.
     */
    private void setRecyclerAdapter() {
        notesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        notesRecyclerAdapter = new NotesRecyclerAdapter(getActivity(), notesModelArrayList);
        notesRecyclerView.setAdapter(notesRecyclerAdapter);
    }

    /**
     * Activity result for update UI after successful changes done on Notes...
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1 (create) and 2 are handled the same way: reload the notes. The reload is
        // asynchronous, so the empty-label check below sees the list as it stood before the
        // reload, and the callback sets the label again when it completes.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            callApiGetNotes();
            if (notesRecyclerAdapter != null) notesRecyclerAdapter.notifyDataSetChanged();
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            callApiGetNotes();
            if (notesRecyclerAdapter != null) notesRecyclerAdapter.notifyDataSetChanged();
        }

        if (notesModelArrayList.size() <= 0) {
            tvDefault.setVisibility(View.VISIBLE);
        } else {
            tvDefault.setVisibility(View.GONE);
        }
    }

    private void callApiGetNotes() {
        // The arguments "0" and "" are the same on every call and no cursor is kept, so each call
        // replaces the whole list.
        GetNoteApiCall createNoteApiCall = new GetNoteApiCall(getActivity(),"0","");
        ProgressDialog progressDialog = DialogUtils.getProgressDialog(getActivity());
        // The dialog is shown only when the call did not start from a pull-to-refresh, so the user
        // sees a single loading indicator.
        if (!swipeRefreshLayout.isRefreshing()) {
            progressDialog.show();
        }
        HttpRequestHandler.getInstance(getActivity()).executeRequest(createNoteApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception error) {
                // The same isRefreshing test decides which indicator to clear; it is read again
                // here, after the request completes.
                if (!swipeRefreshLayout.isRefreshing()) {
                    DialogUtils.hideProgressDialog(progressDialog);
                } else if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                if (error == null) {
                    if (createNoteApiCall.getError() != null) {
                        System.out.print("error code " + createNoteApiCall.getError());
                        DialogUtils.showAlert(getActivity(), createNoteApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } else {
                        // Success ...
                        notesModelArrayList.clear();
                        // The cleared list is dropped in favour of the list in the response, which
                        // is why setRecyclerAdapter follows instead of notifyDataSetChanged.
                        notesModelArrayList = createNoteApiCall.getValue();
                        if (notesModelArrayList.size() <= 0) {
                            tvDefault.setVisibility(View.VISIBLE);
                        } else {
                            tvDefault.setVisibility(View.GONE);
                        }
                        setRecyclerAdapter();
                    }
                } else {
                    Utils.handleError(error, getActivity(), new Runnable() {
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
