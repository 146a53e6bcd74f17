package com.zenvolin.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenvolin.R;
import com.zenvolin.activity.BaseActivity;

/**
 * Dialog-styled activity that shows a ninja (NINJA_HD) notice: a header, a message and an OK
 * button that closes it. Started from a notification row, a push or HomeActivity.
 */
public class NinjaDialog extends BaseActivity {

    private static final String EXTRA_MESSAGE = "NINJA_MESSAGE";
    private static final String EXTRA_HEADER = "NINJA_HEADER";

    private TextView tvHeader, tvMessage;

    /**
     * A context that is not an activity (the messaging service) gets FLAG_ACTIVITY_NEW_TASK.
     */
    public static Intent getInstance(Context context, String message, String header) {
        Intent intent = new Intent(context, NinjaDialog.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_HEADER, header);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ninja);
    }

    @Override
    public void initUI() {
        tvHeader = findViewById(R.id.tv_ninja_header);
        tvMessage = findViewById(R.id.tv_ninja_message);
    }

    @Override
    public void initialiseListener() {
        findViewById(R.id.btn_ninja_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setData() {
        String header = getIntent().getStringExtra(EXTRA_HEADER);
        // A missing header hides its line instead of showing an empty one.
        if (header == null || header.isEmpty()) {
            tvHeader.setVisibility(View.GONE);
        } else {
            tvHeader.setText(header);
        }
        tvMessage.setText(getIntent().getStringExtra(EXTRA_MESSAGE));
    }
}
