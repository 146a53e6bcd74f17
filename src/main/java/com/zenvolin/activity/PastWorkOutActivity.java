/*
 * Pull-to-refresh and the end-of-list scroll listener both go through loadWorkouts, which runs one
 * request at a time and drops any request made while one is running, refreshes included. A "new"
 * reply clears workoutList and builds a new adapter, while an "old" reply appends rows and moves
 * lastDate to the last row's createdOn. The empty-list label is updated after each successful
 * reply.
 */
package com.zenvolin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvolin.R;
import com.zenvolin.adapter.WhamRecordRecyclerAdapter;
import com.zenvolin.model.WhamModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.PastWorkoutHistoryApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.EndlessRecyclerOnScrollListener;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

/**
 * The user's past wham workouts, newest date first, under date headers. Paged by date: "new" with
 * an empty date loads the newest page, "old" with the last date shown loads older ones.
 */
public class PastWorkOutActivity extends BaseActivity {

    private Toolbar mToolbar;
    private TextView toolbarTitle, tvNoPastWorkout;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    private ArrayList<WhamModel> workoutList;
    private WhamRecordRecyclerAdapter adapter;
    private String userId;
    /**
     * createdOn of the last workout loaded, used as the cursor for the next "old" page. It is left
     * unchanged when a page comes back empty.
     */
    private String lastDate = "";
    /**
     * True when the running call is a load-more; its callback reads it to append rather than
     * replace.
     */
    private boolean isScroll = false;
    /**
     * Blocks a second request until the callback clears it. No reload is queued, so a
     * pull-to-refresh during a load-more is dropped and its spinner stopped.
     */
    private boolean isApiRunning = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_workout);
        // Newest page: an empty date with "new".
        loadWorkouts("", "new");
    }

    @Override
    public void initUI() {
        mToolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        tvNoPastWorkout = findViewById(R.id.tv_no_past_workout);
        recyclerView = findViewById(R.id.past_workout_recycler_view);
        refreshLayout = findViewById(R.id.swipe_refresh);
    }

    @Override
    public void initialiseListener() {
        userId = SharedPreference.getStringPreference(this, "userId");
        workoutList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadWorkouts("", "new");
            }
        });
    }

    @Override
    public void setData() {
        toolbarTitle.setText(getString(R.string.str_past_workouts));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setRecyclerAdapter();
    }

    /**
     * A fresh adapter and scroll listener each time the list is replaced, so load-more paging
     * starts over.
     */
    private void setRecyclerAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WhamRecordRecyclerAdapter(this, workoutList);
        recyclerView.setAdapter(adapter);
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // Reads lastDate at scroll time, so each page continues from the last row shown.
                loadWorkouts(lastDate, "old");
            }
        });
    }

    private void loadWorkouts(String date, final String type) {
        // Without a network the spinner stops and an alert shows, while the list and cursor stay
        // as they were.
        if (!Utils.isNetworkAvailable(this)) {
            refreshLayout.setRefreshing(false);
            DialogUtils.showAlert(this, getString(R.string.alert_no_network));
            return;
        }
        if (isApiRunning) {
            refreshLayout.setRefreshing(false);
            return;
        }
        isApiRunning = true;
        // Any type other than "old" replaces the list.
        isScroll = type.equals("old");
        refreshLayout.setRefreshing(true);
        final PastWorkoutHistoryApiCall apiCall = new PastWorkoutHistoryApiCall(this, userId, date, type);
        HttpRequestHandler.getInstance(this).executeRequest(apiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                // Cleared whatever the outcome, so an error does not block later loads.
                isApiRunning = false;
                refreshLayout.setRefreshing(false);
                if (exception == null) {
                    if (apiCall.getError() != null) {
                        DialogUtils.showAlert(PastWorkOutActivity.this, apiCall.getError());
                    } else {
                        if (!isScroll) {
                            workoutList.clear();
                            // Rebuilding the adapter also replaces the scroll listener, so its
                            // paging starts over.
                            setRecyclerAdapter();
                        }
                        ArrayList<WhamModel> page = apiCall.getValue();
                        if (page.size() > 0) {
                            workoutList.addAll(page);
                            // A page of three rows leaves lastDate at the third row's createdOn.
                            // An empty page leaves it unchanged, so the next scroll asks for the
                            // same page.
                            lastDate = page.get(page.size() - 1).getCreatedOn();
                        }
                        adapter.notifyDataSetChanged();
                        // Shown only when a successful reply leaves no rows; after an error the
                        // label keeps its last state.
                        tvNoPastWorkout.setVisibility(workoutList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                } else {
                    // Nothing runs after handleError, and the list keeps its rows.
                    Utils.handleError(exception, PastWorkOutActivity.this, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    exception.printStackTrace();
                }
            }
        }, false);
    }
}
