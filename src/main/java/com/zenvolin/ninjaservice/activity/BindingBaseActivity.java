package com.zenvolin.ninjaservice.activity;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.zenvolin.util.DialogUtils;

/**
 * Base for data-binding screens. Subclasses call loadUI only after the binding exists, because
 * both hooks touch views.
 */
public abstract class BindingBaseActivity extends AppCompatActivity {
    private static final String TAG = "BASEACTIVITY";

    // abstract methods to implements in child classes

    /**
     * <p>Description : initialiseListener Method.</p>
     */
    public abstract void initialiseListener();

    /**
     * <p>Description :  setData Method.</p>
     */
    public abstract void setData();

    /**
     * The order is fixed: listeners and view models are set up first, then setData fills views
     * that depend on them.
     */
    public void loadUI() {
        initialiseListener();
        setData();
    }

    //1. show help dialog
    public void showHelpDialog() {
        DialogUtils.showHelpDialog(this);
    }

    //2. show snack bar
    public void showSnackbar(View v, String msg) {
        Snackbar.make(v, msg, Snackbar.LENGTH_LONG).show();
    }

    //3. show toast
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

}
