/*
 * Shows a paged list of trending news that is loaded from a news API into newsList, which the
 * adapter draws in place. initUI must run before initialiseListener, because initialiseListener
 * uses the refresh layout that initUI finds. Fresh loads pass an empty timestamp and "new" with
 * isScroll false, so the list is cleared and the adapter rebuilt; they come from setData,
 * pull-to-refresh, search, clearing the search, and onStart after a follow change. Scrolling near
 * the end passes lastTimeStamp and "old", and the response is appended. Comment counts edited in
 * CommentActivity come back through onActivityResult with request code 2.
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvolin.R;
import com.zenvolin.activity.CommentActivity;
import com.zenvolin.adapter.TredingRecyclerAdapter;
import com.zenvolin.model.NewsModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetNewsApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.EndlessRecyclerOnScrollListener;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class TrendingNewsFragment extends BaseFragment {
    private String LOG = TrendingNewsFragment.class.getSimpleName();

    private RecyclerView recyclerView;
    private TredingRecyclerAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * The same list instance is handed to each adapter built in setRecyclerAdapter; responses
     * change it in place and then notify the adapter, so reassigning it would leave the adapter
     * showing a stale list.
     */
    private ArrayList<NewsModel> newsList;
    /**
     * Sent with every request, including load-more and refresh, until clearSearch resets it to
     * empty.
     */
    private String searchKey = "";
    private String userId;

    private SwipeRefreshLayout refreshlayout;
    private ProgressDialog dialog;
    private EndlessRecyclerOnScrollListener endlessOnScrollListener;
    private TextView tvNoNotificationFound;

    /**
     * isScroll decides how the response to the next request is used: true appends it to newsList,
     * false clears the list first. Every caller sets it before calling getNewsApiCall.
     */
    private boolean isApiRunning = false, isScroll = false;

    /**
     * Cursor for load-more: the createdOn of the last item in the latest non-empty response. An
     * empty response leaves the previous value in place.
     */
    private String lastTimeStamp = "";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_treding_news, container, false);
        return view;
    }

    /**
     * Builds a new layout manager and adapter over newsList and replaces the endless scroll
     * listener. Each non-append response calls it again, so the new listener starts with fresh
     * paging state. The old listener is removed first so that only one listener calls onLoadMore.
     */
    private void setRecyclerAdapter() {
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // A comment tap opens CommentActivity with request code 2 and passes the row position as
        // "posi"; onActivityResult reads that position back to update the same row.
        adapter = new TredingRecyclerAdapter(getActivity(), newsList, userId, getString(R.string.trending_news), new TredingRecyclerAdapter.CommentClickListener() {
            @Override
            public void onClick(String newsId, int position) {
                Intent i=new Intent(getActivity(), CommentActivity.class);
                i.putExtra("news_id",newsId);
                i.putExtra("type",getString(R.string.trending_news));
                i.putExtra("posi",position);
                startActivityForResult(i,2);
            }
        });
        recyclerView.setAdapter(adapter);
        if (endlessOnScrollListener != null) {
            recyclerView.removeOnScrollListener(endlessOnScrollListener);
        }
        // Fires as the list nears its end; isScroll is set to true so that the response is
        // appended after the current items rather than replacing them.
        endlessOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if (Utils.isNetworkAvailable(getActivity())) {
                    Log.d("onLoadMore", "load" + newsList.size());
                    isApiRunning = true;
                    dialog.setMessage("please wait..");
                    dialog.show();
                    isScroll = true;
                    getNewsApiCall(lastTimeStamp, "old");
                    dialog.dismiss();
                    isApiRunning = false;
                } else {
                    DialogUtils.showAlert(getActivity(), getString(R.string.alert_no_network));
                }
            }
        };
        recyclerView.addOnScrollListener(endlessOnScrollListener);
    }

    @Override
    public void initUI(View vi) {
        recyclerView = vi.findViewById(R.id.treding_recyclerview);
        refreshlayout = getView().findViewById(R.id.swipe_refresh);
        tvNoNotificationFound = getView().findViewById(R.id.tv_no_notification_found);
    }

    @Override
    public void initialiseListener() {
        // The dialog, the list and userId must exist before setRecyclerAdapter, because the
        // adapter constructor and onLoadMore use all three.
        dialog = new ProgressDialog(getActivity());
        newsList = new ArrayList<>();
        userId = SharedPreference.getStringPreference(getActivity(), "userId");
        // Pull-to-refresh reloads the first page from scratch, with an empty cursor and "new".
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isScroll = false;
                getNewsApiCall("", "new");
            }
        });
        setRecyclerAdapter();
    }

    @Override
    public void setData() {
        // First load when the screen's data is set up; it replaces whatever newsList holds.
        isScroll = false;
        getNewsApiCall("","new");
    }


    /**
     * Clears Utils.isNewsFollowChanged first, so onStart does not repeat this load. Without a
     * network it only shows an alert and stops the refresh spinner.
     */
    private void getNewsApiCall(String timeStamp, String status) {
        Utils.isNewsFollowChanged = false;
        if (Utils.isNetworkAvailable(getActivity())) {

            isApiRunning = true;
            refreshlayout.setRefreshing(true);
            // Captured when the request starts, so a later change to isScroll by another call
            // cannot change how this response is merged.
            final boolean append = isScroll;
            final GetNewsApiCall getNewsApiCall = new GetNewsApiCall(getActivity(), userId, timeStamp,searchKey, getString(R.string.trending_news), status);
            HttpRequestHandler.getInstance(getActivity()).executeRequest(getNewsApiCall, new ApiCall.OnApiCallCompleteListener() {
                @Override
                public void onComplete(Exception e) {
                    isApiRunning = false;
                    refreshlayout.setRefreshing(false);
                    if (e == null) {
                        // The call parsed an error message from the server; it is shown, and the
                        // list and cursor stay unchanged.
                        if (getNewsApiCall.getError() != null) {
                            System.out.print("error code " + getNewsApiCall.getError());
                            DialogUtils.showAlert(getActivity(), getNewsApiCall.getError(), new Runnable() {
                                @Override
                                public void run() {

                                }
                            });

                        } else {
                            // A fresh load empties the list and rebuilds the adapter and scroll
                            // listener before the new items are added.
                            if (!append) {
                                newsList.clear();
                                setRecyclerAdapter();
                            }
                            // Only a non-empty page moves the cursor: with 10 items returned,
                            // lastTimeStamp becomes the createdOn of the item at index 9.
                            if (getNewsApiCall.getValue().size() > 0) {
                                newsList.addAll(getNewsApiCall.getValue());
                                lastTimeStamp = getNewsApiCall.getValue().get(getNewsApiCall.getValue().size() - 1).getCreatedOn();
                            }

                            // The empty-state text is shown only when the merged list has no
                            // items.
                            if (newsList.size() > 0) {
                                tvNoNotificationFound.setVisibility(View.GONE);
                            } else {
                                tvNoNotificationFound.setVisibility(View.VISIBLE);
                            }

                            if (newsList != null && adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            // The response also carries an Android version name; when it is
                            // non-empty, forceUpdate compares it with the installed version.
                            String version_name = getNewsApiCall.getAndroidVersion();
                            if (!version_name.isEmpty()) {
                                forceUpdate(version_name);
                            }
                        }


                    } else {
                        // A transport or parsing exception from the request is passed to
                        // Utils.handleError instead of the server-message alert.
                        Utils.handleError(e, getActivity(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                        e.printStackTrace();
                    }
                }
            }, false);
        } else {
            DialogUtils.showAlert1(getActivity(), getString(R.string.alert_no_network), null);
            if (refreshlayout != null) {
                refreshlayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads when another screen has set the follow-changed flag since this one last loaded.
        if(Utils.isNewsFollowChanged){
            getNewsApiCall("","new");
        }
    }

    /**
     * Stores the key and reloads from the first page; the key stays in effect for later refreshes
     * and load-more calls.
     */
    public void searchNews(String searchKey) {
        this.searchKey = searchKey;
        isScroll = false;
        getNewsApiCall("", "new");
    }

    public void clearSearch() {
        // Skipped when the fragment has no activity, since the request needs one for its context
        // and strings.
        if (getActivity() != null) {
            searchKey = "";
            isScroll = false;
            getNewsApiCall("", "new");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results for request code 2 are handled: the "numberComment" string replaces the
        // count on the row at "posi", which defaults to 0. An empty count leaves the row
        // unchanged.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode==2){
                int positon=data.getIntExtra("posi",0);
                String count=data.getStringExtra("numberComment");
                if(!count.isEmpty()){
                    newsList.get(positon).setNumberOfComment(count);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Versions are compared part by part as numbers, e.g. "1.10" against an installed "1.9" shows
     * the update prompt. A non-numeric name throws, is caught, and skips the prompt.
     */
    private void forceUpdate(String latestVersion) {
        try {
            if (compareVersions(latestVersion, Utils.getVersionName(getActivity())) > 0) {
                Utils.updateAvailable(getActivity(), "", latestVersion);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits both names on dots and compares the parts as integers, counting missing parts as 0,
     * and returns -1, 0 or 1. Example: "2.1" against "2.1.3" compares 0 with 3 at the third part
     * and returns -1, while "2.0" against "2" returns 0. A non-numeric part throws
     * NumberFormatException to the caller.
     */
    private static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }
}
