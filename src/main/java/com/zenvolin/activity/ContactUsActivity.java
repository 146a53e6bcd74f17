package com.zenvolin.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zenvolin.R;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.ContactUsApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

/**
 * ContactUsActivity -  Activity screen to let users send a message to the server
 */


public class ContactUsActivity extends BaseActivity implements View.OnClickListener {

    private EditText etMessage;
    private Toolbar toolbar;
    /**
     * Blocks double submission. It is set on the first tap and reset when validation fails or when
     * the call completes.
     */
    private boolean isClick = false;

    /**
     * OnCreate - Initialization happens here
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // setUpToolbar dereferences the toolbar field, so initUI must have assigned it before this
        // line.
        setUpToolbar(getString(R.string.str_contact_us));
    }

    /**
     * initUI - Initialize View here
     * etMessage - Enter feedback by user
     * toolbar - Activity Bar view
     */
    @Override
    public void initUI() {
        etMessage = findViewById(R.id.et_message);
        toolbar = findViewById(R.id.toolbar);
    }

    /**
     * initialiseListener() - onClickListener for view
     */
    @Override
    public void initialiseListener() {
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    /**
     * onCalling this method when user clicked on View
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            if (!isClick) {
                isClick = true;
                // The message is trimmed, so whitespace-only input counts as empty and releases
                // the flag.
                if (!TextUtils.isEmpty(etMessage.getText().toString().trim())) {
                    //Hit contact us api
                    contactUsApiCall(etMessage.getText().toString().trim());
                } else {
                    isClick = false;
                    DialogUtils.showAlert(ContactUsActivity.this, "Please write message");
                }
            }
        }
    }

    /**
     * setUpToolbar - Task: Tool bar layout on UI
     * @param title - name to display on tool bar
     */
    private void setUpToolbar(String title) {
        findViewById(R.id.toolbar_search).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.toolbar_title)).setText(title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            //Enable back navigation button on ToolBar
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * contactUsApiCall() - This method shows a progress dialog and hits the contactUs post api call
     * Task - Submit user feedback to server
     *
     * @param message - feedback entered by user
     */
    private void contactUsApiCall(String message) {
        try {
            final ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
            progressDialog.show();
            String userId = SharedPreference.getStringPreference(this, "userId");
            final ContactUsApiCall apiCall = new ContactUsApiCall(this, userId, message);

            HttpRequestHandler.getInstance(this).executeRequest(apiCall, new ApiCall.OnApiCallCompleteListener() {
                @Override
                public void onComplete(Exception ex) {
                    // The flag is reset first on every outcome, so the user can retry after an
                    // error.
                    isClick = false;
                    DialogUtils.hideProgressDialog(progressDialog);
                    if (ex == null) {
                        if (apiCall.getError() == null) {
                            // finish is passed as the alert's callback rather than called
                            // directly, so the message is shown before the screen closes.
                            DialogUtils.showAlert1(ContactUsActivity.this, "Message submitted successfully", new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            });
                        } else {
                            //show error
                            DialogUtils.showAlert(ContactUsActivity.this, apiCall.getError());
                        }

                    } else {
                        Utils.handleError(ex, ContactUsActivity.this, new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setData() - Task to set Values in view via code
     */
    @Override
    public void setData() {
        //DO NOTHING
    }
}
