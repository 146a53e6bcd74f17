/*
 * Shows users near the device's location, fetched with GetRadarLocationApiCall, in two tabs, a
 * radar fragment and a list fragment, and lets the user filter them with a search box in the
 * toolbar. setData makes the first request at Constants.SKY_EYE_DIST behind a progress dialog.
 * onRefresh repeats it at a given distance using the list fragment's refresh indicator. Text
 * changes repeat it 300 ms after typing stops. The isApiRunning flag keeps only one request in
 * flight at a time. Every request reads the shared searchKey, and each result is pushed into both
 * fragments.
 */
package com.zenvolin.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenvolin.R;
import com.zenvolin.adapter.TabFragmentPagerAdapter;
import com.zenvolin.fragment.ListViewSkyEye;
import com.zenvolin.fragment.RadarSkyEyeFragment;
import com.zenvolin.interfaces.FragmentRefreshListener;
import com.zenvolin.model.RadarLocationModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetRadarLocationApiCall;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SkyEyeActivity extends BaseActivity implements FragmentRefreshListener, View.OnClickListener, ViewPager.OnPageChangeListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private Toolbar mToolbar;

    private TextView toolbarTitle;

    private ImageView searchImage;

    private TabFragmentPagerAdapter tabFragmentPagerAdapter;
    private RadarSkyEyeFragment radarSkyEyeFrag;
    private ListViewSkyEye listViewSkyFrag;

    private EditText etSearch;

    private String userId, deviceId;

    /**
     * Set before a request starts and cleared first in its callback. Calls made while it is true
     * are dropped, not queued.
     */
    private boolean isApiRunning = false;
    private boolean isSearch = false;
    /**
     * Index of the selected tab, kept by onPageSelected: 0 is radar and 1 is list, following the
     * addFragment order.
     */
    private int fragPosi = 0;
    /**
     * Debounce timer, replaced on every text change and cancelled in onDestroy so no search fires
     * after the screen is gone.
     */
    private Timer timer;
    /**
     * Sent with every request; the empty initial value means no filter.
     */
    private String searchKey = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sky_eye);
        // Adds the watcher to etSearch, so etSearch must already be bound when this runs.
        setUpSearch();
    }

    @Override
    public void initUI() {
        mToolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.sky_eye_tab_layout);
        viewPager = findViewById(R.id.sky_eye_view_pager);
        searchImage = findViewById(R.id.toolbar_search);
        etSearch = findViewById(R.id.et_search);
    }

    @Override
    public void initialiseListener() {
        // Both values are read from the preferences that SignInActivity writes after a successful
        // sign-in.
        userId = SharedPreference.getStringPreference(this, "userId");
        deviceId = SharedPreference.getStringPreference(this, "device_id");
        setUpToolbar();
        setViewPagerFragmentAdapter();
        searchImage.setOnClickListener(this);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void setData() {
        getSkyDataApiCall(true, Constants.SKY_EYE_DIST);
    }

    private void setUpToolbar() {
        toolbarTitle = findViewById(R.id.toolbar_title);
        searchImage = findViewById(R.id.toolbar_search);
        toolbarTitle.setText(getString(R.string.str_sky_eye));
        etSearch.setHint(getString(R.string.hint_search_sky));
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
     * Tab order follows the addFragment calls. If anything here throws, the exception is only
     * logged and the pager is left without an adapter.
     */
    private void setViewPagerFragmentAdapter() {
        try {
            radarSkyEyeFrag = new RadarSkyEyeFragment();
            listViewSkyFrag = new ListViewSkyEye();
            tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
            tabFragmentPagerAdapter.addFragment(radarSkyEyeFrag, getString(R.string.str_radar_view));
            tabFragmentPagerAdapter.addFragment(listViewSkyFrag, getString(R.string.str_list_view));
            viewPager.setAdapter(tabFragmentPagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * With progress true a blocking dialog is shown; with false the list fragment's refresh
     * indicator is used instead. The distance is sent as a decimal string, so 500 becomes "500".
     * Location comes from the static Utils.latitude, longitude and location at call time.
     */
    private void getSkyDataApiCall(final boolean progress, int distance) {
        if (!isApiRunning) {
            if (Utils.isNetworkAvailable(this)) {
                isApiRunning = true;
                final GetRadarLocationApiCall radarLocationApiCall = new GetRadarLocationApiCall(this, userId, Utils.latitude,
                        Utils.longitude, Utils.location, deviceId, searchKey, "" + distance);
                final ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
                if (progress)
                    progressDialog.show();
                else
                    listViewSkyFrag.showRefreshDialog(true);
                HttpRequestHandler.getInstance(this).executeRequest(radarLocationApiCall, new ApiCall.OnApiCallCompleteListener() {

                    // Replaced by the returned list rather than filled, so both fragments receive
                    // the same list instance.
                    public ArrayList<RadarLocationModel> usersList = new ArrayList<>();

                    @Override
                    public void onComplete(Exception error) {

                        // Cleared before any branch, so a failed request does not block later
                        // ones.
                        isApiRunning = false;
                        if (progress)
                            DialogUtils.hideProgressDialog(progressDialog);
                        else
                            listViewSkyFrag.showRefreshDialog(false);

                        if (error == null) {
                            if (radarLocationApiCall.getError() != null) {
                                System.out.print("error code " + radarLocationApiCall.getError());
                                DialogUtils.showAlert(SkyEyeActivity.this, radarLocationApiCall.getError(), new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });
                            } else {
                                // If the response carries no error, both fragments are updated
                                // with the new list.
                                usersList.clear();
                                usersList = radarLocationApiCall.getValue();
                                radarSkyEyeFrag.setRadarUserList(usersList);
                                listViewSkyFrag.setUserList(usersList);
                            }
                        } else {
                            Utils.handleError(error, SkyEyeActivity.this, new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                            error.printStackTrace();
                        }
                    }
                }, false);
            } else
                listViewSkyFrag.showRefreshDialog(false);
        }
    }

    @Override
    public void onRefresh(int distance) {
        getSkyDataApiCall(false, distance);
    }

    @Override
    public void onClick(View v) {
        // Toggles search mode. Closing it clears the text, which fires afterTextChanged; after 300
        // ms a request with an empty key restores the unfiltered results.
        switch (v.getId()) {
            case R.id.toolbar_search:
                if (!isSearch) {
                    etSearch.setVisibility(View.VISIBLE);
                    toolbarTitle.setVisibility(View.GONE);
                    searchImage.setImageResource(R.drawable.cross_member_big);
                    isSearch = true;
                    etSearch.requestFocus();
                    Utils.showShoftKeyBoard(this, etSearch);
                } else {
                    etSearch.setVisibility(View.GONE);
                    toolbarTitle.setVisibility(View.VISIBLE);
                    searchImage.setImageResource(R.drawable.search);
                    etSearch.setText("");
                    isSearch = false;
                    Utils.hideSoftKeyboard(this);
                }

                break;
        }
    }

    private void setUpSearch() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Debounce: restart the search only after typing pauses for 300 ms
                if (timer != null) {
                    timer.cancel();
                }

                // A cancelled java.util.Timer cannot schedule again, so each change creates a new
                // one. For example, typing "ab" quickly cancels the task for "a", so only one
                // request with "ab" is sent, 300 ms after the last key.
                timer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // The TimerTask runs on the timer's background thread; the request and the
                        // fragment updates must run on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The key is read when the task fires, so it holds the text as of
                                // the last change.
                                searchKey = s.toString().trim();
                                getSkyDataApiCall(true, Constants.SKY_EYE_DIST);
                            }
                        });
                    }
                };
                timer.schedule(timerTask, 300);
            }
        });
    }

    @Override
    public void onPageSelected(int position) {
        fragPosi = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Hides the keyboard in case the search box still had focus.
        Utils.hideSoftKeyboard(this);
    }
}
