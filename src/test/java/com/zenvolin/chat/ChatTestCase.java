package com.zenvolin.chat;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.zenvolin.activity.ChatActivity;
import com.zenvolin.network.UploadFileTask;
import com.zenvolin.network.apicall.GetChatMessageApiCall;
import com.zenvolin.network.apicall.SendMessageApiCall;
import com.zenvolin.service.MyFirebaseMessagingService;
import com.zenvolin.testing.ServerTestCase;
import com.zenvolin.util.Constants;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat tests: the other users' side goes through the app's ApiCalls with their own ids.
 */
public abstract class ChatTestCase extends ServerTestCase {


    /**
     * Sends a text from one user to another (or to a group with to "0") as that user's app does.
     */
    protected SendMessageApiCall send(String from, String to, String groupId, String text, String timer) {
        SendMessageApiCall call = new SendMessageApiCall(context, from, to, groupId, text, "1", "0", "", "", "", "0", timer);
        assertNull(run(call));
        return call;
    }

    protected int sendOk(String from, String to, String text) {
        SendMessageApiCall call = send(from, to, "0", text, "0");
        assertNull(call.getError());
        return call.getValue().getMessageId();
    }

    /**
     * Sends a file message as ChatActivity does (multipart to sendFileMessage).
     */
    protected SendMessageApiCall sendFile(String from, String to, String groupId, File file, String fileType, String caption) {
        SendMessageApiCall call = new SendMessageApiCall(context, from, to, groupId, caption, "2", fileType, "", "", "", "0", "0");
        String[] reply = new String[1];
        boolean[] done = new boolean[1];
        new UploadFileTask(context, "https://chat.example/api/sendFileMessage", file.getPath(), call.getMultipartParams(),
                "file", "image", response -> {
                    reply[0] = response;
                    done[0] = true;
                }).execute();
        await("the upload", () -> done[0]);
        try {
            call.populateFromResponse(new JSONObject(reply[0]));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return call;
    }

    /**
     * Makes a group of the creator and the members as AddGroupNameImageActivity does; returns its id.
     */
    protected String group(String creatorId, String name, String memberIds) {
        Hashtable<String, String> params = new Hashtable<>();
        params.put("user_id", Utils.encodeStr(creatorId));
        params.put("group_name", Utils.encodeStr(name));
        params.put("image", Utils.encodeStr(""));
        params.put("members_user_ids", Utils.encodeStr(memberIds));
        String[] reply = new String[1];
        new UploadFileTask(context, "https://api.example/api/createAChatGroup", null, params, "image", "image",
                response -> reply[0] = response).execute();
        await("the group", () -> reply[0] != null);
        try {
            return Utils.decodeStr(new JSONObject(reply[0]).getString("chat_group_id"));
        } catch (Exception e) {
            throw new AssertionError(reply[0], e);
        }
    }

    /** A small real JPEG file. */
    protected File jpeg(String name) {
        try {
            File file = new File(context.getCacheDir(), name);
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The conversation as the user's app fetches it (which also marks it read for them).
     */
    protected GetChatMessageApiCall fetch(String userId, String targetUserId, String groupId) {
        GetChatMessageApiCall call = new GetChatMessageApiCall(context, userId, targetUserId, groupId, "", "new", "");
        assertNull(run(call));
        assertNull(call.getError());
        return call;
    }

    /**
     * Runs calls that take the user from the preferences as another signed-in user.
     */
    protected void asUser(String userId, Runnable calls) {
        String signedIn = SharedPreference.getStringPreference(context, "userId");
        SharedPreference.setStringPreference(context, "userId", userId);
        try {
            calls.run();
        } finally {
            SharedPreference.setStringPreference(context, "userId", signedIn);
        }
    }

    /** Delivers a push to the app as Firebase would. */
    protected void push(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").setData(data).build());
    }

    /** Opens the chat as the contact list does. */
    protected ChatActivity openChat(String targetUserId, String name, String mobile) {
        Intent intent = new Intent(context, ChatActivity.class)
                .putExtra("type", Constants.fromContactsChat)
                .putExtra("targetGroupId", "0")
                .putExtra("targetUserId", targetUserId)
                .putExtra("profilePic", "")
                .putExtra("name", name)
                .putExtra("mobNo", mobile)
                .putExtra("isBlock", false);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    /** The row's view, scrolled to when it is not laid out. */
    protected static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.scrollToPosition(position);
            ShadowLooper.idleMainLooper();
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    protected static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Texts of a view in every row, in adapter order. */
    protected static ArrayList<String> texts(RecyclerView list, int id) {
        ArrayList<String> texts = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Clicks a view of the dialog on screen (a long-press menu). */
    protected static void clickInDialog(int id) {
        // The list redraws (row highlight) before the user gets to tap the menu.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        dialog.findViewById(id).performClick();
    }

    /** Whether the latest alert shows this message. */
    protected static boolean alertShows(String message) {
        android.app.AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        return alert != null && message.equals(String.valueOf(shadowOf(alert).getMessage()));
    }

    /** Presses the positive button of the alert on screen. */
    protected static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }
}
