/*
 * Lists the whams the stored user participates in, with swipe-to-refresh and endless scrolling.
 * Paging uses a timestamp cursor rather than an offset. The first load and every refresh send an
 * empty timestamp with type "new", and each scroll load sends lastTimeStamp with type "old". A
 * non-scroll response clears the list and rebuilds the adapter and scroll listener. A scroll
 * response appends and moves the cursor to the last item received.
 */
package com.zenvolin.activity;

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
import com.zenvolin.adapter.WhamRecyclerAdapter;
import com.zenvolin.model.WhamModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetWhamParticipateApiCall;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.EndlessRecyclerOnScrollListener;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class WhamParticipationActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private TextView toolbarTitle;
    private String userId;
    /**
     * The adapter is built on this same list, so it is cleared and filled in place rather than
     * replaced.
     */
    private ArrayList<WhamModel> whamArrayList;
    private WhamRecyclerAdapter whamRecyclerAdapter;
    private ImageView whamProfile;
    private Toolbar mToolbar;
    private EndlessRecyclerOnScrollListener endlessOnScrollListener;
    private ImageView searchImage;
    private SwipeRefreshLayout refreshlayout;
    private TextView noParticipateWhamText;
    private String LOG = WhamParticipationActivity.class.getSimpleName();
    /**
     * Paging cursor: the createdOn value of the last item of the most recent non-empty page; it
     * stays empty until a page arrives.
     */
    private String lastTimeStamp = "";
    /**
     * False makes the next response replace the list and true makes it append; it is set just
     * before each request.
     */
    private boolean isScroll = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paricipate_wham);
    }

    @Override
    public void initUI() {
        refreshlayout = findViewById(R.id.swipe_refresh);
        recyclerView = findViewById(R.id.wham_recycler_view);
        whamProfile = findViewById(R.id.toolbar_profile);
        mToolbar= findViewById(R.id.toolbar);
        noParticipateWhamText = findViewById(R.id.tv_no_participate_wham);

    }

    @Override
    public void initialiseListener() {
        userId = SharedPreference.getStringPreference(this, "userId");
        whamArrayList = new ArrayList<>();
        // setUpToolbar uses whamProfile and mToolbar, so initUI must already have assigned them.
        setUpToolbar();
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isScroll = false;
                // A refresh restarts from the top with an empty cursor and type "new".
                getWhamPartcipateApiCall("", "new");
            }
        });
    }

    @Override
    public void setData() {
        // The recycler gets an adapter before any data arrives, and the first response builds
        // another one because isScroll is false.
        setRecyclerAdapter();
        isScroll = false;
        getWhamPartcipateApiCall("", "new");
    }

    private void setRecyclerAdapter() {
        // A new layout manager is created each time because the endless listener below is built on
        // the manager it is given.
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        whamRecyclerAdapter = new WhamRecyclerAdapter(this, Constants.typeWhamPartitionActivity,whamArrayList);
        recyclerView.setAdapter(whamRecyclerAdapter);
        // Detaches the previous endless listener so only the newest one starts loads.
        recyclerView.removeOnScrollListener(endlessOnScrollListener);
        endlessOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // When offline, an alert is shown instead of a load, and isScroll keeps its value.
                if (Utils.isNetworkAvailable(WhamParticipationActivity.this)) {
                    isScroll = true;
                    // Example: if the last item loaded has createdOn T, the next page is requested
                    // with T and type "old".
                    getWhamPartcipateApiCall(lastTimeStamp, "old");
                } else {
                    DialogUtils.showAlert(WhamParticipationActivity.this, getString(R.string.alert_no_network));
                }
            }
        };
        recyclerView.addOnScrollListener(endlessOnScrollListener);
    }

    private void setUpToolbar() {
        toolbarTitle = findViewById(R.id.toolbar_title);
        searchImage = findViewById(R.id.toolbar_search);
        // This screen has no search, so the search icon is hidden and the profile image is shown.
        searchImage.setVisibility(View.GONE);
        whamProfile.setVisibility(View.VISIBLE);
        whamProfile.setImageResource(R.drawable.discover_wham_logo);
        toolbarTitle.setText(getString(R.string.wham_participants));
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
    /**
     * Each call made while online sends its own request; nothing here checks for one already
     * running.
     */
    private void getWhamPartcipateApiCall(String timeStamp, String type) {
        if (Utils.isNetworkAvailable(this)) {
            refreshlayout.setRefreshing(true);
            final GetWhamParticipateApiCall getWhamApiCall = new GetWhamParticipateApiCall(this, userId, timeStamp, type);
            HttpRequestHandler.getInstance(this).executeRequest(getWhamApiCall, new ApiCall.OnApiCallCompleteListener() {
                @Override
                public void onComplete(Exception exception) {
                    refreshlayout.setRefreshing(false);
                    if (exception == null) {
                        if (getWhamApiCall.getError() != null) {
                            System.out.print("error code " + getWhamApiCall.getError());
                            DialogUtils.showAlert(WhamParticipationActivity.this, getWhamApiCall.getError(), new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        } else {
                            // Non-scroll responses clear the list and rebuild the adapter and
                            // scroll listener before adding items.
                            if (!isScroll) {
                                whamArrayList.clear();
                                setRecyclerAdapter();
                            }
                            // An empty page leaves both the list and lastTimeStamp unchanged, so
                            // the next scroll asks with the same cursor again.
                            if (getWhamApiCall.getValue().size() > 0) {
                                whamArrayList.addAll(getWhamApiCall.getValue());
                                // The oldest loaded item's timestamp is the cursor for the next page
                                lastTimeStamp = getWhamApiCall.getValue().get(getWhamApiCall.getValue().size() - 1).getCreatedOn();
                            }

                            // The adapter is notified only when there is something to show; an
                            // empty list shows the placeholder text instead.
                            if ((whamArrayList != null) && (whamArrayList.size() > 0)) {
                                noParticipateWhamText.setVisibility(View.GONE);
                                if (whamRecyclerAdapter != null) {
                                    whamRecyclerAdapter.notifyDataSetChanged();
                                }
                            } else {
                                noParticipateWhamText.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // Failures go to the shared error handler, and the list is kept as it was.
                        Utils.handleError(exception, WhamParticipationActivity.this, new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                        exception.printStackTrace();
                    }
                }
            }, false);
        } else {
            // When offline, only the spinner is stopped.
            refreshlayout.setRefreshing(false);
        }
    }
}
