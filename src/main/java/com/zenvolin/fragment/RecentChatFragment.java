/*
 * Shows the user's recent chats in a RecyclerView and keeps that list in step with the server. On
 * setup it shows the chats cached in SharedPreference, then asks the server again on start, on
 * resume, on pull-to-refresh, after a pin change and when a message notification arrives. A
 * successful reply goes to BackTask, which decodes the fields on a background thread and then, on
 * the UI thread, replaces the shown list, saves it back to the cache and reapplies any active
 * search. chatInboxList is the list the adapter shows and that search narrows, while temporaryList
 * keeps the full copy that search filters from.
 */
package com.zenvolin.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvolin.R;
import com.zenvolin.adapter.RecentChatRecyclerAdapter;
import com.zenvolin.model.ChatInboxModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetChatInboxApiCall;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.io.File;
import java.util.ArrayList;

public class RecentChatFragment extends BaseFragment implements RecentChatRecyclerAdapter.PinUnpinInterface {

    private RecyclerView recyclerView;
    private String userId;
    private String deviceId;
    private SwipeRefreshLayout refreshlayout;

    /**
     * The adapter is bound to this exact list object, so every update empties and refills it with
     * clear and addAll instead of assigning a new list.
     */
    private ArrayList<ChatInboxModel> chatInboxList = new ArrayList<ChatInboxModel>();
    /**
     * The unfiltered copy of the last loaded inbox; searches read from it and clearing a search
     * copies it back into chatInboxList.
     */
    private ArrayList<ChatInboxModel> temporaryList = new ArrayList<>();
    private RecentChatRecyclerAdapter adapter;
    /**
     * True from the moment a request starts until its error branch or BackTask.onPostExecute
     * resets it, so refresh triggers that arrive meanwhile only stop the spinner.
     */
    private boolean isApiRunning = false;
    private RecentChatRecyclerAdapter.PinUnpinInterface pinUnpinInterface;

    private TextView tvNoRecentChat;

