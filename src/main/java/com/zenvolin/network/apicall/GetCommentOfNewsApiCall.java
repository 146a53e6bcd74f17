/*
 * Builds the request for the comments on one news item and turns the reply into CommentModel
 * objects. getRequest picks one of two request types, depending on whether the item belongs to an
 * official account, and encodes every field with Utils.encodeStr. When the reply arrives,
 * populateFromResponse runs parseResponseCode and then parseResponse, which fills either
 * errorMessage or both commentList and numberOfComments. getError, getNumberOfComment and getValue
 * reflect a reply only after populateFromResponse has run.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.R;
import com.zenvolin.model.CommentModel;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCommentOfNewsApiCall extends BaseApiCall {
	private Context context;
	private String userId;
	private String newsId;
	private String timeStamp;
	private final String type;
	private String commentType;
	private ArrayList<CommentModel> commentList;
	private String errorMessage;
	/**
	 * Starts at "0", so getNumberOfComment returns a count even before any reply arrives or when
	 * the server reports an error.
	 */
	private String numberOfComments = "0";

	public GetCommentOfNewsApiCall(Context context, String userId,
			String newsId, String timeStamp, String commentType, String type) {
		super(context);
		this.context = context;
		this.userId = userId;
		this.newsId = newsId;
		this.timeStamp = timeStamp;
		this.type = type;
		this.commentType = commentType;
	}

	@Override
	public void populateFromResponse(Object response) throws JSONException {
		// A response that is not a JSONObject is ignored, and every result field keeps its
		// previous value.
		if (response instanceof JSONObject) {
			JSONObject mResult = (JSONObject) response;
			parseResponseCode(response);
			parseResponse(mResult);
		}
	}

	private void parseResponse(JSONObject result) throws JSONException {
		System.out.println("Response =======:- " + result);
		if (result != null) {
			// The error branch and the list branch exclude each other. When error_message is
			// present, commentList is not created and stays null unless an earlier call on this
			// instance set it.
			if (result.has("error_message")) {
				errorMessage = Utils.decodeStr(result
						.optString("error_message"));
			} else {
				commentList = new ArrayList<CommentModel>();
				numberOfComments = Utils.decodeStr(result
						.optString("number_of_comments"));
				// getJSONArray throws JSONException when "comments" is absent. The exception
				// leaves populateFromResponse after commentList has already been reset to an empty
				// list.
				JSONArray commentarray = result.getJSONArray("comments");
				for (int i = 0; i < commentarray.length(); i++) {
					JSONObject jcomment = commentarray.getJSONObject(i);
					String commentId = Utils.decodeStr(jcomment
							.optString("comment_id"));
					String commentUserId = Utils.decodeStr(jcomment
							.optString("user_id"));
					String commentUserName = Utils.decodeStr(jcomment
							.optString("name"));
					String commentProfilePic = Utils.decodeStr(jcomment
							.optString("profile_pic"));
					// profile picture and comment text are additionally encrypted with the commenter's id
					commentProfilePic = Utils.decodeAESCrypt(commentUserId, commentProfilePic);
					String comment = Utils.decodeStr(jcomment
							.optString("comment"));
					comment = Utils.decodeAESCrypt(commentUserId, comment);
					String createdOn = Utils.decodeStr(jcomment
							.optString("created_on"));
					String reportedBy = Utils.decodeStr(jcomment
							.optString("is_reported"));
					// The argument order must match CommentModel's constructor: id, user id, name,
					// picture, text, creation time, then report flag.
					commentList.add(new CommentModel(commentId, commentUserId,
							commentUserName, commentProfilePic, comment,
							createdOn, reportedBy));

				}
			}
		}
	}

	@Override
	public Object getRequest() {
		JSONObject getJsonObject = null;

		try {
			getJsonObject = new JSONObject();
			// type must not be null, since equalsIgnoreCase is called on it. A match with the
			// official_account string resource sends the official-account request type and id key;
			// any other value sends the plain news request.
			if (type.equalsIgnoreCase(context.getString(R.string.official_account))) {
				getJsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("OAN_GET_COMMENTS_OF_A_OFFICIAL_ACCOUNT_NEWS"));
				getJsonObject.put("official_account_news_id", Utils.encodeStr(newsId));
			} else {
				getJsonObject.put("REQUEST_TYPE_SENT",Utils.encodeStr("NEWS_GET_COMMENTS_OF_A_NEWS"));
				getJsonObject.put("news_id", Utils.encodeStr(newsId));
			}
			// These three fields are sent the same way in both branches.
			getJsonObject.put("user_id", Utils.encodeStr(userId));
			getJsonObject.put("last_timestamp", Utils.encodeStr(timeStamp));
			getJsonObject.put("type", Utils.encodeStr(commentType));
			System.out.println("POST OBJECT ========:- " + getJsonObject);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return getJsonObject;
	}

	public String getError() {
		return errorMessage;
	}

	public String getNumberOfComment() {
		return numberOfComments;
	}

	public ArrayList<CommentModel> getValue() {
		return commentList;
	}
}
