/*
 * Shows two independently paged lists of history records, one built with the "active" adapter mode
 * and one with "in_active", each in its own RecyclerView wrapped in its own SwipeRefreshLayout.
 * setData relies on initUI having found the views and initialiseListener having created the lists
 * and read the ids. Each list asks for its first page with an empty timestamp and "new", asks
 * again the same way on pull-to-refresh, and asks for "old" entries from its saved cursor when
 * scrolled near the end. Each response either replaces or extends that list, depending on its
 * scroll flag.
 */
package com.zenvolin.fragment;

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
import com.zenvolin.adapter.RVHistoryActiveInActiveAdapter;
import com.zenvolin.model.MeetingInfoModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetRVActiveHistoryApiCall;
import com.zenvolin.network.apicall.GetRVInActiveHistoryApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.EndlessRecyclerOnScrollListener;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class RVHistoryFragment extends BaseFragment {

    private RecyclerView rvActiveRecycler, rvInActiveRecycler;
    private TextView noActiveText, noInActiveText;
    private RVHistoryActiveInActiveAdapter activeAdapter, inActiveAdapter;
    private ArrayList<MeetingInfoModel> activeArrayList, inActiveArrayList;
    private String userId, deviceId;
    private EndlessRecyclerOnScrollListener endOnScrollListener, endOnScrollListener2;
    /**
     * Set true by load-more and false by a refresh; a successful response appends when true and
     * clears and replaces when false.
     */
    private boolean isScroll = false, isScroll2 = false;
    /**
     * Paging cursors: the createdOn of the last item in the latest non-empty response for each
     * list, sent as the timestamp of "old" requests.
     */
    private String timeStamp = "", timeStamp2 = "";
    private LinearLayoutManager linearLayoutManager, linearLayoutManager2;
    private SwipeRefreshLayout refreshlayout, refreshLayout2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rv_history, container, false);
    }

    @Override
    public void initUI(View view) {

        rvActiveRecycler = view.findViewById(R.id.rv_active_recycler);
        rvInActiveRecycler = view.findViewById(R.id.rv_in_active_recycler);
        noActiveText = view.findViewById(R.id.no_active_request_text);
        noInActiveText = view.findViewById(R.id.no_in_active_request_text);
        // These two use getView() instead of the view argument, so they need the fragment's view
        // to be set already, which happens only after onCreateView has returned.
        refreshlayout = getView().findViewById(R.id.swipe_refresh);
        refreshLayout2 = getView().findViewById(R.id.swipe_refresh2);
    }

    @Override
    public void initialiseListener() {

        // Read once here and reused by every request of both lists.
        userId = SharedPreference.getStringPreference(getActivity(), "userId");
        deviceId = SharedPreference.getStringPreference(getActivity(), "device_id");
        activeArrayList = new ArrayList<>();
        inActiveArrayList = new ArrayList<>();
    }

    @Override
    public void setData() {

        // Adapters are created before the first requests because every successful callback calls
        // notifyDataSetChanged on them; the two first-page requests then run side by side.
        setActiveAdapter();
        setInActiveAdapter();
        getActiveHistoryApiCall("", "new");
        getInActiveHistoryApiCall("", "new");

        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the flag makes this response replace the list, and makes any "old"
                // response still in flight be dropped when it arrives.
                isScroll = false;
                getActiveHistoryApiCall("", "new");
            }
        });

        refreshLayout2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isScroll2 = false;
                getInActiveHistoryApiCall("", "new");
            }
        });
    }

    /**
     * Rebuilt after every replacing response, so the list gets a fresh layout manager, a new
     * adapter over the same activeArrayList, and a new scroll listener.
     */
    private void setActiveAdapter() {

        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvActiveRecycler.setLayoutManager(linearLayoutManager);
        activeAdapter = new RVHistoryActiveInActiveAdapter(getActivity(), activeArrayList, "active");
        rvActiveRecycler.setAdapter(activeAdapter);

        // Removing the previous listener keeps a single load-more listener on the list; without it
        // each rebuild would add another and trigger duplicate "old" requests.
        if (endOnScrollListener != null) {
            rvActiveRecycler.removeOnScrollListener(endOnScrollListener);
        }
        // The page number passed in is ignored; paging goes by the saved timeStamp field instead.
        endOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                isScroll = true;
                // Load entries older than the last one received
                getActiveHistoryApiCall(timeStamp, "old");
            }
        };
        rvActiveRecycler.addOnScrollListener(endOnScrollListener);
    }

    private void setInActiveAdapter() {

        linearLayoutManager2 = new LinearLayoutManager(getActivity());
        rvInActiveRecycler.setLayoutManager(linearLayoutManager2);
        inActiveAdapter = new RVHistoryActiveInActiveAdapter(getActivity(), inActiveArrayList, "in_active");
        rvInActiveRecycler.setAdapter(inActiveAdapter);

        if (endOnScrollListener2 != null) {
            rvInActiveRecycler.removeOnScrollListener(endOnScrollListener2);
        }
        endOnScrollListener2 = new EndlessRecyclerOnScrollListener(linearLayoutManager2) {
            @Override
            public void onLoadMore(int page) {
                isScroll2 = true;
                // Load entries older than the last one received
                getInActiveHistoryApiCall(timeStamp2, "old");
            }
        };
        rvInActiveRecycler.addOnScrollListener(endOnScrollListener2);
    }

    private void getActiveHistoryApiCall(String timeStamp, final String requestType) {

        // Location is read from preferences on each call, whereas the in-active list takes it from
        // static fields on Utils.
        String latitude = SharedPreference.getStringPreference(getActivity(), "KEY_CURRENT_LATITUDE");
        String longitude = SharedPreference.getStringPreference(getActivity(), "KEY_CURRENT_LONGITUDE");
        String address = SharedPreference.getStringPreference(getActivity(), "KEY_LOCATION_ADDRESS");

        // With no network nothing is requested, the spinner is stopped and the list keeps its
        // current items.
        if (Utils.isNetworkAvailable(getActivity())) {

            refreshlayout.setRefreshing(true);

            final GetRVActiveHistoryApiCall historyApiCall = new GetRVActiveHistoryApiCall(getActivity(), userId, timeStamp, latitude, longitude, address, deviceId, requestType);
            HttpRequestHandler.getInstance(getActivity()).executeRequest(historyApiCall, new ApiCall.OnApiCallCompleteListener() {
                @Override
                public void onComplete(Exception result) {

                    // The spinner is stopped before the activity check so it does not keep
                    // spinning when the result is ignored.
                    refreshlayout.setRefreshing(false);
                    // A screen left while the request ran has no activity for the list or alerts.
                    if (getActivity() == null) return;

                    if (result == null) {

                        // A null exception means the request finished; a non-null error from the
                        // call is then shown as an alert whose dismissal does nothing.
                        if (historyApiCall.getError() != null) {

                            System.out.print("error code " + historyApiCall.getError());

                            DialogUtils.showAlert(getActivity(), historyApiCall.getError(), new Runnable() {
                                @Override
                                public void run() {
                                }
                            });

                        } else {

                            // An older page requested before a refresh no longer belongs to the
                            // list and is dropped.
                            if ("old".equals(requestType) && !isScroll) {
                                return;
                            }

                            // Replace case, for example a refresh while 20 items are shown and 10
                            // arrive: the list ends with those 10 items. With the flag set, the
                            // same 10 are appended, giving 30.
                            if (!isScroll){
                                activeArrayList.clear();
                                setActiveAdapter();
                            }

                            if (historyApiCall.getValues().size() > 0) {
                                activeArrayList.addAll(historyApiCall.getValues());
                                // Only a non-empty page moves the cursor, so after an empty "old"
                                // page the next load-more sends the same timestamp again.
                                RVHistoryFragment.this.timeStamp = historyApiCall.getValues().get(historyApiCall.getValues().size() - 1).getCreatedOn();
                            }

                            activeAdapter.notifyDataSetChanged();

                            // The empty-state text is tied to the list size after each successful
                            // response, including a refresh that returns nothing.
                            if (activeArrayList.size() > 0) {

                                noActiveText.setVisibility(View.GONE);
                            } else {

                                noActiveText.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {

                        // Request-level failures go to the shared handler with a no-op callback
                        // and leave the list as it was.
                        Utils.handleError(result, getActivity(), new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        result.printStackTrace();
                    }
                }
            }, false);
        } else {

            refreshlayout.setRefreshing(false);
        }
    }

    /**
     * Mirrors the active request, but with refreshLayout2, isScroll2, timeStamp2 and
     * inActiveArrayList, so the two lists never share paging state.
     */
    private void getInActiveHistoryApiCall(String timeStamp, final String requestType) {

        if (Utils.isNetworkAvailable(getActivity())) {

            refreshLayout2.setRefreshing(true);

            // Location here comes from static Utils fields rather than the preference keys read
            // for the active list.
            final GetRVInActiveHistoryApiCall historyApiCall = new GetRVInActiveHistoryApiCall(getActivity(), userId, timeStamp, Utils.latitude, Utils.longitude, Utils.location, deviceId, requestType);
            HttpRequestHandler.getInstance(getActivity()).executeRequest(historyApiCall, new ApiCall.OnApiCallCompleteListener() {
                @Override
                public void onComplete(Exception result) {

                    refreshLayout2.setRefreshing(false);
                    // A response arriving after the screen was left has no activity to show
                    // results or alerts, so it stops here.
                    if (getActivity() == null) return;

                    if (result == null) {

                        if (historyApiCall.getError() != null) {

                            System.out.print("error code " + historyApiCall.getError());

                            DialogUtils.showAlert(getActivity(), historyApiCall.getError(), new Runnable() {
                                @Override
                                public void run() {
                                }
                            });

                        } else {

                            // An older page requested before a refresh no longer belongs to the
                            // list and is dropped.
                            if ("old".equals(requestType) && !isScroll2) {
                                return;
                            }

                            // Same replace rule as the active list: the list is cleared and its
                            // adapter and scroll listener rebuilt.
                            if (!isScroll2){
                                inActiveArrayList.clear();
                                setInActiveAdapter();
                            }

                            if (historyApiCall.getValues().size() > 0) {
                                inActiveArrayList.addAll(historyApiCall.getValues());
                                // The cursor is the createdOn of the last item received, the value
                                // the next load-more request sends.
                                timeStamp2 = historyApiCall.getValues().get(historyApiCall.getValues().size() - 1).getCreatedOn();
                            }

                            inActiveAdapter.notifyDataSetChanged();

                            // The empty text shows only when the in-active list has no items after
                            // the response.
                            if (inActiveArrayList.size() > 0) {

                                noInActiveText.setVisibility(View.GONE);
                            } else {

                                noInActiveText.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {

                        // Failures are passed to the shared error handler, and the in-active list
                        // is left unchanged.
                        Utils.handleError(result, getActivity(), new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        result.printStackTrace();
                    }
                }
            }, false);
        } else {

            refreshLayout2.setRefreshing(false);
        }
    }
}
