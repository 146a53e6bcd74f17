/*
 * Main screen of the app: a four-page ViewPager (discover, trending news, notes, notification)
 * bound to a bottom tab layout, a navigation drawer, and a toolbar search that only reaches the
 * trending news page. The fields typeFrag, searchSelection and isSearch are shared by
 * onPageSelected, clearSearch and the debounced text watcher to decide when a search is run or
 * reset. Contact sync flows from the switch or setData through getContactsIntoArrayList, the
 * loader callbacks and syncContactsApiCall to ContactsSyncListener. Notification badge counts
 * arrive through the registered broadcast receiver in onNotificationReceive and drive the
 * notification tab's badge and its refresh.
 */
package com.zenvolin.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zenvolin.R;
import com.zenvolin.adapter.TabFragmentPagerAdapter;
import com.zenvolin.fragment.ChattingFragment;
import com.zenvolin.fragment.DiscoverFragment;
import com.zenvolin.fragment.NotesFragment;
import com.zenvolin.fragment.NotificationFragment;
import com.zenvolin.fragment.OfficialAccountFragment;
import com.zenvolin.fragment.TrendingNewsFragment;
import com.zenvolin.interfaces.OnChatTabChangeListener;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.apicall.SyncDeviceContactsApiCall;
import com.zenvolin.receiver.NotificationBroadcastReceiver;
import com.zenvolin.service.LocationTracker;
import com.zenvolin.service.StatusService;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.NinjaDialog;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;
import com.rm.rmswitch.RMSwitch;

import java.util.Timer;
import java.util.TimerTask;

