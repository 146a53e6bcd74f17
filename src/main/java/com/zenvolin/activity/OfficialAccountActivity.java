/*
 * Lists either official accounts or news from official accounts, chosen by the FOLLOW_COUNT
 * preference: "0" loads the account list and any other value loads news. Both loaders page by
 * timestamp. A refresh or search sends an empty timestamp with "new" and rebuilds the adapter.
 * Scrolling to the end sends the createdOn of the last loaded item with "old" and appends the
 * results. The toolbar search icon toggles a search field whose text, after a 300 ms pause,
 * becomes searchKey and reloads from the first page. Returning from the comment screen patches one
 * row's comment count, and returning from the follow screen reloads.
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvolin.R;
import com.zenvolin.adapter.OfficialAccountRecyclerAdapter;
import com.zenvolin.adapter.TredingRecyclerAdapter;
import com.zenvolin.model.CategoryModel;
import com.zenvolin.model.NewsModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetCategoriesApiCall;
import com.zenvolin.network.apicall.GetNewsApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.EndlessRecyclerOnScrollListener;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class OfficialAccountActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar mToolbar;
    private TextView toolbarTitle;
    private ImageView mToolbarSearch;
    private RecyclerView recyclerView;
    private EditText etSearch;
    private TextView noNewsFound;
    private TextView tvFollowMore;

    private OfficialAccountRecyclerAdapter adapter;
    private TredingRecyclerAdapter newsAdapter;
    private EndlessRecyclerOnScrollListener endlessOnScrollListener;
    private LinearLayoutManager layoutManager;

    private ArrayList<CategoryModel> officialAccountList;
    private ArrayList<NewsModel> officialNewsList;

    private String userId;
    private String searchKey = "";
    /**
     * createdOn of the last account loaded; it is the cursor for the next account load-more.
     */
    private String lastTimeStamp = "";
    /**
     * The same kind of cursor for the news list, kept separate so paging one list never moves the
     * other's position.
     */
    private String lastTimeStamp1 = "";
    /**
     * Tells the loaders whether the next response appends (load-more) or replaces the list; each
     * loader snapshots it when its request starts.
     */
    private boolean isScroll = false;
    /**
     * Only its comparison with "0" matters here; it stays "0" until initialiseListener or
     * setFollowVisibility reads the preference.
     */
    private String followCount = "0";
    private Timer timer;
    private SwipeRefreshLayout refreshlayout;
    /**
     * Set while an account request is in flight so that overlapping load-more requests are dropped
     * and overlapping refresh and search requests wait until it completes.
     */
    private boolean isApiRunning = false;
    /**
     * Records a refresh or search that arrived while an account request was running; the
     * completion handler reruns it once.
     */
    private boolean isRefreshPending = false;
    /**
     * Whether the toolbar is currently in search mode; only the search icon's click toggles it.
     */
    private boolean isSearch = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_account);
        // setUpSearch dereferences etSearch, so initUI must already have bound the views by this
        // point.
        setUpSearch();
        setFollowVisibility();
        if (Utils.isNetworkAvailable(this)) {
            if (followCount.equals("0")) {
                isScroll = false;
                getCategoriesApiCall(userId, true, "", "new");
            } else {
                isScroll = false;
                getOfficialNewsCall(userId, true, "", "new");
            }
        } else {
            DialogUtils.showAlert1(this, getString(R.string.alert_no_network),null);

        }
    }

    @Override
    public void initUI() {
        recyclerView            = findViewById(R.id.official_account_recycler_view);
        refreshlayout           = findViewById(R.id.swipe_refresh);
        etSearch                = findViewById(R.id.et_search);
        noNewsFound             = findViewById(R.id.tv_no_news_found);
        tvFollowMore            = findViewById(R.id.tv_follow_more);
        mToolbar                = findViewById(R.id.toolbar);
        toolbarTitle            = findViewById(R.id.toolbar_title);
        mToolbarSearch          = findViewById(R.id.toolbar_search);
    }


    private void setUpToolbar() {
        etSearch.setHint(getString(R.string.search_account));
        toolbarTitle.setText(getString(R.string.official_account));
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

    private void setUpSearch() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Each keystroke cancels the pending timer and starts a new one, so a search fires
                // only after typing pauses for 300 ms; typing "abc" quickly schedules three tasks,
                // but only the last one runs.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the timer's background thread, so the search, which
                        // touches views, is posted to the UI thread.
                        OfficialAccountActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Empty text never searches; returning to the unfiltered list goes
                                // through clearSearch when the search field is closed.
                                if (!editable.toString().isEmpty()) {
                                    searchCategory(editable.toString().toLowerCase());
                                }
                            }
                        });
                    }
                }, 300);
            }
        });
    }

    @Override
    public void initialiseListener() {
        followCount = SharedPreference.getStringPreference(this,"FOLLOW_COUNT");
        layoutManager = new LinearLayoutManager(this);
        userId = SharedPreference.getStringPreference(this,"userId");
        // The loaders' completion handlers call clear and addAll on these lists, so the lists must
        // exist before any request completes.
        officialAccountList = new ArrayList<>();
        officialNewsList= new ArrayList<>();
        setUpToolbar();
        tvFollowMore.setOnClickListener(this);
        mToolbarSearch.setOnClickListener(this);
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-reads FOLLOW_COUNT (while the search field is hidden), so a change made on
                // another screen switches between the account and news lists.
                setFollowVisibility();
                if (Utils.isNetworkAvailable(OfficialAccountActivity.this)) {
                    if (followCount.equals("0")) {
                        isScroll = false;
                        getCategoriesApiCall(userId, true, "", "new");
                    } else {
                        isScroll = false;
                        getOfficialNewsCall(userId, true, "", "new");
                    }
                } else {
                    DialogUtils.showAlert(OfficialAccountActivity.this, getString(R.string.alert_no_network), null);
                    refreshlayout.setRefreshing(false);
                }
            }
        });

    }

    @Override
    public void setData() {

    }

    /**
     * Stores the already lowercased query and reloads from the first page; both loaders read
     * searchKey when they build their request, so the query applies to accounts and news alike.
     */
    public void searchCategory(String toString) {
        searchKey = toString;
        if (Utils.isNetworkAvailable(this)) {
            if (followCount.equals("0")) {
                isScroll = false;
                getCategoriesApiCall(userId, true, "", "new");
            } else {
                isScroll = false;
                getOfficialNewsCall(userId, true, "", "new");
            }
        } else {
            DialogUtils.showAlert1(this, getString(R.string.alert_no_network),null);
        }
    }

    /**
     * Resets the query and reloads the full list; in news mode the no-news label is hidden at
     * once, and the reload then sets it again.
     */
    public void clearSearch() {
        setFollowVisibility();
        searchKey = "";
        if (Utils.isNetworkAvailable(this)) {
            if (followCount.equals("0")) {
                isScroll = false;
                getCategoriesApiCall(userId, true, "", "new");
            } else {
                isScroll = false;
                getOfficialNewsCall(userId, true, "", "new");
            }
        } else {
            DialogUtils.showAlert1(this, getString(R.string.alert_no_network),null);
        }
        if(!followCount.equals("0")) {
            noNewsFound.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every first-page account load. Following from a row refreshes the follow state and
     * switches to loading news. The previous scroll listener is removed first, so only one
     * listener ever triggers load-more.
     */
    private void setRecyclerAdapter() {
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OfficialAccountRecyclerAdapter(this, officialAccountList, getString(R.string.official_account),new OfficialAccountRecyclerAdapter.OnFollowListener() {
            @Override
            public void onFollow() {
                isScroll = false;
                setFollowVisibility();
                getOfficialNewsCall(userId,true,"","new");
            }
        });
        recyclerView.setAdapter(adapter);
        if (endlessOnScrollListener != null) {
            recyclerView.removeOnScrollListener(endlessOnScrollListener);
        }
        // Each load-more asks for accounts older than lastTimeStamp.
        endlessOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if (Utils.isNetworkAvailable(OfficialAccountActivity.this)) {
                    isScroll = true;
                    getCategoriesApiCall(userId, false, lastTimeStamp,"old");
                } else {
                    DialogUtils.showAlert(OfficialAccountActivity.this, getString(R.string.alert_no_network));
                }
            }
        };
        recyclerView.addOnScrollListener(endlessOnScrollListener);
    }

    private void setNewsRecyclerAdapter(){
        recyclerView.setLayoutManager(layoutManager);
        newsAdapter = new TredingRecyclerAdapter(this, officialNewsList,userId, getString(R.string.official_account), new TredingRecyclerAdapter.CommentClickListener() {
            @Override
            public void onClick(String newsId, int position) {
                Intent intent = new Intent(OfficialAccountActivity.this, CommentActivity.class);
                intent.putExtra("news_id", newsId);
                intent.putExtra("type", getString(R.string.official_account));
                intent.putExtra("posi", position);
                // Request code 2 carries the row position; onActivityResult uses the returned
                // "posi" to update that row's comment count.
                startActivityForResult(intent, 2);
            }
        });
        recyclerView.setAdapter(newsAdapter);
        if (endlessOnScrollListener != null) {
            recyclerView.removeOnScrollListener(endlessOnScrollListener);
        }
        // Replaces the listener so that scrolling now pages news using lastTimeStamp1 rather than
        // the account cursor.
        endlessOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if (Utils.isNetworkAvailable(OfficialAccountActivity.this)) {
                    isScroll = true;
                    getOfficialNewsCall(userId, false, lastTimeStamp1,"old");
                } else {
                    DialogUtils.showAlert(OfficialAccountActivity.this, getString(R.string.alert_no_network));
                }
            }
        };
        recyclerView.addOnScrollListener(endlessOnScrollListener);
    }

    public void getCategoriesApiCall(String userId, final boolean isRefresh, String timestamp, String loadType) {
        // A load-more made while another account request is running is dropped; a refresh or
        // search is run again once that request completes.
        if (isApiRunning) {
            if (isRefresh) {
                isRefreshPending = true;
            }
            return;
        }
        isApiRunning = true;
        // Snapshot of isScroll for this request, because other triggers may overwrite the field
        // before the response arrives, and the handler must know whether to append.
        final boolean isLoadMore = isScroll;
        if (isRefresh) {
            refreshlayout.setRefreshing(true);
        }
        final GetCategoriesApiCall getCategoriesApiCall = new GetCategoriesApiCall(this, userId, timestamp, searchKey, getString(R.string.official_account), loadType);
        HttpRequestHandler.getInstance(this).executeRequest(getCategoriesApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                if (isRefresh) {
                    refreshlayout.setRefreshing(false);
                }
                // Cleared before the result is handled, so the pending rerun at the end is not
                // turned away by the guard.
                isApiRunning = false;
                if (exception == null) {
                    if (getCategoriesApiCall.getError() != null) {
                        System.out.print("error code " + getCategoriesApiCall.getError());
                        DialogUtils.showAlert(OfficialAccountActivity.this, getCategoriesApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    } else {
                        // A first-page response replaces the list and rebuilds the adapter and
                        // scroll listener; a load-more response appends to what is already shown.
                        if (!isLoadMore) {
                            officialAccountList.clear();
                            setRecyclerAdapter();
                        }
                        // An empty page appends nothing and keeps lastTimeStamp, so the next
                        // load-more asks with the same cursor; a page whose items run t1..t20
                        // moves the cursor to t20's createdOn.
                        if (getCategoriesApiCall.getValue().size() > 0) {
                            officialAccountList.addAll(getCategoriesApiCall.getValue());
                            lastTimeStamp = getCategoriesApiCall.getValue().get(getCategoriesApiCall.getValue().size() - 1).getCreatedOn();
                        }
                        adapter.notifyDataSetChanged();
                    }
                    // Hidden after every account response that did not throw, including error and
                    // empty ones.
                    noNewsFound.setVisibility(View.GONE);
                } else {
                    isApiRunning = false;
                    Utils.handleError(exception, OfficialAccountActivity.this, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    exception.printStackTrace();
                }
                // Runs the deferred refresh once, from the first page, and reads searchKey afresh
                // so the latest query is used; the field userId is qualified because the parameter
                // shadows it.
                if (isRefreshPending) {
                    isRefreshPending = false;
                    isScroll = false;
                    getCategoriesApiCall(OfficialAccountActivity.this.userId, true, "", "new");
                }
            }
        }, false);
    }


    /**
     * Has no in-flight guard, so each call sends its own request.
     */
    public void getOfficialNewsCall(String userId, final boolean isRefreshing, String currentDate, String loadType) {
        if (isRefreshing) {
            refreshlayout.setRefreshing(true);
        }
        final GetNewsApiCall getNewsApiCall = new GetNewsApiCall(this, userId, currentDate, searchKey, getString(R.string.official_account), loadType);
        // Captured for the same reason as in getCategoriesApiCall.
        final boolean isLoadMore = isScroll;
        HttpRequestHandler.getInstance(this).executeRequest(getNewsApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                if (isRefreshing) {
                    refreshlayout.setRefreshing(false);
                }
                if (exception == null) {
                    if (getNewsApiCall.getError() != null) {
                        System.out.print("error code " + getNewsApiCall.getError());
                        DialogUtils.showAlert(OfficialAccountActivity.this, getNewsApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    } else {
                        if (!isLoadMore) {
                            officialNewsList.clear();
                            setNewsRecyclerAdapter();
                        }
                        if (getNewsApiCall.getValue().size() > 0) {
                            officialNewsList.addAll(getNewsApiCall.getValue());
                            // Moves the news cursor to the last returned item; an empty page
                            // leaves it unchanged.
                            lastTimeStamp1 = getNewsApiCall.getValue().get(getNewsApiCall.getValue().size() - 1).getCreatedOn();
                        }
                        newsAdapter.notifyDataSetChanged();
                        // Judged on the whole list after appending, so an empty load-more page
                        // keeps the label hidden while earlier items remain.
                        if(officialNewsList.size() > 0) {
                            noNewsFound.setVisibility(View.GONE);
                        }else {
                            noNewsFound.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    Utils.handleError(exception, OfficialAccountActivity.this, new Runnable() {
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
        // Cancelling prevents a pending debounced search from firing after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 2) {
            // The comment screen returns the row position and the new comment count as a string;
            // an empty count leaves the row unchanged.
            int position = data.getIntExtra("posi", 0);
            String commentSize = data.getStringExtra("numberComment");
            if (!commentSize.isEmpty()) {
                officialNewsList.get(position).setNumberOfComment(commentSize);
                newsAdapter.notifyDataSetChanged();
            }
        }else if (resultCode == RESULT_OK && requestCode == 3) {
            // After the follow screen returns OK, FOLLOW_COUNT is re-read (when not searching) and
            // the matching list reloads; a count that moves from "0" to another value switches the
            // screen to news.
            setFollowVisibility();
            if (followCount.equals("0")) {
                isScroll = false;
                getCategoriesApiCall(userId, true, "", "new");
            } else {
                isScroll = false;
                getOfficialNewsCall(userId, true, "", "new");
            }


        }
    }

    public void callFollowMoreActivity() {
        Intent officialAccountFollowIntent = new Intent(this, OfficialAccountFollowActivity.class);
        startActivityForResult(officialAccountFollowIntent,3);
    }

    public void setFollowVisibility() {
        // followCount is re-read only while the search field is hidden, so during a search the
        // mode chosen earlier is kept; the follow-more link shows only when the count is not "0".
        if (etSearch.getVisibility() == View.GONE) {
            followCount = SharedPreference.getStringPreference(this, "FOLLOW_COUNT");
            if (!followCount.equals("0")) {
                tvFollowMore.setVisibility(View.VISIBLE);
            } else {
                tvFollowMore.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_follow_more:
                callFollowMoreActivity();
                break;
            case R.id.toolbar_search:
                // Entering search hides the title and follow-more link and swaps the icon for a
                // cross; leaving restores them and empties the field, which does not search
                // because empty text is skipped, then calls clearSearch to reload unfiltered.
                if (!isSearch) {
                    etSearch.setVisibility(View.VISIBLE);
                    toolbarTitle.setVisibility(View.GONE);
                    tvFollowMore.setVisibility(View.GONE);
                    mToolbarSearch.setImageResource(R.drawable.cross_member_big);
                    isSearch = true;;
                    etSearch.requestFocus();
                    Utils.showShoftKeyBoard(this, etSearch);
                } else {
                    etSearch.setVisibility(View.GONE);
                    toolbarTitle.setVisibility(View.VISIBLE);
                    mToolbarSearch.setImageResource(R.drawable.search);
                    etSearch.setText("");
                    Utils.hideSoftKeyboard(this);
                    isSearch = false;
                    if(!followCount.equals("0")) {
                        tvFollowMore.setVisibility(View.VISIBLE);
                    }
                    clearSearch();
                }
                break;
        }
    }
}
