/*
 * Tests chat group creation and administration by driving the real screens under Robolectric and
 * checking the server through the app's own ApiCalls. The setup signs Bob, Carol and Dave up,
 * signs Alice in as the device's user and syncs the three numbers as her phone contacts. Each test
 * builds a screen, clicks its rows and buttons, and passes the intent that screen started into the
 * next one it builds. The server side is then read back: groupId finds a group by name through
 * groups(), and details with memberIds give the membership in the server's order, which the
 * assertions compare.
 */
package com.zenvolin.contacts;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenvolin.R;
import com.zenvolin.activity.AddGroupNameImageActivity;
import com.zenvolin.activity.ChatHomeActivity;
import com.zenvolin.activity.CreateGroupActivity;
import com.zenvolin.activity.GroupAdminActivity;
import com.zenvolin.model.ChatInboxModel;
import com.zenvolin.model.ContactModel;
import com.zenvolin.network.apicall.ChatGetGroupDetailsApiCall;
import com.zenvolin.network.apicall.GetChatGroupApiCall;
import com.zenvolin.network.apicall.SyncDeviceContactsApiCall;
import com.zenvolin.testing.PhoneBook;
import com.zenvolin.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Creating a chat group and managing it.
 */
public class GroupsTest extends ContactsTestCase {

    private String me;
    private String bob;
    private String carol;
    private String dave;

    @Before
    public void friends() {
        // The friends sign up before Alice so that she, signed in last through user, holds the
        // device; the screens below all act as her.
        bob = signUp("9000000002", "Bob", "pass-b");
        carol = signUp("9000000003", "Carol", "pass-c");
        dave = signUp("9000000004", "Dave", "pass-d");
        me = user("9000000001", "Alice");
        // Comma-separated numbers in +91 form make the three friends Alice's synced contacts,
        // which is why every picker below expects three rows.
        assertNull(run(new SyncDeviceContactsApiCall(context, "", me, "+919000000002,+919000000003,+919000000004")));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Constants.isNewGroupAvailable = true;
    }

    /**
     * The naming screen shows the cropped picture (ImageView.setImageURI), which Robolectric
     * decodes only with native graphics and java.io opened to it
     * (--add-opens java.base/java.io=ALL-UNNAMED).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGroupIsCreatedWithItsNamePictureAndMembers() throws Exception {
        // Tab index 1 is the groups tab.
        ChatHomeActivity home = Robolectric.buildActivity(ChatHomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.chat_tablayout)).getTabAt(1).select();
        RecyclerView groups = home.findViewById(R.id.group_recycler_view);
        // With no group yet the list still has one row while the empty notice shows; that row is
        // the one clicked to start a new group.
        awaitRows(groups, 1);
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_no_group_chat).getVisibility());
        row(groups, 0).performClick();

        // nextScreen yields the intent Home started, so the picker opens exactly as Home launched
        // it.
        CreateGroupActivity picker = Robolectric.buildActivity(CreateGroupActivity.class,
                nextScreen(home, CreateGroupActivity.class)).setup().get();
        RecyclerView contacts = picker.findViewById(R.id.create_group_recycler_view);
        awaitRows(contacts, 3);
        // Rows 0 and 1 are Bob and Carol; the list is awaited again between clicks because a
        // selection redraws it.
        row(contacts, 0).performClick();
        awaitRows(contacts, 3);
        row(contacts, 1).performClick();
        picker.findViewById(R.id.btn_continue).performClick();

        AddGroupNameImageActivity naming = Robolectric.buildActivity(AddGroupNameImageActivity.class,
                nextScreen(picker, AddGroupNameImageActivity.class)).setup().get();
        ((EditText) naming.findViewById(R.id.group_name_edit_text)).setText("Hikers");
        // The picture click is followed by pickPhoto, which answers the picker the click opens.
        naming.findViewById(R.id.group_profile_image).performClick();
        pickPhoto(naming);
        naming.findViewById(R.id.btn_done).performClick();
        // The naming screen finishing is the sign that the create request has completed.
        await("the group created", naming::isFinishing);

        // The creator comes first in the member list and is its only admin; the picked members
        // follow in picking order.
        ContactModel group = details(groupId("Hikers"));
        assertEquals(Arrays.asList(me, bob, carol), memberIds(group));
        assertTrue(group.getGroupMemberList().get(0).getGroupAdmin());
        assertFalse(group.getGroupMemberList().get(1).getGroupAdmin());
        // The stored picture is fetched from its URL and must match PNG byte for byte.
        try (InputStream picture = new URL(group.getProfilePic()).openStream()) {
            assertArrayEquals(PNG, picture.readAllBytes());
        }
    }

    /**
     * Dave (row 2) is picked, and the search then hides his row. Removing him from the selected
     * strip must still clear his mark once the full list returns.
     */
    @Test
    public void aContactPickedBeforeASearchIsDroppedFromTheStripWhileFiltered() {
        CreateGroupActivity picker = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        RecyclerView contacts = picker.findViewById(R.id.create_group_recycler_view);
        awaitRows(contacts, 3);
        row(contacts, 2).performClick();
        EditText search = picker.findViewById(R.id.et_search);
        // "bo" matches only Bob, so one contact row remains while the strip still holds Dave.
        search.setText("bo");
        awaitRows(contacts, 1);
        RecyclerView strip = picker.findViewById(R.id.selected_member_recyclerview);
        awaitRows(strip, 1);
        row(strip, 0).performClick();
        awaitRows(strip, 0);
        search.setText("");
        awaitRows(contacts, 3);
        assertEquals(View.GONE, row(contacts, 2).findViewById(R.id.select_member_image).getVisibility());
    }

