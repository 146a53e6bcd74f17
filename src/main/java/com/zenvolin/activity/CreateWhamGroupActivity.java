/*
 * Collects a group name, description and email from a form, checks them, and sends them to the
 * server as a group-creation request. A click on the submit button runs isValid, and only when
 * every field passes does createGroupApiCall build the request from the same trimmed text, show a
 * progress dialog and hand it to HttpRequestHandler. The completion listener hides the dialog and
 * then takes one of three paths: an exception goes to Utils.handleError, a server error from
 * getError is shown in an alert, and success shows a message whose OK closes the activity.
 */
package com.zenvolin.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zenvolin.R;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.WhamCreateGroupApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.Utils;

public class CreateWhamGroupActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private EditText etGroupName, etDescription, etEmailId;
    private Button btnSubmit;

    @Override
    public void initUI() {
        // Binds the form fields; isValid and createGroupApiCall both read the text from these
        // three references.
        toolbar = findViewById(R.id.toolbar);
        etGroupName = findViewById(R.id.et_group_name);
        etDescription = findViewById(R.id.et_description);
        etEmailId = findViewById(R.id.et_email_id);
    }

    @Override
    public void initialiseListener() {
        // Only the submit button is wired here, and onClick also checks its id, so any other view
        // routed to this listener does nothing.
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void setData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_wham_group);
        // The title is fixed text; setUpToolbar also makes the navigation icon act as Back.
        setUpToolbar("Group");
    }

    private void setUpToolbar(String title) {
        ((TextView) findViewById(R.id.toolbar_title)).setText(title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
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

    private boolean isValid() {
        String groupName = etGroupName.getText().toString().trim();
        String description = etDescription.getText().toString().trim();
        String email = etEmailId.getText().toString().trim();
        if (TextUtils.isEmpty(groupName)) {
            DialogUtils.showAlert(this, "Please enter group name");
            return false;
        } else if (TextUtils.isEmpty(description)) {
            DialogUtils.showAlert(this, "Please enter group description");
            return false;
        }else if(TextUtils.isEmpty(email)){
            DialogUtils.showAlert(this, "Please enter email Id");
            return false;
        }
        else if (!Patterns.EMAIL_ADDRESS.matcher(etEmailId.getText().toString().trim()).matches()) {
            DialogUtils.showAlert(this, "Please enter valid email Id");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_submit) {
            // Validation gates the request, so no network call is made while any field fails.
            if (isValid())
                createGroupApiCall();
        }
    }

    private void createGroupApiCall() {
        // The values are read and trimmed again here rather than passed from isValid, so they
        // match what was checked only while the text stays unchanged between the two calls.
        final WhamCreateGroupApiCall whamCreateGroupApiCall = new WhamCreateGroupApiCall(this, etGroupName.getText().toString().trim(), etDescription.getText().toString().trim(), etEmailId.getText().toString().trim());
        // The dialog is shown before the request starts, and onComplete hides it first on every
        // path.
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(whamCreateGroupApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                DialogUtils.hideProgressDialog(progressDialog);
                // A null exception means the request itself completed; the API call object can
                // still carry a server error message, which is checked next.
                if (e == null) {
                    if (whamCreateGroupApiCall.getError() != null) {
                        System.out.print("error code " + whamCreateGroupApiCall.getError());
                        // Shows the server's error text; the callback is empty, so the form stays
                        // open for the user to edit and submit again.
                        DialogUtils.showAlert(CreateWhamGroupActivity.this, whamCreateGroupApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {
                              
                            }
                        });
                    } else {
                        // The success message cannot be cancelled, so OK is the only way out, and
                        // it closes this screen.
                        DialogUtils.showAlertNoCancel(
                                CreateWhamGroupActivity.this, "Message",
                                "We will contact you soon.",
                                "OK", new Runnable() {
                                    @Override
                                    public void run() {
                                      finish();
                                    }
                                });
                    }


                } else {
                    // Request failures go to the shared error handler; its empty callback leaves
                    // the form open.
                    Utils.handleError(e, CreateWhamGroupActivity.this,new Runnable() {
                        @Override
                        public void run() {
                           
                        }
                    });
                    e.printStackTrace();
                }
            }
        }, false);
    }
}
