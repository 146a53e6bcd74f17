/*
 * Logs out from the home drawer and checks four effects: a login screen started with a cleared
 * task, a successful sign-out in the server log, an empty stored user id and a finishing home
 * screen.
 */
package com.zenvolin.account;

import android.content.Intent;

import com.zenvolin.R;
import com.zenvolin.activity.HomeActivity;
import com.zenvolin.activity.LoginSignupActivity;
import com.zenvolin.util.SharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Log out from the drawer.
 */
public class LogoutTest extends AccountTestCase {

    @Test
    public void logoutSignsOutOnTheServerClearsTheSessionAndOpensLogin() {
        signedInUser("9000000010", "Dev Patel");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.logout_drawer_layout);
        // Logout asks first, and confirm accepts the dialog so the sign-out runs.
        confirm();

        Intent login = nextScreen(home, LoginSignupActivity.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(serverLog.contains("USER_SIGN_OUT: ok"));
        assertEquals("", SharedPreference.getStringPreference(context, "userId"));
        assertTrue(home.isFinishing());
    }
}
