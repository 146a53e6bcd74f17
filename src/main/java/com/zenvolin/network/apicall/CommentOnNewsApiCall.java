/*
 * Posts a user's comment on a news item, and reads back success together with the item's new
 * comment count. It sends either the official-account news request or the regular news request.
 * getRequest compares type with the string resource R.string.official_account, ignoring case, so
 * it needs the stored Context. The comment is encrypted with Utils.encodeAESCrypt, using userId as
 * the key argument, and then wrapped with Utils.encodeStr. populateFromResponse runs
 * parseResponseCode from BaseApiCall and then parseResponse.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.R;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h1>CommentOnNewsApiCall</h1>
 * This class is used to call api for the comment on news functionality using webservice.
 * <p>
 **/

public class CommentOnNewsApiCall extends BaseApiCall {

    private Context context;
    private String userId,newsId,commentStr;
    /**
     * Any value that does not match the official-account resource string, compared
     * case-insensitively, falls to the regular news request. A null type makes equalsIgnoreCase
     * throw NullPointerException.
     */
    private final String type;
    private String errorMessage;
    private boolean newsCommentStatus = false;
    /**
     * The count stays "" until a non-error reply is parsed, and it is kept as decoded text.
     */
    private String numberOfComment = "";

    public CommentOnNewsApiCall(Context context, String userId, String newsId, String comment, String type) {
        super(context);
        this.context = context;
        this.userId = userId;
        this.newsId = newsId;
        this.commentStr = comment;
        this.type = type;
    }
    @Override
    public void populateFromResponse(Object response) throws JSONException {
        if(response instanceof JSONObject) {
            JSONObject jObj = (JSONObject) response;
            parseResponseCode(response);
            parseResponse(jObj);
        }
    }

    private void parseResponse(JSONObject jObj) throws JSONException {
        System.out.println("Response =======:- " + jObj);
        if(jObj != null) {
            if (jObj.has("error_message")) {
                /*if something goes wrong*/
                errorMessage = Utils.decodeStr(jObj.optString("error_message"));
            } else {
                String status = Utils.decodeStr(jObj.optString("status"));
                // The count is read before the status check, so it is stored even when the status
                // is not "success".
                numberOfComment = Utils.decodeStr(jObj.optString("number_of_comments"));
                if (status.equals("success")){
                    newsCommentStatus = true;
                } else {
                    newsCommentStatus = false;
                }
            }

        }
    }
    @Override
    public Object getRequest() {
        JSONObject postObject = null;
        try {
            postObject = new JSONObject();

            if (type.equalsIgnoreCase(context.getString(R.string.official_account))) {
                postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("OAN_COMMENT_ON_A_OFFICIAL_ACCOUNT_NEWS"));
                // The same newsId is sent under a different key in each branch:
                // official_account_news_id here, news_id for regular news.
                postObject.put("official_account_news_id", Utils.encodeStr(newsId));
            } else {
                postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("NEWS_COMMENT_ON_A_NEWS"));
                postObject.put("news_id", Utils.encodeStr(newsId));
            }

            postObject.put("user_id", Utils.encodeStr(userId));
            // The comment is encoded twice. encodeAESCrypt runs first with userId, and encodeStr
            // wraps its result, the same way every other field is wrapped.
            postObject.put("comment", Utils.encodeStr(Utils.encodeAESCrypt(userId, commentStr)));

            System.out.println("POST OBJECT =======:- " + postObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postObject;
    }

    public String getError() {
        return errorMessage;
    }

    public boolean getStatus() {
        return newsCommentStatus;
    }

    public String getNumberOfComment() {
        return  numberOfComment;
    }
}
