/*
 * Abstract base activity that fixes the setup order for its subclasses. Passing a layout id to
 * setContentView inflates the layout and then calls initUI, initialiseListener and setData, in
 * that order, so views are found before listeners and data use them. It also keeps
 * Utils.isAppInForground true between resume and pause.
 */
package com.zenvolin.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zenvolin.util.Utils;

public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BASEACTIVITY";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        initUI();
        initialiseListener();
        setData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utils.isAppInForground = true;
        Log.e(TAG, "===== onResume =====");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Utils.isAppInForground = false;
        Log.e(TAG, "===== onPause =====");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    abstract public void initUI();
    abstract public void initialiseListener();
    abstract public void setData();
}
