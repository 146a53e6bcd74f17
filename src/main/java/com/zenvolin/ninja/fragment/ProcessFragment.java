/*
 * Lists the user's orders that are still in process, page by page, with pull-to-refresh and
 * load-more on scroll. Every load goes through getMyOrderApi. A call with offset "0" and isScroll
 * false clears myOrderList and rebuilds the adapter and scroll listener, while a scroll call with
 * isScroll true appends the page starting at offset. isApiRunning limits the fragment to one
 * request at a time. onStart reloads from the first page when the static
 * NinjaConstant.ISDATACHANGED flag is set. refreshlayout and myOrderList must be set by initUI and
 * initialiseListener before any request.
 */
package com.zenvolin.ninja.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvolin.R;
import com.zenvolin.fragment.BaseFragment;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.MyOrderApiCall;
import com.zenvolin.ninja.activity.MyOrderActivity;
import com.zenvolin.ninja.adapter.OrderProcessAdapter;
import com.zenvolin.ninja.models.MyOrderModel;
import com.zenvolin.ninja.utils.NinjaConstant;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.EndlessRecyclerOnScrollListener;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

//PROCESS
public class ProcessFragment extends BaseFragment {

    private TextView tvNoData;
    private RecyclerView rvProcess;
    private SwipeRefreshLayout refreshlayout;
    private OrderProcessAdapter processAdapter;
    private LinearLayoutManager layoutManager;
    private EndlessRecyclerOnScrollListener endlessOnScrollListener;
    /**
     * Selects append (true, from load-more) or replace (false, from first load, refresh or the
     * change flag) for the next response.
     */
    private boolean isScroll = false;

    /**
     * Guard that allows one request at a time. Calls made while it is true are dropped and only
     * stop the spinner.
     */
    private boolean isApiRunning = false;
    /**
     * Count of loaded orders as a string, sent as the start of the next page.
     */
    private String offset = "0";

    private ArrayList<MyOrderModel> myOrderList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.process_fragement, container, false);
    }

    /**
     * Only defers to the base class; no extra setup happens here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initUI(View rootView) {
        rvProcess = rootView.findViewById(R.id.rv_process);
        tvNoData = rootView.findViewById(R.id.tv_no_data);

        refreshlayout = rootView.findViewById(R.id.swipe_refresh);

    }

    /**
     * Runs on each first-page load. It attaches a new layout manager, a new adapter and a new
     * scroll listener built on that manager, replacing the previous listener.
     */
    private void setProcessAdapter(){
        layoutManager = new LinearLayoutManager(getActivity());
        rvProcess.setLayoutManager(layoutManager);
        // The adapter is handed the same list object that getMyOrderApi clears and fills, and each
        // fill is followed by notifyDataSetChanged.
        processAdapter = new OrderProcessAdapter(getActivity(), myOrderList,1);
        rvProcess.setAdapter(processAdapter);

        if (endlessOnScrollListener != null)
            rvProcess.removeOnScrollListener(endlessOnScrollListener);
        endlessOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Without network, isScroll is left as it is and only an alert is shown, so no
                // page is requested.
                if (Utils.isNetworkAvailable(getActivity())){
                    isScroll = true;
                    getMyOrderApi(offset);
                }else {
                    DialogUtils.showAlert(getActivity(), getString(R.string.alert_no_network));
                }
            }
        };
        rvProcess.addOnScrollListener(endlessOnScrollListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment is started again, not only the first time. Clearing
        // the flag before the reload means a later onStart fetches again only if something sets
        // the flag anew.
        if (NinjaConstant.ISDATACHANGED==1){
            NinjaConstant.ISDATACHANGED=0;
            isScroll=false;
            getMyOrderApi("0");
        }
    }

    @Override
    public void initialiseListener() {
        // Created here so the first response has a list to clear and fill.
        myOrderList = new ArrayList<>();
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isScroll = false;
                getMyOrderApi("0");
            }
        });
    }

    @Override
    public void setData() {
        getMyOrderApi("0");
    }

    //my order api to get the orders of user that are still in process
    private void getMyOrderApi(String offset) {

        if (!isApiRunning){
            if(Utils.isNetworkAvailable(getActivity())) {
                isApiRunning = true;
                refreshlayout.setRefreshing(true);
                // Captures the mode at send time, so later changes to isScroll do not affect how
                // this response is merged.
                final boolean append = isScroll;

                final MyOrderApiCall myOrderApiCall = new MyOrderApiCall(getActivity(),offset,""+ NinjaConstant.OrderType.Process.getType());
                HttpRequestHandler.getInstance(getActivity()).executeRequest(myOrderApiCall, new ApiCall.OnApiCallCompleteListener() {
                    @Override
                    public void onComplete(Exception e) {

                        // Reset before the result is inspected, so an error still lets the next
                        // request through.
                        isApiRunning=false;
                        refreshlayout.setRefreshing(false);
                        if (e == null) {
                            if (myOrderApiCall.getError() != null) {
                                System.out.print("error code " + myOrderApiCall.getError());
                                DialogUtils.showAlert(getActivity(), myOrderApiCall.getError(), new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });
                            } else {
                                // Replace mode: the old rows are removed and a new adapter and
                                // scroll listener are attached before the page is added.
                                if (!append){
                                    myOrderList.clear();
                                    setProcessAdapter();
                                }
                                myOrderList.addAll(myOrderApiCall.getValue());
                                if (myOrderList.size()>0){
                                    // For example, a first page of 10 sets "10", and appending 5
                                    // more sets "15". With an empty list the old offset is kept.
                                    ProcessFragment.this.offset=""+myOrderList.size();
                                }
                                processAdapter.notifyDataSetChanged();
                                if (myOrderList.size()>0){
                                    tvNoData.setVisibility(View.GONE);
                                }else {
                                    // With no order in process, the host activity is asked to
                                    // switch to history, if still attached to MyOrderActivity.
                                    tvNoData.setVisibility(View.VISIBLE);
                                    if (getActivity() instanceof MyOrderActivity) {
                                        ((MyOrderActivity)getActivity()). moveToOrderHistoryIfEmpty();
                                    }
                                }
                            }
                        } else {
                            // Exceptions from the request go to Utils.handleError, while errors
                            // reported through getError are shown as an alert above.
                            Utils.handleError(e, getActivity(), new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                            e.printStackTrace();
                        }
                    }
                }, false);
            }else {
                DialogUtils.showAlert1(getActivity(),getString(R.string.alert_no_network),null);
                if (refreshlayout!=null){
                    refreshlayout.setRefreshing(false);
                }
            }

        }else {
            // While a request is running, a refresh gesture is ignored and its spinner is turned
            // off.
            refreshlayout.setRefreshing(false);
        }
    }
}
