/*
 * Shows the user's chat groups in a list. It fills first from groups cached in SharedPreference,
 * then from a network fetch. onStart, swipe-to-refresh and the pin/unpin callback all go through
 * getGroupChatListApiCall, which fetches only when the shared Constants.isNewGroupAvailable flag
 * is set and no request is in flight. A fetched list is decoded on a BackTask worker, then written
 * into groupChatList, the cache and temporaryList. groupChatList is what the adapter shows, and
 * temporaryList holds the full set so local search can filter from it and restore it. setData
 * relies on the views from initUI and the lists from initialiseListener.
 */
package com.zenvolin.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvolin.R;
import com.zenvolin.adapter.GroupChatRecyclerAdapter;
import com.zenvolin.model.ChatInboxModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetChatGroupApiCall;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

/**
 * Implements PinUnpinInterface so the adapter can ask for a refetch after a pin change; that
 * refetch still happens only if Constants.isNewGroupAvailable is already set.
 */
public class GroupChatFragment extends BaseFragment implements GroupChatRecyclerAdapter.PinUnpinInterface {

    private RecyclerView recyclerView;
    private GroupChatRecyclerAdapter adapter;
    private ArrayList<ChatInboxModel> groupChatList;
    private TextView tvNoGroupAvailable;
    /**
     * Set while a fetch or its BackTask is running, and cleared on either error path or in
     * onPostExecute; while set, getGroupChatListApiCall only stops the spinner, so fetches never
     * overlap.
     */
    private boolean isApiRunning = false;

    /**
     * Current search text; it is also sent with each fetch request.
     */
    private String searchKey = "";

    /**
     * Full list, including the placeholder at index 0, copied from groupChatList after each load;
     * searchLocal filters from it and clearing the search restores from it.
     */
    private ArrayList<ChatInboxModel> temporaryList;

    private ArrayList<ChatInboxModel> searchList;

    private SwipeRefreshLayout refreshlayout;

    private String userId, deviceId;

