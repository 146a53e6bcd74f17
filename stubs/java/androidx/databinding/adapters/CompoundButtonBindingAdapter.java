/*
 * Stand-in for androidx.databinding:databinding-adapters' CompoundButtonBindingAdapter (not
 * served by any registry here): the android:checked binding.
 */
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {

    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
