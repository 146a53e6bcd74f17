/*
 * Lists the user's past orders page by page, with pull-to-refresh and load-more on scroll.
 * getMyOrderApi is the single path to the server. A first-page call (offset "0") clears
 * myOrderList and rebuilds the adapter and scroll listener, while a scroll call appends the next
 * page starting at the current offset. isScroll chooses between these two cases, isApiRunning
 * allows only one request at a time, and offset tracks how many orders are loaded. getMyOrderApi
 * needs refreshlayout from initUI and myOrderList from initialiseListener to exist.
 */
package com.zenvolin.ninja.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvolin.R;
import com.zenvolin.fragment.BaseFragment;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.MyOrderApiCall;
import com.zenvolin.ninja.adapter.OrderProcessAdapter;
import com.zenvolin.ninja.models.MyOrderModel;
import com.zenvolin.ninja.utils.NinjaConstant;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.EndlessRecyclerOnScrollListener;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

//history
public class HistoryFragment extends BaseFragment {

    private TextView tvNoData;
    private RecyclerView rvHistory;
    private SwipeRefreshLayout refreshlayout;
    private OrderProcessAdapter historyAdapter;
    private LinearLayoutManager layoutManager;
    private EndlessRecyclerOnScrollListener endlessOnScrollListener;
    /**
     * True when the next response should be appended (load-more), false when it should replace the
     * list (first load, refresh or change flag).
     */
    private boolean isScroll = false;

    /**
     * Set while a request is in flight. Any call made meanwhile is dropped and only stops the
     * spinner.
     */
    private boolean isApiRunning = false;
    /**
     * Number of orders already loaded, kept as a string and sent as the start point of the next
     * page.
     */
    private String offset = "0";

    private ArrayList<MyOrderModel> myOrderList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.history_fragment, container, false);
    }

    @Override
    public void initUI(View rootView) {
        rvHistory = rootView.findViewById(R.id.rv_history);
        tvNoData = rootView.findViewById(R.id.tv_no_data);

        refreshlayout = rootView.findViewById(R.id.swipe_refresh);

    }

    @Override
    public void initialiseListener() {
        // The list must exist before any getMyOrderApi response arrives, since onComplete clears
        // and fills it.
        myOrderList = new ArrayList<>();
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh switches to replace mode, so the response rebuilds the list from
                // scratch.
                isScroll = false;
                getMyOrderApi("0");
            }
        });
    }

    @Override
    public void setData() {
        getMyOrderApi("0");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static flag is reset before the reload, so it reloads once per change rather than on
        // every resume.
        if (NinjaConstant.ISHISTORYCHANGE==1){
            NinjaConstant.ISHISTORYCHANGE=0;
            isScroll=false;
            getMyOrderApi("0");
        }
    }

    /**
     * Runs on every first-page load. Each run creates a new layout manager, a new adapter and a
     * new scroll listener bound to that manager, replacing the previous listener.
     */
    private void setHistoryAdapter (){
        layoutManager = new LinearLayoutManager(getActivity());
        rvHistory.setLayoutManager(layoutManager);
        historyAdapter=new OrderProcessAdapter(getActivity(),myOrderList,2);
        rvHistory.setAdapter(historyAdapter);

        if (endlessOnScrollListener != null)
            rvHistory.removeOnScrollListener(endlessOnScrollListener);
        endlessOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // isScroll is set only when a request will really be attempted. Without network it
                // stays unchanged and only an alert is shown.
                if (Utils.isNetworkAvailable(getActivity())){
                    isScroll = true;
                    getMyOrderApi(offset);
                }else {
                    DialogUtils.showAlert(getActivity(), getString(R.string.alert_no_network));
                }
            }
        };
        rvHistory.addOnScrollListener(endlessOnScrollListener);

    }

    //my order api to get all the previous order history of user
    private void getMyOrderApi(String offset) {

        if (!isApiRunning){
            if(Utils.isNetworkAvailable(getActivity())) {
                isApiRunning = true;
                refreshlayout.setRefreshing(true);
                // The mode is copied at send time, so a refresh or scroll that flips isScroll
                // while this request runs does not change how its response is applied.
                final boolean append = isScroll;

                final MyOrderApiCall myOrderApiCall = new MyOrderApiCall(getActivity(),offset,""+ NinjaConstant.OrderType.History.getType());
                HttpRequestHandler.getInstance(getActivity()).executeRequest(myOrderApiCall, new ApiCall.OnApiCallCompleteListener() {
                    @Override
                    public void onComplete(Exception e) {

                        // The guard and the spinner are reset first, whatever the outcome, so a
                        // failed call does not block later ones.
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
                                // A first-page response discards the old rows and attaches a fresh
                                // adapter and scroll listener before the new page is added.
                                if (!append){
                                    myOrderList.clear();
                                    setHistoryAdapter();
                                }
                                myOrderList.addAll(myOrderApiCall.getValue());
                                if (myOrderList.size()>0){
                                    // Offset becomes the total count. For example, 10 orders on
                                    // the first page give "10", and 10 more appended give "20". An
                                    // empty list leaves the previous value in place.
                                    HistoryFragment.this.offset=""+myOrderList.size();
                                }
                                historyAdapter.notifyDataSetChanged();
                                if (myOrderList.size()>0){
                                    tvNoData.setVisibility(View.GONE);
                                }else {
                                    tvNoData.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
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
            // A call made while another request is running is dropped, and its spinner is stopped.
            refreshlayout.setRefreshing(false);
        }
    }
}