    /**
     * Kept so that a list arriving from the server while a search is active is filtered again by
     * the same text.
     */
    private String searchKey = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recent_chats, container, false);
    }

    @Override
    public void initUI(View view) {
        refreshlayout = getView().findViewById(R.id.swipe_refresh);
        recyclerView = view.findViewById(R.id.recent_char_recycler_view);
        tvNoRecentChat = view.findViewById(R.id.tv_no_recent_chat);
        // Must be set before setData runs, because setRecyclerViewAdapter hands this field to the
        // adapter as its pin/unpin callback.
        pinUnpinInterface = this;
    }

    @Override
    public void initialiseListener() {
        userId = SharedPreference.getStringPreference(getActivity(), "userId");
        deviceId = SharedPreference.getStringPreference(getActivity(), "device_id");
        // Loads the stored value into the static Utils.currentUpdateTime, where other code shares
        // it.
        Utils.currentUpdateTime = SharedPreference.getLongPreference(getActivity(), "CurrentUpdateTime");
    }

    @Override
    public void setData() {
        setRecyclerViewAdapter();
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flag is set before the call and cleared only on a successful reply, so a
                // skipped or failed request leaves it true.
                Constants.isNewRecentChatAvailable = true;
                getChatInboxListApiCall();
            }
        });
    }

    // Makes sure the app folder exists on external storage
    private boolean checkMainRithmFile() {
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "ZenvoLin");
        boolean created;
        if (!file.exists()) {
            created = file.mkdirs();
        } else {
            created = true;
        }
        if (created) {
            return created;
        }
        file.mkdirs();
        return true;
    }

    /**
     * Fills the list from the local cache so chats appear before any network reply, and shows the
     * empty-state text when the cache has no entries.
     */
    private void setRecyclerViewAdapter() {
        chatInboxList.clear();
        chatInboxList.addAll(SharedPreference.getRecentChats(getActivity()));

        if (chatInboxList.size() > 0) {
            tvNoRecentChat.setVisibility(View.GONE);
        } else {
            tvNoRecentChat.setVisibility(View.VISIBLE);
        }
        // Snapshot taken after the cache load so a search made before the first server reply still
        // has data to filter.
        temporaryList.clear();
        temporaryList.addAll(chatInboxList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecentChatRecyclerAdapter(getActivity(), chatInboxList, pinUnpinInterface);
        recyclerView.setAdapter(adapter);
    }

    private void getChatInboxListApiCall() {
        // A request already in flight will update the list itself, so a second trigger only hides
        // the spinner.
        if (!(isApiRunning)) {
            if (Utils.isNetworkAvailable(getActivity())) {
                isApiRunning = true;
                refreshlayout.setRefreshing(true);

                GetChatInboxApiCall chatInboxApiCall = new GetChatInboxApiCall(getActivity(), userId,
                        Utils.getTimeStamp(), "", deviceId, 0);
                HttpRequestHandler.getInstance(getActivity()).executeRequest(chatInboxApiCall, new ApiCall.OnApiCallCompleteListener() {
                    @Override
                    public void onComplete(Exception e) {
                        if (e == null) {
                            // The request itself finished, but the server reported an error; the
                            // spinner and the guard are reset here because BackTask will not run.
                            if (chatInboxApiCall.getError() != null) {
                                refreshlayout.setRefreshing(false);
                                isApiRunning = false;
                                System.out.print("error code " + chatInboxApiCall.getError());
                                DialogUtils.showAlert(getActivity(), chatInboxApiCall.getError(), new Runnable() {
                                    public void run() {

                                    }
                                });
                            } else {
                                Constants.isNewRecentChatAvailable = false;
                                System.out.println("After Decrypt Recent Chat =======");
                                // isApiRunning stays true and the spinner keeps turning until
                                // BackTask.onPostExecute finishes this refresh.
                                new BackTask(chatInboxApiCall.getValue()).execute();
                            }
                        } else {
                            // The request failed with an exception, so the guard is released here
                            // so that a later trigger can try again.
                            refreshlayout.setRefreshing(false);
                            isApiRunning = false;
                            Utils.handleError(e, getActivity(), new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                            e.printStackTrace();
                        }
                    }
                }, false);
            } else {
                // With no network no request is sent; only the spinner is stopped, and
                // isApiRunning was never set.
                refreshlayout.setRefreshing(false);
            }
        } else {
            refreshlayout.setRefreshing(false);
        }
    }

    @Override
    public void onPinUnpin() {
        // A pin change reloads the whole inbox from the server instead of reordering the local
        // list.
        getChatInboxListApiCall();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart and onResume both trigger a load; when they come in a row the second returns
        // early, because isApiRunning is still true from the first.
        getChatInboxListApiCall();
    }

    /**
     * Whitespace-only text counts as empty: for example "  " restores the full list from
     * temporaryList, while "an" filters it through searchLocal.
     */
    public void recentChatSearch(String key) {
        searchKey = key;
        if (!(searchKey.trim().isEmpty())) {
            searchLocal(searchKey);
        } else {
            if (this.chatInboxList != null) {
                this.chatInboxList.clear();
                this.chatInboxList.addAll(temporaryList);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Does nothing while the fragment is detached, so searchKey then keeps its old value.
     */
    public void clearSearch() {
        if (getActivity() != null) {
            searchKey = "";
            this.chatInboxList.clear();
            this.chatInboxList.addAll(temporaryList);
            adapter.notifyDataSetChanged();
        }
    }

    public void messageNotificationReceived() {
        Constants.isNewRecentChatAvailable = true;
        getChatInboxListApiCall();
    }

    public void refreshList() {
        if (getActivity() != null) {
            getChatInboxListApiCall();
        }
        Log.d("RecentChatFragment", "refresh");
    }

    /**
     * Decodes the downloaded inbox off the main thread, then publishes it to the UI, the cache and
     * the search copy.
     */
    class BackTask extends AsyncTask<Void, Void, ArrayList<ChatInboxModel>> {
        private ArrayList<ChatInboxModel> list;

        public BackTask(ArrayList<ChatInboxModel> list) {
            this.list = list;
        }

        @Override
        protected ArrayList<ChatInboxModel> doInBackground(Void... unused) {
            /* Since this is in a background thread, this code will not block
             * the main application thread */

            for (int i = 0; i < list.size(); i++) {
                // Each entry is changed in place: the mobile number and profile picture are
                // decoded with the user id, the group image with the group id, and the last
                // message with the sender id and sent time.
                String senderId = list.get(i).getUserId();
                String groupId = list.get(i).getChatGroupId();
                String name = Utils.decodeAESCrypt(senderId, list.get(i).getMobileNum());
                String groupImage = Utils.decodeAESCrypt(groupId, list.get(i).getGroupImage());
                String profilePic = Utils.decodeAESCrypt(senderId, list.get(i).getProfilePic());
                String lastMsg = Utils.decodeAESCryptC(list.get(i).getSenderUserId(), list.get(i).getMessage(), list.get(i).getMessageSentOn());
                String locationNew = "";
                // Only message types "3" and "4" carry a location to decode; every other type ends
                // up with an empty location string.
                if (list.get(i).getMessageType().equals("3") ||
                        list.get(i).getMessageType().equals("4")) {
                    locationNew = Utils.decodeAESCryptC(list.get(i).getSenderUserId(), list.get(i).getLocation(), list.get(i).getMessageSentOn());
                }

                list.get(i).setMobileNum(name);
                list.get(i).setGroupImage(groupImage);
                list.get(i).setProfilePic(profilePic);
                list.get(i).setMessage(lastMsg);
                list.get(i).setLocation(locationNew);
            }
            return list;
        }

        @Override
        protected void onPostExecute(ArrayList<ChatInboxModel> data) {
            super.onPostExecute(data);

            // Reset before the detached check, so the guard is released even when the result is
            // thrown away.
            refreshlayout.setRefreshing(false);
            isApiRunning = false;
            if (getActivity() == null) {
                return;
            }
            chatInboxList.clear();
            chatInboxList.addAll(data);

            // Saving the decoded list means the next setRecyclerViewAdapter shows already-decoded
            // chats from the cache.
            SharedPreference.saveRecentChats(getActivity(), data);

            if (chatInboxList.size() > 0) {
                tvNoRecentChat.setVisibility(View.GONE);
            } else {
                tvNoRecentChat.setVisibility(View.VISIBLE);
            }


            adapter.notifyDataSetChanged();
            // temporaryList is refreshed after the full list is published, so searchLocal below
            // filters the new data rather than the old.
            temporaryList.clear();
            temporaryList.addAll(chatInboxList);
            if (!(searchKey.trim().isEmpty())) {
                searchLocal(searchKey);
            }
        }
    }

    /**
     * Direct chats, which have chatGroupId "0", match on the name ignoring case or on the mobile
     * number with case kept; group chats match only on the group name. For example, key "Ann"
     * matches name "anna", and "98" matches any mobile number that contains "98".
     */
    private void searchLocal(String key) {
        chatInboxList.clear();
        for (int i = 0; i < temporaryList.size(); i++) {
            if (temporaryList.get(i).getChatGroupId().equals("0")) {
                if (temporaryList.get(i).getName().toLowerCase().contains(key.toLowerCase())
                        || temporaryList.get(i).getMobileNum().contains(key))
                    chatInboxList.add(temporaryList.get(i));
            } else {
                if (temporaryList.get(i).getGroupName().toLowerCase().contains(key.toLowerCase())) {
                    chatInboxList.add(temporaryList.get(i));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every time the list comes back into view, the shared static Utils fields are reset to
        // "0", "0" and false, and a reload is started.
        Utils.busyUserId = "0";
        Utils.busyGroupId = "0";
        Utils.isChatOpen = false;
        getChatInboxListApiCall();
        Log.d("abc", "onresume");
    }

}
