/*
 * Sets up a user who has signed up, chosen categories and signed in, then blanks the policy flag
 * so that the splash has to route to the policy screen. Accepting there must open home with a
 * cleared task, store the flag as "1" and finish the policy screen.
 */
package com.zenvolin.account;

import android.content.Intent;
import android.webkit.WebView;

import com.zenvolin.R;
import com.zenvolin.activity.HomeActivity;
import com.zenvolin.activity.PrivacyPolicyAcceptanceActivity;
import com.zenvolin.activity.SplashActivity;
import com.zenvolin.network.apicall.AddCategoriesForUserApiCall;
import com.zenvolin.util.SharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A signed-in user who has not accepted the privacy policy reads and accepts it.
 */
public class PrivacyPolicyTest extends AccountTestCase {

    private static final String PHONE = "9000000006";

    @Test
    public void acceptingThePolicyFromTheSplashOpensHome() {
        String userId = signUp(PHONE, "Lata Mehta", "lata-pass");
        // With categories already chosen, acceptance leads to home rather than to the interests
        // screen that a new sign-up reaches.
        assertNull(run(new AddCategoriesForUserApiCall(context, userId, "1,2,3")));
        signIn(PHONE, "lata-pass");
        // Cleared after signing in so that the splash sees the policy as not accepted.
        SharedPreference.setStringPreference(context, SharedPreference.KEY_PRIVACY_POLICY_ACCEPTED, "");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Lets the splash's delayed routing run before the started screen is read.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        PrivacyPolicyAcceptanceActivity policy = Robolectric.buildActivity(PrivacyPolicyAcceptanceActivity.class,
                nextScreen(splash, PrivacyPolicyAcceptanceActivity.class)).setup().get();
        WebView page = policy.findViewById(R.id.web_view);
        // The policy page must come from the test server at this fixed path.
        assertEquals(server.getUrl() + "/pages/privacy_policy.html", shadowOf(page).getLastLoadedUrl());
        click(policy, R.id.btn_accept);

        Intent home = nextScreen(policy, HomeActivity.class);
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("1", SharedPreference.getStringPreference(context, SharedPreference.KEY_PRIVACY_POLICY_ACCEPTED));
        assertTrue(policy.isFinishing());
    }
}
