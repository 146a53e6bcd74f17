/*
 * Covers viewing and editing one's own profile from the drawer header, and viewing another user's
 * profile. The edit path hands the editor's result back to the profile screen by hand, because
 * Robolectric does not deliver activity results by itself, and then checks both the title shown
 * and the server's copy. The second test checks that another user's profile hides the edit button
 * and that saving a user name another account holds is refused.
 */
package com.zenvolin.account;

import android.content.Intent;
import android.view.View;

import com.zenvolin.R;
import com.zenvolin.activity.HomeActivity;
import com.zenvolin.activity.MyProfileActivity;
import com.zenvolin.activity.ViewProfileActivity;
import com.zenvolin.network.apicall.GetProfileApiCall;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * View my profile from the drawer header and edit it; another user's profile.
 */
public class ProfileTest extends AccountTestCase {

    private static final String PHONE = "9000000007";

    @Test
    public void drawerHeaderOpensMyProfileAndAnEditIsSavedAndShown() {
        String userId = signedInUser(PHONE, "Kiran Das");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.menu_profile_id);

        ViewProfileActivity profile = Robolectric.buildActivity(ViewProfileActivity.class,
                nextScreen(home, ViewProfileActivity.class)).setup().get();
        // Waits for the ISD code field to fill in before reading the name and phone on the same
        // screen.
        await("the server's profile", () -> text(profile, R.id.tv_isd_code).equals(ISD_CODE));
        assertEquals("Kiran Das", text(profile, R.id.tv_name));
        assertEquals(PHONE, text(profile, R.id.tv_phone_no));

        click(profile, R.id.iv_edit_profile);
        Intent edit = nextScreen(profile, MyProfileActivity.class);
        MyProfileActivity editor = Robolectric.buildActivity(MyProfileActivity.class, edit).setup().get();
        type(editor, R.id.et_title, "Architect");
        click(editor, R.id.btn_save);
        await("the save", editor::isFinishing);
        // Passes the editor's result code and intent to the profile screen as if the editor had
        // returned, so the profile screen can refresh its title.
        shadowOf(profile).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        assertEquals("Architect", text(profile, R.id.tv_title));
        // Reads the profile back from the server so the check does not rest on the screen alone.
        GetProfileApiCall saved = new GetProfileApiCall(context, userId);
        assertNull(run(saved));
        assertEquals("Architect", saved.getProfile().getTitle());
    }

    @Test
    public void anotherUsersProfileIsReadOnlyAndTheirUserNameCannotBeTaken() {
        String otherId = signUp("9000000008", "Sara Khan", "sara-pass");
        signedInUser(PHONE, "Kiran Das");
        // The targetUserId extra makes the screen show that user rather than the signed-in one.
        Intent intent = new Intent(context, ViewProfileActivity.class).putExtra("targetUserId", otherId);
        ViewProfileActivity other = Robolectric.buildActivity(ViewProfileActivity.class, intent).setup().get();
        await("the other user's profile", () -> text(other, R.id.tv_name).equals("Sara Khan"));
        assertEquals("9000000008", text(other, R.id.tv_phone_no));
        assertEquals(View.GONE, other.findViewById(R.id.iv_edit_profile).getVisibility());

        // Opened directly with the editProfile type, without going through a profile screen.
        Intent edit = new Intent(context, MyProfileActivity.class).putExtra("type", "editProfile").putExtra("isdCode", ISD_CODE);
        MyProfileActivity editor = Robolectric.buildActivity(MyProfileActivity.class, edit).setup().get();
        type(editor, R.id.et_email, "kiran@example.com");
        // Expected to belong to the account created at the start of this test, so the save is
        // refused as taken.
        type(editor, R.id.et_user_name, "sara_khan");
        click(editor, R.id.btn_save);
        assertEquals(editor.getString(R.string.str_user_name_taken), alertMessage());
        alert().dismiss();
        assertFalse(editor.isFinishing());
    }
}
