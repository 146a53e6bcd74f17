/*
 * Shows the messages read from the local database through getStarredMessages("1") in a
 * ChatConversationAdapter, and filters them in memory. setData loads the rows into
 * starredMessageList and copies them to temArrayList before it builds the adapter on
 * starredMessageList. searchChat narrows the shown list to matches from temArrayList, and
 * clearSearch restores the full copy. The toolbar search icon switches the search field and the
 * title on and off.
 */
package com.zenvolin.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.adapter.ChatConversationAdapter;
import com.zenvolin.database.RithmDatabaseHelper;
import com.zenvolin.model.ChatMessageModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;
import java.util.Timer;

public class TextFragment extends BaseFragment implements View.OnClickListener {

    private String TAG = "Starred message";

    private RecyclerView recyclerView;
    /**
     * Scratch list that searchChat fills with the matches before copying them into the shown list.
     */
    ArrayList<ChatMessageModel> searchArrayList;
    /**
     * The list object the adapter shows; searches empty and refill it in place so the adapter sees
     * the change.
     */
    ArrayList<ChatMessageModel> starredMessageList;
    /**
     * The full set of loaded rows that searches read from; it is never filtered itself.
     */
    ArrayList<ChatMessageModel> temArrayList;
    private Timer timer;
    private ChatConversationAdapter chatConversationAdapter;

