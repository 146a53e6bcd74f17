/*
 * Drives LoginSignupActivity through its two social sign-in callbacks, onGoogleSignInResult and
 * onFacebookSignInResult, by calling them directly with provider data. The Google test takes a new
 * account through the sign-up form, the OTP screen and the profile save. It then clears the
 * preferences and signs in again, checking that the same userId, userName and mobNo come back. The
 * Facebook test first creates an account by phone and attaches an email with UpdateProfileApiCall,
 * so a Facebook profile carrying that email resolves to the existing user. Screens are chained by
 * building each next activity from the intent the previous one started.
 */
package com.zenvolin.account;

import android.content.Context;
import android.content.Intent;

import com.zenvolin.R;
import com.zenvolin.activity.LoginSignupActivity;
import com.zenvolin.activity.MyProfileActivity;
import com.zenvolin.activity.PrivacyPolicyAcceptanceActivity;
import com.zenvolin.activity.VerificationCodeActivity;
import com.zenvolin.model.FacebookProfileModel;
import com.zenvolin.network.apicall.UpdateProfileApiCall;
import com.zenvolin.util.SharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Sign in with Google or Facebook. The providers' SDKs are outside; the tests hand the screen
 * the result its interface receives from SocialMediaLoginActivity.
 */
public class SocialSignInTest extends AccountTestCase {

    /**
     * Both tests use this number; the Google test reads the OTP sent to it from the server log.
     */
    private static final String PHONE = "9000000005";

    @Test
    public void newGoogleAccountFinishesSignUpThenSignsStraightIn() {
        LoginSignupActivity first = Robolectric.buildActivity(LoginSignupActivity.class).setup().get();
        // The account is unknown, so the screen alerts the user to complete sign-up and prefills
        // name and email from the provider data.
        first.onGoogleSignInResult("neha@example.com", "g-100", null, "Neha Singh");
        assertEquals(first.getString(R.string.str_complete_sign_up), alertMessage());
        assertEquals("Neha Singh", text(first, R.id.et_name));
        assertEquals("neha@example.com", text(first, R.id.et_email));
        // The userId is read before the form is submitted, so the later asserts show that the OTP
        // step and the second sign-in keep this same id.
        String userId = SharedPreference.getStringPreference(context, "userId");

        type(first, R.id.et_phone_number, PHONE);
        type(first, R.id.et_user_name, "neha");
        type(first, R.id.et_password, "neha-pass");
        click(first, R.id.btn_sign_up);
        Intent otpScreen = nextScreen(first, VerificationCodeActivity.class);
        assertEquals(userId, otpScreen.getStringExtra("userId"));
        assertEquals("1", otpScreen.getStringExtra("isVarified"));
        VerificationCodeActivity verify = Robolectric.buildActivity(VerificationCodeActivity.class, otpScreen).setup().get();
        enterOtp(verify, otpFromServerLog(PHONE));
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class,
                nextScreen(verify, MyProfileActivity.class)).setup().get();
        click(profile, R.id.btn_save);
        nextScreen(profile, PrivacyPolicyAcceptanceActivity.class);

        // Signed out, the same Google account signs straight in to that user.
        context.getSharedPreferences(SharedPreference.PREF_NAME, Context.MODE_PRIVATE).edit().clear().commit();
        // With the preferences cleared, the user fields asserted below can only come from the
        // server's answer to this second sign-in.
        LoginSignupActivity again = Robolectric.buildActivity(LoginSignupActivity.class).setup().get();
        again.onGoogleSignInResult("neha@example.com", "g-100", null, "Neha Singh");
        nextScreen(again, PrivacyPolicyAcceptanceActivity.class);
        assertEquals(userId, SharedPreference.getStringPreference(context, "userId"));
        assertEquals("neha", SharedPreference.getStringPreference(context, "userName"));
        assertEquals(PHONE, SharedPreference.getStringPreference(context, "mobNo"));
    }

    @Test
    public void facebookAccountWithTheEmailOfAnAccountSignsIntoIt() {
        // The email is attached only afterwards, so the Facebook profile below can match the
        // account by it.
        String userId = signUp(PHONE, "Omar Ali", "omar-pass");
        UpdateProfileApiCall addEmail = new UpdateProfileApiCall(context, userId, "Omar Ali", "omar_ali", "",
                "omar@example.com", "", null);
        // Both the run result and the call's own error must be null before the Facebook step
        // relies on the email.
        assertNull(run(addEmail));
        assertNull(addEmail.getError());

        FacebookProfileModel facebook = new FacebookProfileModel();
        facebook.setUniqueId("fb-200");
        facebook.setEmail("omar@example.com");
        facebook.setMobileNo("");
        facebook.setName("Omar Ali");
        LoginSignupActivity start = Robolectric.buildActivity(LoginSignupActivity.class).setup().get();
        start.onFacebookSignInResult(facebook);

        nextScreen(start, PrivacyPolicyAcceptanceActivity.class);
        assertEquals(userId, SharedPreference.getStringPreference(context, "userId"));
        // With signupRequired at "0", no sign-up form is shown and the user goes straight to the
        // policy screen.
        assertEquals("0", SharedPreference.getStringPreference(context, "signupRequired"));
        assertEquals("omar@example.com", SharedPreference.getStringPreference(context, "email_id"));
    }
}
