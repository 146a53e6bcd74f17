/*
 * Hosts three chat tabs in a ViewPager: recent chats, groups and contacts, at positions 0, 1 and 2
 * in the order they are added. typeFrag tracks the visible tab; searchChat sends a query to that
 * tab's fragment, and selectedSearch records which tab holds a non-empty search so that
 * clearSearch only resets that tab. Between onResume and onStop a notification receiver is
 * registered, and each notification refreshes the recent-chat list when that tab is showing and is
 * not searched. The host activity must implement OnChatTabChangeListener.
 */
package com.zenvolin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenvolin.R;
import com.zenvolin.adapter.TabFragmentPagerAdapter;
import com.zenvolin.interfaces.OnChatTabChangeListener;
import com.zenvolin.receiver.NotificationBroadcastReceiver;
import com.zenvolin.util.Utils;

public class ChattingFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        NotificationBroadcastReceiver.NotificationObserver {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private RecentChatFragment recentChatFragment;
    private GroupChatFragment groupChatFragment;
    private ContactFragment contactFragment;
    private int typeFrag=0; //0 for recent chat,1 for group chat,2 for contacts
    TabFragmentPagerAdapter  chatTabFragmentPagerAdapter;
    private OnChatTabChangeListener tabChangeListener;
    private NotificationBroadcastReceiver notificationBroadcastReceiver;
    /**
     * -1 means no tab holds a search; otherwise it is the position of the tab that was last
     * searched with a non-empty value.
     */
    private int selectedSearch=-1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chatting, container, false);
    }

    @Override
    public void initUI(View view) {
        tabLayout = view.findViewById(R.id.chat_tablayout);
        viewPager = view.findViewById(R.id.chat_view_pager);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails with ClassCastException if the host activity does not implement
        // OnChatTabChangeListener.
        tabChangeListener = (OnChatTabChangeListener) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on resume when not already registered and unregistered in onStop, so each
        // registration is paired with one removal.
        if (notificationBroadcastReceiver == null) {
            notificationBroadcastReceiver = Utils.registerRecentNotificationReceiver(ChattingFragment.this, getActivity());
        }
    }

    @Override
    public void initialiseListener() {
        viewPager.setOnPageChangeListener(ChattingFragment.this);
        // The page listener is set before the adapter, so page changes after this point update
        // typeFrag.
        setViewPagerFragmentAdapter();

    }

    @Override
    public void setData() {

    }



    private void setViewPagerFragmentAdapter() {
        try {
            recentChatFragment=new RecentChatFragment();
            groupChatFragment=new GroupChatFragment();
            contactFragment=new ContactFragment();
            // The order of the addFragment calls fixes the positions 0, 1 and 2 that typeFrag,
            // searchChat and clearSearch rely on.
            chatTabFragmentPagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager());
            chatTabFragmentPagerAdapter.addFragment(recentChatFragment, getString(R.string.str_recent_chat));
            chatTabFragmentPagerAdapter.addFragment(groupChatFragment, getString(R.string.str_groups));
            chatTabFragmentPagerAdapter.addFragment(contactFragment, getString(R.string.str_contacts));
            viewPager.setAdapter(chatTabFragmentPagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void searchChat(String value){
        // An empty value is still passed to the tab but does not mark it as searched.
        if(!value.isEmpty()){
            selectedSearch=typeFrag;
        }
        if(typeFrag==0) {
            if(chatTabFragmentPagerAdapter!=null ) {
                // The fragment is fetched again from the adapter, so the field refers to the
                // instance the pager holds.
                recentChatFragment = (RecentChatFragment) chatTabFragmentPagerAdapter.getFragmentAtPosition(0);
                recentChatFragment.recentChatSearch(value);
            }
        }else if(typeFrag==1){
            groupChatFragment=(GroupChatFragment) chatTabFragmentPagerAdapter.getFragmentAtPosition(1);
            groupChatFragment.recentChatSearch(value);
        }else if(typeFrag==2){
            contactFragment=(ContactFragment) chatTabFragmentPagerAdapter.getFragmentAtPosition(2);
            contactFragment.recentChatSearch(value);
        }

    }

    public void clearSearch(){
        // A tab's search is cleared only when it is the visible tab and the one recorded in
        // selectedSearch, which then resets to -1.
        if(typeFrag==0) {
            if(recentChatFragment!=null && selectedSearch==0) {
                recentChatFragment.clearSearch();
                selectedSearch=-1;
            }
        }else if(typeFrag==1){
            if(groupChatFragment!=null && selectedSearch==1) {
                groupChatFragment.clearSearch();
                selectedSearch=-1;
            }
        }else if(typeFrag==2){
            if(contactFragment!=null && selectedSearch==2) {
                contactFragment.clearSearch();
                selectedSearch=-1;
            }
        }
        // Example: a search on groups gives selectedSearch 1; swiping to recent chats leaves the
        // groups search as it is, but recent chats refreshes because selectedSearch is not 0. A
        // search on recent chats that is then cleared gives -1, and the list refreshes here as
        // well.
        if(typeFrag==0 && selectedSearch!=0){
            if(recentChatFragment!=null) {
                recentChatFragment.refreshList();
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // typeFrag is updated first, so the listener and clearSearch act on the newly shown tab.
        typeFrag=i;
        tabChangeListener.chatTabChanged();
        clearSearch();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNotificationReceive(Intent intent) {
        Log.d("ChaFragment","NotificationReceived");
        // Skips the refresh while recent chats shows search results, so the results are not
        // replaced.
        if(typeFrag==0 && selectedSearch!=0 && recentChatFragment!=null){
            recentChatFragment.refreshList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("ChaFragment","onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("ChaFragment","onStop");
        // The field is reset to null so the next onResume registers a new receiver.
        if (notificationBroadcastReceiver!=null) {
            getActivity().unregisterReceiver(notificationBroadcastReceiver);
            notificationBroadcastReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


}
