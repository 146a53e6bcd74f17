/*
 * Shows a paged list of alerts from GetAlertsForMeApiCall, with pull-to-refresh, an empty-state
 * text and a button that opens AddContactActivity. setData and a swipe refresh both request the
 * newest page, with an empty cursor and type "new", and set isScroll false, so the list is cleared
 * and the adapter and scroll listener are rebuilt. Scrolling near the end requests type "old" from
 * lastTimeStamp with isScroll true, so that page is appended. isApiRunning blocks load-more while
 * any request is in flight, and every completion clears it and stops the spinner.
 */
package com.zenvolin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvolin.R;
import com.zenvolin.activity.AddContactActivity;
import com.zenvolin.adapter.AlertsForMeRecyclerAdapter;
import com.zenvolin.model.AlertModel;
import com.zenvolin.model.ContactModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetAlertsForMeApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.EndlessRecyclerOnScrollListener;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class AlertsForMeFragment extends BaseFragment implements View.OnClickListener {

    private Button addContactsBtn;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private TextView noAnyAlertText;
    private AlertsForMeRecyclerAdapter adapter;
    /**
     * The adapter holds this same list instance, so it is cleared and appended in place and never
     * reassigned.
     */
    private ArrayList<AlertModel> alertsForMeModelArrayList=new ArrayList<>();
    private String userId,deviceId;
    private SwipeRefreshLayout refreshlayout;
    private EndlessRecyclerOnScrollListener endlessOnScrollListener;
    private boolean isApiRunning=false;
    /**
     * Chooses between append and replace when a response arrives: true only for load-more
     * requests.
     */
    private boolean isScroll=false;
    /**
     * Empty until the first page that has items.
     */
    private String lastTimeStamp="";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alerts_for_me, container, false);
    }

    @Override
    public void initUI(View view) {
        recyclerView = view.findViewById(R.id.alerts_for_me_recycler_view);
        addContactsBtn=view.findViewById(R.id.btn_add_contacts);
        noAnyAlertText=view.findViewById(R.id.no_any_alert_text);
        // getView() returns the same view that initUI receives, because BaseFragment calls initUI
        // from onViewCreated.
        refreshlayout=getView().findViewById(R.id.swipe_refresh);
    }

    @Override
    public void initialiseListener() {
        // These must be read before setData runs: deviceId goes with every request and userId goes
        // to each new adapter, and BaseFragment calls this method first.
        userId= SharedPreference.getStringPreference(getActivity(),"userId");
        deviceId=SharedPreference.getStringPreference(getActivity(),"device_id");
        addContactsBtn.setOnClickListener(this);
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isScroll=false;
                callApiAlertsForMe("","new");
            }
        });
    }

    @Override
    public void setData() {
        isScroll=false;
        callApiAlertsForMe("","new");
    }


    /**
     * createdOn is the paging cursor, empty for the newest alerts; type is "new" or "old", as the
     * callers pass it.
     */
    private void callApiAlertsForMe(final String createdOn,final String type) { // type new/old
        if(Utils.isNetworkAvailable(getActivity())) {
            refreshlayout.setRefreshing(true);
            isApiRunning=true;
            final GetAlertsForMeApiCall getAlertsForMeApiCall = new GetAlertsForMeApiCall(getActivity(),createdOn,type,deviceId);
            HttpRequestHandler.getInstance(getActivity()).executeRequest(getAlertsForMeApiCall,
                new ApiCall.OnApiCallCompleteListener() {
                    @Override
                    public void onComplete(Exception e) {
                        // Cleared before the result is checked, so a failed or empty page does not
                        // block later load-more calls.
                        isApiRunning=false;
                        refreshlayout.setRefreshing(false);
                        if(e==null) {
                            // An error reported by the API shows a dialog whose callback does
                            // nothing; the list and the cursor stay as they were.
                            if(getAlertsForMeApiCall.getError()!=null){
                                System.out.print("error code "+getAlertsForMeApiCall.getError());
                                DialogUtils.showAlert(getActivity(),getAlertsForMeApiCall.getError(),new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }else {
                                // On a fresh load a new adapter and scroll listener are attached
                                // before the page's items are added to the shared list.
                                if (!isScroll) {
                                    alertsForMeModelArrayList.clear();
                                    setRecyclerAdapter();
                                }
                                if (getAlertsForMeApiCall.getValue().size() > 0) {
                                    alertsForMeModelArrayList.addAll(getAlertsForMeApiCall.getValue());
                                    // The cursor is the receivedOn of the last item in this page.
                                    // An empty page leaves it unchanged, so the next "old" request
                                    // repeats the same timestamp.
                                    lastTimeStamp = getAlertsForMeApiCall.getValue().get(getAlertsForMeApiCall.getValue().size() - 1).getReceivedOn();
                                }
                                // The empty-state text follows the whole list, not just this page,
                                // so an empty older page keeps the rows already shown.
                                if (alertsForMeModelArrayList.size() > 0) {
                                    noAnyAlertText.setVisibility(View.GONE);
                                } else {
                                    noAnyAlertText.setVisibility(View.VISIBLE);
                                }
                            }
                        }else {
                            // Failures of the request itself, as opposed to an API error, go to
                            // Utils.handleError with a callback that does nothing.
                            Utils.handleError(e,getActivity(),new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            e.printStackTrace();
                        }
                    }
                },false);
        }else {
            // Offline, no request starts, so isApiRunning is not changed and only the spinner is
            // stopped.
            refreshlayout.setRefreshing(false);
            DialogUtils.showAlert1(getActivity() ,getString(R.string.alert_no_network), null);
        }
    }

    private void setRecyclerAdapter(){
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AlertsForMeRecyclerAdapter(getActivity(), alertsForMeModelArrayList,userId);
        recyclerView.setAdapter(adapter);

        // The previous listener is removed, so after each refresh only one listener can trigger
        // load-more.
        if (endlessOnScrollListener != null) {
            recyclerView.removeOnScrollListener(endlessOnScrollListener);
        }
        endlessOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // Ignores the trigger while a request is in flight, a refresh included, so no two
                // pages load at once.
                if (isApiRunning) {
                    return;
                }
                isScroll=true;
              callApiAlertsForMe(lastTimeStamp,"old");
            }
        };
        recyclerView.addOnScrollListener(endlessOnScrollListener);


    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.btn_add_contacts){
            Intent intent = new Intent(getActivity(), AddContactActivity.class);
            intent.putExtra("type","AlertForMe");
            // Request code 2 is the one onActivityResult checks.
            startActivityForResult(intent, 2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
        Intent data) {
        // Only an OK result for request 2 is handled, and all it does is redraw the current list.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {

                ContactModel obj = data.getParcelableExtra("contactObj");
                System.out.println("Contact list size");
                adapter.notifyDataSetChanged();
            }
        }
    }
}