    /**
     * Refers to this fragment and is handed to the adapter in setRecyclerViewAdapter.
     */
    private GroupChatRecyclerAdapter.PinUnpinInterface pinUnpinInterface;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_chat, container, false);
    }

    @Override
    public void initUI(View view) {
        recyclerView = view.findViewById(R.id.group_recycler_view);
        tvNoGroupAvailable = view.findViewById(R.id.tv_no_group_chat);
        refreshlayout = getView().findViewById(R.id.swipe_refresh);

        pinUnpinInterface = this;
    }

    @Override
    public void initialiseListener() {
        groupChatList = new ArrayList<>();
        temporaryList = new ArrayList<>();
        searchList = new ArrayList<>();

        // Read once here and reused for every fetch request.
        userId = SharedPreference.getStringPreference(getActivity(), "userId");
        deviceId = SharedPreference.getStringPreference(getActivity(), "device_id");
    }

    @Override
    public void setData() {
        setRecyclerViewAdapter();

        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Forces the flag on so a manual pull is not stopped by the early return in
                // getGroupChatListApiCall.
                Constants.isNewGroupAvailable = true;
                getGroupChatListApiCall();
            }
        });
    }

    /**
     * Builds the first list from the cached groups, so the screen fills before any network fetch
     * finishes.
     */
    private void setRecyclerViewAdapter() {
        groupChatList.clear();
        // An empty model is kept at index 0 on every rebuild, so size > 1 means at least one real
        // group, and searchLocal starts matching at index 1.
        groupChatList.add(new ChatInboxModel());
        groupChatList.addAll(SharedPreference.getGroups(getActivity()));

        if (groupChatList.size() > 1) {
            tvNoGroupAvailable.setVisibility(View.GONE);
        } else {
            tvNoGroupAvailable.setVisibility(View.VISIBLE);
        }

        // Snapshot of the full list, placeholder included, for later search and restore.
        temporaryList.clear();
        temporaryList.addAll(groupChatList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GroupChatRecyclerAdapter(getActivity(), groupChatList, pinUnpinInterface);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A blank or whitespace-only key restores the full list; for example "  " trims to empty and
     * shows every group. Any other key filters locally without a network call, and the untrimmed
     * key is used for matching.
     */
    public void recentChatSearch(String searchKey) {
        this.searchKey = searchKey;

        if (!this.searchKey.trim().isEmpty()) {
            searchLocal(this.searchKey);
        } else {
            groupChatList.clear();
            groupChatList.addAll(temporaryList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The null check skips the reset if initialiseListener has not run yet.
     */
    public void clearSearch() {
        if (groupChatList != null) {
            this.searchKey = "";
            groupChatList.clear();
            groupChatList.addAll(temporaryList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns early, stopping the spinner, unless isNewGroupAvailable is set; it also only stops
     * the spinner when a request is already running or there is no network. The flag is cleared
     * only after a successful response, so after a failed fetch it stays set and the next trigger
     * tries again.
     */
    private void getGroupChatListApiCall() {
        if (!Constants.isNewGroupAvailable) {
            if (refreshlayout != null) {
                refreshlayout.setRefreshing(false);
            }
            return;
        }
        if (!isApiRunning) {
            if (Utils.isNetworkAvailable(getActivity())) {
                isApiRunning = true;
                refreshlayout.setRefreshing(true);
                final GetChatGroupApiCall getChatGroupApiCall = new GetChatGroupApiCall(getActivity(), userId,
                        Utils.getTimeStamp(), searchKey, deviceId);
                HttpRequestHandler.getInstance(getActivity())
                        .executeRequest(getChatGroupApiCall, new ApiCall.OnApiCallCompleteListener() {
                            @Override
                            public void onComplete(Exception e) {
                                // There are two failure paths, a server-reported error from
                                // getError() and a transport exception in e. Both clear
                                // isApiRunning and the spinner so a later trigger can fetch again.
                                if (e == null) {
                                    if (getChatGroupApiCall.getError() != null) {
                                        isApiRunning = false;
                                        refreshlayout.setRefreshing(false);
                                        System.out.print("error code " + getChatGroupApiCall.getError());
                                        DialogUtils.showAlert(getActivity(), getChatGroupApiCall.getError(), new Runnable() {
                                            @Override
                                            public void run() {
                                            }
                                        });
                                    } else {
                                        // Cleared on success, so later onStart or pin callbacks
                                        // skip the network until a pull-to-refresh sets it again.
                                        Constants.isNewGroupAvailable = false;

                                        // isApiRunning stays true until BackTask.onPostExecute, so
                                        // no second fetch can start while decoding is under way.
                                        new BackTask(getChatGroupApiCall.getValue()).execute();
                                    }
                                } else {
                                    isApiRunning = false;
                                    refreshlayout.setRefreshing(false);
                                    Utils.handleError(e, getActivity(), new Runnable() {
                                        @Override
                                        public void run() {

                                        }
                                    });
                                    e.printStackTrace();
                                }
                            }
                        }, false);
            } else refreshlayout.setRefreshing(false);
        } else refreshlayout.setRefreshing(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment starts, but reaches the network only while the flag is set.
        getGroupChatListApiCall();
    }

    @Override
    public void onPinUnpin() {
        getGroupChatListApiCall();
    }

    /**
     * Case-insensitive substring match on the group name over temporaryList from index 1, so the
     * placeholder is added back once and never matched. For example, the key "te" keeps groups
     * named "Team" and "Tech".
     */
    private void searchLocal(String search) {
        groupChatList.clear();
        groupChatList.add(new ChatInboxModel());

        for (int i = 1; i < temporaryList.size(); i++) {
            if (temporaryList.get(i).getGroupName().toLowerCase().contains(search.toLowerCase())) {
                groupChatList.add(temporaryList.get(i));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Decodes fields of the fetched groups off the UI thread, then publishes the result on it.
     */
    class BackTask extends AsyncTask<Void, Void, ArrayList<ChatInboxModel>> {

        private ArrayList<ChatInboxModel> list;

        public BackTask(ArrayList<ChatInboxModel> list) {
            this.list = list;
        }

        @Override
        protected ArrayList<ChatInboxModel> doInBackground(Void... voids) {
            String decryptedMessage, latestMessage, location;

            // Each model is changed in place, and the decoded group image, message and location
            // overwrite the values as received.
            for (int i = 0; i < list.size(); i++) {
                decryptedMessage = Utils.decodeAESCrypt(list.get(i).getChatGroupId(),
                        list.get(i).getGroupImage());

                latestMessage = Utils.decodeAESCryptC(list.get(i).getSenderUserId(),
                        list.get(i).getMessage(), list.get(i).getMessageSentOn());

                // Location is decoded only for message types "3" and "4"; for any other type it is
                // set to an empty string.
                location = list.get(i).getMessageType().equals("3") ||
                        list.get(i).getMessageType().equals("4") ? Utils.decodeAESCryptC(list.get(i).getSenderUserId(),
                        list.get(i).getLocation(), list.get(i).getMessageSentOn()) : "";

                list.get(i).setGroupImage(decryptedMessage);
                list.get(i).setMessage(latestMessage);
                list.get(i).setLocation(location);
            }

            return list;
        }

        @Override
        protected void onPostExecute(ArrayList<ChatInboxModel> filteredList) {
            super.onPostExecute(filteredList);

            // Cleared first so that a detached fragment does not leave later fetches blocked.
            isApiRunning = false;
            // If the fragment has lost its activity, the flag is set again so the next onStart
            // refetches, and nothing is cached or shown.
            if (getActivity() == null) {
                Constants.isNewGroupAvailable = true;
                return;
            }
            refreshlayout.setRefreshing(false);
            groupChatList.clear();
            groupChatList.add(new ChatInboxModel());
            groupChatList.addAll(filteredList);
            // The decoded list is cached without the placeholder, and setRecyclerViewAdapter reads
            // it back the next time the list is built.
            SharedPreference.saveGroups(getActivity(), filteredList);
            if (groupChatList.size() > 1) {
                tvNoGroupAvailable.setVisibility(View.GONE);
            } else {
                tvNoGroupAvailable.setVisibility(View.VISIBLE);
            }

            // Refreshes the search source so later searches filter the new data.
            temporaryList.clear();
            temporaryList.addAll(groupChatList);
            adapter.notifyDataSetChanged();
        }
    }
}
