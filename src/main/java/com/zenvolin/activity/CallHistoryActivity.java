/*
 * Call history screen that shows contact entries fetched from the server, with pull-to-refresh and
 * a menu option that clears the log. BaseActivity's setContentView hooks find the views, read the
 * stored user and device ids, set up the toolbar and refresh listener, and create the adapter over
 * contactModelArrayList; onCreate then starts the first load. When the network is available,
 * loading goes to the server and each successful result is cached in shared preferences; when
 * offline, the cached list is shown instead. The isApiRunning flag keeps loads from overlapping,
 * and a successful server-side clear also empties the cache and the list.
 */
package com.zenvolin.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvolin.R;
import com.zenvolin.adapter.CallHistoryRecyclerAdapter;
import com.zenvolin.model.ContactModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.CallGetCallHistoryApi;
import com.zenvolin.network.apicall.ClearCallHistoryApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class CallHistoryActivity extends BaseActivity {
    private Toolbar mToolbar;
    private ImageView searchImage;
    private TextView toolbarTitle,noCallHistryFound;
    private String userId,deviceId;
    private RecyclerView callHistoryRecyclerView;
    private CallHistoryRecyclerAdapter callHistoryRecyclerAdapter;
    /**
     * Backing list handed to the adapter; every change refills it in place with clear and addAll
     * rather than replacing it.
     */
    private ArrayList<ContactModel> contactModelArrayList = new ArrayList<>();
    private SwipeRefreshLayout refreshlayout;

    /**
     * True while a history request is in flight. It is set just before the request and reset first
     * thing in the completion callback, whether the request succeeded or failed.
     */
    private boolean isApiRunning = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Triggers initUI, initialiseListener and setData, so the refresh layout and adapter exist
        // before the first load below uses them.
        setContentView(R.layout.activity_call_history);
        callApiCallHistory();
    }

    @Override
    public void initUI() {
        mToolbar = findViewById(R.id.toolbar);
        callHistoryRecyclerView = findViewById(R.id.call_history_recycler_view);
        noCallHistryFound = findViewById(R.id.tv_no_call_history_found);
        refreshlayout = findViewById(R.id.swipe_refresh);
    }

    @Override
    public void initialiseListener() {
        // The user id is sent when clearing the log, and the device id when fetching it.
        userId = SharedPreference.getStringPreference(this,"userId");
        deviceId = SharedPreference.getStringPreference(this, "device_id");
        setUpToolbar();
        // A swipe reloads through the same path as the first load, so the in-flight guard applies
        // to swipes as well.
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callApiCallHistory();
            }
        });
    }

    @Override
    public void setData() {
        setRecyclerAdapter();
    }

    private void setRecyclerAdapter() {
        callHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        callHistoryRecyclerAdapter = new CallHistoryRecyclerAdapter(this,contactModelArrayList);
        callHistoryRecyclerView.setAdapter(callHistoryRecyclerAdapter);
    }

    private void setUpToolbar() {
        toolbarTitle = findViewById(R.id.toolbar_title);
        searchImage = findViewById(R.id.toolbar_search);
        searchImage.setVisibility(View.GONE);
        toolbarTitle.setText(getString(R.string.str_call_history));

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
    }

    /**
     * Loads the history, but if a request is already running it skips the request and only stops
     * the spinner.
     */
    private void callApiCallHistory(){
        if(!isApiRunning) {
            if (Utils.isNetworkAvailable(this)) {
                isApiRunning = true;
                // The spinner is shown here for the first load as well as for swipes, and each
                // exit path stops it again.
                refreshlayout.setRefreshing(true);
                // The fetch request is keyed by the device id read in initialiseListener.
                final CallGetCallHistoryApi callHistoryApi = new CallGetCallHistoryApi(this, "new", "", deviceId);
                HttpRequestHandler.getInstance(this).executeRequest(callHistoryApi, new ApiCall.OnApiCallCompleteListener() {
                    @Override
                    public void onComplete(Exception e) {
                        isApiRunning = false;
                        refreshlayout.setRefreshing(false);
                        if (e == null) {
                            // A request that completes without an exception may still carry a
                            // server error message; it is shown as an alert and the current list
                            // is left as it was.
                            if (callHistoryApi.getError() != null) {
                                System.out.print("error code " + callHistoryApi.getError());
                                DialogUtils.showAlert(CallHistoryActivity.this, callHistoryApi.getError(), new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });
                            } else {
                                // Replaces the whole list with the server result and saves it as
                                // the offline cache, so the cache holds the last successful fetch.
                                contactModelArrayList.clear();

                                contactModelArrayList.addAll(callHistoryApi.getResult());
                                SharedPreference.saveCallHistory(CallHistoryActivity.this, contactModelArrayList);
                                // The empty-state label is shown only when the result has no
                                // entries.
                                if (contactModelArrayList.size() > 0) {
                                    noCallHistryFound.setVisibility(View.GONE);
                                } else {
                                    noCallHistryFound.setVisibility(View.VISIBLE);
                                }
                                callHistoryRecyclerAdapter.notifyDataSetChanged();
                                Log.d("call is still live", "" + callHistoryApi.getResult());
                            }
                        } else {
                            // Transport failures go to the shared error handler, and the list
                            // keeps its previous contents.
                            Utils.handleError(e, CallHistoryActivity.this, new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                            e.printStackTrace();
                        }
                    }
                }, false);
            } else {

                // Offline fallback: shows the history saved by the last successful fetch, or the
                // empty-state label when the cached list is empty.
                contactModelArrayList.clear();
                contactModelArrayList.addAll(SharedPreference.getCallHistory(this));
                callHistoryRecyclerAdapter.notifyDataSetChanged();
                if (contactModelArrayList.size() > 0) {
                    noCallHistryFound.setVisibility(View.GONE);
                } else {
                    noCallHistryFound.setVisibility(View.VISIBLE);
                }
                refreshlayout.setRefreshing(false);
            }
        }else{
            // A load is already running, so this call only stops the spinner a swipe has started;
            // the running request stops it again when it finishes.
            refreshlayout.setRefreshing(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();
        // Clearing asks for confirmation first. Only the confirming action calls the server, and
        // cancelling does nothing.
        if (id == R.id.clear_chat_option_id){
            DialogUtils.showAlertWithCancel(this, getString(R.string.ok), getString(R.string.str_do_you_want_delete_call_log)
                    , new Runnable() {
                        @Override
                        public void run() {
                            clearCallLogApiCall();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
        }
        // After the dialog is shown, the clear item still goes on to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The item comes from menu_main; its title is replaced with the clear-log text each time
        // the menu is prepared.
        MenuItem callHistoryMenu = menu.findItem(R.id.clear_chat_option_id);
        callHistoryMenu.setTitle(getString(R.string.clear_log));
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Clears the history on the server for the stored user id. The local list and cache are
     * emptied only when the call returns no error and getValue is true; otherwise the screen stays
     * as it was.
     */
    private void clearCallLogApiCall(){
        final ClearCallHistoryApiCall clearCallHistoryApiCall = new ClearCallHistoryApiCall(CallHistoryActivity.this
                ,userId);

        HttpRequestHandler.getInstance(CallHistoryActivity.this).executeRequest(clearCallHistoryApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                if(e==null){
                    if(clearCallHistoryApiCall.getError()!=null){
                        System.out.print("error code "+clearCallHistoryApiCall.getError());
                        DialogUtils.showAlert(CallHistoryActivity.this, clearCallHistoryApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }
                    else{
                        if(clearCallHistoryApiCall.getValue()){
                            contactModelArrayList.clear();
                            SharedPreference.clearCallHistory(CallHistoryActivity.this);
                            callHistoryRecyclerAdapter.notifyDataSetChanged();
                            // After a successful clear the list is known to be empty, so the label
                            // is shown without checking the size.
                            noCallHistryFound.setVisibility(View.VISIBLE);
                        }
                    }
                }
                else{
                    Utils.handleError(e, CallHistoryActivity.this, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    e.printStackTrace();
                }
            }
        }, false);

    }
}
