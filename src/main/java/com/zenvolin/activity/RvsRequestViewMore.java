/*
 * Shows the user's meeting requests, either received or sent depending on the "rv_type" intent
 * extra, starting from a list passed in the intent and then refreshing it from the server. A fresh
 * load clears the shared meetingList, rebuilds the adapter and scroll listener, and fills the list
 * with the first page. Scrolling to the end appends older pages, using the creation time of the
 * last loaded item as the cursor. A cancel callback from either adapter triggers a fresh load, and
 * leaving always returns RESULT_OK to the caller.
 */
package com.zenvolin.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvolin.R;
import com.zenvolin.adapter.ReceivedRequestAdapter;
import com.zenvolin.adapter.SentRequestAdapter;
import com.zenvolin.interfaces.OnCancelRequest;
import com.zenvolin.model.MeetingInfoModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetReceivedMeetingRVApiCall;
import com.zenvolin.network.apicall.GetSentMeetingRVApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.EndlessRecyclerOnScrollListener;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class RvsRequestViewMore extends BaseActivity implements OnCancelRequest {

    private Toolbar mToolbar;
    private String userId;
    // "1" shows received requests, anything else sent requests
    private String rvType = "";

    private TextView toolbarTitle;
    private ImageView searchImage;
    private SwipeRefreshLayout refreshlayout;

    private RecyclerView rvReqRecyclerView;
    private TextView noRequestText;

    /**
     * One list object is shared with whichever adapter is active, so clear and addAll here show up
     * in the adapter after a notify call.
     */
    private ArrayList<MeetingInfoModel> meetingList;
    private ReceivedRequestAdapter receivedRequestAdapter;
    private SentRequestAdapter sentRequestAdapter;
    private EndlessRecyclerOnScrollListener endOnScrollListener;
    private boolean isApiRunning = false;
    private String deviceId;
    /**
     * True while a load was started by endless scrolling, so its results are appended instead of
     * replacing the list and adapter.
     */
    private boolean isScroll = false;
    /**
     * Creation time of the last item from the most recent non-empty page; an empty page leaves it
     * unchanged, so the next scroll asks again from the same point.
     */
    private String lastTimeStamp = "";



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rvs_request_view_more);

    }

    @Override
    public void initUI() {
        mToolbar = findViewById(R.id.toolbar);
        rvReqRecyclerView = findViewById(R.id.rvs_request_recycler_view);
        noRequestText = findViewById(R.id.no_request_text);
    }

    /**
     * Needs initUI to have run first, because setNoDataFound uses noRequestText and setUpToolbar
     * uses mToolbar.
     */
    @Override
    public void initialiseListener() {
            rvType = getIntent().getStringExtra("rv_type");
            meetingList = getIntent().getParcelableArrayListExtra("meeting_list");
            userId = SharedPreference.getStringPreference(this, "userId");
            deviceId = SharedPreference.getStringPreference(this, "device_id");
            setUpToolbar();
            if (rvType.equals("1")) {
                toolbarTitle.setText(getString(R.string.str_received_request));
            } else {
                // Runs after setUpToolbar, which always sets the received title, so this choice
                // decides the title that stays.
                toolbarTitle.setText(getString(R.string.str_send_request));
            }
            setNoDataFound();


    }



    /**
     * Only the text view changes; the recycler view stays visible even when the list is empty.
     */
    private void setNoDataFound() {
        if (meetingList.size() > 0) {
            noRequestText.setVisibility(View.GONE);
        } else {
            if (rvType.equals("1")) {
                noRequestText.setVisibility(View.VISIBLE);
                noRequestText.setText(getString(R.string.str_no_any_received_request));
            } else {
                noRequestText.setVisibility(View.VISIBLE);
                noRequestText.setText(getString(R.string.str_no_any_sent_request));
            }
        }
    }

    /**
     * Whatever list came in the intent is replaced once this fresh load succeeds, because isScroll
     * is false.
     */
    @Override
    public void setData() {
            if (rvType.equals("1")) {
                isScroll = false;
                getReceivedMeetingList("", "new");
            } else {
                isScroll = false;
                getSentMeetingList("", "new");
            }


    }

    /**
     * Called only for fresh loads, after the list is cleared, so each reset gets a new layout
     * manager, adapter and scroll listener bound to that manager.
     */
    private void setRecyclerAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvReqRecyclerView.setLayoutManager(manager);
        if (rvType.equals("1")) {
            receivedRequestAdapter = new ReceivedRequestAdapter(this, userId, meetingList,this);
            rvReqRecyclerView.setAdapter(receivedRequestAdapter);
        }else {
            sentRequestAdapter = new SentRequestAdapter(this, userId, meetingList,this);
            rvReqRecyclerView.setAdapter(sentRequestAdapter);
        }
        // Removing the old listener keeps a single endless-scroll listener on the view, so one
        // scroll does not start duplicate page loads.
        if (endOnScrollListener != null) {
            rvReqRecyclerView.removeOnScrollListener(endOnScrollListener);
        }
        endOnScrollListener = new EndlessRecyclerOnScrollListener(manager){

            @Override
            public void onLoadMore(int current_page) {
                // Sets isScroll before the request so the callback appends the page; it passes the
                // field lastTimeStamp with "old" to ask for the page after the last loaded item.
                if (rvType.equals("1")){
                    isScroll = true;
                    getReceivedMeetingList(lastTimeStamp, "old");
                }else {
                    isScroll = true;
                    getSentMeetingList(lastTimeStamp, "old");
                }
            }
        };
        rvReqRecyclerView.addOnScrollListener(endOnScrollListener);
    }

    private void setUpToolbar() {
        toolbarTitle = findViewById(R.id.toolbar_title);
        searchImage = findViewById(R.id.toolbar_search);
        searchImage.setVisibility(View.GONE);
        // This default title is overwritten in initialiseListener when rvType is not "1".
        toolbarTitle.setText(getString(R.string.str_received_request));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // Sending the navigation icon to onBackPressed means both the icon and the system back
        // button set the result before finishing.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // super is not called, so finish here is the only way the screen closes, and the result is
        // always "success" whatever happened.
        Intent intent = new Intent();
        intent.putExtra("status", "success");
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Type 1 reloads received requests and type 2 sent ones; any other type does nothing.
     */
    @Override
    public void cancelPosition(int position, int type) {
            if (type == 1){
                isScroll = false;
                getReceivedMeetingList("", "new");
            }else if (type == 2){
                isScroll = false;
                getSentMeetingList("", "new");
            }

    }

    /**
     * The lastTimeStamp parameter hides the field, so the callback writes the new cursor through
     * RvsRequestViewMore.this.
     */
    private void getSentMeetingList(String lastTimeStamp, String fetchType) {
        final GetSentMeetingRVApiCall sentMeetingApiCall = new GetSentMeetingRVApiCall(this, userId, lastTimeStamp, fetchType, deviceId);
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(sentMeetingApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                // The dialog is hidden before any branch, so it closes on server error, exception
                // and success alike.
                DialogUtils.hideProgressDialog(progressDialog);
                if (e == null) {
                    // A server-reported error shows an alert and leaves meetingList and the cursor
                    // as they were.
                    if (sentMeetingApiCall.getError() != null) {
                        System.out.print("error code " + sentMeetingApiCall.getError());
                        DialogUtils.showAlert(RvsRequestViewMore.this, sentMeetingApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    } else {
                        // A fresh load empties the list and rebuilds the adapter before adding the
                        // page; a scroll load skips this and appends to what is already shown.
                        if(!isScroll) {
                            meetingList.clear();
                            setRecyclerAdapter();
                        }
                        if(sentMeetingApiCall.getValues().size() > 0) {
                            // For example, if a page of five items ends with an item created at
                            // time T, T is saved and the next scroll request passes T with "old".
                            RvsRequestViewMore.this.lastTimeStamp = sentMeetingApiCall.getValues().get(sentMeetingApiCall.getValues().size() - 1).getCreatedOn();// get last timestamp to hit api when scroll
                            meetingList.addAll(sentMeetingApiCall.getValues());
                        }

                        // This relies on sentRequestAdapter already existing, which holds after a
                        // fresh load in sent mode has run setRecyclerAdapter.
                        sentRequestAdapter.notifyDataSetChanged();
                        setNoDataFound();
                    }
                } else {
                    Utils.handleError(e, RvsRequestViewMore.this, new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    e.printStackTrace();
                }
            }
        }, false);
    }
    /**
     * Same flow as getSentMeetingList, but it builds the received-request call and updates
     * receivedRequestAdapter.
     */
    private void getReceivedMeetingList(String lastTimeStamp, String fetchType) {
        final GetReceivedMeetingRVApiCall receivedMeetingApiCall = new GetReceivedMeetingRVApiCall(this, userId, lastTimeStamp, fetchType, deviceId);
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(receivedMeetingApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (e == null) {
                    if (receivedMeetingApiCall.getError() != null) {
                        System.out.print("error code " + receivedMeetingApiCall.getError());
                        DialogUtils.showAlert(RvsRequestViewMore.this, receivedMeetingApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    } else {
                        // Only a fresh load resets the list; pages fetched by scrolling are added
                        // after the existing items.
                        if (!isScroll) {
                            meetingList.clear();
                            setRecyclerAdapter();
                        }
                        if (receivedMeetingApiCall.getValues().size() > 0) {
                            RvsRequestViewMore.this.lastTimeStamp = receivedMeetingApiCall.getValues().get(receivedMeetingApiCall.getValues().size() - 1).getCreatedOn();// get last timestamp to hit api when scroll
                            meetingList.addAll(receivedMeetingApiCall.getValues());
                        }
                        // Notifying the received adapter assumes rvType is "1", since
                        // setRecyclerAdapter creates only the adapter for the current mode.
                        receivedRequestAdapter.notifyDataSetChanged();
                        setNoDataFound();
                    }
                } else {
                    Utils.handleError(e, RvsRequestViewMore.this, new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    e.printStackTrace();
                }
            }
        }, false);
    }
}
