package com.zenvolin.ninjaservice.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.ColorInt;

import com.zenvolin.R;

/**
 * Utility class to handle loading and setting the color theme.
 *
 */
public class ThemeColors {
    private static final String NAME = "ThemeColors";
    private static final String KEY = "color";

    @ColorInt
    public int color;

    public ThemeColors(final Context context) {
        final SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Colours are stored as six hex digits without the leading hash.
        final String colorString = preferences.getString(KEY, "ff0000");
        color = Color.parseColor("#" + colorString);

        // The setTheme call below runs afterwards, so the colour style is applied over AppTheme.
        if (isLightActionBar()) {
            //The color might not be dark enough to read white text. Therefore we need to explicitly set the theme so we get regular text.
            context.setTheme(R.style.AppTheme);
        }

        // A style named T_ plus the six hex digits must exist for every colour that can be stored.
        final int id = context.getResources().getIdentifier("T_" + colorString, "style", context.getPackageName());
        context.setTheme(id);
    }

    public static void setNewThemeColor(Activity activity, int r, int g, int b) {
        // Each channel snaps to a multiple of 15, e.g. 100 becomes 105 and 28 becomes 30.
        int rgb = Color.rgb(Math.round(r / 15f) * 15, Math.round(g / 15f) * 15, Math.round(b / 15f) * 15);
        // Color.rgb sets full alpha, so the hex starts with ff; dropping it turns ff691e00 into
        // 691e00.
        String rgbString = Integer.toHexString(rgb).substring(2);

        SharedPreferences.Editor preferences = activity.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        preferences.putString(KEY, rgbString);
        preferences.apply();

        if (Build.VERSION.SDK_INT >= 11) {
            activity.recreate();
        } else {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }

    /**
     * Checks if the color is light enough to use as a background color for dark text.
     *
     * @return true if the average of r,g,b is > 210
     */
    private boolean isLightActionBar() {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // Integer average, so 255, 255 and 120 give exactly 210 and count as dark.
        return (r + g + b) / 3 > 210;
    }
}
