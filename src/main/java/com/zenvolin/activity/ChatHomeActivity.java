package com.zenvolin.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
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
import com.zenvolin.fragment.ContactFragment;
import com.zenvolin.fragment.GroupChatFragment;
import com.zenvolin.fragment.RecentChatFragment;
import com.zenvolin.receiver.NotificationBroadcastReceiver;
import com.zenvolin.util.Utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * ChatHomeActivity - Activity screen with tab for various type of chat such as Recent chat,
 * Group chat , Contact chat etc
 *
 * Displaying chat details to user
 *
 */
public class ChatHomeActivity extends BaseActivity implements NotificationBroadcastReceiver.NotificationObserver,
        ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * ContactFragment, GroupChatFragment, RecentChatFragment  -  Fragment other chat
     * that is used in this activity
     */
    private ContactFragment contactFragment;
    private GroupChatFragment groupChatFragment;
    private RecentChatFragment recentChatFragment;
    private Toolbar mToolbar; // Toolbar
    private TextView toolbarTitle;
    private EditText etSearch; // Search box
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView mToolbarSearch; // Tool bar image including search
    /**
     * Index of the tab on screen: 0 recent chat, 1 groups, 2 contacts. This matches the order the
     * fragments are added in setViewPagerFragmentAdapter. It is updated only in onPageSelected.
     */
    private int typeFrag = 0;
    /**
     * Index of the tab that received a non-empty search, or -1 when none has. clearSearchTab
     * clears a fragment only when this equals typeFrag.
     */
    private int selectedSearch = -1;
    private boolean isSearch = false;
    /**
     * Each keystroke cancels the previous timer and starts a new one, so a search runs only after
     * typing pauses for 300 ms.
     */
    private Timer timer; // Timer , this is used to search entered char after sometime
    /**
     * This adapter is used to display fragments such as recent chat, group, contact etc frag in
     * view pager that the frag should show
     */
    TabFragmentPagerAdapter chatTabFragmentPagerAdapter;

    /**
     * BroadcastReceiver which is used to handle received notifications
     */
    private NotificationBroadcastReceiver notificationBroadcastReceiver;

    /**
     * OnCreate - sets the layout of this screen
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_home);
    }

    /**
     * initUI - Initialization of UI happens in this method
     */
    @Override
    public void initUI() {
        mToolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        mToolbarSearch = findViewById(R.id.toolbar_search);
        etSearch = findViewById(R.id.et_search);
        tabLayout = findViewById(R.id.chat_tablayout);
        viewPager = findViewById(R.id.chat_view_pager);
    }

    /**
     * This method used to initialize objects, listener
     */
    @Override
    public void initialiseListener() {
        setUpToolbar();
        viewPager.setOnPageChangeListener(this);
        setViewPagerFragmentAdapter();
        mToolbarSearch.setOnClickListener(this);
        setUpSearch();
    }

    /**
     * setUpToolbar() - Sets basic setup for toolbar
     */
    private void setUpToolbar() {
        toolbarTitle.setText(getString(R.string.chat));
        ///set toolbar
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
     * The toolbar's menu holds the way to the call history.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.str_call_history).setIntent(new Intent(this, CallHistoryActivity.class));
        return true;
    }

    /**
     * OnResume - cancel local notification and
     * register broadcast receiver to handle intent when receiving notification
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Registered on resume when not already registered and unregistered in onStop, so each
        // registration is paired with one removal.
        if (notificationBroadcastReceiver == null) {
            notificationBroadcastReceiver = Utils.registerRecentNotificationReceiver(this, this);
        }
        NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, not only chat ones.
        nMgr.cancelAll();
    }

    /**
     * Task - Clear search field and clear seachTab
     */
    private void clearSearch() {
        etSearch.setVisibility(View.GONE);
        toolbarTitle.setVisibility(View.VISIBLE);
        mToolbarSearch.setImageResource(R.drawable.search);
        // Text is reset only when non-empty, because setText fires the watcher and would schedule
        // another search 300 ms later.
        if (!etSearch.getText().toString().isEmpty()) {
            etSearch.setText("");
        }
        isSearch = false;
        clearSearchTab();
        Utils.hideSoftKeyboard(ChatHomeActivity.this);
    }

    /**
     * clearSearchTab() - To check which tab is currently in view and clear the search in that tab
     */
    public void clearSearchTab() {
        // Only the visible tab is cleared, and only if it is the tab that was searched.
        // selectedSearch goes back to -1 after that.
        if (typeFrag == 0) {
            if (recentChatFragment != null && selectedSearch == 0) {
                recentChatFragment.clearSearch();
                selectedSearch = -1;
            }
        } else if (typeFrag == 1) {
            if (groupChatFragment != null && selectedSearch == 1) {
                groupChatFragment.clearSearch();
                selectedSearch = -1;
            }

        } else if (typeFrag == 2) {
            if (contactFragment != null && selectedSearch == 2) {
                contactFragment.clearSearch();
                selectedSearch = -1;
            }

        }
        // When the recent tab has no search applied, which includes the case where one was just
        // cleared, its list is reloaded.
        if (typeFrag == 0 && selectedSearch != 0) {
            if (recentChatFragment != null) {
                recentChatFragment.refreshList();
            }
        }

    }

    /**
     * setViewPagerFragmentAdapter() - This method sets the viewPagerAdapter which is used to show fragments
     * Ex: Recent chat , group, contact etc tabs in view pager
     */

    private void setViewPagerFragmentAdapter() {
        try {
            recentChatFragment = new RecentChatFragment();
            groupChatFragment = new GroupChatFragment();
            contactFragment = new ContactFragment();
            // The order of the addFragment calls fixes positions 0, 1 and 2, which typeFrag,
            // selectedSearch and getFragmentAtPosition all rely on.
            chatTabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
            chatTabFragmentPagerAdapter.addFragment(recentChatFragment, getString(R.string.str_recent_chat));
            chatTabFragmentPagerAdapter.addFragment(groupChatFragment, getString(R.string.str_groups));
            chatTabFragmentPagerAdapter.addFragment(contactFragment, getString(R.string.str_contacts));
            viewPager.setAdapter(chatTabFragmentPagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * setData() - To set data to view
     */
    @Override
    public void setData() {
        //DO NOTHING
    }

    /**
     * onNotificationReceive() - this method will be triggered from NotificationBroadcastReceiver once a
     * notification is received
     */
    @Override
    public void onNotificationReceive(Intent intent) {
        Log.d("ChatHomeActivity", "NotificationReceived");
        // Search is cleared before the notification is passed on, so the recent list is updated
        // without a filter.
        clearSearch();
        if (typeFrag == 0 && selectedSearch != 0) {
            if (recentChatFragment != null) {
                recentChatFragment.messageNotificationReceived();
            }
        }
    }

    /**
     * onPageSelected() - Triggered once user navigate between view pager tabs, it will set current frag type and
     * clear any active search in the tab
     *
     * @param position - tab position
     */
    @Override
    public void onPageSelected(int position) {
        // typeFrag is set before clearSearch, so clearSearchTab checks the newly selected tab. The
        // tab being left keeps its filter, and selectedSearch keeps its index.
        typeFrag = position;
        clearSearch();
    }

    /**
     * onStop() - Called when the activity is not visible
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.d("ChaFragment", "onStop");
        if (notificationBroadcastReceiver != null) {
            unregisterReceiver(notificationBroadcastReceiver);
            notificationBroadcastReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * OnClick - click listener for tapping on view, to handle search click and processing
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_search) {
            // The icon toggles between opening the search box and closing it. Closing empties the
            // text, which makes the watcher run searchChat("") on the current tab 300 ms later.
            if (!isSearch) {
                etSearch.setVisibility(View.VISIBLE);
                toolbarTitle.setVisibility(View.GONE);
                mToolbarSearch.setImageResource(R.drawable.cross_member_big);
                isSearch = true;
                etSearch.requestFocus();
                Utils.showShoftKeyBoard(ChatHomeActivity.this, etSearch);
            } else {
                etSearch.setVisibility(View.GONE);
                toolbarTitle.setVisibility(View.VISIBLE);
                mToolbarSearch.setImageResource(R.drawable.search);
                etSearch.setText("");
                Utils.hideSoftKeyboard(ChatHomeActivity.this);
                isSearch = false;
            }
        }
    }

    /**
     * setUpSearch() - this method watches the text entered in search box and fires searchChat() method
     */
    private void setUpSearch() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                // The TimerTask runs on the timer's background thread, so the UI and fragment
                // calls are posted back to the main thread.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Empty text leaves selectedSearch unchanged; searchChat repeats
                                // the same check.
                                if (!editable.toString().isEmpty()) {
                                    selectedSearch = typeFrag;

                                }
                                // The query is lower-cased before it is passed to the fragment.
                                searchChat(editable.toString().toLowerCase());
                            }
                        });
                    }
                }, 300);
            }
        });
    }

    /**
     * searchChat() - Task: search key and current typeFrag
     *
     * @param search - enter key
     */
    public void searchChat(String search) {
        if (!search.isEmpty()) {
            selectedSearch = typeFrag;
        }
        if (typeFrag == 0) {
            if(chatTabFragmentPagerAdapter!=null) {
                // The fragment is read from the adapter at the tab's position and stored back into
                // the field before the search.
                recentChatFragment = (RecentChatFragment) chatTabFragmentPagerAdapter.getFragmentAtPosition(0);
            recentChatFragment.recentChatSearch(search);
            }
        } else if (typeFrag == 1) {
            groupChatFragment = (GroupChatFragment) chatTabFragmentPagerAdapter.getFragmentAtPosition(1);
            groupChatFragment.recentChatSearch(search);
        } else if (typeFrag == 2) {
            contactFragment = (ContactFragment) chatTabFragmentPagerAdapter.getFragmentAtPosition(2);
            contactFragment.recentChatSearch(search);
        }

    }
    /**
     * Task - Call clear search method once Activity is enable to user that clears
     * all searched components that enter in search box
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the screen returns from the stopped state, so any search is
        // dismissed on return.
        clearSearch();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //DO NOTHING
    }
    @Override
    public void onPageScrollStateChanged(int state) {
        //DO NOTHING
    }
}
