/*
 * Drives the app's own launch path inside Robolectric and prints what a user would first see. It
 * can seed the shared preferences with a session, builds the launcher activity the package manager
 * reports, and lets the main looper run so the launcher can route. It then builds whichever
 * activity the launcher started and walks that screen's view tree, printing the visible texts.
 * Only the first hop after the launcher is followed, so a reached screen that starts yet another
 * is printed as it stands.
 */
package com.zenvolin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvolin.util.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric: the launcher activity of the manifest, then the screen
 * it routes to, and prints that screen with the texts it shows. Run by the README's start command.
 * -Dstart.userId=N starts as a signed-up user with the privacy policy accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // An empty property, the default, skips the seeding, so the launcher sees an install with
        // no session.
        String userId = System.getProperty("start.userId", "");
        if (!userId.isEmpty()) {
            // The preferences are written before the launcher is built so that its routing already
            // sees them.
            SharedPreference.setStringPreference(context, "userId", userId);
            SharedPreference.setStringPreference(context, "signupRequired", "0");
            SharedPreference.setStringPreference(context, "IS_PRIVACY_POLICY_ACCEPTED", "1");
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent's component names the launcher class, which is resolved by reflection
        // so no activity class is fixed in this code.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Launcher activity: " + launcher.getSimpleName());
        // Advances the main looper's clock by ten seconds so that delayed posts run before the
        // next started activity is read.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Null when the launcher started nothing within those ten idle seconds.
        if (next == null) {
            System.out.println("No screen was reached after the launcher.");
            return;
        }
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity reached = Robolectric.buildActivity(screen, next).setup().get();
        // Runs work posted during setup so that texts filled in afterwards are on screen when
        // printed.
        ShadowLooper.idleMainLooper();
        System.out.println("Screen reached: " + screen.getSimpleName());
        printTexts(reached.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // A view that is INVISIBLE or GONE hides its whole subtree, so the recursion stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty text falls back to the hint, so an empty field prints its placeholder; a
            // view with neither prints nothing.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                // EditText is a TextView subclass, so fields pass the check above and are only
                // tagged here.
                System.out.println("  " + (view instanceof EditText ? "[field] " : "") + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
