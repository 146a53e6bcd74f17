/*
 * Tests the Contacts tab of ChatHomeActivity against a fake phone book. Before each test the phone
 * book is installed, READ_CONTACTS is granted and the new-contact flag is set. The tab opens with
 * a consent dialog: uploading sends the device's numbers to the server, while declining lists only
 * contacts already synced. The list shows only numbers that belong to signed-up users. Private
 * helpers open the tab, find a dialog button by its text, and read the user's contacts back from
 * the server.
 */
package com.zenvolin.contacts;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenvolin.R;
import com.zenvolin.activity.ChatActivity;
import com.zenvolin.activity.ChatHomeActivity;
import com.zenvolin.model.ContactModel;
import com.zenvolin.network.apicall.GetDeviceContactsApiCall;
import com.zenvolin.network.apicall.SyncDeviceContactsApiCall;
import com.zenvolin.testing.PhoneBook;
import com.zenvolin.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Friends from the phone book on the chat screen's Contacts tab.
 */
public class ContactsTest extends ContactsTestCase {

    /**
     * Texts of the consent dialog's buttons, matched case-insensitively by dialogButton.
     */
    private static final String UPLOAD = "Upload Contacts on Server";
    private static final String DECLINE = "Do not access my contact list";

    @Before
    public void phoneBook() {
        PhoneBook.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The app keeps this flag for the whole process; a fresh start has it set.
        Constants.isNewContactAvailable = true;
    }

    @Test
    public void friendsFromThePhoneBookAndANewContactCanBeChattedWith() {
        String bob = signUp("9000000002", "Bob", "pass-b");
        signUp("9000000003", "Carol", "pass-c");
        user("9000000001", "Alice");
        // Of these three entries only Bob's number, written in international form with spaces,
        // belongs to a user. The *121# entry and the unknown number must not produce rows.
        PhoneBook.add("+91 90000 00002");
        PhoneBook.add("*121#");
        PhoneBook.add("98765 43210");

        ChatHomeActivity home = contactsTab();
        answerConsent(UPLOAD);
        RecyclerView list = home.findViewById(R.id.contact_recycler_view);
        awaitRows(list, 1);
        assertEquals("Bob", text(row(list, 0), R.id.contact_name));

        // A new contact saved in the contacts app, written as a national number.
        home.findViewById(R.id.fab_add_contact).performClick();
        // The add button asks the contacts app to insert a contact and waits for a result. The
        // test adds Carol's number with a leading 0 itself and returns RESULT_OK, after which the
        // list grows to two rows.
        ShadowActivity.IntentForResult insert = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ContactsContract.Intents.Insert.ACTION, insert.intent.getAction());
        PhoneBook.add("090000 00003");
        shadowOf(home).receiveResult(insert.intent, Activity.RESULT_OK, new Intent());
        awaitRows(list, 2);
        assertEquals("Carol", text(row(list, 1), R.id.contact_name));

        // Tapping Bob opens a one-to-one chat: group id "0", plus his name and bare number as
        // extras.
        row(list, 0).performClick();
        Intent chat = nextScreen(home, ChatActivity.class);
        assertEquals(bob, chat.getStringExtra("targetUserId"));
        assertEquals("0", chat.getStringExtra("targetGroupId"));
        assertEquals("Bob", chat.getStringExtra("name"));
        assertEquals("9000000002", chat.getStringExtra("mobNo"));
    }

    @Test
    public void decliningTheUploadListsOnlyTheFriendsAlreadyOnTheServer() {
        signUp("9000000002", "Bob", "pass-b");
        signUp("9000000003", "Carol", "pass-c");
        String me = user("9000000001", "Alice");
        // Bob is synced to the server beforehand and Carol is only in the phone book. After
        // declining, only Bob shows and the server still holds one contact.
        assertNull(run(new SyncDeviceContactsApiCall(context, "", me, "+919000000002")));
        PhoneBook.add("+919000000003");

        ChatHomeActivity home = contactsTab();
        answerConsent(DECLINE);
        RecyclerView list = home.findViewById(R.id.contact_recycler_view);
        awaitRows(list, 1);
        assertEquals("Bob", text(row(list, 0), R.id.contact_name));
        assertEquals(1, serverContacts(me).size());
    }

    @Test
    public void aFriendIsBlockedAndUnblockedFromTheList() {
        signUp("9000000002", "Bob", "pass-b");
        String me = user("9000000001", "Alice");
        assertNull(run(new SyncDeviceContactsApiCall(context, "", me, "+919000000002")));

        ChatHomeActivity home = contactsTab();
        answerConsent(DECLINE);
        RecyclerView list = home.findViewById(R.id.contact_recycler_view);
        awaitRows(list, 1);

        // The same menu entry toggles. The first use blocks, showing the subtitle and setting
        // block on the server; the second use unblocks.
        row(list, 0).performLongClick();
        clickInDialog(R.id.layout_block);
        await("the blocked mark", () -> subtitleShown(list));
        assertEquals("Tap and hold to unblock", text(row(list, 0), R.id.already_added_contact));
        assertEquals(true, serverContacts(me).get(0).getBlock());

        row(list, 0).performLongClick();
        clickInDialog(R.id.layout_block);
        await("the mark gone", () -> !subtitleShown(list));
        assertEquals(false, serverContacts(me).get(0).getBlock());
    }

    /**
     * The holder can be null while the list rebinds, so it is checked before its view is read.
     */
    private static boolean subtitleShown(RecyclerView list) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return holder != null && holder.itemView.findViewById(R.id.already_added_contact).getVisibility() == View.VISIBLE;
    }

    private ChatHomeActivity contactsTab() {
        ChatHomeActivity home = Robolectric.buildActivity(ChatHomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.chat_tablayout)).getTabAt(2).select();
        return home;
    }

    /** Answers the consent dialog the Contacts tab opens with. */
    private static void answerConsent(String text) {
        // A one-element array lets the await lambda keep the button it found, since a lambda
        // cannot assign a local variable.
        Button[] button = new Button[1];
        await("the consent dialog", () -> (button[0] = dialogButton(text)) != null);
        button[0].performClick();
    }

    /** The button with this text of a dialog on screen; null when there is none. */
    private static Button dialogButton(String text) {
        // Tries both the positive and negative buttons of every shown dialog, for both the
        // AndroidX and the platform AlertDialog. Other dialog types give a null button and are
        // skipped, as are dialogs no longer showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
                Button button = dialog instanceof androidx.appcompat.app.AlertDialog
                        ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(which)
                        : dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(which) : null;
                if (dialog.isShowing() && button != null && text.equalsIgnoreCase(button.getText().toString())) {
                    return button;
                }
            }
        }
        return null;
    }

    /**
     * Reads the user's contact list as the server stores it, and fails the test on any error.
     */
    private ArrayList<ContactModel> serverContacts(String userId) {
        GetDeviceContactsApiCall contacts = new GetDeviceContactsApiCall(context, userId, "");
        assertNull(run(contacts));
        assertNull(contacts.getError());
        return contacts.getValue();
    }
}
