/*
 * Sends a like-or-unlike request for one news item and reads back the resulting like state and
 * like count. getRequest chooses the request type and the id key by comparing the type argument
 * with the official_account string resource, and every value goes through Utils.encodeStr.
 * populateFromResponse runs parseResponseCode and then parseResponse, which fills either
 * errorMessage or the status and count. The getters only read those fields, so they keep their
 * starting values until a response has been parsed.
 */
package com.zenvolin.network.apicall;

import android.content.Context;
import android.util.Log;

import com.zenvolin.R;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class LikeOrUnLikeNewsApiCall extends BaseApiCall {
	private String errorMessage;
	private String userId;
	private String newsId;
	private Context context;
	/**
	 * Stays false unless a parsed status equals "liked"; it is also false before any response
	 * arrives.
	 */
	private boolean newsLikeStatus = false;
	private final String type;
	/**
	 * Empty until a successful response, then holds the decoded number_of_likes text as sent, with
	 * no numeric parsing.
	 */
	private String numberOfLike = "";

	public LikeOrUnLikeNewsApiCall(Context context,String userId, String newsId, String type) {
		super(context);
		this.context = context;
		this.userId = userId;
		this.newsId = newsId;
		this.type = type;
	}

	@Override
	public void populateFromResponse(Object response) throws JSONException {
		if (response instanceof JSONObject) {
			JSONObject jresponse = (JSONObject) response;
			parseResponseCode(response);
			parseResponse(jresponse);
		}
	}

	private void parseResponse(JSONObject jsonObject) throws JSONException {
		System.out.println("Response =======:- " + jsonObject);
		if (jsonObject != null) {
			// An error_message key takes priority: when it is present, the like state and count
			// keep their previous values.
			if (jsonObject.has("error_message")) {
				errorMessage = Utils.decodeStr(jsonObject
						.optString("error_message"));
			} else {
				Log.d("Response", ""+jsonObject.toString());
				String likeStatus = Utils.decodeStr(jsonObject.optString("status"));
				numberOfLike = Utils.decodeStr(jsonObject.optString("number_of_likes"));
				// Exact, case-sensitive match, so any other decoded value, such as "Liked" or
				// "unliked", sets the state to not liked.
				if (likeStatus.equals("liked")) {
					newsLikeStatus = true;
				} else {
					newsLikeStatus = false;
				}
			}
		}
	}

	@Override
	public Object getRequest() {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			// Case-insensitive comparison with a localized string resource; any type that does not
			// match falls through to the general news request, which uses the news_id key instead
			// of official_account_news_id.
			if (type.equalsIgnoreCase(context.getString(R.string.official_account))) {
				jsonObject.put("REQUEST_TYPE_SENT",
						Utils.encodeStr("OAN_LIKE_OR_UNLIKE_A_OFFICIAL_ACCOUNT_NEWS"));
				jsonObject.put("official_account_news_id", Utils.encodeStr(newsId));
			} else {
				jsonObject.put("REQUEST_TYPE_SENT",
						Utils.encodeStr("NEWS_LIKE_OR_UNLIKE_A_NEWS"));
				jsonObject.put("news_id", Utils.encodeStr(newsId));
			}
			jsonObject.put("user_id", Utils.encodeStr(userId));

			System.out.println("POST OBJECT =======:- " + jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	public String getError() {
		return errorMessage;
	}

	public boolean getStatus() {
		return newsLikeStatus;
	}

	public String getNumberOfLikes(){
		return numberOfLike;
	}

}
