package com.zenvolin.contacts;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.network.api.ApiCall;
import com.zenvolin.testing.ServerTestCase;
import com.zenvolin.util.SharedPreference;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * Contacts, groups and calls tests, on a phone-sized screen. Several users share the device: the
 * one signed in last is the device's user; the others act through the app's ApiCalls with their
 * own session.
 */
@Config(qualifiers = "w411dp-h891dp")
abstract class ContactsTestCase extends ServerTestCase {

    private final Map<String, String> deviceIds = new HashMap<>();
    private String deviceUser;

    /**
     * Signs a user up and in; the device is theirs until the next one.
     */
    String user(String phone, String name) {
        String id = signedInUser(phone, name);
        deviceIds.put(id, SharedPreference.getStringPreference(context, "device_id"));
        deviceUser = id;
        return id;
    }

    /**
     * Signs another user up; the device stays with its user (the profile save stores the new
     * user's session).
     */
    @Override
    protected String signUp(String phone, String name, String password) {
        String id = super.signUp(phone, name, password);
        if (deviceUser != null) {
            signedIn(deviceUser);
        }
        return id;
    }

    /**
     * Makes the call as that user (ApiCalls read the session when they are made) and sends it;
     * the call must succeed.
     */
    <T extends ApiCall> T as(String userId, Supplier<T> make) {
        T call;
        try {
            signedIn(userId);
            call = make.get();
        } finally {
            signedIn(deviceUser);
        }
        assertNull(run(call));
        return call;
    }

    private void signedIn(String userId) {
        SharedPreference.setStringPreference(context, "userId", userId);
        SharedPreference.setStringPreference(context, "device_id", deviceIds.get(userId));
    }

    static void awaitRows(RecyclerView list, int count) {
        await(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && (count == 0 || list.findViewHolderForAdapterPosition(count - 1) != null));
    }

    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The text of a view in a row, or null while the row is not laid out. */
    static String rowText(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }



    /** The dialog on screen that has a button with this text. */
    static Button dialogButton(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) {
                continue;
            }
            for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
                Button button = dialog instanceof androidx.appcompat.app.AlertDialog
                        ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(which)
                        : dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(which) : null;
                if (button != null && text.equalsIgnoreCase(button.getText().toString())) {
                    return button;
                }
            }
        }
        throw new AssertionError("No dialog with a button " + text);
    }

    /** Clicks a view of the dialog on screen (a long-press menu). */
    static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        dialog.findViewById(id).performClick();
    }
}