public class HomeActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener,
        OnChatTabChangeListener, OfficialAccountFragment.OnChangeVisibilityFollowBtn,
        NotificationBroadcastReceiver.NotificationObserver, LoaderManager.LoaderCallbacks {
    private LinearLayout homeLayout, aboutusLayout, privacyLayout, faqLayout,
            logoutLayout, termLayout, changePasswordLayout, categoryLayout;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private NotificationFragment notificationFragment;
    private OfficialAccountFragment officialAccountFragment;
    private DrawerLayout drawerLayout;
    private ChattingFragment chattingFragment;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private Toolbar mToolbar;
    private TabFragmentPagerAdapter pagerAdapter;
    private ImageView mToolbarSearch, editProfileImage, profilePic;
    private TextView toolbarTitle, profileName, profileMailId, tvVersionName, tvFollowMore;
    private EditText etSearch;
    /**
     * Set by the first back press on the discover page and cleared two seconds later; a second
     * press inside that window exits.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Debounce timer for the search field; each keystroke cancels the previous one so only the
     * last text typed within 300 ms is searched.
     */
    private Timer timer;
    private Intent locationTrackerIntent, statusServiceIntent;
    /**
     * Last sync state chosen by the user through the switch or by setData at launch.
     */
    private boolean syncChecked = false;
    /**
     * True while the search field replaces the toolbar title; toggled by the search icon and reset
     * by clearSearch.
     */
    private boolean isSearch = false;

    private int typeFrag = 0; // 0 - discover, 1 - trending news, 2 - notes, 3 - notification
    private String userId, deviceId, followCount = "0";
    private int searchSelection = -1; // page the last search was made on, -1 - none
    private TrendingNewsFragment trendingNewsFragment;
    private ImageView ivDeleteNotification;
    private NotificationBroadcastReceiver notificationBroadcastReceiver;
    /**
     * Latest badge count received by broadcast; compared with tempBadgeCount when the notification
     * page opens so its list reloads only if the count changed since the last reload.
     */
    private int badgeCount1 = 0;
    private int tempBadgeCount=0;
    private Cursor cursor;
    /**
     * Alert flag of the latest getContactsIntoArrayList call, kept in a field because the loader
     * callback receives no arguments from the caller.
     */
    private boolean showSyncAlert = false;
    /**
     * Package-private so ContactsSyncListener can set the switch when a sync succeeds or fails.
     */
    RMSwitch rmSwitch;

    /**
     * Setup order matters: the pager must have its adapter before setUpTabLayout binds the tabs to
     * it and replaces each tab's view.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setUpToolbar();
        setUpDrawerLayout();
        setUpViewPager();
        setUpTabLayout();
        askPermissionWithInfo();
        setUpSearch();
        startStatusService();
        notificationBroadcastReceiver = Utils.registerNotificationBadgeReceiver(this, this);
        Utils.getNotificationBadgeApiCall(HomeActivity.this, userId);
        // Only logs the current push token; nothing here stores or sends it.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(this, instanceIdResult -> Log.e("newToken", instanceIdResult.getToken()));
        showNinjaAlert();
    }

    /**
     * Checks the location provider through Utils and starts the location tracker only when
     * location permission is already held; permissions granted later reach it through
     * onRequestPermissionsResult.
     */
    private void askPermissionWithInfo() {
        Utils.checkLocationProvider(this);
        setLocationService();
    }

    /**
     * Opens a dialog activity when the launching intent carries NINJA_MESSAGE; the header extra is
     * passed even when it is null.
     */
    private void showNinjaAlert() {
        if (getIntent().getStringExtra("NINJA_MESSAGE") != null) {
            startActivity(NinjaDialog.getInstance(this,
                    getIntent().getStringExtra("NINJA_MESSAGE"),
                    getIntent().getStringExtra("NINJA_HEADER")));
        }
    }

    /**
     * Every time the screen becomes visible, the stored and displayed app badge are reset to zero
     * and the selected service type is cleared to -1.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Constants.selectedServiceType = -1;
        SharedPreference.setBadgeCount(this, 0);
        Utils.setBadge(this, 0);
    }

    /**
     * Finds every view this class uses; the other setup methods dereference these fields, so this
     * must run before them. The search icon starts hidden because page 0 has no search.
     */
    @Override
    public void initUI() {
        mToolbar = findViewById(R.id.toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        homeLayout = findViewById(R.id.home_drawer_layout);
        aboutusLayout = findViewById(R.id.aboutus_drawer_layout);
        privacyLayout = findViewById(R.id.privacy_drawer_layout);
        termLayout = findViewById(R.id.termofuse_drawer_layout);
        faqLayout = findViewById(R.id.faq_drawer_layout);
        logoutLayout = findViewById(R.id.logout_drawer_layout);
        tvVersionName = findViewById(R.id.tv_version_name);
        changePasswordLayout = findViewById(R.id.change_password_drawer_layout);
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tablayout);
        editProfileImage = findViewById(R.id.image_view_edit_profile);
        profilePic = findViewById(R.id.profile_pic);
        profileMailId = findViewById(R.id.profile_mail_id);
        profileName = findViewById(R.id.profile_name);
        rmSwitch = findViewById(R.id.switch_button);
        mToolbarSearch = findViewById(R.id.toolbar_search);
        etSearch = findViewById(R.id.et_search);
        tvFollowMore = findViewById(R.id.tv_follow_more);
        categoryLayout = findViewById(R.id.category_drawer_layout);
        ivDeleteNotification = findViewById(R.id.iv_delete_file);
        mToolbarSearch.setVisibility(View.GONE);
    }

    /**
     * Reads the user and device ids later used by the badge and sync calls, then routes every
     * clickable view to onClick.
     */
    @Override
    public void initialiseListener() {
        followCount = SharedPreference.getStringPreference(this,
                "FOLLOW_COUNT");
        userId = SharedPreference.getStringPreference(this,
                "userId");
        deviceId = SharedPreference.getStringPreference(this,
                "device_id");
        homeLayout.setOnClickListener(this);
        aboutusLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        termLayout.setOnClickListener(this);
        faqLayout.setOnClickListener(this);
        mToolbarSearch.setOnClickListener(this);
        changePasswordLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        editProfileImage.setOnClickListener(this);
        tvFollowMore.setOnClickListener(this);
        // Page changes drive the toolbar title, search icon, typeFrag and search reset in
        // onPageSelected.
        viewPager.setOnPageChangeListener(this);
        categoryLayout.setOnClickListener(this);
        ivDeleteNotification.setOnClickListener(this);
        // Checking the switch starts a sync that shows progress and a toast. Unchecking stores
        // "synchronised" as "false" and stops the contacts loader; no contacts are removed.
        rmSwitch.addSwitchObserver(new RMSwitch.RMSwitchObserver() {
            @Override
            public void onCheckStateChange(RMSwitch switchView, boolean isChecked) {
                syncChecked = isChecked;
                if (isChecked){
                    getContactsIntoArrayList(true);
                } else {
                    SharedPreference.setStringPreference(HomeActivity.this, "synchronised", "false");
                    // Loader id 0 is the contacts loader started in getContactsIntoArrayList;
                    // destroying it stops further onLoadFinished calls, which a CursorLoader would
                    // otherwise deliver again when the contacts change.
                    LoaderManager.getInstance(HomeActivity.this).destroyLoader(0);
                }
            }
        });
        findViewById(R.id.ll_contact_us).setOnClickListener(this);
    }

    /**
     * Decides whether to sync at launch, silently: an empty "synchronised" value or "true" starts
     * a sync without dialog or toast, any other value turns the switch off. Without a network
     * nothing happens here.
     */
    @Override
    public void setData() {
        tvVersionName.setText("V-3.3");
        if (Utils.isNetworkAvailable(HomeActivity.this)) {
            if (SharedPreference.getStringPreference(this, "synchronised").isEmpty()){
                syncChecked = true;
                getContactsIntoArrayList(false);
            } else if (SharedPreference.getStringPreference(this, "synchronised").equalsIgnoreCase("true")){
                syncChecked = true;
                getContactsIntoArrayList(false);
            } else {
                // Assigns false to syncChecked and passes that same value to the switch in one
                // step.
                rmSwitch.setChecked(syncChecked = false);
            }
        }
    }

    /**
     * The toggle's own indicator is disabled, so the custom hamburger icon's click listener opens
     * the drawer, hiding the keyboard at the same time.
     */
    private void setUpDrawerLayout() {
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, mToolbar,
                R.string.open_drawer, R.string.close_drawer) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
        mToolbar.setNavigationIcon(R.drawable.hemburger_menu);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    drawerLayout.openDrawer(Gravity.LEFT);
                    Utils.hideSoftKeyboard(HomeActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Aligns the toggle with the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();
    }

    /**
     * Uses etSearch and mToolbar, so initUI must already have filled them. The title starts on
     * discover while the hint is the news one, since search is only offered on the trending page.
     */
    private void setUpToolbar() {
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.discover));
        etSearch.setHint(getString(R.string.search_news));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    /**
     * One handler for all drawer rows, toolbar icons and the follow and delete buttons, chosen by
     * view id. Most drawer entries close the drawer before leaving the screen; change password
     * leaves it open.
     */
    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.aboutus_drawer_layout:
                drawerLayout.closeDrawers();
                // The four web entries open the same WebActivity and differ only in the title
                // extra.
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", getString(R.string.str_about_us));
                startActivity(intent);
                break;
            case R.id.category_drawer_layout:
                drawerLayout.closeDrawers();
                startActivity(new Intent(HomeActivity.this, CategoryActivity.class));
                break;
            case R.id.change_password_drawer_layout:
                startActivity(new Intent(HomeActivity.this, ChangePasswordActivity.class));
                break;
            case R.id.faq_drawer_layout:
                drawerLayout.closeDrawers();
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", getString(R.string.nav_faq));
                startActivity(intent);
                break;
            case R.id.home_drawer_layout:
                drawerLayout.closeDrawers();
                viewPager.setCurrentItem(0);
                break;
            // The delete icon is only made visible on the notification page, where it clears
            // notifications through that fragment.
            case R.id.iv_delete_file:
                if (notificationFragment != null)
                    notificationFragment.deleteNotification();
                break;
            case R.id.ll_contact_us:
                drawerLayout.closeDrawers();
                startActivity(new Intent(HomeActivity.this, ContactUsActivity.class));
                break;
            case R.id.logout_drawer_layout:
                drawerLayout.closeDrawers();
                DialogUtils.logout(this);
                break;
            case R.id.image_view_edit_profile:
            case R.id.menu_profile_id:
                startActivity(new Intent(HomeActivity.this, ViewProfileActivity.class));
                drawerLayout.closeDrawers();
                break;
            case R.id.privacy_drawer_layout:
                drawerLayout.closeDrawers();
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", getString(R.string.privacy_policy));
                startActivity(intent);
                break;
            case R.id.termofuse_drawer_layout:
                drawerLayout.closeDrawers();
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", getString(R.string.terms_of_use));
                startActivity(intent);
                break;
            // The search icon toggles: the first press shows the field, focuses it and opens the
            // keyboard; the second hides it, clears the text and restores the title.
            case R.id.toolbar_search:
                if (!isSearch) {
                    etSearch.setVisibility(View.VISIBLE);
                    toolbarTitle.setVisibility(View.GONE);
                    tvFollowMore.setVisibility(View.GONE);
                    mToolbarSearch.setImageResource(R.drawable.cross_member_big);
                    isSearch = true;
                    etSearch.requestFocus();
                    Utils.showShoftKeyBoard(this, etSearch);
                } else {
                    etSearch.setVisibility(View.GONE);
                    toolbarTitle.setVisibility(View.VISIBLE);
                    mToolbarSearch.setImageResource(R.drawable.search);
                    // Clearing the text fires the watcher, so 300 ms later an empty search reaches
                    // doSearch and, on page 1, resets the trending list.
                    etSearch.setText("");
                    Utils.hideSoftKeyboard(this);
                    isSearch = false;
                    // The follow-more link comes back only on page 2 and only when the stored
                    // follow count is not "0".
                    if (typeFrag == 2) {
                        if (!followCount.equals("0")) {
                            tvFollowMore.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvFollowMore.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.tv_follow_more:
                if (officialAccountFragment != null)
                    officialAccountFragment.callFollowMoreActivity();
                break;
        }
    }

    /**
     * The order of addFragment fixes the page indices used everywhere else: 0 discover, 1 trending
     * news, 2 notes, 3 notification. The trending and notification fragments are kept in fields so
     * search, refresh and deletion can call into them.
     */
    private void setUpViewPager() {
        try {
            trendingNewsFragment = new TrendingNewsFragment();
            notificationFragment = new NotificationFragment();
            pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
            pagerAdapter.addFragment(new DiscoverFragment(), getString(R.string.discover));
            pagerAdapter.addFragment(trendingNewsFragment, getString(R.string.trending_news));
            pagerAdapter.addFragment(new NotesFragment(), getString(R.string.str_notes));
            pagerAdapter.addFragment(notificationFragment, getString(R.string.notification));
            viewPager.setAdapter(pagerAdapter);
            // Keeps one page on each side of the current page alive while it is off screen.
            viewPager.setOffscreenPageLimit(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces each tab's view with footer_tab_layout holding an icon, label and badge; it must
     * run after setupWithViewPager has created the tabs. Only the notification tab's badge is
     * INVISIBLE rather than GONE, so changeTabText can show it later without the tab's layout
     * shifting.
     */
    public void setTabIcons() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (i == 0) {
                View tabView = getLayoutInflater().inflate(R.layout.footer_tab_layout, tabLayout, false);
                ImageView imgV = tabView.findViewById(R.id.tab_imageview);
                imgV.setImageDrawable(getResources().getDrawable(R.drawable.discover_selector));
                TextView txt = tabView.findViewById(R.id.tab_text);
                tabView.findViewById(R.id.tv_badge_tab).setVisibility(View.GONE);
                txt.setText(getString(R.string.discover));
                tab.setCustomView(tabView);
            }
            if (i == 1) {
                View tabView = getLayoutInflater().inflate(R.layout.footer_tab_layout, tabLayout, false);
                ImageView imgV = tabView.findViewById(R.id.tab_imageview);
                imgV.setImageDrawable(getResources().getDrawable(R.drawable.treding_selector));
                TextView txt = tabView.findViewById(R.id.tab_text);
                tabView.findViewById(R.id.tv_badge_tab).setVisibility(View.GONE);
                txt.setText(getString(R.string.trending_news));
                tab.setCustomView(tabView);
            }
            if (i == 2) {
                View tabView = getLayoutInflater().inflate(R.layout.footer_tab_layout, tabLayout, false);
                ImageView imgV = tabView.findViewById(R.id.tab_imageview);
                imgV.setImageDrawable(getResources().getDrawable(R.drawable.notes_selector));
                tabView.findViewById(R.id.tv_badge_tab).setVisibility(View.GONE);
                TextView txt = tabView.findViewById(R.id.tab_text);
                txt.setText(getString(R.string.str_notes));
                tab.setCustomView(tabView);
            }
            if (i == 3) {
                View tabView = getLayoutInflater().inflate(R.layout.footer_tab_layout, tabLayout, false);
                ImageView imgV = tabView.findViewById(R.id.tab_imageview);
                imgV.setImageDrawable(getResources().getDrawable(R.drawable.notification_selector));
                TextView txt = tabView.findViewById(R.id.tab_text);
                TextView tvBadge = tabView.findViewById(R.id.tv_badge_tab);
                tvBadge.setVisibility(View.INVISIBLE);
                txt.setText(getString(R.string.notification));
                tab.setCustomView(tabView);
            }
        }
    }

    /**
     * Relies on setTabIcons having given tab 3 its custom view. A count of 5 shows "5"; 0 or less
     * hides the badge although its text is still set.
     */
    private void changeTabText(int cnt) {
        TextView tvBadge = tabLayout.getTabAt(3).getCustomView().findViewById(R.id.tv_badge_tab);
        if (cnt > 0) {
            tvBadge.setVisibility(View.VISIBLE);
        } else {
            tvBadge.setVisibility(View.INVISIBLE);
        }
        tvBadge.setText("" + cnt);
    }

    private void setUpTabLayout() {
        tabLayout.setupWithViewPager(viewPager);
        setTabIcons();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Adjusts the toolbar for the new page, records it in typeFrag and closes any open search.
     * Because clearSearch runs after typeFrag changes, its trending reset only fires when the new
     * page is 1: searching on page 1 and moving to page 3 keeps the filtered list until page 1 is
     * shown again.
     */
    @Override
    public void onPageSelected(int pos) {
        if (pos == 0) {
            ivDeleteNotification.setVisibility(View.GONE);
            mToolbarSearch.setVisibility(View.GONE);
            toolbarTitle.setText(getString(R.string.discover));
            tvFollowMore.setVisibility(View.GONE);
        } else if (pos == 1) {
            mToolbarSearch.setVisibility(View.VISIBLE);
            toolbarTitle.setText(getString(R.string.trending_news));
            etSearch.setHint(getString(R.string.search_news));
            tvFollowMore.setVisibility(View.GONE);
            ivDeleteNotification.setVisibility(View.GONE);
            // Visiting trending news may open category selection, depending on the first-time
            // preference.
            callCategoryActivity();
        } else if (pos == 2) {
            ivDeleteNotification.setVisibility(View.GONE);
            mToolbarSearch.setVisibility(View.GONE);
            toolbarTitle.setText(getString(R.string.str_notes));
            tvFollowMore.setVisibility(View.GONE);
        } else if (pos == 3) {
            ivDeleteNotification.setVisibility(View.VISIBLE);
            mToolbarSearch.setVisibility(View.GONE);
            toolbarTitle.setText(getString(R.string.notification));
            tvFollowMore.setVisibility(View.GONE);
            // Reloads the notification list only if a broadcast changed the count since the last
            // reload, then asks the server for a fresh badge count either way.
            if (tempBadgeCount != badgeCount1){
                tempBadgeCount = badgeCount1;
                notificationFragment.refreshData();
            }
            Utils.getNotificationBadgeApiCall(HomeActivity.this, userId);

        }
        typeFrag = pos;
        clearSearch();
    }

    private void callCategoryActivity() {
        if (SharedPreference.isFirstTimePref(this))
            startActivity(new Intent(this, CategoryActivity.class));
    }

    /**
     * Reloads the drawer's profile picture, name and mail from preferences on each resume, so
     * edits made in the profile screen show on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ImageLoaderUtils.loadProfileImage(
                SharedPreference.getStringPreference(this,
                        "profilePic"), profilePic);
        profileName.setText(SharedPreference.getStringPreference(this, "name"));
        profileMailId.setText(SharedPreference.getStringPreference(this, "userName"));
        Utils.setApplicationContext(this);
    }

    /**
     * Resets the search UI but leaves the follow-more link as it is. The trending fragment's own
     * search is cleared only when the current page is 1 and the last non-empty search was typed
     * there, after which searchSelection returns to -1.
     */
    private void clearSearch() {
        etSearch.setVisibility(View.GONE);
        toolbarTitle.setVisibility(View.VISIBLE);
        mToolbarSearch.setImageResource(R.drawable.search);
        // Skipping setText on empty text avoids firing the watcher and scheduling a needless
        // search.
        if (!etSearch.getText().toString().isEmpty()) {
            etSearch.setText("");
        }
        isSearch = false;
        if (typeFrag == 1) {
            if (searchSelection == 1) {
                trendingNewsFragment.clearSearch();
                searchSelection = -1;
            }
        }
        Utils.hideSoftKeyboard(this);
    }

    //set search widget on toolbar
    private void setUpSearch() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Cancelling the previous timer gives a 300 ms debounce: typing "abc" quickly runs
                // a single search, for "abc".
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the timer's own thread; the search touches views and
                        // fragments, so it is posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only non-empty text records the page as searched; empty text
                                // still reaches doSearch so the list can reset.
                                if (!editable.toString().isEmpty()) {
                                    searchSelection = typeFrag;
                                }
                                // The text is lower-cased, so typing "ABC" sends "abc" to the
                                // fragment.
                                doSearch(editable.toString().toLowerCase());
                            }
                        });
                    }
                }, 300);
            }
        });
    }

    /**
     * Only the trending news page searches; on any other page the text is dropped.
     */
    private void doSearch(String s) {
        try {
            if (typeFrag == 1) {
                trendingNewsFragment.searchNews(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Code 11 starts the tracker only when exactly one result came back granted; code 12 reruns
     * the provider check and tracker start whatever the result, since setLocationService checks
     * the permission itself.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 11) {
            if (grantResults.length == 1 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setLocationService();
            }
        } else if (requestCode == 12) {
            Utils.checkLocationProvider(this);
            setLocationService();
        }
    }

    /**
     * Stops the search timer, the badge receiver and both services started by this activity.
     * Unregistering is wrapped because unregisterReceiver throws for a receiver that is not
     * registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        try {
            if (notificationBroadcastReceiver != null) {
                unregisterReceiver(notificationBroadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (locationTrackerIntent != null) {
            stopService(locationTrackerIntent);
        }
        if (statusServiceIntent != null) {
            stopService(statusServiceIntent);
        }
    }

    /**
     * The tracker intent is stored only when the service is started, so onDestroy stops it only in
     * that case.
     */
    private void setLocationService() {
        if (Utils.checkLocationPermission(this)) {
            locationTrackerIntent = new Intent(this, LocationTracker.class);
            startService(locationTrackerIntent);
        }
    }

    private void startStatusService() {
        statusServiceIntent = new Intent(this, StatusService.class);
        startService(statusServiceIntent);
    }

    /**
     * Back closes the drawer first, otherwise returns to page 0, otherwise needs a second press
     * within two seconds to exit: a press at 0 s shows the toast, a press at 1.5 s exits, a press
     * at 2.5 s shows the toast again.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawers();
        } else {
            if (typeFrag != 0){
                viewPager.setCurrentItem(0);
            }
            else {
                if (doubleBackToExitPressedOnce) {
                    super.onBackPressed();
                    return;
                }
                doubleBackToExitPressedOnce = true;
                Toast.makeText(this, getString(R.string.click_back_to_exit), Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }
        }
    }

    /**
     * A chat tab change closes any open search in the toolbar.
     */
    @Override
    public void chatTabChanged() {
        clearSearch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // NotesRecyclerAdapter opens a note from this activity with code 2; the notes page reloads.
        if (requestCode == 2) {
            // Given the fixed page order, item 2 is the notes fragment, which receives the result
            // directly.
            pagerAdapter.getItem(2).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Ignored while the search field is visible, so the link does not reappear over it. The link
     * follows the count passed in, while followCount is refreshed for the next time search closes.
     */
    @Override
    public void onSetVisibility(String count) {
        if (etSearch.getVisibility() == View.GONE) {
            followCount = SharedPreference.getStringPreference(this,
                    "FOLLOW_COUNT");
            if (!count.equals("0")) {
                tvFollowMore.setVisibility(View.VISIBLE);
            } else {
                tvFollowMore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Badge broadcasts carry the count as a string: "3" shows 3 on the tab and stores it for
     * onPageSelected, while a missing or empty value hides the badge and leaves badgeCount1
     * unchanged. A non-numeric value makes parseInt throw.
     */
    @Override
    public void onNotificationReceive(Intent intent) {
        if (intent != null) {
            String badgeCount = intent.getExtras().getString("badge_count");
            if (badgeCount != null && !badgeCount.isEmpty()) {
                int notifyCount = Integer.parseInt(badgeCount);
                changeTabText(notifyCount);
                badgeCount1 = notifyCount;
            } else {
                changeTabText(0);
            }
        }
    }

    /**
     * Switches pages on behalf of other callers; onPageSelected then updates the toolbar as usual.
     */
    public void changeTabPosition(int pos) {
        viewPager.setCurrentItem(pos);
    }

    /**
     * Reads the phone's numbers through the loader callbacks below, which sync them. Without the
     * contacts permission nothing is read; when the user asked, the switch goes back off and a
     * toast says why.
     */
    public void getContactsIntoArrayList(boolean showAlert) {
        if (Utils.checkContactPermission(this)) {
            showSyncAlert = showAlert;
            // restartLoader discards any earlier load with id 0, so each call reads the contacts
            // afresh and reaches onLoadFinished with the flag just stored.
            LoaderManager.getInstance(this).restartLoader(0, null, this);
        } else if (showAlert) {
            rmSwitch.setChecked(false);
            Toast.makeText(this, getString(R.string.str_no_read_contact_permission), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        Log.d("HomeActivity", "onCreateLoader");
        return new CursorLoader(this, ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
    }

    /**
     * Builds one comma-separated list of numbers and syncs it, showing the alert only when the
     * last request asked for it. Duplicates are kept. The cursor belongs to the loader and is not
     * closed here.
     */
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Log.d("HomeActivity", "onLoadFinished");
        Cursor phones1 = (Cursor) data;
        String csvInput = "";
        while (phones1.moveToNext()) {
            String phoneNumber = phones1.getString(phones1.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace(" ", "");
            Log.d("Cursor position", phones1.getPosition()+" "+ phoneNumber);
            // Numbers containing * or # are service codes and are left out entirely.
            if (phoneNumber.contains("*") || phoneNumber.contains("#")) {
                continue;
            }

            // Keeps one leading + and strips every other non-digit: "+1(555)010-2" becomes
            // "+15550102", while "(555)010-2" becomes "5550102".
            if(phoneNumber.startsWith("+")) {
                phoneNumber = "+"+phoneNumber.replaceAll("\\D","");
            } else {
                phoneNumber = phoneNumber.replaceAll("\\D","");
            }
            // Joins with commas and no trailing separator: "123" then "456" gives "123,456".
            if(csvInput.isEmpty()){
                csvInput+= phoneNumber;
            } else{
                csvInput+=","+phoneNumber;
            }
        }
        // With no usable numbers no request is made, so the switch and preference stay as they
        // were and no dialog appears.
        if(!csvInput.isEmpty()){
            syncContactsApiCall(csvInput, showSyncAlert);
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        Log.d("HomeActivity", "onLoaderReset");
    }

    /**
     * The dialog is created on every call but shown only with showAlert; the listener receives the
     * same flag so it hides only a dialog that was shown. The listener also holds the call object
     * to read its error and values once the request completes.
     */
    private void syncContactsApiCall(String csvInput, boolean showAlert){
        SyncDeviceContactsApiCall syncApiCall = new SyncDeviceContactsApiCall(this, deviceId, userId, csvInput);
        ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
        if (showAlert) {
            progressDialog.show();
        }
        HttpRequestHandler.getInstance(this).executeRequest(syncApiCall,
                new ContactsSyncListener(this, showAlert, progressDialog, syncApiCall), false);
    }
}