    private RithmDatabaseHelper rithmDatabaseHelper;
    private Toolbar mToolbar;
    private ImageView mToolbarSearch;
    private boolean isSearch = false;
    private EditText etSearch;
    private TextView toolbarTitle;
    private ImageView searchImage;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mybox_text, container, false);
        // The helper is obtained here, before initUI and setData use it to load messages.
        rithmDatabaseHelper = RithmDatabaseHelper.getInstance(getActivity());
        return view;
    }

    @Override
    public void initUI(View view) {
        recyclerView = view.findViewById(R.id.starred_message_recycler_view);
        mToolbar = view.findViewById(R.id.toolbar);
        etSearch = view.findViewById(R.id.et_search);
        mToolbarSearch = view.findViewById(R.id.toolbar_search);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
    }

    @Override
    public void initialiseListener() {
        starredMessageList = new ArrayList<>();
        searchArrayList = new ArrayList<>();
        temArrayList = new ArrayList<>();

    }

    /**
     * The key is not lowercased here, but the fields it is compared with are, so a caller passing
     * "Hi" never gets a match while "hi" does. The else-if adds each message at most once, even
     * when both its text and its name contain the key.
     */
    public void searchChat(String key) {
        if (searchArrayList != null)
            searchArrayList.clear();
        for (int i = 0; i < temArrayList.size(); i++) {
            if (temArrayList.get(i).getMessage().toLowerCase().contains(key)) {
                searchArrayList.add(temArrayList.get(i));
            } else if (temArrayList.get(i).getName().toLowerCase().contains(key)) {
                searchArrayList.add(temArrayList.get(i));
            }
        }
        // Copying into the existing list object, rather than assigning searchArrayList, keeps the
        // adapter pointing at the list it was built with.
        starredMessageList.clear();
        starredMessageList.addAll(searchArrayList);
        chatConversationAdapter.notifyDataSetChanged();
    }

    /**
     * Only restores the list and does not touch the toolbar state, which cancelSearch handles.
     */
    public void clearSearch() {
        if (starredMessageList != null) {
            starredMessageList.clear();
            starredMessageList.addAll(temArrayList);
            chatConversationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setData() {
        // Order matters: getStarredMessages assigns a new list object to starredMessageList, so it
        // must run before setRecyclerAdapter binds the adapter to that object.
        getStarredMessages();
        setRecyclerAdapter();
    }


    public ArrayList<ChatMessageModel> getStarredMessages() {
        try {
            // If the query throws, the exception is only printed: starredMessageList keeps its
            // previous object and temArrayList is left unchanged.
            starredMessageList = rithmDatabaseHelper.getStarredMessages("1");
            temArrayList.clear();
            temArrayList.addAll(starredMessageList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return starredMessageList;
    }

    private void setRecyclerAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        chatConversationAdapter = new ChatConversationAdapter(getActivity(),
                SharedPreference.getStringPreference(getActivity(), "userId"),
                starredMessageList, "starChat", Constants.fromRecentChat, "1", "");
        recyclerView.setAdapter(chatConversationAdapter);

        // Starts the view at the last row of the list.
        recyclerView.scrollToPosition(starredMessageList.size() - 1);
    }

    @Override
    public void onClick(View v) {
        // The search icon acts as a toggle: the first press opens the search field, the next
        // closes it, with the soft keyboard hidden in both cases.
        switch (v.getId()) {
            case R.id.toolbar_search:
                Utils.hideSoftKeyboard(getActivity());
                if (!isSearch) {
                    doSearch();
                } else {
                    cancelSearch();
                    resetMessagesData();
                }
                break;
        }
    }

    private void doSearch() {
        // Swaps the title for the search field and turns the icon into a cross, and isSearch
        // records that the next press should cancel.
        etSearch.requestFocus();
        etSearch.setVisibility(View.VISIBLE);
        toolbarTitle.setVisibility(View.GONE);
        mToolbarSearch.setImageResource(R.drawable.cross_member_big);
        isSearch = true;
    }

    private void cancelSearch() {
        etSearch.setVisibility(View.GONE);
        toolbarTitle.setVisibility(View.VISIBLE);
        mToolbarSearch.setImageResource(R.drawable.search);
        // Clearing the text together with hiding the field means the next search starts empty.
        etSearch.setText("");
        isSearch = false;
    }

    private void resetMessagesData() {
    }
    private void performSearch(String searchString) {
        resetMessagesData();
        ArrayList<ChatMessageModel> searchedMessageList = new ArrayList<ChatMessageModel>();
        if (!(TextUtils.isEmpty(searchString))) {
            for (int i = 0; i < starredMessageList.size(); i++) {
                if (starredMessageList.get(i).getName().toLowerCase().contains(searchString.toLowerCase()) ||
                        starredMessageList.get(i).getMessage().toLowerCase().contains(searchString.toLowerCase())) {

                    int messageId = starredMessageList.get(i).getMessageId();
                    int userId = starredMessageList.get(i).getUserId();
                    String mobileNum = starredMessageList.get(i).getMobileNum();
                    String name = starredMessageList.get(i).getName();
                    String profilePic = starredMessageList.get(i).getProfilePic();
                    String message = starredMessageList.get(i).getMessage();
                    String thumbnail = starredMessageList.get(i).getThumbnail();
                    String fileName = starredMessageList.get(i).getFileName();
                    int fileType = starredMessageList.get(i).getFileType();
                    Double latitude = starredMessageList.get(i).getLatitude();
                    Double longitude = starredMessageList.get(i).getLongitude();
                    String location = starredMessageList.get(i).getLocation();
                    int messageType = starredMessageList.get(i).getMessageType();
                    int isStarred = starredMessageList.get(i).getIsStarred();
                    int status = starredMessageList.get(i).getStatus();
                    String createdOn = starredMessageList.get(i).getCreatedOn();
                    String targetName = starredMessageList.get(i).getTargetName();
                    int timeToDeleteAfter = starredMessageList.get(i).getTimeToDeleteAfter();
                    String messageReadOn = starredMessageList.get(i).getMessageReadOn();

                    int repliedToId = starredMessageList.get(i).getRepliedTo().getMessageId();
                    int repliedToSenderId = starredMessageList.get(i).getRepliedTo().getUserId();
                    String repliedToMobileNum = starredMessageList.get(i).getRepliedTo().getMobileNum();

                    String repliedToSenderName = starredMessageList.get(i).getRepliedTo().getName();
                    String repliedToSenderProfilePic = starredMessageList.get(i).getRepliedTo().getProfilePic();
                    String repliedToMessage = starredMessageList.get(i).getRepliedTo().getMessage();
                    String repliedToThumbnail = starredMessageList.get(i).getRepliedTo().getThumbnail();
                    String repliedToFileName = starredMessageList.get(i).getRepliedTo().getFileName();
                    int repliedToFileType = starredMessageList.get(i).getRepliedTo().getFileType();
                    Double repliedToLatitude = starredMessageList.get(i).getRepliedTo().getLatitude();
                    Double repliedToLongitude = starredMessageList.get(i).getRepliedTo().getLongitude();
                    String repliedToLocation = starredMessageList.get(i).getRepliedTo().getLocation();
                    int repliedToMessageType = starredMessageList.get(i).getRepliedTo().getMessageType();
                    int repliedToIsStarred = starredMessageList.get(i).getRepliedTo().getIsStarred();
                    int repliedToMessageStatus = starredMessageList.get(i).getRepliedTo().getStatus();
                    String reliedToIsInContact = starredMessageList.get(i).getRepliedTo().getIsInContact();
                    String repliedToMessageReadOn = starredMessageList.get(i).getRepliedTo().getMessageReadOn();
                    String repliedToCreatedOn = starredMessageList.get(i).getRepliedTo().getCreatedOn();


                    ChatMessageModel messageModel = null;
                    try {
                        ChatMessageModel repliedToModel = new ChatMessageModel(repliedToId, repliedToSenderId,
                                repliedToMobileNum, repliedToSenderName, repliedToSenderProfilePic, repliedToMessage,
                                repliedToCreatedOn, repliedToThumbnail, repliedToFileName, repliedToFileType,
                                repliedToLatitude, repliedToLongitude, repliedToLocation, repliedToMessageType,
                                repliedToIsStarred, repliedToMessageStatus, repliedToCreatedOn, null, 0,
                                repliedToMessageReadOn, reliedToIsInContact, new ChatMessageModel());
                        messageModel = new ChatMessageModel(messageId, userId, mobileNum, name, profilePic, message, createdOn,
                                thumbnail, fileName, fileType, latitude, longitude, location, messageType, isStarred, status,
                                createdOn, repliedToModel, timeToDeleteAfter, messageReadOn, starredMessageList.get(i).getIsInContact(), new ChatMessageModel());
                        messageModel.setTargetName(targetName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    searchedMessageList.add(messageModel);
                }
            }
        }
        starredMessageList.clear();
        starredMessageList.addAll(searchedMessageList);
        chatConversationAdapter.notifyDataSetChanged();

    }

}
