/*
 * Shows a horizontally paged, one-card-at-a-time list of whams fetched from the server, with a
 * toolbar that switches between a title view and a search box. Every load goes through
 * getWhamApiCall, which is called from setData, onRestart, swipe-to-refresh, the debounced text
 * watcher, the keyboard search action and closing the search. It runs one request at a time
 * through isApiRunning. On success it replaces whamList and updates the empty-state text, the
 * scroll-arrow bar and the participated total. A scroll listener shows or hides the left and right
 * arrows according to which card is at the edge.
 */
package com.zenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvolin.R;
import com.zenvolin.adapter.WhamRecyclerAdapter;
import com.zenvolin.model.WhamModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetWhamApiCall;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/*This class shows the list of wham*/
public class WhamActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private Toolbar mToolbar;
    private LinearLayoutManager layoutManager;
    /**
     * True while the toolbar shows the search box instead of the title; only the search icon in
     * onClick toggles it.
     */
    private boolean isSearch = false;
    private EditText etSearch;
    private ImageView mToolbarSearch, searchImage;
    private TextView toolbarTitle;
    private RelativeLayout scrollLayout;
    private WhamRecyclerAdapter whamRecyclerAdapter;
    private ArrayList<WhamModel> whamList;
    private CircleImageView whamProfileImage;
    private SwipeRefreshLayout refreshlayout;
    /**
     * Pending debounce for typed searches; replaced on each non-empty edit and cancelled on each
     * text change, on the search action and in onDestroy.
     */
    private Timer timer;
    private String userId;
    private ImageView ivScrollLeft, ivScrollRight,whamUserProfileImage;
    /**
     * Set before a request starts and cleared in its completion callback; while true,
     * getWhamApiCall returns without doing anything, so calls made then are dropped rather than
     * queued.
     */
    private boolean isApiRunning = false;
    private TextView noParticipateText,tvTotalParticipateAmount;
    /**
     * Last key set by the debounced watcher or the search action, and reset to empty when search
     * is closed; the swipe refresh reads the text box directly instead.
     */
    private String searchKey = "";
    /**
     * Chooses which visible position the scroll listener tests: false tests the first visible
     * card, true (set after reaching the last card) tests the last visible one.
     */
    private boolean isFist=false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wham);
    }

    @Override
    public void initUI() {
        refreshlayout = findViewById(R.id.swipe_refresh);
        recyclerView = findViewById(R.id.wham_recycler_view);
        mToolbar = findViewById(R.id.toolbar);
        whamProfileImage = findViewById(R.id.toolbar_profile);
        mToolbarSearch = findViewById(R.id.toolbar_search);
        etSearch = findViewById(R.id.et_search);
        noParticipateText = findViewById(R.id.tv_no_participate_wham);
        ivScrollLeft = findViewById(R.id.iv_scroll_left);
        ivScrollRight = findViewById(R.id.iv_scroll_right);
        scrollLayout = findViewById(R.id.wham_scroll_layout);
        whamUserProfileImage = findViewById(R.id.wham_user_profile);
        tvTotalParticipateAmount = findViewById(R.id.total_particiapted_amount);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads on return only while Utils.isWhamRefresh is false; a successful load in
        // getWhamApiCall sets it true, so later restarts skip this reload.
        if(!Utils.isWhamRefresh) {
            getWhamApiCall("");
        }
    }

    @Override
    public void initialiseListener() {
        // The user id is passed to every request built in getWhamApiCall.
        userId = SharedPreference.getStringPreference(this, "userId");
        whamProfileImage.setVisibility(View.VISIBLE);
        mToolbarSearch.setOnClickListener(this);
        setUpToolbar();
        setUpSearch();
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh uses whatever is currently typed, so an active search is kept
                // rather than reset.
                getWhamApiCall(etSearch.getText().toString().trim());
            }
        });
        etSearch.setHint(getResources().getString(R.string.hnt_search_wham));
        // The arrow bar starts hidden; getWhamApiCall shows it only once more than one wham is
        // loaded.
        scrollLayout.setVisibility(View.GONE);
        whamUserProfileImage.setOnClickListener(this);
    }

    //set up the search for wham, delayed while the user types
    private void setUpSearch() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit cancels the pending search, so only the last edit in a burst leads to a
                // request.
                if (timer != null) {
                    timer.cancel();
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Non-empty text waits 300 ms before searching; clearing the box reloads the list
                // at once with no delay.
                if (s.toString().trim().length() >= 1) {
                    // A new Timer is made per edit: typing r, u, n within 300 ms cancels the first
                    // two schedules in onTextChanged, so one request is sent, with the key run.
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The TimerTask runs on the Timer's own thread, so the key update and
                            // the request, which touch views, are posted to the UI thread; the
                            // Editable is read when the task runs, giving the text as it is then.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    searchKey = s.toString().trim();
                                    getWhamApiCall(searchKey);
                                }
                            });
                        }
                    }, 300);
                } else {
                    getWhamApiCall("");
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key searches at once and cancels the pending debounce, so
                // the same key is not requested twice.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Utils.hideSoftKeyboard(WhamActivity.this);
                    if (timer != null) {
                        timer.cancel();
                    }
                    searchKey = etSearch.getText().toString().trim();
                    getWhamApiCall(searchKey);
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });

    }

    @Override
    public void setData() {
        // The list is created here, before the first load and before it is handed to the adapter.
        whamList = new ArrayList<>();
        getWhamApiCall("");
        setRecyclerAdapter();
    }

    @Override
    protected void onDestroy() {
        // Stops a pending debounced search so its task does not post a request after the activity
        // is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    //set the recycler adapter
    private void setRecyclerAdapter() {
        // A horizontal list with a PagerSnapHelper, so scrolling settles on one card at a time.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        whamRecyclerAdapter = new WhamRecyclerAdapter(this, Constants.typeWhamActivity, whamList);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(whamRecyclerAdapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int currentFirstVisible;
                // With three whams, card 0 shows only the right arrow. Reaching card 2 (size - 1)
                // shows only the left arrow and sets isFist. Scrolling back then tests the last
                // visible position, which reads 1 in the middle (both arrows) and 0 back at the
                // start, where isFist is cleared again.
                if(isFist){
                     currentFirstVisible = layoutManager.findLastVisibleItemPosition();
                }else{
                     currentFirstVisible = layoutManager.findFirstVisibleItemPosition();
                }
                // A position of -1 means no item is visible, and the arrows are then left as they
                // are.
                if(currentFirstVisible!=-1) {
                    if(whamList.size()>1)
                    {
                        if (currentFirstVisible == 0) {
                            ivScrollLeft.setVisibility(View.GONE);
                            ivScrollRight.setVisibility(View.VISIBLE);
                            isFist=false;
                        } else if (currentFirstVisible == whamList.size() - 1) {
                            ivScrollRight.setVisibility(View.GONE);
                            ivScrollLeft.setVisibility(View.VISIBLE);
                            isFist=true;
                        } else {
                            ivScrollRight.setVisibility(View.VISIBLE);
                            ivScrollLeft.setVisibility(View.VISIBLE);
                        }
                    }else{
                        ivScrollLeft.setVisibility(View.GONE);
                        ivScrollRight.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    //init the view for wham
    private void setUpToolbar() {
        toolbarTitle = findViewById(R.id.toolbar_title);
        searchImage = findViewById(R.id.toolbar_search);
        whamUserProfileImage.setVisibility(View.VISIBLE);
        toolbarTitle.setText(getString(R.string.str_wham));
        whamProfileImage.setImageResource(R.drawable.discover_wham_logo);
        //setting up the toolbar for back button at left hand side of the toolbar
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before leaving, since the search box may still have focus.
                Utils.hideSoftKeyboard(WhamActivity.this);
                onBackPressed();
            }
        });
    }

    //make an api call to get the list of wham
    private void getWhamApiCall(String searchKey) {
        if (!isApiRunning) {
            if (Utils.isNetworkAvailable(this)) {
                // The flag and spinner are set before executeRequest, and both are undone at the
                // top of onComplete whatever the outcome.
                isApiRunning = true;
                refreshlayout.setRefreshing(true);
                // Each request carries the user id, a fresh timestamp from Utils.getTimeStamp and
                // the key; calls with an empty key are the ones made when no search is active.
                final GetWhamApiCall getWhamApiCall = new GetWhamApiCall(this, userId, Utils.getTimeStamp(),searchKey);
                HttpRequestHandler.getInstance(this).executeRequest(getWhamApiCall, new ApiCall.OnApiCallCompleteListener() {
                    @Override
                    public void onComplete(Exception exception) {
                        isApiRunning = false;
                        refreshlayout.setRefreshing(false);
                        if (exception == null) {
                            // A server-side error shows an alert with a no-op follow-up and leaves
                            // the current list untouched.
                            if (getWhamApiCall.getError() != null) {
                                System.out.print("error code " + getWhamApiCall.getError());
                                DialogUtils.showAlert(WhamActivity.this, getWhamApiCall.getError(), new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });
                            } else {
                                // The list is replaced, not appended, so the adapter shows exactly
                                // the latest result.
                                whamList.clear();
                                whamList.addAll(getWhamApiCall.getValue());
                                whamRecyclerAdapter.notifyDataSetChanged();
                                if (whamList.size() > 0) {
                                    noParticipateText.setVisibility(View.GONE);
                                } else {
                                    noParticipateText.setVisibility(View.VISIBLE);
                                }
                                // The arrow bar appears only for two or more whams.
                                if (whamList.size() > 1) {
                                    scrollLayout.setVisibility(View.VISIBLE);
                                }else{
                                    scrollLayout.setVisibility(View.GONE);
                                }

                                String totalAmount = getWhamApiCall.getTotalParticipateAmount();
                                // A missing or empty total is shown as 0. The value is parsed as a
                                // double and truncated toward zero, so 1250.75 becomes 1250, shown
                                // after the R.string.str_rs prefix; a non-numeric value is caught
                                // and the previous text stays.
                                if(totalAmount==null||totalAmount.isEmpty())
                                {
                                    totalAmount="0";
                                }
                                try {
                                    double amount = Double.parseDouble(totalAmount);
                                    tvTotalParticipateAmount.setText(getString(R.string.str_rs)+(int)amount);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                                Utils.isWhamRefresh=true;
                            }
                        } else {
                            // Request failures go to Utils.handleError with a no-op follow-up, and
                            // the list is not changed.
                            Utils.handleError(exception, WhamActivity.this, new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                            exception.printStackTrace();
                        }
                    }
                }, false);
            } else {
                // With no network nothing is requested, and any spinner a swipe started is
                // stopped.
                refreshlayout.setRefreshing(false);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_search:
                Utils.hideSoftKeyboard(this);
                // Opening search hides the title and both profile images, swaps the icon to a
                // cross and focuses the box with the keyboard shown; the else branch reverses all
                // of that and clears the key.
                if (!isSearch) {
                    etSearch.setVisibility(View.VISIBLE);
                    toolbarTitle.setVisibility(View.GONE);
                    whamProfileImage.setVisibility(View.GONE);
                    whamUserProfileImage.setVisibility(View.GONE);
                    mToolbarSearch.setImageResource(R.drawable.cross_member_big);
                    etSearch.requestFocus();
                    isSearch = true;
                    Utils.showShoftKeyBoard(this,etSearch);
                } else {
                    etSearch.setVisibility(View.GONE);
                    toolbarTitle.setVisibility(View.VISIBLE);
                    whamProfileImage.setVisibility(View.VISIBLE);
                    whamUserProfileImage.setVisibility(View.VISIBLE);
                    mToolbarSearch.setImageResource(R.drawable.search);
                    // setText("") already fires the watcher's empty-text reload; if that load is
                    // still running, the explicit call below returns without effect.
                    etSearch.setText("");
                    isSearch = false;
                    searchKey = "";
                    getWhamApiCall("");
                    Utils.hideSoftKeyboard(this);
                }
                break;
            case R.id.wham_user_profile:
                startActivity(new Intent(WhamActivity.this,WhamUserProfileActivity.class));
                break;
        }
    }
}
