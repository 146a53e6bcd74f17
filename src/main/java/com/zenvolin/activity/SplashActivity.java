/*
 * Startup screen that clears the app icon badge, forces an English locale and then, after a fixed
 * delay, sends the user to home, privacy-policy acceptance or login/signup based on stored
 * preferences.
 */
package com.zenvolin.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.zenvolin.R;
import com.zenvolin.util.Constants;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.Locale;

public class SplashActivity extends BaseActivity {
    /**
     * Kept as a field so onDestroy can cancel the pending navigation.
     */
    private final Handler splashHandler = new Handler();

    @Override
    public void initUI() {

    }

    @Override
    public void initialiseListener() {

    }

    @Override
    public void setData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Utils.printKeyHash(SplashActivity.this);
        SharedPreference.setBadgeCount(SplashActivity.this, 0);
        Utils.setBadge(SplashActivity.this, 0);
        // Sets both the JVM default locale and the resources configuration to English, so later
        // screens load English strings whatever the device language.
        Locale myLocale = new Locale("en");
        Locale.setDefault(myLocale);
        Configuration config = getResources().getConfiguration();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        config.locale = myLocale;
        getResources().updateConfiguration(config, dm);

        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String userId = SharedPreference.getStringPreference(SplashActivity.this, "userId");
                String signupRequired = SharedPreference.getStringPreference(SplashActivity.this, "signupRequired");
                SharedPreference.getStringPreference(SplashActivity.this, "categoriesSelectionRequire");
                // A stored userId together with signupRequired "0" counts as a finished account.
                // Only then is the privacy flag checked, and any value other than "1"
                // (case-insensitive) sends the user to acceptance first.
                if (!(TextUtils.isEmpty(userId)) && signupRequired.equals("0")) {
                    String isPrivacyPolicyAccepted = SharedPreference.getStringPreference(SplashActivity.this, "IS_PRIVACY_POLICY_ACCEPTED");
                    if (isPrivacyPolicyAccepted != null && !isPrivacyPolicyAccepted.isEmpty() && isPrivacyPolicyAccepted.equalsIgnoreCase("1")) {
                        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                    } else {
                        startActivity(new Intent(SplashActivity.this, PrivacyPolicyAcceptanceActivity.class));
                    }
                } else {
                    startActivity(new Intent(SplashActivity.this, LoginSignupActivity.class));
                }
                Utils.hideSoftKeyboard(SplashActivity.this);
                // Finishing takes the splash off the back stack, so pressing back on the next
                // screen does not return here.
                finish();
            }
        }, Constants.splash_show_time);
    }

    @Override
    protected void onDestroy() {
        // Drops the delayed navigation, so leaving the splash early does not open another screen
        // afterwards.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
