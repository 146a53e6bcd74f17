/*
 * Shows a paged, searchable list of groups for the stored user, and a button opens the
 * group-request screen. Every load goes through getWhamGroupList, which sends an item offset and
 * the current searchKey to the server. Offset "0" with isScroll false replaces the list and
 * rebuilds the adapter, while scroll loads append to it. Swipe-to-refresh, setData and the
 * debounced search box all load from offset 0. isApiRunning lets only one request run at a time,
 * and a response whose key no longer matches searchKey is thrown away and fetched again.
 */
package com.zenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvolin.R;
import com.zenvolin.adapter.WhamGroupListAdapter;
import com.zenvolin.model.WhamGroupModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.WhamGroupListApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.EndlessRecyclerOnScrollListener;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class WhamGroupListActivity extends BaseActivity implements View.OnClickListener {

    private EditText etSearch;
    private TextView tvNoData;
    /**
     * Tells the next response whether to append (true, set by the scroll listener) or to clear the
     * list and rebuild the adapter (false, set before every offset-0 load).
     */
    private boolean isScroll = false;
    private boolean isSearch = false;
    /**
     * Guards both getWhamGroupList and the scroll listener; it is set just before a request is
     * sent and cleared first in its completion callback.
     */
    private boolean isApiRunning = false;
    /**
     * Holds the pending debounce timer so each edit can cancel the one before it, and onDestroy
     * can cancel the last.
     */
    private Timer timer;
    private TextView toolbarTitle;
    /**
     * Lowercased search text sent with every request; empty means no filter.
     */
    private String searchKey = "";
    private ImageView mToolbarSearch;
    private Toolbar toolbar;
    private String userId;
    private RecyclerView recyclerView;
    private EndlessRecyclerOnScrollListener endlessOnScrollListener;
    private WhamGroupListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private ArrayList<WhamGroupModel> whamGroupList;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Intent extras captured in setData and passed to each new adapter.
     */
    private Bundle bundle;

    @Override
    public void initUI() {
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView = findViewById(R.id.recycler_view);
        // setUpToolbar hands this toolbar to setSupportActionBar, and setUpSearch uses etSearch,
        // so both must be found here before onCreate calls them.
        toolbar = findViewById(R.id.toolbar);
        tvNoData = findViewById(R.id.tv_no_data);
        refreshLayout = findViewById(R.id.swipe_refresh);
        etSearch = findViewById(R.id.et_search);
    }

    @Override
    public void initialiseListener() {
        whamGroupList = new ArrayList<>();
        // Read once and sent with every list request.
        userId = SharedPreference.getStringPreference(this, "userId");
        findViewById(R.id.btn_request_group).setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isScroll = false;
                // A pull refresh reloads from offset 0 with the current searchKey, so an active
                // search stays applied.
                getWhamGroupList("0");
            }
        });
    }

    @Override
    public void setData() {
        isScroll = false;
        bundle = getIntent().getExtras();
        getWhamGroupList("0");
    }

    /**
     * Runs on every non-scroll response, after the list is cleared: it builds a new adapter on the
     * shared whamGroupList and swaps in a fresh endless-scroll listener.
     */
    private void setRecyclerAdapter() {
        adapter = new WhamGroupListAdapter(this, whamGroupList, bundle);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Removing the previous listener means each rebuild leaves one listener attached, so a
        // single scroll cannot start several loads.
        if (endlessOnScrollListener != null) {
            recyclerView.removeOnScrollListener(endlessOnScrollListener);
        }
        endlessOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Returning early keeps isScroll from being set to true while an offset-0 load is
                // in flight; otherwise that load's response would append instead of replacing the
                // list.
                if (isApiRunning) {
                    return;
                }
                isScroll = true;
                // The offset is the number of items already held. For example, with 20 loaded, the
                // next page is requested with "20".
                getWhamGroupList("" + whamGroupList.size());
            }
        };
        recyclerView.addOnScrollListener(endlessOnScrollListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wham_group_list);
        setUpToolbar("List of Groups");
        setUpSearch();
    }

    private void setUpToolbar(String title) {
        toolbarTitle = findViewById(R.id.toolbar_title);
        mToolbarSearch = findViewById(R.id.toolbar_search);
        toolbarTitle.setText(title);

        mToolbarSearch.setOnClickListener(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_request_group:
                startActivity(new Intent(WhamGroupListActivity.this, CreateWhamGroupActivity.class));
                break;
            case R.id.toolbar_search:
                // Opening search shows the input, hides the title, swaps the icon for a close
                // image and raises the keyboard.
                if (!isSearch) {
                    etSearch.setVisibility(View.VISIBLE);
                    toolbarTitle.setVisibility(View.GONE);
                    mToolbarSearch.setImageResource(R.drawable.cross_member_big);
                    isSearch = true;
                    etSearch.requestFocus();
                    Utils.showShoftKeyBoard(this, etSearch);
                } else {
                    etSearch.setVisibility(View.GONE);
                    toolbarTitle.setVisibility(View.VISIBLE);
                    mToolbarSearch.setImageResource(R.drawable.search);
                    // Clearing the text fires afterTextChanged, so 300 ms later the list is
                    // fetched with an empty key, which restores the unfiltered list.
                    etSearch.setText("");
                    Utils.hideSoftKeyboard(this);
                    isSearch = false;
                }
                break;
        }
    }

    private void setUpSearch() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence searchString, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Debounce typing: only search once input has been idle for 300 ms
                if (timer != null) {
                    timer.cancel();
                }
                // A cancelled Timer cannot accept new tasks, so a fresh one is created for each
                // edit.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Timer tasks run on the timer's own thread, so the work is posted to the
                        // UI thread because it touches views and the fields the network callback
                        // uses.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isScroll = false;
                                searchKey = editable.toString().toLowerCase();
                                getWhamGroupList("0");
                            }
                        });
                    }
                }, 300);
            }
        });
    }

    /**
     * Get the list of group from the server.
     */
    private void getWhamGroupList(String count) {
        // While a request is in flight, a new one is dropped, not queued, and only the spinner is
        // stopped. searchKey may already hold a newer value, which is fetched once the running
        // request completes.
        if (isApiRunning) {
            // A dropped call still stops the spinner, which a user pull starts by itself.
            refreshLayout.setRefreshing(false);
        } else {
            if (Utils.isNetworkAvailable(this)) {
                isApiRunning = true;
                refreshLayout.setRefreshing(true);
                // Snapshot of the key this request carries, checked against searchKey when the
                // request completes.
                final String requestedKey = searchKey;
                final WhamGroupListApiCall groupListApiCall = new WhamGroupListApiCall(this, userId, count, searchKey);
                HttpRequestHandler.getInstance(this).executeRequest(groupListApiCall, new ApiCall.OnApiCallCompleteListener() {
                    @Override
                    public void onComplete(Exception e) {
                        // Cleared first so that the refetch below is not itself dropped.
                        isApiRunning = false;
                        refreshLayout.setRefreshing(false);
                        // Example: a request for "ab" is running when the user types "abc", so the
                        // debounced call for "abc" is dropped; here "ab" differs from "abc", the
                        // result is discarded and offset 0 is loaded for "abc".
                        if (!requestedKey.equals(searchKey)) {
                            isScroll = false;
                            getWhamGroupList("0");
                            return;
                        }
                        if (e == null) {
                            // A server error message is shown in an alert, and the list is left as
                            // it was.
                            if (groupListApiCall.getError() != null) {
                                System.out.print("error code " + groupListApiCall.getError());
                                DialogUtils.showAlert(WhamGroupListActivity.this, groupListApiCall.getError(), new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });
                            } else {
                                if (!isScroll) {
                                    whamGroupList.clear();
                                    setRecyclerAdapter();
                                }
                                // An empty page adds nothing and skips the notify, so scrolling
                                // past the end leaves the list unchanged.
                                if (groupListApiCall.getValue().size() > 0) {
                                    whamGroupList.addAll(groupListApiCall.getValue());
                                    adapter.notifyDataSetChanged();
                                }
                                // The empty-state text follows the whole list, not the page, so an
                                // empty last page does not show it.
                                if (whamGroupList.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                } else {
                                    tvNoData.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // Transport failures go to the shared error handler, and the list and
                            // empty-state text stay as they were.
                            Utils.handleError(e, WhamGroupListActivity.this, new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                            e.printStackTrace();
                        }
                    }
                }, false);
            } else {
                // When offline, nothing is sent and only the spinner is stopped.
                refreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        Utils.hideSoftKeyboard(this);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending debounced search so it cannot start a request after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