    /**
     * The naming screen is opened directly with Bob as the only selected member, passed under
     * "selectedMemberList". Done is then refused twice: first for the empty name, then, after a
     * name is typed, for having no participant left.
     */
    @Test
    public void aGroupNeedsANameAndAParticipant() {
        ArrayList<ContactModel> members = new ArrayList<>();
        members.add(new ContactModel(bob, "Bob", "", "9000000002"));
        AddGroupNameImageActivity naming = Robolectric.buildActivity(AddGroupNameImageActivity.class,
                new Intent(context, AddGroupNameImageActivity.class).putParcelableArrayListExtra("selectedMemberList", members))
                .setup().get();

        naming.findViewById(R.id.btn_done).performClick();
        assertEquals(context.getString(R.string.str_enter_group_name), alertMessage());

        ((EditText) naming.findViewById(R.id.group_name_edit_text)).setText("Hikers");
        RecyclerView participants = naming.findViewById(R.id.group_participants_recyclerview);
        awaitRows(participants, 1);
        // Tapping the only participant removes him, leaving the group with no one to add.
        row(participants, 0).performClick();
        naming.findViewById(R.id.btn_done).performClick();
        assertEquals(context.getString(R.string.str_select_participant), alertMessage());
        assertFalse(naming.isFinishing());
        // Neither refusal created a group on the server.
        assertTrue(groups().isEmpty());
    }

    @Test
    public void anAdminRenamesTheGroupMakesAnAdminRemovesAMemberAndLeaves() {
        // chatGroup makes Alice the admin of a group with Bob and Carol.
        String groupId = chatGroup(me, "Hikers", bob, carol);
        GroupAdminActivity info = groupInfo(groupId);
        RecyclerView participants = info.findViewById(R.id.group_admin_participants_recyclerview);
        // The admin's list starts with the "add participants" row.
        awaitRows(participants, 4);
        // The rows are: add participants, Alice, Bob, Carol. That puts Bob at index 2 and Carol at
        // index 3.
        assertEquals("Bob", text(row(participants, 2), R.id.participant_name));

        // The first edit click opens the name for editing; the second saves it.
        info.findViewById(R.id.iv_edit).performClick();
        ((EditText) info.findViewById(R.id.group_admin_profile_name)).setText("Trail hikers");
        info.findViewById(R.id.iv_edit).performClick();
        await("the new name", () -> "Trail hikers".equals(text(info.findViewById(R.id.toolbar), R.id.toolbar_title)));
        assertEquals("Trail hikers", details(groupId).getName());

        row(participants, 2).performLongClick();
        clickInDialog(R.id.layout_make_admin_group);
        // In the server's list Alice is index 0, so index 1 is Bob.
        await("Bob an admin", () -> details(groupId).getGroupMemberList().get(1).getGroupAdmin());

        // Row 3 is Carol, whom the long-press menu removes after a confirmation.
        row(participants, 3).performLongClick();
        clickInDialog(R.id.layout_remove_user);
        confirm();
        awaitRows(participants, 3);
        assertEquals(Arrays.asList(me, bob), memberIds(details(groupId)));

        // Leaving takes a confirmation, and the screen finishes with result code 15.
        info.findViewById(R.id.tv_exit_group).performClick();
        confirm();
        await("the screen closed", info::isFinishing);
        assertEquals(15, shadowOf(info).getResultCode());
        ContactModel left = details(groupId);
        // After Alice leaves, Bob remains as the only member and still an admin.
        assertEquals(Arrays.asList(bob), memberIds(left));
        assertTrue(left.getGroupMemberList().get(0).getGroupAdmin());
    }

