package com.zenvolin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.adapter.ChatConversationAdapter;
import com.zenvolin.database.RithmDatabaseHelper;
import com.zenvolin.model.ChatMessageModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.EndlessRecyclerOnScrollListener;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

/**
 * Shows a message together with the replies to it.
 */
public class ReplyMessageThreadActivity extends BaseActivity {


	private LinearLayoutManager linearLayoutManager;
	private String deviceId;

	private RecyclerView recyclerView;

	private Toolbar mToolbar;
	private TextView mTitle;
	private ImageView mToolbarSearch;



	/**
	 * instance of chat adapter for messages list data
	 */
	private ChatConversationAdapter chatConversationAdapter;

	private EndlessRecyclerOnScrollListener endlessOnScrollListener;


	/**
	 * to save userId of the logged-in user
	 */
	private String userId;

	/**
	 * to save MessageId of click message
	 */
	private String messageId;



	/**
	 * Arraylist to store messages data
	 */
	private ArrayList<ChatMessageModel> chatMessageList = new ArrayList<ChatMessageModel>();

	/**
	 * chat model object
	 * is used to send data to other screen
	 */
	private static ChatMessageModel chatMessageModel;

	/**
	 * Constannt variabel to pass messageid data using intent
	 */
	public static String KEY_MESSAGE_ID = "KEY_MESSAGE_ID";

	/**
	 * 	save targetChatGroupId
	 */
	private String targetChatGroupId = "0";

	/**
	 * is scroll to set adapter if already set.
	 */
	private boolean isScroll = false;

	/**
	 * keep last Time Stamp of the loaded replies
	 */

	private String lastTimeStamp = "";


	/**
	 * Target user name of the message
	 */
	private String targetUserName;

	/**
	 * object of RithmDatabaseHelper
	 */
	private RithmDatabaseHelper rithmDatabaseHelper;




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reply_message_thread);

	}

	@Override
	public void initUI() {
		mToolbar = findViewById(R.id.toolbar);
		mToolbarSearch = findViewById(R.id.toolbar_search);
		mTitle = findViewById(R.id.toolbar_title);
		deviceId = SharedPreference.getStringPreference(this, "device_id");

	}

	@Override
	public void initialiseListener() {
		rithmDatabaseHelper = RithmDatabaseHelper.getInstance(this);
		// setData reads messageId, rithmDatabaseHelper, targetChatGroupId and recyclerView, so all
		// of them are assigned in this method.
		getDataFromBundle();
		mTitle.setText(getString(R.string.reply_message_thread));
		mToolbarSearch.setVisibility(View.GONE);
		setSupportActionBar(mToolbar);
		if(getSupportActionBar()!=null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
		}
		userId = SharedPreference.getStringPreference(this, "userId");
		targetUserName = getIntent().getStringExtra("target_user_name");
		// Replaces the default "0"; if the extra is absent the field becomes null.
		targetChatGroupId = getIntent().getStringExtra("target_chat_group_id");

		recyclerView = findViewById(R.id.recycler_view);

		// Writes the target name from the intent onto the shared model, so the first row of the
		// thread carries it.
		if(chatMessageModel != null) {
			chatMessageModel.setTargetName(targetUserName);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The keyboard is hidden before finishing so it does not stay open over the
				// previous screen.
				Utils.hideSoftKeyboard(this);
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * set messageId and model object to get data
	 * @param context to pass activity
	 * @param messageId to pass messageId
	 * @param chatMessageModel to pass model object that use to send data to other screen
	 * @param targetUserName Target username of the message
	 * @param targetChatGroupId Chat group id of the message
	 */
	public static Intent getReplyMessageIntent(Context context, String messageId, ChatMessageModel chatMessageModel, String targetUserName, String targetChatGroupId) {
		Intent intent = new Intent(context, ReplyMessageThreadActivity.class);
		intent.putExtra(KEY_MESSAGE_ID, messageId);
		// The model is not put into the intent but held in a static field, so each call replaces
		// the model that every instance of this screen reads afterwards.
		ReplyMessageThreadActivity.chatMessageModel = chatMessageModel;
		intent.putExtra("target_user_name", targetUserName);
		intent.putExtra("target_chat_group_id", targetChatGroupId);
		return intent;
	}

	/**
	 * get messageId data from bundle
	 */
	private void getDataFromBundle() {
		messageId = getIntent().getStringExtra(KEY_MESSAGE_ID);
	}

	@Override
	public void setData() {
		isScroll = false;
		getChatReplyMessageApiCall(userId, messageId, "", "new");
	}

	/**
	 * method to set recycler view adapter
	 */
	private void setRecyclerAdapter() {
		chatConversationAdapter = new ChatConversationAdapter(this,userId, chatMessageList, "starChat", Constants.fromRecentChat, targetChatGroupId, targetUserName);
		linearLayoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setAdapter(chatConversationAdapter);

	}

	/**
	 * get the replies of a message from the local database
	 */
	private void getChatReplyMessageApiCall(String userId, String messageId, String lastTimeStamp, String fetchType) {
		chatMessageList.clear();
		if(chatMessageModel != null) {
			chatMessageList.add(0, chatMessageModel);
		}
		// A fresh adapter is bound before the replies are added, so the notifyDataSetChanged below
		// is what makes them appear.
		setRecyclerAdapter();
		ArrayList<ChatMessageModel> list = rithmDatabaseHelper.getRepliedMessageById(messageId, targetChatGroupId, targetUserName);
		if(list.size() > 0) {
			chatMessageList.addAll(list);
			// Keeps the createdOn of the last reply, e.g. replies at 10:00, 10:05 and 10:09 give
			// 10:09; with no replies the previous value stays.
			this.lastTimeStamp = list.get( list.size() - 1).getCreatedOn();
		}
		if(chatConversationAdapter != null) {
			chatConversationAdapter.notifyDataSetChanged();
		}
	}

}
