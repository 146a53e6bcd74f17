/*
 * Receives push messages and device-token updates from Firebase Cloud Messaging and turns each
 * message into an in-app reaction. onMessageReceived reads the data map's notification_type and,
 * for a logged-in user, either opens a call screen, sends an in-app broadcast through Utils, shows
 * a system notification through showNotification, or does a mix of these. Service-booking types
 * first run parserConfingJSON, which rebuilds config, user and catalogue data and writes it into
 * static fields on Constants and CartUtils. Later branches read those statics, such as
 * Constants.serviceCallerType, to pick the screen to open. onNewToken forwards each new token to
 * the backend through callApiUpdateDeviceToken.
 */
package com.zenvolin.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenvolin.R;
import com.zenvolin.activity.AlertActivity;
import com.zenvolin.activity.ChatActivity;
import com.zenvolin.activity.HomeActivity;
import com.zenvolin.activity.RVActivity;
import com.zenvolin.activity.VideoCallingActivity;
import com.zenvolin.activity.VoiceCallingActivity;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.UpdateDeviceTokenApiCall;
import com.zenvolin.ninja.models.CityModel;
import com.zenvolin.ninja.utils.CartUtils;
import com.zenvolin.ninjaservice.activity.CustomerLogBookActivity;
import com.zenvolin.ninjaservice.activity.NinjaHistoryActivity;
import com.zenvolin.ninjaservice.activity.NinjaServiceRequestActivity;
import com.zenvolin.ninjaservice.model.ConfigModel;
import com.zenvolin.ninjaservice.model.ServiceCategory;
import com.zenvolin.ninjaservice.model.UserDetailsModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.NinjaDialog;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Firebase instantiates this service and calls its two overrides. It keeps no instance fields, so
 * all state it reads or changes lives in SharedPreference and in static fields of Constants, Utils
 * and CartUtils.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * FCM calls this off the main thread for each data message. The if-else chain compares
     * notification_type against each Constants.NotificationType value in turn; the first match
     * wins, and a type matching none of them does nothing.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e("Push Payload :-", "" + remoteMessage.getData());
        try {

            // Pushes are ignored unless a user id is stored, so a logged-out device neither rings,
            // notifies nor updates badges.
            String loginUserId = SharedPreference.getStringPreference(this, "userId");

            if (loginUserId != null && !loginUserId.isEmpty()) {

                // Only the data map is read. A message that carries no data entries is dropped
                // here.
                if (remoteMessage.getData().size() > 0) {

                    String appName = getString(R.string.app_name);

                    Bundle bundle = new Bundle();

                    // A message with no notification_type key makes the first equals call below
                    // throw. The catch at the end of the method swallows that, so the message has
                    // no effect.
                    String notificationType = remoteMessage.getData().get("notification_type");

                    // Set before branching, so every broadcast bundle built below carries the
                    // event type as "type" for its receivers.
                    bundle.putString("type", notificationType);

                    if (notificationType.equals(Constants.NotificationType.CALL_INCOMING.getNotificationStrValue())) {

                        // The call screen opens only while Constants.callRunningStatus is 0. With
                        // any other value the invite is dropped without a notification or a
                        // broadcast.
                        if(Constants.callRunningStatus == 0) {

                            String callId = remoteMessage.getData().get("call_id");

                            String callType = remoteMessage.getData().get("call_type");

                            String receiverId = remoteMessage.getData().get("caller_user_id");

                            String receiverName = remoteMessage.getData().get("caller_name");

                            String profilePic = remoteMessage.getData().get("caller_profile_pic");

                            String isGroupCall = remoteMessage.getData().get("is_group_call");

                            String mobileNumber = remoteMessage.getData().get("mobile_number");

                            String isInContactList = remoteMessage.getData().get("is_in_contact_list");

                            // call_type "1" opens the voice screen and "2" the video screen. Any
                            // other value, including an empty one, opens nothing.
                            if (callType.equals("1")) {

                                // The payload's caller fields become the receiver-side arguments,
                                // so the screen shows the caller as the other party. The same
                                // argument list is passed to the video screen below.
                                startActivity(VoiceCallingActivity
                                        .getReceiverIntent(this, receiverName, profilePic, false, receiverId, callId, callType, isGroupCall, mobileNumber, isInContactList));

                            } else if (callType.equals("2")) {

                                startActivity(VideoCallingActivity
                                        .getReceiverIntent(this, receiverName, profilePic, false, receiverId, callId, callType, isGroupCall, mobileNumber, isInContactList));

                            }
                        }

                    } else if (notificationType.equals(Constants.NotificationType.CALL_ACCEPTED.getNotificationStrValue())) {

                        // The sender's user_id travels to receivers under the bundle key "userId",
                        // and call_id under "callId".
                        String receiverId = remoteMessage.getData().get("user_id");

                        String callId = remoteMessage.getData().get("call_id");

                        bundle.putString("userId", receiverId);

                        bundle.putString("callId", callId);

                        // No notification is shown for an accepted call. Only the broadcast tells
                        // open screens about it.
                        Utils.sendNotificationBroadcast(this, bundle);

                    } else if (notificationType.equals(Constants.NotificationType.CALL_REJECTED.getNotificationStrValue())) {

                        String receiverId = remoteMessage.getData().get("user_id");

                        String callId = remoteMessage.getData().get("call_id");

                        String isGroupCall = remoteMessage.getData().get("is_group_call");

                        // Only the exact string "1" counts as a group call; "0" or any other value
                        // gives false. A missing is_group_call key makes equals throw, and the
                        // broadcast below is never sent.
                        boolean isGroup = isGroupCall.equals("1");

                        bundle.putString("userId", receiverId);

                        bundle.putString("callId", callId);

                        bundle.putBoolean("isGroupCall",isGroup);

                        // Carries type, userId, callId and isGroupCall, the same shape that the
                        // stopped-call branch sends.
                        Utils.sendNotificationBroadcast(this, bundle);

                    } else if (notificationType.equals(Constants.NotificationType.CALL_STOPPED.getNotificationStrValue())) {

                        String receiverId = remoteMessage.getData().get("user_id");

                        String callId = remoteMessage.getData().get("call_id");

                        String isGroupCall = remoteMessage.getData().get("is_group_call");

                        // Same parsing rule as in the rejected-call branch: true only for "1".
                        boolean isGroup = isGroupCall.equals("1");

                        bundle.putString("userId", receiverId);

                        bundle.putString("callId", callId);

                        bundle.putBoolean("isGroupCall",isGroup);

                        Utils.sendNotificationBroadcast(this, bundle);


                    }else if (notificationType.equals(Constants.NotificationType.MESSAGING_INCOMING.getNotificationStrValue())) {

                        // Fields for a new chat message. chat_group_id "0" marks a one-to-one
                        // chat; any other value is the id of the group the message was posted in.
                        String targetUserId = remoteMessage.getData().get("user_id");

                        String messageId = remoteMessage.getData().get("message_id");

                        String mobileNumber = remoteMessage.getData().get("mobile_number");

                        String isInContactList = remoteMessage.getData().get("is_in_contact_list");

                        String targetUserName = remoteMessage.getData().get("name");

                        String profilePic = remoteMessage.getData().get("image");

                        String targetGroupChatId = remoteMessage.getData().get("chat_group_id");

                        String messageBody = remoteMessage.getData().get("body");

                        Intent intent = new Intent(this, ChatActivity.class);

                        // Group or contact mode is chosen by the same "0" test that builds
                        // targetId below. The chat screen gets both ids either way.
                        if(targetGroupChatId.equals("0")) {

                            intent.putExtra("type", Constants.fromContactsChat);

                        } else {
                            intent.putExtra("type", Constants.fromGroupChat);
                        }

                        intent.putExtra("targetGroupId", targetGroupChatId);

                        intent.putExtra("targetUserId", targetUserId);

                        intent.putExtra("profilePic", profilePic);

                        intent.putExtra("mobNo", mobileNumber);

                        intent.putExtra("isInContactList", isInContactList);

                        intent.putExtra("name", targetUserName);

                        // targetId is the sender for a one-to-one chat and "0" for a group chat.
                        // Example: user 12 writing directly gives targetId "12" and group "0"; a
                        // post in group 7 gives targetId "0" and group "7". These pairs are
                        // compared with Utils.busyUserId and Utils.busyGroupId below.
                        String targetId;

                        if(targetGroupChatId.equals("0")) {

                            targetId = targetUserId;

                        } else {
                            targetId = "0";
                        }

                        // Skip the notification when this conversation is already open
                        if(!(Utils.isChatOpen && targetId.equals(Utils.busyUserId) && targetGroupChatId.equals(Utils.busyGroupId))) {

                            // Index 5 keys message notifications per sender, so a new message
                            // replaces that sender's earlier one. If user_id isn't a plain
                            // integer, parseInt throws, and the broadcasts and badge update below
                            // are skipped.
                            showNotification(intent, "Message", messageBody, Integer.parseInt(targetUserId), 5);

                        }

                        // Both broadcasts go out even when the notification was suppressed, so an
                        // open chat or recent-chats list can still refresh.
                        Utils.sendMessageNotificationBroadcast(this, bundle);

                        Utils.sendRecentNotificationBroadcast(this, bundle);

                        // The badge is counted only while Utils.isAppInForground is false. The
                        // stored count is read, incremented and saved before Utils.setBadge is
                        // called with it, so the next push continues from the saved value.
                        if(!Utils.isAppInForground) {
                            int badgeCount = SharedPreference.getBadgeCount(this);
                            badgeCount = badgeCount + 1;
                            SharedPreference.setBadgeCount(this, badgeCount);
                            Utils.setBadge(this, badgeCount);
                        }

                    }else if (notificationType.equals(Constants.NotificationType.ADD_MEMBER_CHAT_GROUP.getNotificationStrValue())) {

                        // Fields sent when the user is added to a chat group. The intent always
                        // opens group mode, using the group's image and name rather than the
                        // adding member's.
                        String targetGroupId = remoteMessage.getData().get("chat_group_id");

                        String targetUserId = remoteMessage.getData().get("user_id");

                        String targetUserName = remoteMessage.getData().get("name");

                        String mobileNumber = remoteMessage.getData().get("mobile_number");

                        String isInContactList = remoteMessage.getData().get("is_in_contact_list");

                        String groupName = remoteMessage.getData().get("chat_group_name");

                        String groupImage = remoteMessage.getData().get("image");

                        String messageBody = remoteMessage.getData().get("body");

                        Intent intent = new Intent(this, ChatActivity.class);

                        intent.putExtra("type", Constants.fromGroupChat);

                        intent.putExtra("targetGroupId", targetGroupId);

                        intent.putExtra("targetUserId", targetUserId);

                        intent.putExtra("profilePic", groupImage);

                        intent.putExtra("name", groupName);

                        // Index 6 keeps group-add notifications apart from chat messages by the
                        // same user, which use 5.
                        showNotification(intent, "Group", messageBody, Integer.parseInt(targetUserId), 6);

                        if(!Utils.isAppInForground) {
                            int badgeCount = SharedPreference.getBadgeCount(this);
                            badgeCount = badgeCount + 1;
                            SharedPreference.setBadgeCount(this, badgeCount);
                            Utils.setBadge(this, badgeCount);
                        }

                    }else if (notificationType.equals(Constants.NotificationType.ALERT_RECEIVE.getNotificationStrValue())) {

                        // Several fields here are read from the payload. The intent passes on only
                        // the notification_id, plus a fixed isAlert flag.
                        String targetCreaterId = remoteMessage.getData().get("user_id");

                        String targetCreaterName = remoteMessage.getData().get("name");

                        String targetAlertId = remoteMessage.getData().get("alert_id");

                        String latitude = remoteMessage.getData().get("latitude");

                        String longitude = remoteMessage.getData().get("longitude");

                        String location = remoteMessage.getData().get("location");

                        String messageBody = remoteMessage.getData().get("body");

                        String notificationId  = remoteMessage.getData().get("notification_id");

                        Intent intent = new Intent(this,AlertActivity.class);

                        intent.putExtra("isAlert",true);

                        intent.putExtra("notification_id",notificationId);

                        // Index 7 is the value showNotification tests to play the alarm sound
                        // instead of the chat sound.
                        showNotification(intent, "Alert Message", messageBody, Integer.parseInt(targetCreaterId), 7);

                        if(!Utils.isAppInForground) {
                            int badgeCount = SharedPreference.getBadgeCount(this);
                            badgeCount = badgeCount + 1;
                            SharedPreference.setBadgeCount(this, badgeCount);
                            Utils.setBadge(this, badgeCount);
                        }

                    } else if (notificationType.equals(Constants.NotificationType.RV_REQUEST.getNotificationStrValue())) {

                        String targetRVRequesterId = remoteMessage.getData().get("user_id");

                        String targetRVRequesterName = remoteMessage.getData().get("name");

                        String targetRVRequestId = remoteMessage.getData().get("meeting_id");

                        String messageBody = remoteMessage.getData().get("body");

                        String notificationId  = remoteMessage.getData().get("notification_id");

                        // RVActivity learns which of the three RV outcomes it was opened for from
                        // the notification_type extra. This branch and the next two differ only in
                        // that value and the index.
                        Intent intent = new Intent(this,RVActivity.class);

                        intent.putExtra("notification_id",notificationId);

                        intent.putExtra("notification_type",Constants.NotificationType.RV_REQUEST.getNotificationStrValue());

                        // Request, accept and reject use indexes 8, 9 and 10. Each outcome from
                        // the same user therefore gets its own notification slot, even though all
                        // three share one title.
                        showNotification(intent, "RV Request Message", messageBody, Integer.parseInt(targetRVRequesterId), 8);

                        if(!Utils.isAppInForground) {
                            int badgeCount = SharedPreference.getBadgeCount(this);
                            badgeCount = badgeCount + 1;
                            SharedPreference.setBadgeCount(this, badgeCount);
                            Utils.setBadge(this, badgeCount);
                        }

                    } else if (notificationType.equals(Constants.NotificationType.RV_ACCEPT.getNotificationStrValue())) {

                        String targetRVRequesterId = remoteMessage.getData().get("user_id");

                        String targetRVRequesterName = remoteMessage.getData().get("name");

                        String targetRVRequestId = remoteMessage.getData().get("meeting_id");

                        String messageBody = remoteMessage.getData().get("body");

                        String notificationId  = remoteMessage.getData().get("notification_id");

                        Intent intent = new Intent(this,RVActivity.class);

                        intent.putExtra("notification_id",notificationId);

                        intent.putExtra("notification_type",Constants.NotificationType.RV_ACCEPT.getNotificationStrValue());

                        showNotification(intent, "RV Request Message", messageBody, Integer.parseInt(targetRVRequesterId), 9);

                        if(!Utils.isAppInForground) {
                            int badgeCount = SharedPreference.getBadgeCount(this);
                            badgeCount = badgeCount + 1;
                            SharedPreference.setBadgeCount(this, badgeCount);
                            Utils.setBadge(this, badgeCount);
                        }

                    } else if (notificationType.equals(Constants.NotificationType.RV_REJECT.getNotificationStrValue())) {

                        String targetRVRequesterId = remoteMessage.getData().get("user_id");

                        String targetRVRequesterName = remoteMessage.getData().get("name");

                        String targetRVRequestId = remoteMessage.getData().get("meeting_id");

                        String messageBody = remoteMessage.getData().get("body");

                        String notificationId  = remoteMessage.getData().get("notification_id");

                        Intent intent = new Intent(this,RVActivity.class);

                        intent.putExtra("notification_id",notificationId);

                        intent.putExtra("notification_type",Constants.NotificationType.RV_REJECT.getNotificationStrValue());

                        showNotification(intent, "RV Request Message", messageBody, Integer.parseInt(targetRVRequesterId), 10);

                        if(!Utils.isAppInForground) {
                            int badgeCount = SharedPreference.getBadgeCount(this);
                            badgeCount = badgeCount + 1;
                            SharedPreference.setBadgeCount(this, badgeCount);
                            Utils.setBadge(this, badgeCount);
                        }

                    } else if (notificationType.equals(Constants.NotificationType.MESSAGE_DELIVERED.getNotificationStrValue())) {

                        // Tells open chats how far delivery has reached for a conversation. The id
                        // goes out as an int under "last_message_is"; a non-numeric id makes
                        // parseInt throw, and then no broadcast is sent.
                        String targetUserId = remoteMessage.getData().get("user_id");

                        String lastDeliveredMessageId = remoteMessage.getData().get("last_delivered_message_id");

                        int lastDelverMessageId = Integer.parseInt(lastDeliveredMessageId);

                        bundle.putString("target_user_id",targetUserId);

                        bundle.putInt("last_message_is",lastDelverMessageId);

                        Utils.sendNotificationMssageDelivered(this, bundle);

                    }  else if (notificationType.equals(Constants.NotificationType.MESSAGE_READ.getNotificationStrValue())) {

                        // Same shape as the delivered branch, with message_read_on passed through
                        // as a string so receivers can show the read time.
                        String targetUserId = remoteMessage.getData().get("user_id");

                        String lastReadMessageId = remoteMessage.getData().get("last_read_message_id");

                        int lastRedMessageId = Integer.parseInt(lastReadMessageId);

                        String lastReadMessageTime = remoteMessage.getData().get("message_read_on");

                        bundle.putString("target_user_id",targetUserId);

                        bundle.putInt("last_message_is",lastRedMessageId);

                        bundle.putString("message_read_on",lastReadMessageTime);

                        Utils.sendNotificationMessageRead(this, bundle);

                    }  else if (notificationType.equals(Constants.NotificationType.NINJA_HD.getNotificationStrValue())) {


                        String pushText = remoteMessage.getData().get("push_text");

                        String pushHeader = remoteMessage.getData().get("push_header");


                        // This test uses Utils.isAppOnForeground(this), not the
                        // Utils.isAppInForground flag that the badge code reads. In the background
                        // a notification leads to HomeActivity with the text as extras; in the
                        // foreground the dialog screen opens at once.
                        if(!Utils.isAppOnForeground(this)) {

                            Intent intent = new Intent(this, HomeActivity.class);

                            intent.putExtra("NINJA_MESSAGE", pushText);

                            intent.putExtra("NINJA_HEADER", pushHeader);

                            // The target user part is fixed at 13, so each such push replaces the
                            // previous one, whose id comes from "13_13".
                            showNotification(intent, pushHeader, pushText, 13, 13);

                        } else {

                            Intent intent = NinjaDialog.getInstance(this, pushText, pushHeader);

                            startActivity(intent);

                        }

                    }  else if (notificationType.equals(Constants.NotificationType.SERVICE_BOOKING.getNotificationStrValue())) {

                        // For the service types the payload's user_id, held here as
                        // notificationId, supplies the user part of the notification id.
                        // notification_id is the value handed to the opened screen.
                        String notificationId = remoteMessage.getData().get("user_id");

                        String notificationStrId = remoteMessage.getData().get("notification_id");

                        String body = remoteMessage.getData().get("body");

                        String title = remoteMessage.getData().get("title");

                        String configData = remoteMessage.getData().get("config_data");

                        // Runs before the intent is built. It refreshes Constants, including
                        // serviceCallerType, from this payload's config_data; a missing or empty
                        // config_data clears those statics instead.
                        parserConfingJSON(configData);

                        Intent intent = NinjaServiceRequestActivity.getInstance(this);

                        intent.putExtra("notification_id", notificationStrId);

                        // Index 14 keeps booking notifications apart from the other service events
                        // (15 to 20) for the same user.
                        showNotification(intent, title, body, Utils.strToInt(notificationId), 14);




                    }  else if (notificationType.equals(Constants.NotificationType.SERVICE_CANCEL.getNotificationStrValue())) {

                        String notificationId = remoteMessage.getData().get("user_id");

                        String notificationStrId = remoteMessage.getData().get("notification_id");

                        String body = remoteMessage.getData().get("body");

                        String title = remoteMessage.getData().get("title");

                        String configData = remoteMessage.getData().get("config_data");

                        // Must come before the caller-type test below, because parsing user_detail
                        // is what sets Constants.serviceCallerType for this payload.
                        parserConfingJSON(configData);

                        Intent intent;

                        // Customers go to their log book. Any other caller type goes to the
                        // history screen.
                        if(Constants.serviceCallerType == Constants.ServiceCallerType.CUSTOMER.getType()) {

                            intent = CustomerLogBookActivity.getInstance(this);

                            intent.putExtra("notification_id", notificationStrId);

                        } else {

                            intent = NinjaHistoryActivity.getInstance(this);

                            intent.putExtra("notification_id", notificationStrId);

                        }

                        showNotification(intent, title, body, Utils.strToInt(notificationId), 15);




                    }  else if (notificationType.equals(Constants.NotificationType.SERVICE_ACCEPT.getNotificationStrValue())) {

                        String notificationId = remoteMessage.getData().get("user_id");

                        String notificationStrId = remoteMessage.getData().get("notification_id");

                        String body = remoteMessage.getData().get("body");

                        String title = remoteMessage.getData().get("title");

                        String configData = remoteMessage.getData().get("config_data");

                        // Parsed for its side effects on Constants only. This branch always opens
                        // the customer log book, whatever the caller type.
                        parserConfingJSON(configData);

                        Intent intent = CustomerLogBookActivity.getInstance(this);

                        intent.putExtra("notification_id", notificationStrId);

                        showNotification(intent, title, body, Utils.strToInt(notificationId), 16);




                    }  else if (notificationType.equals(Constants.NotificationType.SERVICE_COMPLETE.getNotificationStrValue())) {

                        String notificationId = remoteMessage.getData().get("user_id");

                        String notificationStrId = remoteMessage.getData().get("notification_id");

                        String body = remoteMessage.getData().get("body");

                        String title = remoteMessage.getData().get("title");

                        String configData = remoteMessage.getData().get("config_data");

                        parserConfingJSON(configData);

                        Intent intent;

                        // Same customer-or-not split as for a cancelled service. The extra is
                        // added once after the choice, since both screens take it.
                        if(Constants.serviceCallerType == Constants.ServiceCallerType.CUSTOMER.getType()) {

                            intent = CustomerLogBookActivity.getInstance(this);

                        } else {

                            intent = NinjaHistoryActivity.getInstance(this);

                        }

                        intent.putExtra("notification_id", notificationStrId);

                        showNotification(intent, title, body, Utils.strToInt(notificationId), 17);




                    }  else if (notificationType.equals(Constants.NotificationType.SERVICE_REJECT.getNotificationStrValue())) {

                        String notificationId = remoteMessage.getData().get("user_id");

                        String notificationStrId = remoteMessage.getData().get("notification_id");

                        String body = remoteMessage.getData().get("body");

                        String title = remoteMessage.getData().get("title");

                        String configData = remoteMessage.getData().get("config_data");

                        parserConfingJSON(configData);

                        Intent intent = CustomerLogBookActivity.getInstance(this);

                        intent.putExtra("notification_id", notificationStrId);

                        showNotification(intent, title, body, Utils.strToInt(notificationId), 18);




                    }  else if (notificationType.equals(Constants.NotificationType.SERVICE_STARTED.getNotificationStrValue())) {

                        String notificationId = remoteMessage.getData().get("user_id");

                        String notificationStrId = remoteMessage.getData().get("notification_id");

                        String body = remoteMessage.getData().get("body");

                        String title = remoteMessage.getData().get("title");

                        String configData = remoteMessage.getData().get("config_data");

                        parserConfingJSON(configData);

                        Intent intent;

                        // Here the non-customer case opens the service request screen rather than
                        // history.
                        if(Constants.serviceCallerType == Constants.ServiceCallerType.CUSTOMER.getType()) {

                            intent = CustomerLogBookActivity.getInstance(this);

                        } else {

                            intent = NinjaServiceRequestActivity.getInstance(this);

                        }

                        intent.putExtra("notification_id", notificationStrId);

                        showNotification(intent, title, body, Utils.strToInt(notificationId), 19);


                    }  else if (notificationType.equals(Constants.NotificationType.NINJA_REACHED.getNotificationStrValue())) {

                        String notificationId = remoteMessage.getData().get("user_id");

                        String notificationStrId = remoteMessage.getData().get("notification_id");

                        String body = remoteMessage.getData().get("body");

                        String title = remoteMessage.getData().get("title");

                        String configData = remoteMessage.getData().get("config_data");

                        // As with an accepted service, the parse updates shared state and the
                        // customer log book is always opened.
                        parserConfingJSON(configData);

                        Intent intent = CustomerLogBookActivity.getInstance(this);

                        intent.putExtra("notification_id", notificationStrId);

                        showNotification(intent, title, body, Utils.strToInt(notificationId), 20);


                    }



                }

            }
        } catch (Exception e) {
            // Any exception ends the handling with just a stack trace. Steps already done stay
            // done; for example, a shown notification remains even if a later step failed.
            e.printStackTrace();
        }
    }

    /**
     * Shows one system notification that opens the given intent when tapped. targetUserId and
     * notificationIndex together pick the slot the notification occupies, and index 7 also selects
     * the alarm sound.
     */
    private void showNotification(Intent intent, String title, String body, int targetUserId, int notificationIndex) {

        // With CLEAR_TOP and SINGLE_TOP, a target activity already in the task is brought back and
        // given the new intent, and activities above it are closed, instead of stacking a second
        // copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // One id per user and notification kind, used both as the request code and the
        // notification id. PendingIntents are matched on the target component, action and request
        // code, not on extras, so a repeat for the same user and kind shares one PendingIntent.
        // FLAG_UPDATE_CURRENT then swaps in the newest extras.
        int notificationId = (targetUserId + "_" + notificationIndex).hashCode();
        // Worked example: user 42 with index 5 gives the string "42_5", whose String.hashCode is
        // 1600180. That value is both the request code here and the id passed to notify.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId , intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// Notification channels exist only from API 26. Creating a channel whose id already exists
		// only updates its name and description, so doing it on every notification is harmless.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String id = getString(R.string.default_notification_channel_id);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The app name string serves as both channel id and visible name. The builder below
            // must use the same id, or on API 26 and later the notification would go to a channel
            // that was never created.
            NotificationChannel mChannel = new NotificationChannel(
                    getString(R.string.app_name), getResources().getString(R.string.app_name), importance);
            // Configure the notification channel.
            mChannel.setDescription(getResources().getString(R.string.app_name));
            notificationManager.createNotificationChannel(mChannel);
        }
		
		// setAutoCancel removes the notification when it is tapped. The vibration pattern waits
		// 500 ms, then vibrates for 500 ms, and the light blinks red 3000 ms on and 3000 ms off
		// where the device supports it.
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.app_name))
                .setChannelId(getString(R.string.app_name))
                .setContentTitle(title)
                .setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary))
                .setContentText(body)
                .setLights(Color.RED, 3000, 3000)
                .setVibrate(new long[]{500, 500})
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);


        // From API 21 the status bar draws small icons from their alpha channel only, which is why
        // the white variant is used there and the full launcher icon before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_w);
        } else {
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        }


        // Alerts use their own sound
        if(notificationIndex == 7) {

            notificationBuilder.setSound(Uri.parse("android.resource://"
                    + getPackageName() + "/" + R.raw.alarm));

        } else {

            notificationBuilder.setSound(Uri.parse("android.resource://"
                    + getPackageName() + "/" + R.raw.chat));

        }


        // A notification replaces only an earlier one for the same user and notification kind.
        notificationManager.notify(notificationId, notificationBuilder.build());

    }

    /**
     * FCM calls this when it issues or rotates the device token. The token is sent to the backend
     * so pushes keep reaching this install; the log line leaves the token itself out.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        Log.d("Token", "New device token received");

        callApiUpdateDeviceToken(s);

    }

    /**
     * Sends the token asynchronously through HttpRequestHandler. Any exception while building or
     * queueing the request is caught here, so a failed update never reaches FCM's callback.
     */
    private void callApiUpdateDeviceToken(String token) {

        try {

            UpdateDeviceTokenApiCall updateDeviceTokenApiCall = new UpdateDeviceTokenApiCall(this, token);

            HttpRequestHandler.getInstance(getApplicationContext()).executeRequest(updateDeviceTokenApiCall, new ApiCall.OnApiCallCompleteListener() {
                @Override
                public void onComplete(Exception exception) {

                    // Success means both no exception and an empty or missing error description.
                    // In every other case nothing is logged and nothing is retried.
                    if (exception == null
                            && (updateDeviceTokenApiCall.getErrorDesc() == null || updateDeviceTokenApiCall.getErrorDesc().isEmpty())) {

                        Log.d("FireBase Update token", updateDeviceTokenApiCall.getStatus() + "Device Token updated successfully");

                    }
                }
            }, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Parses a service config_data JSON string into local lists and models, then publishes them
     * all to static fields on Constants and CartUtils. A missing or empty string still runs the
     * publish step, which leaves the lists empty and the models null.
     */
    private void parserConfingJSON(String json){

        // These defaults are what gets published for any section the JSON lacks: empty lists, and
        // null for the two models.
        ArrayList<ServiceCategory> serviceCategoryList = new ArrayList<>();

        ArrayList<CityModel> ninjaLanguageList = new ArrayList<>();

        ArrayList<CityModel> ninjaDocumentList = new ArrayList<>();

        ArrayList<String> availableTimeSlotList = new ArrayList<>();

        UserDetailsModel userDetailsModel = null;

        ConfigModel configModel = null;

        try {

            if(json != null && !json.isEmpty()) {

                // Malformed JSON throws here. The catch then skips the whole publish step, so the
                // statics keep their earlier values.
                JSONObject jsonObject = new JSONObject(json);

                // optJSONObject gives null when the key is missing or isn't an object, which
                // leaves configModel null.
                JSONObject jsonconfig = jsonObject.optJSONObject("config");



                if(jsonconfig != null){

                    configModel = new ConfigModel();

                    // optString returns an empty string for a missing key, so every setter here
                    // receives a non-null value. nj_type is later parsed as an int to set
                    // Constants.selectedServiceType.
                    configModel.setServiceCategoryType(jsonconfig.optString("nj_type"));

                    configModel.setAdminEmail(jsonconfig.optString("admin_email"));

                    configModel.setAdminContact(jsonconfig.optString("admin_contact"));

                    configModel.setIsKinRequired(jsonconfig.optString("kin_required"));

                    configModel.setShowCategoryFilter(jsonconfig.optString("show_category_filter"));

                    configModel.setShowHelpIcon(jsonconfig.optString("help_icon"));

                    configModel.setShowBookingFor(jsonconfig.optString("booking_for"));

                    configModel.setShowServiceCharge(jsonconfig.optString("service_charge_details"));

                    configModel.setShowChooseNinjaType(jsonconfig.optString("show_ninja_type"));

                    configModel.setShowNinjaDetails(jsonconfig.optString("show_kin_detail"));

                    configModel.setIsAddressVerificationRequired(jsonconfig.optString("address_verification_required"));

                    configModel.setShowOtherService(jsonconfig.optString("other_service"));

                    configModel.setFaqUrl(jsonconfig.optString("faq_url"));

                    configModel.setPrivacyUrl(jsonconfig.optString("privacy_url"));

                    configModel.setColorCode(jsonconfig.optString("color_code"));

                    configModel.setShowTimeSlotInAppointment(jsonconfig.optString("show_time_slot_in_appoinment"));

                    configModel.setShowNinjaCharge(jsonconfig.optString("show_ninja_charge"));

                    configModel.setIsNinjaRegistered(jsonconfig.optString("is_ninja_register"));


                }

                // The user_detail section becomes userDetailsModel. Its user_type decides the
                // caller type at the end of this method.
                JSONObject userDetail = jsonObject.optJSONObject("user_detail");

                if(userDetail != null){

                    userDetailsModel = new UserDetailsModel();

                    userDetailsModel.setId(userDetail.optString("id"));

                    userDetailsModel.setName(userDetail.optString("name"));

                    userDetailsModel.setMobile(userDetail.optString("mobile"));

                    userDetailsModel.setGender(userDetail.optString("gender"));

                    userDetailsModel.setImage(userDetail.optString("profile_pic"));

                    userDetailsModel.setDob(userDetail.optString("dob"));

                    userDetailsModel.setServiceCategoryType(userDetail.optString("nj_type"));

                    userDetailsModel.setIsActive(userDetail.optString("is_active"));

                    userDetailsModel.setIsVerified(userDetail.optString("is_varified"));

                    userDetailsModel.setCreatedOn(userDetail.optString("created_on"));

                    userDetailsModel.setAddress(userDetail.optString("address"));

                    userDetailsModel.setUserType(userDetail.optString("user_type"));

                    userDetailsModel.setIsKinAdded(userDetail.optString("isKinAdded"));

                    // rating is the only field converted from text, through Utils.strToFloat.
                    userDetailsModel.setRating(Utils.strToFloat(userDetail.optString("rating")));

                    userDetailsModel.setSkills(userDetail.optString("skills"));

                    userDetailsModel.setBio(userDetail.optString("bio"));

                    userDetailsModel.setLocalityId(userDetail.optString("locality_id"));

                    userDetailsModel.setLocalityName(userDetail.optString("locality_name"));

                    userDetailsModel.setLocalityCity(userDetail.optString("locality_city"));

                    userDetailsModel.setLocalityState(userDetail.optString("locality_state"));

                    userDetailsModel.setLocalityPincode(userDetail.optString("locality_pincode"));

                    // The user's chosen language ids are read from "language" inside user_detail.
                    // The top-level language catalogue further down is read from a different key,
                    // "langauge".
                    JSONArray languageJSONArray = userDetail.optJSONArray("language");
                    ArrayList<String> stringArrayList = new ArrayList<>();
                    if(languageJSONArray != null){
                        for(int i = 0; i<languageJSONArray.length(); i++){
                            stringArrayList.add(languageJSONArray.optString(i));
                        }
                    }

                    userDetailsModel.setSelectedLanguageId(stringArrayList);

                    // A missing array leaves an empty list rather than null, so the model always
                    // receives a list. The same holds for the language ids above.
                    JSONArray serviceIdJSONArray = userDetail.optJSONArray("service_id");
                    ArrayList<String> serviceIdArrayList = new ArrayList<>();
                    if(serviceIdJSONArray != null){
                        for(int i = 0; i<serviceIdJSONArray.length(); i++){
                            serviceIdArrayList.add(serviceIdJSONArray.optString(i));
                        }
                    }
                    userDetailsModel.setSelectedServiceId(serviceIdArrayList);
                }

                // Each service entry holds an id, a name and an optional "category" array of
                // sub-categories with the same two fields.
                JSONArray jsonArrayServices = jsonObject.optJSONArray("services");

                if(jsonArrayServices != null){
                    serviceCategoryList = new ArrayList<>();
                    for(int i = 0; i<jsonArrayServices.length(); i++) {
                        // An entry that isn't a JSON object comes back as null, and the next call
                        // throws. That ends the parse before anything is published; the same
                        // applies to the loops below.
                        JSONObject jsonService = jsonArrayServices.optJSONObject(i);
                        ServiceCategory serviceCategory = new ServiceCategory();
                        serviceCategory.setId(jsonService.optString("id"));
                        serviceCategory.setName(jsonService.optString("name"));
                        JSONArray jsonArraySubCategory  = jsonService.optJSONArray("category");
                        ArrayList<ServiceCategory> subCategory = new ArrayList<>();
                        // A service without a category array still gets an empty sub-category
                        // list, never null.
                        if(jsonArraySubCategory != null){
                            for(int j = 0; j<jsonArraySubCategory.length(); j++) {
                                JSONObject jsonSubCategory = jsonArraySubCategory.optJSONObject(j);
                                ServiceCategory serviceCategories = new ServiceCategory();
                                serviceCategories.setId(jsonSubCategory.optString("id"));
                                serviceCategories.setName(jsonSubCategory.optString("name"));
                                subCategory.add(serviceCategories);
                            }
                        }
                        serviceCategory.setSubServiceCategory(subCategory);
                        serviceCategoryList.add(serviceCategory);
                    }
                }

                // Top-level language catalogue, stored as id-name pairs in CityModel objects.
                JSONArray ninjaLanguageArray = jsonObject.optJSONArray("langauge");
                if(ninjaLanguageArray != null){
                    ninjaLanguageList = new ArrayList<>();
                    for(int i = 0; i<ninjaLanguageArray.length(); i++) {
                        JSONObject jsonNinjaLanguage = ninjaLanguageArray.optJSONObject(i);
                        CityModel language = new CityModel();
                        language.setId(jsonNinjaLanguage.optString("id"));
                        language.setName(jsonNinjaLanguage.optString("name"));
                        ninjaLanguageList.add(language);
                    }
                }

                // Document types reuse CityModel as an id-name pair. The id comes from
                // document_type_id, not from "id".
                JSONArray ninjaDocument = jsonObject.optJSONArray("documents");
                if(ninjaDocument != null ){
                    ninjaDocumentList = new ArrayList<>();
                    for(int i = 0; i< ninjaDocument.length(); i++){
                        JSONObject jsonDocument = ninjaDocument.optJSONObject(i);
                        CityModel cityModel = new CityModel();
                        cityModel.setId(jsonDocument.optString("document_type_id"));
                        cityModel.setName(jsonDocument.optString("name"));
                        ninjaDocumentList.add(cityModel);
                    }

                }

                // Each slot becomes one display string, built from its start and end times.
                JSONArray timeSlotArray = jsonObject.optJSONArray("timeslot");

                if(timeSlotArray != null){

                    availableTimeSlotList = new ArrayList<>();

                    for(int i = 0; i<timeSlotArray.length(); i++){
                        JSONObject jsonTimeSlot = timeSlotArray.optJSONObject(i);

                        String startTime = jsonTimeSlot.optString("start_time");
                        String endTime = jsonTimeSlot.optString("end_time");

                        // Converts from pattern HH:mm:ss to hh:mm aa through
                        // Utils.getDateFormatted. In those patterns 14:30:00 corresponds to 02:30
                        // PM, so a slot from 14:30:00 to 16:00:00 would read "02:30 PM - 04:00
                        // PM".
                        startTime = Utils.getDateFormatted(startTime,"HH:mm:ss","hh:mm aa");
                        endTime = Utils.getDateFormatted(endTime,"HH:mm:ss","hh:mm aa");

                        availableTimeSlotList.add(startTime + " - " + endTime);
                    }

                }

            }

            // selectedServiceType changes only when a config section was present; otherwise it
            // keeps its old value. A non-numeric nj_type throws here, before any other field is
            // published.
            if(configModel != null)
                Constants.selectedServiceType = Integer.parseInt(configModel.getServiceCategoryType());
            // From here every static is overwritten together, including with null or empty values,
            // so the shared state always reflects the latest payload as a whole.
            Constants.setServiceConfig(configModel);
            Constants.availableTimeSlotList = availableTimeSlotList;
            Constants.ninjaLanguageList = ninjaLanguageList;
            Constants.ninjaDocumentList = ninjaDocumentList;
            Constants.serviceCategoryList = serviceCategoryList;
            Constants.userDetailsModel = userDetailsModel;

            // Locality, the stored service user id and the caller type are updated only when
            // user_detail was present. Without it they keep their earlier values while
            // Constants.userDetailsModel becomes null.
            if(userDetailsModel != null) {

                CartUtils.localityId = userDetailsModel.getLocalityId();

                CartUtils.localityName = userDetailsModel.getLocalityName();

                CartUtils.localityCity = userDetailsModel.getLocalityCity();

                CartUtils.localityState = userDetailsModel.getLocalityState();

                CartUtils.localityPinCode = userDetailsModel.getLocalityPincode();

                // Persisted in preferences so the service user id survives the process, unlike the
                // static fields set above.
                SharedPreference.setStringPreference(this, Constants.SERVICE_USER_ID, userDetailsModel.getId());

                // Only the exact value "customer" selects the customer type. Any other value,
                // including an empty one, selects the ninja type, which the service branches in
                // onMessageReceived then use to pick a screen.
                if(userDetailsModel.getUserType().equals("customer")) {

                    Constants.serviceCallerType = Constants.ServiceCallerType.CUSTOMER.getType();

                } else {

                    Constants.serviceCallerType = Constants.ServiceCallerType.NINJA.getType();

                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
