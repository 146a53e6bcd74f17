/*
 * Shows the signed-in user's alerts in a paged list and opens the alert-creation screen.
 * callApiGetMyAlerts is the single fetch path: a "new" call with an empty value reloads the first
 * page, and the scroll listener built in setRecyclerAdapter asks for "old" items older than
 * lastTimeStamp. The isScroll flag is set just before each call and tells the completion handler
 * whether to replace the list or append to it. initialiseListener must run before setData, because
 * it reads the userId that every request and the adapter use.
 */
package com.zenvolin.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.CreateAlertActivity;
import com.zenvolin.adapter.MyAlertRecyclerAdapter;
import com.zenvolin.model.AlertModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetMyAlertsApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.EndlessRecyclerOnScrollListener;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class MyAlertsFragment extends BaseFragment implements View.OnClickListener {
    private Button createAlertBtn;
    private LinearLayout createAlertLayout, alertListLayout, createNewAlertLayout;
    private RecyclerView myAlertRecycler;
    private MyAlertRecyclerAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Shared with the adapter by reference, so it is cleared and appended in place rather than
     * replaced; a new list object would leave the adapter bound to the old rows.
     */
    private ArrayList<AlertModel> myAlertsArrayList = new ArrayList<>();
    private EndlessRecyclerOnScrollListener endlessOnScrollListener;
    /**
     * True only for a load-more request; every first-page load sets it back to false before
     * calling the API.
     */
    private boolean isScroll = false;
    /**
     * lastTimeStamp is the paging cursor: the createdOn value of the last alert received, sent
     * with "old" requests. It starts empty to match the first-page request.
     */
    private String userId, lastTimeStamp = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_alerts, container, false);
    }

    @Override
    public void initUI(View view) {
        createAlertBtn = view.findViewById(R.id.btn_create_alert);
        myAlertRecycler = view.findViewById(R.id.my_alert_recycler_view);
        createAlertLayout = view.findViewById(R.id.create_alert_layout);
        alertListLayout = view.findViewById(R.id.alert_list_layout);
        createNewAlertLayout = view.findViewById(R.id.create_new_alert_layout);
    }

    /**
     * value is the paging cursor (empty for the first page) and type is "new" or "old". The result
     * is applied only in the callback, so callers must set isScroll first. The progress dialog is
     * hidden before any branch runs, so errors also dismiss it.
     */
    private void callApiGetMyAlerts(final String value, final String type) {
        GetMyAlertsApiCall getMyAlertsApiCall = new GetMyAlertsApiCall(getActivity(), userId, value, type);
        ProgressDialog progressDialog = DialogUtils.getProgressDialog(getActivity());
        progressDialog.show();
        HttpRequestHandler.getInstance(getActivity()).executeRequest(getMyAlertsApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception error) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (error == null) {
                    if (getMyAlertsApiCall.getError() != null) {
                        System.out.print("error code " + getMyAlertsApiCall.getError());
                        DialogUtils.showAlert(getActivity(), getMyAlertsApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } else {
                        // Success ...
                        if (!isScroll) {
                            // On a first-page load the list is emptied and the adapter and scroll
                            // listener are rebuilt, so paging restarts from the top.
                            myAlertsArrayList.clear();
                            setRecyclerAdapter();
                        }
                        if (getMyAlertsApiCall.getValue().size() > 0) {
                            // The cursor advances only when the page has items; for example, after
                            // alerts stamped A, B, C the next scroll asks for items older than C,
                            // and an empty page leaves C in place.
                            lastTimeStamp = getMyAlertsApiCall.getValue().get(getMyAlertsApiCall.getValue().size() - 1).getCreatedOn();
                            myAlertsArrayList.addAll(getMyAlertsApiCall.getValue());
                        }
                        // When the list ends up empty the visibility of both layouts is left
                        // unchanged, so the create-alert prompt keeps showing on a first load with
                        // no alerts.
                        if (myAlertsArrayList != null && myAlertsArrayList.size() > 0) {
                            alertListLayout.setVisibility(View.VISIBLE);
                            createAlertLayout.setVisibility(View.GONE);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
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

    @Override
    public void initialiseListener() {
        // Replaces the field's initial list before any adapter exists, so setRecyclerAdapter hands
        // this instance to the adapter.
        myAlertsArrayList = new ArrayList<>();
        createAlertBtn.setOnClickListener(this);
        createNewAlertLayout.setOnClickListener(this);
        userId = SharedPreference.getStringPreference(getActivity(), "userId");
    }

    @Override
    public void setData() {
        // The adapter is attached before the request so the recycler has a layout while the first
        // page loads; because isScroll is false, the callback rebuilds it again.
        setRecyclerAdapter();
        isScroll = false;
        callApiGetMyAlerts("", "new");
    }

    private void setRecyclerAdapter() {
        layoutManager = new LinearLayoutManager(getActivity());
        myAlertRecycler.setLayoutManager(layoutManager);
        adapter = new MyAlertRecyclerAdapter(getActivity(), myAlertsArrayList, userId);
        myAlertRecycler.setAdapter(adapter);
        // Removing the previous listener keeps a single onLoadMore source; otherwise each rebuild
        // would add another listener, and one scroll could send several "old" requests.
        if (endlessOnScrollListener != null) {
            myAlertRecycler.removeOnScrollListener(endlessOnScrollListener);
        }
        endlessOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                isScroll = true;
                callApiGetMyAlerts(lastTimeStamp, "old");
            }
        };
        myAlertRecycler.addOnScrollListener(endlessOnScrollListener);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_create_alert:
                Intent intent = new Intent(getActivity(), CreateAlertActivity.class);
                // Request code 3 is the one onActivityResult checks, and both entry points use it,
                // so either path refreshes the list on return.
                startActivityForResult(intent, 3);
                break;

            case R.id.create_new_alert_layout:
                Intent intent1 = new Intent(getActivity(), CreateAlertActivity.class);
                startActivityForResult(intent1, 3);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("MyAlertFragment", "onActivityResult");
        // Only RESULT_OK from the create screen triggers a first-page reload; a cancelled creation
        // leaves the list untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3:
                    isScroll = false;
                    callApiGetMyAlerts("", "new");
                    break;
            }
        }
    }
}
