/*
 * Shows the starred chat messages passed in through the intent and lets the user filter them from
 * a toolbar search box. setData loads the list and builds the adapter. The adapter keeps a
 * reference to starredMessageList, so every later change clears and refills that same list and
 * then notifies the adapter. Typing is debounced: each change cancels the pending Timer and
 * schedules a new one 300 ms later, whose task moves to the UI thread and either restores the full
 * list or filters it. The search icon and the back button open and close the search box.
 */
package com.zenvolin.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.adapter.ChatConversationAdapter;
import com.zenvolin.model.ChatMessageModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class StarredMessageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared with the adapter; it is replaced once from the intent and after that only changed in
     * place.
     */
    ArrayList<ChatMessageModel> starredMessageList = new ArrayList<>();
    private String TAG = "Starred message";
    private RecyclerView recyclerView;
    private ChatConversationAdapter chatConversationAdapter;
    // toolbar item
    private Toolbar mToolbar;
    private ImageView searchImage;
    private TextView toolbarTitle;
    private EditText etSearch;
    private ImageView mToolbarSearch;
    /**
     * True while the search box is shown; onClick reads it to choose between opening and closing
     * the search.
     */
    private boolean isSearch = false;
    /**
     * Holds the latest debounce timer so the next keystroke or onDestroy can cancel its pending
     * search.
     */
    private Timer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starred_message);
    }

    @Override
    public void initUI() {
        // Views found here are used by initialiseListener and setRecyclerAdapter, so this must run
        // before them.
        recyclerView = findViewById(R.id.starred_message_recycler_view);
        // toolbar item
        mToolbar = findViewById(R.id.toolbar);
        etSearch = findViewById(R.id.et_search);
        mToolbarSearch = findViewById(R.id.toolbar_search);
    }

    @Override
    public void initialiseListener() {
        // toolbar item
        setUpToolbar();
        mToolbarSearch.setOnClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cancelling here, before afterTextChanged schedules a new timer, means only the
                // last keystroke within 300 ms triggers a search.
                if (timer != null)
                    timer.cancel();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Captured now so the delayed task searches the text as it was when typing
                // stopped.
                final String strToBeSearched = etSearch.getText().toString().trim();
                // debounce: run the search shortly after typing stops
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the Timer's background thread, so list and adapter
                        // changes are posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (TextUtils.isEmpty(strToBeSearched)) {
                                    resetMessagesData();
                                } else {
                                    // The query "You", in any letter case, neither searches nor
                                    // resets, so the list stays as it was.
                                    if (!strToBeSearched.equalsIgnoreCase("You")) {
                                        performSearch(strToBeSearched);
                                    }
                                }
                            }
                        });
                    }
                }, 300L);
            }
        });
    }

    /**
     * Without extras, neither the list nor the adapter is set up. The "ARRAY_LIST" extra replaces
     * the initial empty list, so the adapter built next holds that deserialized list.
     */
    private void getDataFromBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            starredMessageList = (ArrayList<ChatMessageModel>) bundle.getSerializable("ARRAY_LIST");
            setRecyclerAdapter();
        }
    }

    @Override
    public void setData() {
        getDataFromBundle();
    }

    private void setRecyclerAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        chatConversationAdapter = new ChatConversationAdapter(StarredMessageActivity.this,
                SharedPreference.getStringPreference(StarredMessageActivity.this, "userId"),
                starredMessageList, "starChat", Constants.fromRecentChat, "1", "");
        recyclerView.setAdapter(chatConversationAdapter);
        // Opens at the last message, as a chat view does; with three messages that is position 2.
        recyclerView.scrollToPosition(starredMessageList.size() - 1);
    }

    // Setting up the toolbar
    private void setUpToolbar() {
        // The toolbar's up arrow goes through onBackPressed, so an open search box closes before
        // the screen does.
        toolbarTitle = findViewById(R.id.toolbar_title);
        searchImage = findViewById(R.id.toolbar_search);
        toolbarTitle.setText("STARRED MESSAGES");
        setSupportActionBar(mToolbar);
        // displays the back button
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The search icon toggles: the first tap opens the box, and the second closes it, clears
        // the text and restores the full list at once.
        switch (v.getId()) {
            case R.id.toolbar_search:
                Utils.hideSoftKeyboard(this);
                if (!isSearch) {
                    doSearch();
                } else {
                    cancelSearch();
                    // Restores the list immediately; clearing the text in cancelSearch also
                    // schedules a second, debounced reset 300 ms later.
                    resetMessagesData();
                }
                break;
        }
    }

    /**
     * Shows the input in place of the title and swaps the icon to a cross, so the next tap closes
     * the search.
     */
    private void doSearch() {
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
        // Clearing the text fires the watcher, whose debounced task sees an empty query and
        // reloads the full list; onBackPressed relies on this.
        etSearch.setText("");
        isSearch = false;
    }

    /**
     * Refills starredMessageList in place from getStarredMessages on a new ViewProfileActivity,
     * then tells the adapter, which shares the list, to redraw.
     */
    private void resetMessagesData() {
        ViewProfileActivity viewProfileActivity = new ViewProfileActivity();
        starredMessageList.clear();
        starredMessageList.addAll(viewProfileActivity.getStarredMessages());
        chatConversationAdapter.notifyDataSetChanged();
    }

    private void performSearch(String strSerchText) {
        // Resets first so each query filters the full starred list rather than the previous
        // result; typing "he" after "hel" widens the matches again.
        resetMessagesData();
        ArrayList<ChatMessageModel> actualList = new ArrayList<>();
        if (!TextUtils.isEmpty(strSerchText)) {
            for (int k = 0; k < starredMessageList.size(); k++) {
                // Matches case-insensitively on sender name or message text; the query "OK"
                // matches a message "okay" or a sender "Brooke".
                if (starredMessageList.get(k).getName().toLowerCase().contains(strSerchText.toLowerCase()) ||
                        starredMessageList.get(k).getMessage().toLowerCase().contains(strSerchText.toLowerCase())) {
                    int messageIdSearched = starredMessageList.get(k).getMessageId();
                    int userIdSearched = starredMessageList.get(k).getUserId();
                    String mobileNumSearched = starredMessageList.get(k).getMobileNum();
                    String nameSearached = starredMessageList.get(k).getName();
                    String profilePicSearched = starredMessageList.get(k).getProfilePic();
                    String messageSearched = starredMessageList.get(k).getMessage();
                    String createdOnSearched = starredMessageList.get(k).getCreatedOn();
                    String thumbnailSearched = starredMessageList.get(k).getThumbnail();
                    String fileNameSearched = starredMessageList.get(k).getFileName();
                    int fileTypeSearched = starredMessageList.get(k).getFileType();
                    Double latitudeSearched = starredMessageList.get(k).getLatitude();
                    Double longitudeSearched = starredMessageList.get(k).getLongitude();
                    String locationSearched = starredMessageList.get(k).getLocation();
                    int messageTypeSearched = starredMessageList.get(k).getMessageType();
                    int isStarredSearched = starredMessageList.get(k).getIsStarred();
                    int statusSearched = starredMessageList.get(k).getStatus();
                    String messageReadOnSearched = starredMessageList.get(k).getMessageReadOn();
                    String createdOnSearched1 = starredMessageList.get(k).getCreatedOn();
                    String targetNameSearched = starredMessageList.get(k).getTargetName();
                    int timeToDeleteAfterSearched = starredMessageList.get(k).getTimeToDeleteAfter();
                    // reply message
                    int messageIdSearched1 = starredMessageList.get(k).getRepliedTo().getMessageId();
                    int userIdSearched1 = starredMessageList.get(k).getRepliedTo().getUserId();
                    String mobileNumSearched1 = starredMessageList.get(k).getRepliedTo().getMobileNum();
                    String nameSearched1 = starredMessageList.get(k).getRepliedTo().getName();
                    String profilePicSearched1 = starredMessageList.get(k).getRepliedTo().getProfilePic();
                    String messageSearched1 = starredMessageList.get(k).getRepliedTo().getMessage();
                    String createdOnSearched2 = starredMessageList.get(k).getRepliedTo().getCreatedOn();
                    String thumbnailSearched1 = starredMessageList.get(k).getRepliedTo().getThumbnail();
                    String fileNameSearched1 = starredMessageList.get(k).getRepliedTo().getFileName();
                    int fileTypeSearched1 = starredMessageList.get(k).getRepliedTo().getFileType();
                    Double latitudeSearched1 = starredMessageList.get(k).getRepliedTo().getLatitude();
                    Double longitudeSearched2 = starredMessageList.get(k).getRepliedTo().getLongitude();
                    String locationSearched3 = starredMessageList.get(k).getRepliedTo().getLocation();
                    int messageTypeSearched1 = starredMessageList.get(k).getRepliedTo().getMessageType();
                    int isStarredSearched1 = starredMessageList.get(k).getRepliedTo().getIsStarred();
                    int statusSearched1 = starredMessageList.get(k).getRepliedTo().getStatus();
                    String messageReadOnSearched1 = starredMessageList.get(k).getRepliedTo().getMessageReadOn();
                    String isInContactSearched = starredMessageList.get(k).getRepliedTo().getIsInContact();
                    String createdOnSearched12 = starredMessageList.get(k).getRepliedTo().getCreatedOn();
                    ChatMessageModel chatMessageModelRepliedReplyTo = null;
                    ChatMessageModel chatMessageModel = null;
                    try {
                        // The reply copy is built with no nested reply and a zero delete time, and
                        // the outer copy then links to it, keeping one level of reply.
                        chatMessageModelRepliedReplyTo = new ChatMessageModel(messageIdSearched1, userIdSearched1,
                                mobileNumSearched1, nameSearched1, profilePicSearched1, messageSearched1,
                                createdOnSearched2, thumbnailSearched1, fileNameSearched1, fileTypeSearched1,
                                latitudeSearched1, longitudeSearched2, locationSearched3, messageTypeSearched1,
                                isStarredSearched1, statusSearched1, createdOnSearched12, null,
                                0, messageReadOnSearched1, isInContactSearched,
                                new ChatMessageModel());
                        // show actual message
                        chatMessageModel = new ChatMessageModel(messageIdSearched, userIdSearched,
                                mobileNumSearched, nameSearached, profilePicSearched, messageSearched,
                                createdOnSearched, thumbnailSearched, fileNameSearched, fileTypeSearched,
                                latitudeSearched, longitudeSearched, locationSearched, messageTypeSearched,
                                isStarredSearched, statusSearched, createdOnSearched1, chatMessageModelRepliedReplyTo,
                                timeToDeleteAfterSearched, messageReadOnSearched, starredMessageList.get(k).getIsInContact(),
                                new ChatMessageModel());
                        // Target name and group id are not constructor parameters, so setters copy
                        // them.
                        chatMessageModel.setTargetName(targetNameSearched);
                        chatMessageModel.setTargetGroupId(starredMessageList.get(k).getTargetGroupId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    actualList.add(chatMessageModel);
                }
            }
        }
        // Swaps the filtered copies into the shared list; when nothing matches, the list is left
        // empty.
        starredMessageList.clear();
        starredMessageList.addAll(actualList);
        chatConversationAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending debounced search so it does not run after the activity is gone.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search box, and only a second press leaves the screen.
        if (etSearch.getVisibility() == View.VISIBLE) {
            cancelSearch();
        } else {
            super.onBackPressed();
        }
    }
}
