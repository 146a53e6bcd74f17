package com.zenvolin.chat;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.activity.ChatActivity;
import com.zenvolin.model.MessageReadOnModel;
import com.zenvolin.network.UploadFileTask;
import com.zenvolin.network.apicall.GetChatMessageApiCall;
import com.zenvolin.network.apicall.GetReadMessageTimeByOldestMessageIdApiCall;
import com.zenvolin.network.apicall.SendMessageApiCall;
import com.zenvolin.testing.ServerTestCase;
import com.zenvolin.util.Constants;
import com.zenvolin.util.SharedPreference;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import static org.junit.Assert.assertNull;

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

    /** Texts of a view in every row, in adapter order; those read so far if the list shrinks. */
    protected static ArrayList<String> texts(RecyclerView list, int id) {
        ArrayList<String> texts = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (row == null) {
                break;
            }
            texts.add(text(row, id));
        }
        return texts;
    }

    /** Status ("0" sent, "1" delivered, "2" read) of each message as the sender's app asks for it. */
    protected ArrayList<String> statuses(String userId, String targetUserId, int... ids) {
        StringBuilder list = new StringBuilder();
        for (int id : ids) {
            list.append(list.length() == 0 ? "" : ",").append(id);
        }
        GetReadMessageTimeByOldestMessageIdApiCall call = new GetReadMessageTimeByOldestMessageIdApiCall(context, userId, targetUserId, list.toString());
        assertNull(run(call));
        ArrayList<String> statuses = new ArrayList<>();
        for (int id : ids) {
            for (MessageReadOnModel model : call.getValue()) {
                if (model.getMessageId() == id) {
                    statuses.add(model.getStatus());
                }
            }
        }
        return statuses;
    }
}
