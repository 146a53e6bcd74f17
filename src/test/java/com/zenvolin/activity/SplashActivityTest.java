/*
 * Checks where SplashActivity sends the user once its delayed work on the main looper has run.
 * Each check builds the activity, idles the main looper for ten seconds so posted delays fire, and
 * reads the next started activity from the shadow. The route depends on the userId, signupRequired
 * and privacy-policy preferences, which the second test sets step by step on one application
 * context.
 */
package com.zenvolin.activity;

import android.content.Context;
import android.content.Intent;

import com.zenvolin.util.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void freshInstallIsRoutedToLoginSignup() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolving the launcher intent proves the manifest makes SplashActivity the entry point
        // before the routing is tested.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginSignupActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself, so pressing back does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void signedUpUserGoesHomeOnlyOnceThePolicyIsAccepted() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreference.setStringPreference(context, "userId", "7");
        SharedPreference.setStringPreference(context, "signupRequired", "1");
        // A userId alone is not enough: with signupRequired at "1", the user is sent back to
        // finish sign-up.
        assertEquals(LoginSignupActivity.class.getName(), screenAfterSplash());

        SharedPreference.setStringPreference(context, "signupRequired", "0");
        assertEquals(PrivacyPolicyAcceptanceActivity.class.getName(), screenAfterSplash());

        SharedPreference.setStringPreference(context, SharedPreference.KEY_PRIVACY_POLICY_ACCEPTED, "1");
        assertEquals(HomeActivity.class.getName(), screenAfterSplash());
    }

    private static String screenAfterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }
}
