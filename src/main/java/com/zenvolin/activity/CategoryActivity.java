/*
 * Shows the categories fetched from the server for the stored user, with pull-to-refresh, endless
 * scrolling and a debounced toolbar search. Every load goes through getCategoriesApiCall, which
 * sends the current searchKey and an offset. The isScroll flag, set by the caller before the
 * request, decides whether the response replaces the rows or is appended to them. Replacing also
 * rebuilds the adapter and the scroll listener through setRecyclerAdapter. The toolbar search icon
 * toggles a text box, and its text watcher fills searchKey and starts a fresh first-page load.
 */
package com.zenvolin.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

public class CategoryActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshlayout;
    /**
     * Rows shown by the adapter. A fresh load clears it and a load-more appends to it, and its
     * size is the offset sent for the next page.
     */
    private ArrayList<CategoryModel> categoryModelArrayList;
    private ArrayList<CategoryModel> searchList;
    private OfficialAccountRecyclerAdapter adapter;
    /**
     * True when the current request came from end-of-list scrolling, so the completion handler
     * appends instead of replacing. Refresh and search set it back to false before their request,
     * and it starts false for the first load.
     */
    private boolean isScroll = false;
    private EndlessRecyclerOnScrollListener endOnScrollListener;
    private Toolbar mToolbar;
    private ImageView mToolbarSearch;
    private TextView mTitle;
    private EditText etSearch;
    /**
     * Debounce timer for search typing. It is replaced on every text change and cancelled in
     * onDestroy.
     */
    private Timer timer;
    /**
     * Toggled by the toolbar search icon; true while the search box is visible.
     */
    private boolean isSearch;
    /**
     * Trimmed search text sent with every request, including refresh and load-more; it stays empty
     * until the user types.
     */
    private String searchKey="";
    private String lastTimeStamp="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        if(Utils.isNetworkAvailable(CategoryActivity.this)){
            // First page: offset "0" and loadType "new". It is not a refresh, so the progress
            // dialog is shown instead of the swipe spinner.
            getCategoriesApiCall(SharedPreference.getStringPreference(CategoryActivity.this, "userId"), false,false,"0","new");
        }else {
            DialogUtils.showAlert(CategoryActivity.this,getString(R.string.alert_no_network));
        }

        // The flag is cleared before the alert, so the hint appears only on the first launch that
        // reaches this point.
        if(SharedPreference.isFirstTimePref(this)){
            SharedPreference.setFirstTimePref(this,false);
            DialogUtils.showAlert(this, getString(R.string.alert_follow_category_for_feed));
        }
    }

    @Override
    public void initUI() {
        recyclerView =findViewById(R.id.official_account_recycler_view);
        refreshlayout =findViewById(R.id.swipe_refresh);
        etSearch=findViewById(R.id.et_search);
        mToolbar = findViewById(R.id.toolbar);
        mToolbarSearch = findViewById(R.id.toolbar_search);
        mTitle = findViewById(R.id.toolbar_title);
    }

    @Override
    public void initialiseListener() {
        categoryModelArrayList=new ArrayList<>();
        searchList=new ArrayList<>();
        mToolbarSearch.setOnClickListener(this);
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(Utils.isNetworkAvailable(CategoryActivity.this)){
                    // Reset so the response replaces the list rather than being appended to the
                    // rows already shown.
                    isScroll=false;
                    getCategoriesApiCall(SharedPreference.getStringPreference(CategoryActivity.this, "userId"), true,false,"0","new");
                } else{
                    DialogUtils.showAlert(CategoryActivity.this,getString(R.string.alert_no_network));
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {  }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Debounce typing: only search once input pauses for 300 ms
                if (timer != null)
                    timer.cancel();
                timer = new Timer();
                // Each change cancels the previous Timer and schedules a one-shot task 300 ms
                // later. Typing "abc" quickly therefore cancels the tasks for "a" and "ab", and
                // only "abc" is searched.
                timer.schedule(
                        new TimerTask() {
                            @Override
                            public void run() {
                                // The TimerTask runs on the Timer's background thread, so the view
                                // reads, dialogs and the request start are posted to the UI
                                // thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // searchKey must be set before the call because
                                        // getCategoriesApiCall reads the field, not a parameter.
                                        searchKey = editable.toString().trim();
                                        if (Utils.isNetworkAvailable(CategoryActivity.this)) {
                                            isScroll = false;
                                            getCategoriesApiCall(SharedPreference.getStringPreference(CategoryActivity.this, "userId"), false,false,"0","new");
                                        } else {
                                            DialogUtils.showAlert(CategoryActivity.this, getString(R.string.alert_no_network));
                                        }
                                    }
                                });

                            }
                        }, 300);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
    }

    @Override
    public void setData() {
        mTitle.setText(getString(R.string.category));
        etSearch.setHint(getString(R.string.search_category));
        setSupportActionBar(mToolbar);
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        setRecyclerAdapter();
    }

    /**
     * Builds a new adapter over categoryModelArrayList and a fresh end-of-list listener. The
     * previous listener is removed first, so only one load-more trigger stays attached to the
     * view.
     */
    private void setRecyclerAdapter() {
        LinearLayoutManager layoutManager= new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OfficialAccountRecyclerAdapter(this,categoryModelArrayList,getString(R.string.category),null);
        recyclerView.setAdapter(adapter);
        if (endOnScrollListener != null)
            recyclerView.removeOnScrollListener(endOnScrollListener);
        endOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                isScroll=true;
                // The next page's offset is the number of rows already held, so 20 rows give
                // offset "20" with loadType "old". Passing isRefreshing as true shows the swipe
                // spinner rather than a dialog.
                getCategoriesApiCall(SharedPreference.getStringPreference(CategoryActivity.this, "userId"), true,false,"" + categoryModelArrayList.size(),"old");

            }
        };

        recyclerView.addOnScrollListener(endOnScrollListener);
    }

    /**
     * Starts one category request and updates the list when it completes. If isFromFollowUnFollow
     * is true, neither spinner nor dialog is shown; otherwise isRefreshing chooses the swipe
     * spinner over the progress dialog, and onComplete undoes the same choice.
     */
    public void getCategoriesApiCall(String userId, final boolean isRefreshing,final boolean isFromFollowUnFollow,String offset,String loadType) {
        // Created on every call, even when it will not be shown, so the completion callback can
        // always refer to it.
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(CategoryActivity.this);
        if(!isFromFollowUnFollow) {
            if (isRefreshing)
                refreshlayout.setRefreshing(true);
            else
                progressDialog.show();
        }

        // searchKey comes from the field, so the latest typed text also applies to refresh and
        // load-more requests.
        final GetCategoriesApiCall getCategoriesApiCall = new GetCategoriesApiCall(this, userId,offset,searchKey,getString(R.string.category),"");
        HttpRequestHandler.getInstance(CategoryActivity.this).executeRequest(getCategoriesApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(final Exception exception) {
                if(!isFromFollowUnFollow) {
                    if (isRefreshing)
                        refreshlayout.setRefreshing(false);
                    else
                        DialogUtils.hideProgressDialog(progressDialog);
                }
                // A null exception means the request itself completed. A server error reported
                // through getError is shown as an alert and leaves the list unchanged.
                if (exception == null) {
                    if (getCategoriesApiCall.getError() != null) {
                        System.out.print("error code " + getCategoriesApiCall.getError());
                        DialogUtils.showAlert(CategoryActivity.this, getCategoriesApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } else {
                        // For non-scroll loads the list is cleared and the adapter and listener
                        // are rebuilt. A refresh with 40 rows that returns 20 shows 20, while a
                        // load-more with 20 rows that returns 20 shows 40.
                        if(!isScroll)
                        {
                           categoryModelArrayList.clear();
                           setRecyclerAdapter();
                        }
                        // An empty page adds nothing, but the adapter is still notified. An empty
                        // search result after a clear therefore shows an empty list.
                        if (getCategoriesApiCall.getValue().size() > 0) {
                            categoryModelArrayList.addAll(getCategoriesApiCall.getValue());
                        }
                        adapter.notifyDataSetChanged();

                    }
                }
                else
                {
                    // Request failures are reported through Utils.handleError, and the rows
                    // already shown are kept.
                    Utils.handleError(exception, CategoryActivity.this, new Runnable() {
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancels any pending debounce task so it cannot start a request after the activity is
        // destroyed.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // The first tap shows and focuses the search box in place of the title. The second tap
        // hides it and clears its text, which through the text watcher reloads the list with an
        // empty searchKey after 300 ms.
        if(view.getId()==R.id.toolbar_search)
        {
            Utils.hideSoftKeyboard(this);
            if (!isSearch) {
                etSearch.setVisibility(View.VISIBLE);
                mTitle.setVisibility(View.GONE);
                mToolbarSearch.setImageResource(R.drawable.cross_member_big);
                etSearch.requestFocus();
                isSearch = true;
                Utils.showShoftKeyBoard(this,etSearch);
            }
            else
            {
                etSearch.setVisibility(View.GONE);
                mTitle.setVisibility(View.VISIBLE);
                mToolbarSearch.setImageResource(R.drawable.search);
                etSearch.setText("");
                isSearch = false;
                Utils.hideSoftKeyboard(this);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            // The toolbar up arrow hides the keyboard and closes the screen.
            case android.R.id.home:
                Utils.hideSoftKeyboard(CategoryActivity.this);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
