/*
 * Signs in through the start screen with a phone number, then checks the stored session and the
 * route to the policy screen. The second test builds the sign-in screen directly with phone, type
 * and ISD extras and sees a wrong password refused. It then requests a new password, reads it from
 * the server log and signs in with it.
 */
package com.zenvolin.account;

import android.content.Intent;
import android.widget.EditText;

import com.zenvolin.R;
import com.zenvolin.activity.LoginSignupActivity;
import com.zenvolin.activity.PrivacyPolicyAcceptanceActivity;
import com.zenvolin.activity.SignInActivity;
import com.zenvolin.util.SharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Sign in with a phone number and password; forgot password.
 */
public class SignInTest extends AccountTestCase {

    private static final String PHONE = "9000000004";

    @Test
    public void signInWithPhoneAndPasswordKeepsTheSessionAndOpensThePolicy() {
        String userId = signUp(PHONE, "Ravi Kumar", "ravi-pass1");
        LoginSignupActivity start = Robolectric.buildActivity(LoginSignupActivity.class).setup().get();
        type(start, R.id.et_phone_number, PHONE);
        // The number typed here carries over to the sign-in screen, where it shows in a disabled
        // field.
        click(start, R.id.btn_sign_in);

        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class,
                nextScreen(start, SignInActivity.class)).setup().get();
        EditText identity = signIn.findViewById(R.id.et_email_id);
        assertEquals(PHONE, identity.getText().toString());
        assertFalse(identity.isEnabled());
        type(signIn, R.id.et_password, "ravi-pass1");
        click(signIn, R.id.bt_continue);

        Intent next = nextScreen(signIn, PrivacyPolicyAcceptanceActivity.class);
        // A cleared task means that pressing back cannot return to the sign-in screens.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(userId, SharedPreference.getStringPreference(context, "userId"));
        assertEquals("Ravi Kumar", SharedPreference.getStringPreference(context, "name"));
        assertEquals("0", SharedPreference.getStringPreference(context, "signupRequired"));
        // Only non-emptiness is checked, because the device id's value is set during sign-in and
        // cannot be predicted here.
        assertFalse(SharedPreference.getStringPreference(context, "device_id").isEmpty());
    }

    @Test
    public void wrongPasswordIsShownAndForgotPasswordGivesANewOne() {
        signUp(PHONE, "Ravi Kumar", "ravi-pass1");
        Intent intent = new Intent(context, SignInActivity.class)
                .putExtra("email", PHONE).putExtra("type", "2").putExtra("isdCode", ISD_CODE);
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        type(signIn, R.id.et_password, "not-my-pass");
        click(signIn, R.id.bt_continue);
        assertEquals("The password is not correct", alertMessage());
        alert().dismiss();

        click(signIn, R.id.tv_forget_password);
        // Forgot password asks for confirmation before requesting a new password.
        confirm();
        assertEquals("A new password has been sent to " + PHONE, alertMessage());
        alert().dismiss();

        // The group captures the word characters after the colon; null means no log line matched,
        // and the assertion below then prints the whole log.
        String newPassword = fromServerLog("New password for " + PHONE + " .*: (\\w+)");
        assertNotNull(serverLog.toString(), newPassword);
        type(signIn, R.id.et_password, newPassword);
        click(signIn, R.id.bt_continue);
        nextScreen(signIn, PrivacyPolicyAcceptanceActivity.class);
    }
}
