/*
 * Drives the change-password screen opened from the home drawer and checks the outcome with direct
 * sign-in calls to the server. One test changes the password and proves the new one signs in while
 * the old one fails. The other checks that a mismatched confirmation and a wrong current password
 * each raise an alert and leave the old password working.
 */
package com.zenvolin.account;

import com.zenvolin.R;
import com.zenvolin.activity.ChangePasswordActivity;
import com.zenvolin.activity.HomeActivity;
import com.zenvolin.network.apicall.SignInApiCall;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * Change the password from the drawer.
 */
public class ChangePasswordTest extends AccountTestCase {

    private static final String PHONE = "9000000009";
    /**
     * The tests rely on this being the signed-in user's current password, as the second test's
     * last assertion shows.
     */
    private static final String OLD = "pass-" + PHONE;

    /**
     * Builds the screen from the intent home actually started, so it gets whatever extras home put
     * in it.
     */
    private ChangePasswordActivity openFromDrawer() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.change_password_drawer_layout);
        return Robolectric.buildActivity(ChangePasswordActivity.class,
                nextScreen(home, ChangePasswordActivity.class)).setup().get();
    }

    /**
     * Signs in through the API call, bypassing the UI; run returns null even when the sign-in is
     * refused, so the outcome is read from getError.
     */
    private SignInApiCall signInWith(String password) {
        SignInApiCall signIn = new SignInApiCall(context, PHONE, password, "", "2", ISD_CODE);
        assertNull(run(signIn));
        return signIn;
    }

    @Test
    public void theNewPasswordSignsInAndTheOldOneNoLonger() {
        signedInUser(PHONE, "Meera Iyer");
        ChangePasswordActivity screen = openFromDrawer();
        type(screen, R.id.et_current_password, OLD);
        type(screen, R.id.et_new_password, "fresh-pass7");
        type(screen, R.id.et_confirm_password, "fresh-pass7");
        click(screen, R.id.bt_update_password);

        // The screen finishing marks the change as done before the toast and the sign-ins are
        // checked.
        await("the change", screen::isFinishing);
        assertEquals(screen.getString(R.string.change_password_successfully), ShadowToast.getTextOfLatestToast());
        assertNull(signInWith("fresh-pass7").getError());
        assertNotNull(signInWith(OLD).getError());
    }

    @Test
    public void mismatchAndAWrongCurrentPasswordAreRefused() {
        signedInUser(PHONE, "Meera Iyer");
        ChangePasswordActivity screen = openFromDrawer();
        type(screen, R.id.et_current_password, OLD);
        type(screen, R.id.et_new_password, "fresh-pass7");
        type(screen, R.id.et_confirm_password, "fresh-pass8");
        click(screen, R.id.bt_update_password);
        assertEquals(screen.getString(R.string.str_new_pass_and_old_pass_must_same), alertMessage());
        alert().dismiss();

        // Only the current password changes and the confirmation now matches, so the wrong current
        // password is the only thing left to refuse.
        type(screen, R.id.et_current_password, "wrong-pass");
        type(screen, R.id.et_confirm_password, "fresh-pass7");
        click(screen, R.id.bt_update_password);
        assertEquals("The current password is not correct", alertMessage());
        assertFalse(screen.isFinishing());
        // The old password still signing in shows that neither refused attempt changed it.
        assertNull(signInWith(OLD).getError());
    }
}
