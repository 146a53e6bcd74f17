/*
 * Shows two paged lists of meeting requests, received and sent, each in its own RecyclerView under
 * its own pull-to-refresh layout, and loads them from the server through HttpRequestHandler. The
 * setup order is initUI, then initialiseListener, which creates the lists, then setData, which
 * builds the adapters before starting the first fetch of both lists. Received and sent lists are
 * fetched by separate methods that either replace their list with the newest page or append an
 * older page found by a createdOn cursor. Adapter actions, returning activities and
 * pull-to-refresh all end in one of these reloads.
 */
package com.zenvolin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvolin.R;
import com.zenvolin.activity.RVSelectMemberActivity;
import com.zenvolin.activity.RvsRequestViewMore;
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

public class RVReceiveSendRequestFragment extends BaseFragment implements View.OnClickListener, OnCancelRequest {
    // Fragment for both received and sent request
    private RecyclerView rvReceived;
    private RecyclerView rvSent;
    private ArrayList<MeetingInfoModel> sentMeetingArrayList;
    private ArrayList<MeetingInfoModel> receivedMeetingArrayList;
    private ImageView ivSentRequest;
    /**
     * One request code is used for all three screens launched from onClick, so a RESULT_OK from
     * any of them reloads both lists in onActivityResult.
     */
    private final int SEND_REQUEST = 1;
    private SentRequestAdapter sentRequestAdapter;
    private ReceivedRequestAdapter receivedRequestAdapter;
    private String userId,deviceId;
    private SwipeRefreshLayout refreshlayout, refreshLayout2;
    /**
     * isApiRunning lets only one received-list request run at a time; isScroll is read when a
     * sent-list response arrives to choose between appending and replacing.
     */
    private boolean isApiRunning = false,isApiRunning2 = false,isScroll = false;
    private TextView receivedTextCount,sentTextCount,noReceivedRequestText,noSentRequestText,receivedViewMore,sentViewMore;
    /**
     * sentLastTimeStamp holds the createdOn value of the last sent item loaded and is passed as
     * the cursor for the next older page.
     */
    private String sentLastTimeStamp = "",receivedLastTimeStamp = "";
    /**
     * The scroll listeners are kept in fields so that setRecyclerAdapter can detach the previous
     * one before attaching a new one when it runs again.
     */
    private EndlessRecyclerOnScrollListener endOnScrollListener,endOnScrollListener2;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_rv_receive_send_requests, container, false);
    }

    @Override
    public void initUI(View v) {
        //Initialise components
        refreshlayout = getView().findViewById(R.id.swipe_refresh);
        // The two refresh layouts are looked up through getView(), which only returns the view
        // after onCreateView has returned it, so this method must run after inflation.
        refreshLayout2 = getView().findViewById(R.id.swipe_refresh2);
        rvReceived = v.findViewById(R.id.rv_received);
        rvSent = v.findViewById(R.id.rv_sent);
        ivSentRequest = v.findViewById(R.id.fab_send_request);
        receivedViewMore = v.findViewById(R.id.received_view_more_text);
        sentViewMore = v.findViewById(R.id.sent_view_more_text);
        receivedTextCount = v.findViewById(R.id.received_text_count);
        sentTextCount = v.findViewById(R.id.sent_text_count);
        noReceivedRequestText = v.findViewById(R.id.no_received_text);
        noSentRequestText = v.findViewById(R.id.no_sent_text);
    }

    @Override
    public void initialiseListener() {
        // Initialise Array List and Fetch user id,device id from shared preference
        userId = SharedPreference.getStringPreference(getActivity(), "userId");
        deviceId = SharedPreference.getStringPreference(getActivity(), "device_id");
        // The lists must exist before setData, because setRecyclerAdapter reads their sizes and
        // hands them to the adapters, which then show whatever these same list objects hold.
        receivedMeetingArrayList = new ArrayList<>();
        sentMeetingArrayList = new ArrayList<>();
        //Set Listeners
        ivSentRequest.setOnClickListener(this);
        sentViewMore.setOnClickListener(this);
        receivedViewMore.setOnClickListener(this);

        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // An empty cursor asks for the newest page, and the response replaces the whole
                // received list.
                getReceivedMeetingList(false,"");// Get all received request
            }
        });
        refreshLayout2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing isScroll makes the response clear the sent list and rebuild the
                // adapters instead of appending.
                isScroll = false;
                getSentMeetingList("","new");// Get all sent request
            }
        });
    }

    @Override
    public void setData() {
        // Set Recycler view
        setRecyclerAdapter();// Set Recycler View Adapter
        isScroll = false;
        // The adapters are attached first so that the notifyDataSetChanged calls in the fetch
        // callbacks have an adapter to refresh.
        getReceivedMeetingList(true, "");// call method to get all received meeting
        getSentMeetingList("","new");// call method to get all sent meeting
    }

    /**
     * Runs at setup and again on every sent-list response that is not a scroll load, so each run
     * creates new adapters over the same two lists and resets both count labels to the current
     * list sizes.
     */
    private void setRecyclerAdapter() {
        // set adapters for recycler view for both sent and received request
        receivedTextCount.setText(getString(R.string.received) + " (" + receivedMeetingArrayList.size() + ")");
        sentTextCount.setText(getString(R.string.sent) + " (" + sentMeetingArrayList.size() + ")");
        rvSent.setLayoutManager(new LinearLayoutManager(getActivity()));
        sentRequestAdapter = new SentRequestAdapter(getActivity(), userId, sentMeetingArrayList,this);
        rvSent.setAdapter(sentRequestAdapter);
        if (endOnScrollListener != null) {
            // Without this removal each rebuild would add one more listener, and a single scroll
            // would then start several loads.
            rvSent.removeOnScrollListener(endOnScrollListener);
        }
        endOnScrollListener = new EndlessRecyclerOnScrollListener((LinearLayoutManager) rvSent.getLayoutManager()) {
            @Override
            public void onLoadMore(int current_page) {
                // Setting isScroll before the request makes the response append, for example a
                // second page of 10 items after the first 10, instead of clearing the list.
                isScroll = true;
                getSentMeetingList(sentLastTimeStamp, "old");// to keep the recycler view scroll working using load more
            }
        };
        // The listener reads the positions from the LinearLayoutManager set on the RecyclerView.
        rvSent.addOnScrollListener(endOnScrollListener);

        rvReceived.setLayoutManager(new LinearLayoutManager(getActivity()));
        receivedRequestAdapter = new ReceivedRequestAdapter(getActivity(),userId, receivedMeetingArrayList,this);
        rvReceived.setAdapter(receivedRequestAdapter);
        if (endOnScrollListener2 != null) {
            rvReceived.removeOnScrollListener(endOnScrollListener2);
        }
        endOnScrollListener2 = new EndlessRecyclerOnScrollListener((LinearLayoutManager) rvReceived.getLayoutManager()) {
            @Override
            public void onLoadMore(int current_page) {
                // The cursor is the createdOn value of the last received item; if the list is
                // empty it falls back to an empty cursor, which loads the newest page.
                if(receivedMeetingArrayList.size() > 0){
                    getReceivedMeetingList(true, receivedMeetingArrayList.get(receivedMeetingArrayList.size() - 1).getCreatedOn());// to keep the recycler view scroll working using load more
                }else {
                    getReceivedMeetingList(true,"");
                }
            }
        };
        rvReceived.addOnScrollListener(endOnScrollListener2);
    }

    @Override
    public void onClick(View v) {
        // Each case opens another screen with the shared request code and waits for its result.
        switch (v.getId()) {
            case R.id.fab_send_request://open Select Member Activity
            startActivityForResult(new Intent(getActivity(), RVSelectMemberActivity.class),SEND_REQUEST);
                break;
            case R.id.received_view_more_text:// open RvsRequestViewMore with received request
                Intent intent = new Intent(getActivity(), RvsRequestViewMore.class);
                // The received list goes out as a parcelable extra, and rv_type "1" marks it as
                // received, while "2" below marks the sent list.
                intent.putParcelableArrayListExtra("meeting_list",receivedMeetingArrayList);
                intent.putExtra("rv_type","1");
                startActivityForResult(intent,SEND_REQUEST);
                break;
            case R.id.sent_view_more_text:// open RvsRequestViewMore with sent request
                Intent intent1 = new Intent(getActivity(), RvsRequestViewMore.class);
                intent1.putParcelableArrayListExtra("meeting_list",sentMeetingArrayList);
                intent1.putExtra("rv_type","2");
                startActivityForResult(intent1,SEND_REQUEST);
                break;
        }
    }

    /**
     * Only calls the superclass, so launches behave as in the base fragment.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Takes a list and, on a background thread, replaces each item's profile picture and mobile
     * number with the result of Utils.decodeAESCrypt keyed by that item's user id, changing the
     * given objects in place. onPostExecute then runs on the main thread, replaces the received
     * list with the result, clears the busy flag and updates the empty-state text.
     */
    class BackTask extends AsyncTask<Void,Void,ArrayList<MeetingInfoModel>>{
        private ArrayList<MeetingInfoModel> list;
        public BackTask(ArrayList<MeetingInfoModel> list){
            this.list = list;
        }
        @Override
        protected ArrayList<MeetingInfoModel> doInBackground(Void... voids) {
            for(int i = 0;i<list.size();i++){
                String senderID = list.get(i).getUserId();
                String profilePic = Utils.decodeAESCrypt(senderID,list.get(i).getProfilePic());
                String mobileNumber = Utils.decodeAESCrypt(senderID,list.get(i).getMobileNumber());
                list.get(i).setProfilePic(profilePic);
                list.get(i).setMobileNumber(mobileNumber);
            }
            return list;
        }
        @Override
        protected void onPostExecute(ArrayList<MeetingInfoModel> s) {
            super.onPostExecute(s);
            refreshlayout.setRefreshing(false);
            isApiRunning = false;
            receivedMeetingArrayList.clear();
            receivedMeetingArrayList.addAll(s);
            receivedRequestAdapter.notifyDataSetChanged();
            if(receivedMeetingArrayList.size() > 0){
                noReceivedRequestText.setVisibility(View.GONE);
            }else {
                noReceivedRequestText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Drops the call if a received request is still running, so scroll events during a load do
     * nothing. Every completion path, including a detached fragment, clears isApiRunning, which
     * keeps later loads from being blocked. When offline only the spinner is stopped.
     */
    private void getReceivedMeetingList(boolean loadmore,String lastTimeStamp) {
        if (isApiRunning) return;// return if the previous api call is still running
        if (Utils.isNetworkAvailable(getActivity())) {
            isApiRunning = true;
            refreshlayout.setRefreshing(true);
            // An empty cursor asks for the newest page, which replaces the whole received list;
            // a cursor asks for the page before it, which is appended.
            GetReceivedMeetingRVApiCall receivedMeetingApiCall = new GetReceivedMeetingRVApiCall(getActivity(), userId, lastTimeStamp, lastTimeStamp.isEmpty() ? "new" : "old", deviceId);
            HttpRequestHandler.getInstance(getActivity()).executeRequest(receivedMeetingApiCall, new ApiCall.OnApiCallCompleteListener() {
                @Override
                public void onComplete(Exception e) {
                    // The screen may have been left while the request ran; its strings and
                    // dialogs need the activity.
                    if (getActivity() == null) {
                        // Clearing the flag here matters even when the screen is gone, since
                        // otherwise no later received load could start.
                        isApiRunning = false;
                        return;
                    }
                    if (e == null) {
                        // getError holds a server-side error message, while the exception e covers
                        // a request that failed outright; the two are handled apart.
                        if (receivedMeetingApiCall.getError() != null) {
                            isApiRunning = false;
                            refreshlayout.setRefreshing(false);
                            System.out.print("error code " + receivedMeetingApiCall.getError());
                            DialogUtils.showAlert(getActivity(), receivedMeetingApiCall.getError(), new Runnable() {
                                @Override
                                public void run() {
                                    //if any error happens on Api calling
                                }
                            });
                        } else {
                            // set recycler view adapter
                            isApiRunning = false;
                            refreshlayout.setRefreshing(false);
                            // Only the newest-page request clears the list; a cursor request adds
                            // the older page after the items already shown.
                            if (lastTimeStamp.isEmpty()) receivedMeetingArrayList.clear();
                            receivedMeetingArrayList.addAll(receivedMeetingApiCall.getValues());
                            // The label shows the total reported by the server, not the list size,
                            // so after one page of 10 out of 37 it reads "(37)".
                            receivedTextCount.setText(getString(R.string.received) + " (" + receivedMeetingApiCall.getNumberOfRequest() + ")");
                            receivedRequestAdapter.notifyDataSetChanged();
                            if(receivedMeetingArrayList.size() > 0){
                                noReceivedRequestText.setVisibility(View.GONE);
                            }else {
                                noReceivedRequestText.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        isApiRunning = false;
                        refreshlayout.setRefreshing(false);
                        Utils.handleError(e, getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                //if any error happens on Api calling
                            }
                        });
                        e.printStackTrace();
                    }
                }
            },false);
        } else {
            refreshlayout.setRefreshing(false);
        }
    }

    /**
     * getType is "new" for the newest page with an empty cursor, or "old" for the page before
     * sentLastTimeStamp. There is no in-flight flag here, and whether the result replaces or
     * appends depends on isScroll at the time the response arrives.
     */
    private void getSentMeetingList(String lastTimeStamp,String getType) {
        if (Utils.isNetworkAvailable(getActivity())) {
            refreshLayout2.setRefreshing(true);
            GetSentMeetingRVApiCall sentMeetingApiCall = new GetSentMeetingRVApiCall(getActivity(), userId, lastTimeStamp,getType,deviceId);
            HttpRequestHandler.getInstance(getActivity()).executeRequest(sentMeetingApiCall, new ApiCall.OnApiCallCompleteListener() {
                @Override
                public void onComplete(Exception e) {
                    // The spinner is stopped before the detach check, so it never stays on after
                    // the response comes back.
                    refreshLayout2.setRefreshing(false);
                    if (getActivity() == null) return;
                    if (e == null) {
                        if (sentMeetingApiCall.getError() != null) {
                            System.out.print("error code " + sentMeetingApiCall.getError());
                            DialogUtils.showAlert(getActivity(), sentMeetingApiCall.getError(), new Runnable() {
                                @Override
                                public void run() {
                                    //if any error happens on Api calling
                                }
                            });
                        } else {
                            // reset the list and adapter unless loading more on scroll
                            if (isScroll == false) {
                                sentMeetingArrayList.clear();
                                // After clearing, the adapters are rebuilt over the same lists and
                                // the count labels are set back to list sizes, before the sent
                                // label is set again from the server total below.
                                setRecyclerAdapter();
                            }
                            if (sentMeetingApiCall.getValues().size() > 0) {
                                sentMeetingArrayList.addAll(sentMeetingApiCall.getValues());
                                // The cursor only moves when the page has items, so an empty older
                                // page keeps the previous cursor.
                                sentLastTimeStamp = sentMeetingApiCall.getValues().get(sentMeetingApiCall.getValues().size() - 1).getCreatedOn();
                            }
                            sentTextCount.setText(getString(R.string.sent) + " (" + sentMeetingApiCall.getNumberOfSendRequest() + ")");
                            sentRequestAdapter.notifyDataSetChanged();
                            if(sentMeetingArrayList.size() > 0){
                                noSentRequestText.setVisibility(View.GONE);
                            }else {
                                noSentRequestText.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        Utils.handleError(e, getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                //if any error happens on Api calling
                            }
                        });
                        e.printStackTrace();
                    }
                }
            },false);
        } else {
            refreshLayout2.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen started with SEND_REQUEST that returns RESULT_OK makes both lists load again
        // from the newest page.
        if (requestCode == SEND_REQUEST && resultCode == Activity.RESULT_OK) {
            isScroll = false;
            getReceivedMeetingList(false, "");// call method to get all received meeting
            getSentMeetingList("","new");// call method to get all sent meeting
        }
    }

    @Override
    public void cancelPosition(int position, int type) {
        isScroll = false;
        if(type == 1){
            getReceivedMeetingList(true,"");
        }else if(type == 2){
            getSentMeetingList("","new");
        }
    }
}