    @Test
    public void participantsAreAddedFromTheContactsNotYetInTheGroup() {
        // Row 0 of the admin's list is the add row. It starts the picker for a result, with type
        // "ADD_PARTICIPANT".
        String groupId = chatGroup(me, "Hikers", bob, carol);
        GroupAdminActivity info = groupInfo(groupId);
        RecyclerView participants = info.findViewById(R.id.group_admin_participants_recyclerview);
        awaitRows(participants, 4);
        row(participants, 0).performClick();

        ShadowActivity.IntentForResult add = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("ADD_PARTICIPANT", add.intent.getStringExtra("type"));
        CreateGroupActivity picker = Robolectric.buildActivity(CreateGroupActivity.class, add.intent).setup().get();
        RecyclerView contacts = picker.findViewById(R.id.create_group_recycler_view);
        awaitRows(contacts, 3);
        // The picker still lists all three contacts but marks Bob as already in the group; Dave,
        // at row 2, is the one left to pick.
        assertEquals(context.getString(R.string.str_already_added_group), text(row(contacts, 0), R.id.already_added_contact));
        assertEquals("Dave", text(row(contacts, 2), R.id.contact_name));
        row(contacts, 2).performClick();
        picker.findViewById(R.id.btn_continue).performClick();
        await("the picker closed", picker::isFinishing);

        // The two screens were built separately, so the picker's result is handed to the info
        // screen by hand.
        shadowOf(info).receiveResult(add.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        awaitRows(participants, 5);
        // The header counts four participants: Alice, Bob, Carol and Dave; the list has one more
        // row for the add row.
        assertEquals(context.getString(R.string.participants) + " (4)", text(info, R.id.participant_text));
        assertEquals(Arrays.asList(me, bob, carol, dave), memberIds(details(groupId)));
    }

    @Test
    public void aMemberOutsideTheContactsIsSavedAsAContact() {
        // PhoneBook.install comes before Eve signs up; she is not in Alice's synced contacts.
        PhoneBook.install();
        String eve = signUp("9000000005", "Eve", "pass-e");
        String groupId = chatGroup(me, "Hikers", bob, eve);
        GroupAdminActivity info = groupInfo(groupId);
        RecyclerView participants = info.findViewById(R.id.group_admin_participants_recyclerview);
        awaitRows(participants, 4);
        // Not in the user's phone book: the member shows as a number.
        assertEquals("9000000005", text(row(participants, 3), R.id.participant_name));

        // The long-press menu's add-to-contact entry starts an insert intent carrying Eve's
        // number.
        row(participants, 3).performLongClick();
        clickInDialog(R.id.layout_add_to_contact);
        ShadowActivity.IntentForResult insert = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_INSERT, insert.intent.getAction());
        // The entry is stored with a "+91 " prefix on the number from the intent. Its URI comes
        // back as the insert's result, after which the row shows Eve's name instead of the number.
        Uri contact = PhoneBook.add("+91 " + insert.intent.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        shadowOf(info).receiveResult(insert.intent, Activity.RESULT_OK, new Intent().setData(contact));
        await("the member's name", () -> "Eve".equals(text(row(participants, 3), R.id.participant_name)));
    }

    /** The group's info screen, opened as the chat screen opens it for a member. */
    GroupAdminActivity groupInfo(String groupId) {
        return Robolectric.buildActivity(GroupAdminActivity.class, new Intent(context, GroupAdminActivity.class)
                .putExtra("targetGroupId", groupId).putExtra("isMemberOfGroup", "1")).setup().get();
    }

    /**
     * Alice's group list. run returning null and getError being null both mean the call succeeded.
     */
    List<ChatInboxModel> groups() {
        GetChatGroupApiCall groups = new GetChatGroupApiCall(context, me, "", "", "");
        assertNull(run(groups));
        assertNull(groups.getError());
        return groups.getValue();
    }

    /**
     * The first group with exactly that name wins; with none, the test fails here rather than
     * passing a null id on.
     */
    String groupId(String name) {
        for (ChatInboxModel group : groups()) {
            if (name.equals(group.getGroupName())) {
                return group.getChatGroupId();
            }
        }
        throw new AssertionError("No group " + name);
    }

    /**
     * The group's details as the server stores them; the call must succeed with no error.
     */
    ContactModel details(String groupId) {
        ChatGetGroupDetailsApiCall details = new ChatGetGroupDetailsApiCall(context, groupId);
        assertNull(run(details));
        assertNull(details.getError());
        return details.getValue();
    }

    /**
     * Member ids in the server's order, so the list assertions also check the order.
     */
    static List<String> memberIds(ContactModel group) {
        List<String> ids = new ArrayList<>();
        for (ContactModel member : group.getGroupMemberList()) {
            ids.add(member.getUserId());
        }
        return ids;
    }
}
