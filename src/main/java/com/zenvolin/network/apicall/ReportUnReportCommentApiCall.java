/*
 * Toggles the report flag on a comment for a user and turns the reply into a boolean. getRequest
 * sends the comment id, user id and news type as encoded fields. populateFromResponse fills either
 * errorMessage or reportStatus, which getError and getStatus expose.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API Calls related to Comment report and un report
 */
public class ReportUnReportCommentApiCall extends BaseApiCall {

    private String commentId = "", userId = "";
    private final String newsType;
    /**
     * True only after a successful reply whose decoded status is exactly reported. It is false by
     * default and for any other status.
     */
    private boolean reportStatus = false;
    private Context context;
    private String errorMessage;

    /**
     * @param context   context of the caller
     * @param userId    User id
     * @param commentId Comment id
     * @param newsType  News Type
     */
    public ReportUnReportCommentApiCall(Context context, String userId, String commentId,
                                        String newsType) {
        super(context);
        this.context = context;
        this.userId = userId;
        this.commentId = commentId;
        this.newsType = newsType;
    }

    /**
     * Parses only when the reply is a JSONObject, and does not pass the reply on to the
     * superclass.
     */
    @Override
    public void populateFromResponse(Object jsonObject) throws JSONException {
        if (jsonObject instanceof JSONObject) {
            JSONObject jsonResponse = (JSONObject) jsonObject;
            parseResponseCode(jsonResponse);
            parseResponse(jsonResponse);
        }
    }


    private void parseResponse(JSONObject response) throws JSONException {
        System.out.println("Response =======:- " + response);
        if (response != null) {
            // An error reply leaves reportStatus unchanged, so getStatus alone cannot tell an
            // error from an unreported comment. Check getError first.
            if (response.has("error_message")) {
                errorMessage = response.optString("error_message");
                errorMessage = Utils.decodeStr(errorMessage);
            } else {
                String status = response.optString("status");

                // The comparison is exact and case-sensitive, so a status such as Reported counts
                // as not reported.
                if (Utils.decodeStr(status).equals("reported")) {
                    reportStatus = true;
                } else {
                    reportStatus = false;
                }
            }
        }
    }


    @Override
    public Object getRequest() {
        JSONObject o = null;
        try {
            o = new JSONObject();
            o.put("REQUEST_TYPE_SENT", Utils.encodeStr("NEWS_REPORT_OR_UNREPORT_A_COMMENT"));
            o.put("comment_id", Utils.encodeStr(commentId));
            o.put("user_id", Utils.encodeStr(userId));
            o.put("news_type", Utils.encodeStr(newsType));
            System.out.println("POST OBJECT =======:- " + o);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o;
    }

    public String getError() {
        return errorMessage;
    }

    public boolean getStatus() {
        return reportStatus;
    }
}
