/*
 * Keeps one list of account rows, filled through loadAccounts by the first load, pull-to-refresh,
 * a debounced search and end-of-list scrolling. Only one request runs at a time, guarded by
 * isApiRunning. A refresh asked for meanwhile is remembered in isReloadPending and run when the
 * current call returns; a load-more asked for meanwhile is dropped. A fresh load clears the list
 * and rebuilds the adapter and its scroll listener, while a load-more appends rows and moves
 * lastTimeStamp to the last row's createdOn. searchKey, set from the search box, is sent with
 * every request.
 */
package com.zenvolin.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvolin.R;
import com.zenvolin.adapter.OfficialAccountRecyclerAdapter;
import com.zenvolin.model.CategoryModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetCategoriesApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.EndlessRecyclerOnScrollListener;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Lists official accounts to follow or unfollow, with search, pull-to-refresh and paging by the
 * createdOn of the last account shown. Any follow change sets RESULT_OK so the caller
 * (OfficialAccountActivity, request 3) reloads with the new FOLLOW_COUNT.
 */
public class OfficialAccountFollowActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar mToolbar;
    private TextView toolbarTitle;
    private ImageView mToolbarSearch;
    private EditText etSearch;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    private ArrayList<CategoryModel> officialAccountList;
    private OfficialAccountRecyclerAdapter adapter;
    private String userId;
    /**
     * The search box text, lowercased and trimmed; "" loads the unfiltered list.
     */
    private String searchKey = "";
    /**
     * createdOn of the last row loaded, sent as the cursor for the next "old" page. It stays
     * unchanged when a page comes back empty.
     */
    private String lastTimeStamp = "";
    /**
     * True while a load-more page is awaited, so its rows are appended instead of replacing.
     */
    private boolean isScroll = false;
    /**
     * Set before a request and cleared first thing in its callback, whatever the outcome.
     */
    private boolean isApiRunning = false;
    /**
     * Records a refresh asked for while a call was running. That call's result is then discarded
     * and a fresh "new" load starts instead.
     */
    private boolean isReloadPending = false;
    /**
     * Whether the search box is open; the toolbar search icon toggles it.
     */
    private boolean isSearch = false;
    /**
     * Current debounce timer for the search box. Each edit replaces it, and onDestroy cancels it.
     */
    private Timer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        // First page: an empty timestamp with "new".
        loadAccounts(true, "", "new");
    }

    @Override
    public void initUI() {
        mToolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        mToolbarSearch = findViewById(R.id.toolbar_search);
        etSearch = findViewById(R.id.et_search);
        recyclerView = findViewById(R.id.official_account_recycler_view);
        refreshLayout = findViewById(R.id.swipe_refresh);
    }

    @Override
    public void initialiseListener() {
        userId = SharedPreference.getStringPreference(this, "userId");
        officialAccountList = new ArrayList<>();
        mToolbarSearch.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAccounts(true, "", "new");
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Searches once typing pauses for 300 ms.
                if (timer != null) {
                    timer.cancel();
                }
                // Each edit cancels the previous timer. Typing "yoga" quickly schedules four
                // tasks, but only the last runs, with searchKey "yoga".
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Timer tasks run on the timer's background thread. The load touches
                        // views, so it is posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                searchKey = editable.toString().trim().toLowerCase();
                                loadAccounts(true, "", "new");
                            }
                        });
                    }
                }, 300);
            }
        });
    }

    @Override
    public void setData() {
        toolbarTitle.setText(getString(R.string.official_account));
        etSearch.setHint(getString(R.string.search_account));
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

    private void setRecyclerAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // onFollow only sets RESULT_OK, and nothing resets it, so a single follow or unfollow is
        // enough for the caller to reload.
        adapter = new OfficialAccountRecyclerAdapter(this, officialAccountList, getString(R.string.official_account),
                new OfficialAccountRecyclerAdapter.OnFollowListener() {
                    @Override
                    public void onFollow() {
                        setResult(RESULT_OK);
                    }
                });
        recyclerView.setAdapter(adapter);
        // Removes the previous adapter's listener so only one load-more trigger is active and its
        // page count starts over.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // Reads the field at scroll time, so each page continues after the last row shown.
                loadAccounts(false, lastTimeStamp, "old");
            }
        });
    }

    /**
     * "new" with an empty timestamp replaces the list; "old" with lastTimeStamp appends the next
     * page. A load-more made while another call is running is dropped; a reload is run once it ends.
     */
    private void loadAccounts(final boolean isRefresh, String timeStamp, String loadType) {
        // Without a network nothing changes except that the spinner stops and an alert shows.
        if (!Utils.isNetworkAvailable(this)) {
            refreshLayout.setRefreshing(false);
            DialogUtils.showAlert(this, getString(R.string.alert_no_network));
            return;
        }
        // For example, if a search fires while page two loads, the search is kept as a pending
        // reload, while a second scroll trigger in the meantime is lost.
        if (isApiRunning) {
            if (isRefresh) {
                isReloadPending = true;
            }
            refreshLayout.setRefreshing(false);
            return;
        }
        isApiRunning = true;
        // Kept in a field rather than a local. isApiRunning allows only one call at a time, so
        // this always matches the running call.
        isScroll = !isRefresh;
        refreshLayout.setRefreshing(true);
        final GetCategoriesApiCall apiCall = new GetCategoriesApiCall(this, userId, timeStamp, searchKey,
                getString(R.string.official_account), loadType);
        HttpRequestHandler.getInstance(this).executeRequest(apiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                isApiRunning = false;
                refreshLayout.setRefreshing(false);
                // The pending reload runs before the finished result is used, so a stale search
                // result or page never reaches the list.
                if (isReloadPending) {
                    isReloadPending = false;
                    loadAccounts(true, "", "new");
                    return;
                }
                if (exception == null) {
                    if (apiCall.getError() != null) {
                        DialogUtils.showAlert(OfficialAccountFollowActivity.this, apiCall.getError());
                    } else {
                        // A fresh load clears the rows and builds a new adapter, so paging
                        // restarts from the first page.
                        if (!isScroll) {
                            officialAccountList.clear();
                            setRecyclerAdapter();
                        }
                        ArrayList<CategoryModel> page = apiCall.getValue();
                        if (page.size() > 0) {
                            officialAccountList.addAll(page);
                            // The last row of this page gives the cursor for the next "old"
                            // request.
                            lastTimeStamp = page.get(page.size() - 1).getCreatedOn();
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // The empty Runnable means nothing further runs after handleError, and the
                    // list keeps its rows.
                    Utils.handleError(exception, OfficialAccountFollowActivity.this, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    exception.printStackTrace();
                }
            }
        }, false);
    }

    @Override
    protected void onDestroy() {
        // Stops a pending search task so it cannot post a load after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_search) {
            // Opening the search hides the title and swaps the icon to a close icon; closing
            // reverses both.
            if (!isSearch) {
                etSearch.setVisibility(View.VISIBLE);
                toolbarTitle.setVisibility(View.GONE);
                mToolbarSearch.setImageResource(R.drawable.cross_member_big);
                etSearch.requestFocus();
                Utils.showShoftKeyBoard(this, etSearch);
                isSearch = true;
            } else {
                etSearch.setVisibility(View.GONE);
                toolbarTitle.setVisibility(View.VISIBLE);
                mToolbarSearch.setImageResource(R.drawable.search);
                // Clearing the text fires the watcher, which reloads the unfiltered list.
                etSearch.setText("");
                Utils.hideSoftKeyboard(this);
                isSearch = false;
            }
        }
    }
}
