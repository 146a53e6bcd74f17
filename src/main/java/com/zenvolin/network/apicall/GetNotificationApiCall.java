/*
 * Asks the server for a user's notifications since a given timestamp and turns the reply into
 * NotificationModel objects. The constructor holds the caller's values, and getRequest puts them
 * under fixed keys next to a request-type tag, passing each one through Utils.encodeStr. When a
 * reply arrives, populateFromResponse reads the response code and then fills either the error
 * message or the notification list before handing the reply to the base class. Callers read
 * getError and getValue afterwards. Both stay null until a JSONObject reply has been parsed.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.model.NotificationModel;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNotificationApiCall extends BaseApiCall
{
    private final Context context;

    private String userId;
    private String timeStamp;
    private String deviceId;
    private final String type;

    private String errorMessage;
    private ArrayList<NotificationModel> notificationList;
    /**
     * Holds the most recently parsed notifications array; only parseData reads or writes it.
     */
    private JSONArray jsonArray;

    public GetNotificationApiCall(Context context, String userId, String timeStamp, String deviceId, String type) {
        super(context);
        this.context = context;

        this.userId = userId;
        this.timeStamp = timeStamp;
        this.deviceId = deviceId;
        this.type = type;
    }

    /**
     * Only JSONObject replies are parsed here, response code first and data second; every reply
     * type is then passed on to the base class.
     */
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
     * A reply with error_message sets only errorMessage, even when it also has notifications. Any
     * other reply replaces the list with a fresh one.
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
                notificationList = new ArrayList<>();
                // If notifications is missing or is not an array, getJSONArray throws, the
                // exception is printed and swallowed, and getValue returns an empty list rather
                // than null. A bad element stops the loop but keeps the entries already added.
                try {
                    jsonArray = response.getJSONArray("notifications");
                    for(int i=0;i<jsonArray.length();i++)
                    {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        NotificationModel notificationModel = new NotificationModel();

                        // optString gives an empty string for an absent key, so a missing field is
                        // passed to decodeStr rather than left null.
                        notificationModel.setNotificationId(Utils.decodeStr(jsonObject.optString("notification_id")));
                        notificationModel.setNotificationType(Utils.decodeStr(jsonObject.optString("notification_type")));
                        notificationModel.setTimeStamp(Utils.decodeStr(jsonObject.optString("notification_timestamp")));
                        notificationModel.setUserId(Utils.decodeStr(jsonObject.optString("user_id")));
                        // The user id must be set before this line: both the mobile number and the
                        // profile picture go through decodeAESCrypt with getUserId() as the first
                        // argument, so moving these setters above setUserId would change that
                        // input.
                        notificationModel.setMobileNumber(Utils.decodeAESCrypt(notificationModel.getUserId(),Utils.decodeStr(jsonObject.optString("mobile_number"))));
                        notificationModel.setName(Utils.decodeStr(jsonObject.optString("name")));
                        notificationModel.setUserName(Utils.decodeStr(jsonObject.optString("user_name")));
                        notificationModel.setProfilePic(Utils.decodeAESCrypt(notificationModel.getUserId(),Utils.decodeStr(jsonObject.optString("profile_pic"))));
                        notificationModel.setIsInContact(Utils.decodeStr(jsonObject.optString("is_in_contact_list")));
                        notificationModel.setMeetingId(Utils.decodeStr(jsonObject.optString("meeting_id")));
                        notificationModel.setAlertId(Utils.decodeStr(jsonObject.optString("alert_id")));
                        notificationModel.setReadStatus(Utils.decodeStr(jsonObject.optString("read_notification")));
                        notificationModel.setMessage(Utils.decodeStr(jsonObject.optString("message")));
                        notificationModel.setHeader(Utils.decodeStr(jsonObject.optString("header")));

                        notificationList.add(notificationModel);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Every value, including the fixed request-type tag, is encoded. If a put fails, the exception
     * is printed and the partly filled object is still returned.
     */
    @Override
    public Object getRequest()
    {
        JSONObject postObject = new JSONObject();

        try
        {
            postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("NOTIFICATION_GET_NOTIFICATIONS"));
            postObject.put("user_id", Utils.encodeStr(userId));
            postObject.put("last_timestamp", Utils.encodeStr(timeStamp));
            postObject.put("type", Utils.encodeStr(type));
            postObject.put("device_id", Utils.encodeStr(deviceId));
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
     * Returns null before a parse and after an error reply; an empty list means the reply had no
     * usable notifications array.
     */
    public ArrayList<NotificationModel> getValue()
    {
        return notificationList;
    }
}
