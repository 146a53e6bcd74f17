/*
 * Fetches the notification badge count for one user. getRequest sends the encoded user id with a
 * fixed request-type tag. populateFromResponse reads the response code, sets either errorMessage
 * or badgeCount from a JSONObject reply, and then passes the reply to the base class. Both getters
 * return null until such a reply has been parsed.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetNotificationBadgeApiCall extends BaseApiCall
{
    private final Context context;
    private String errorMessage;

    private String userId;
    private String badgeCount;

    public GetNotificationBadgeApiCall(Context context, String userId) {
        super(context);
        this.context = context;
        this.userId = userId;
    }

    @Override
    public void populateFromResponse(Object responseObject) throws JSONException
    {
        if (responseObject instanceof JSONObject)
        {
            parseResponseCode(responseObject);
            parseData((JSONObject) responseObject);
        }
        super.populateFromResponse(responseObject);
    }

    /**
     * error_message takes precedence. A reply that has neither it nor badge still sets badgeCount,
     * from the empty string optString returns.
     */
    private void parseData(JSONObject response)
    {
        System.out.println("Response =======:- " + response);

        if (response != null)
        {
            if (response.has("error_message"))
            {
                errorMessage = Utils.decodeStr(response.optString("error_message"));
            }
            else
            {
                badgeCount = Utils.decodeStr(response.optString("badge"));
            }
        }
    }

    @Override
    public Object getRequest()
    {
        JSONObject postObject = new JSONObject();

        try
        {
            postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("NOTIFICATION_GET_BADGE_FOR_NOTIFICATION_LIST"));
            postObject.put("user_id", Utils.encodeStr(userId));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        System.out.println("POST OBJECT =======:- " + postObject);

        return postObject;
    }

    public String getError()
    {
        return errorMessage;
    }

    /**
     * The count stays a decoded string and is not parsed into a number here.
     */
    public String getValue()
    {
        return badgeCount;
    }
}
