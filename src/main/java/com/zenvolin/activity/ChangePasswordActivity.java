/*
 * Lets the stored user change their password. Three fields are checked locally before the current
 * and new passwords are sent with the stored userId. A click on the update button runs isValid,
 * which stops at the first failing rule with an alert. Only a fully valid form hides the keyboard
 * and starts the request, and the screen closes with a toast only when the server's value is
 * "success".
 */
package com.zenvolin.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.zenvolin.R;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.ChangePasswordApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar mToolbar;
    private TextView toolbarTitle;
    /**
     * Text is trimmed wherever it is read, so leading and trailing spaces never count toward the
     * length or the match.
     */
    private EditText etCurrentPassword,etNewPassword,etConfirmPassword;
    private Button updatePasswordBtn;
    private ImageView searchImage;






    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
    }


    @Override
    public void initUI() {
        mToolbar = findViewById(R.id.toolbar);
        etCurrentPassword=findViewById(R.id.et_current_password);
        etNewPassword=findViewById(R.id.et_new_password);
        etConfirmPassword=findViewById(R.id.et_confirm_password);
        updatePasswordBtn=findViewById(R.id.bt_update_password);
    }

    @Override
    public void initialiseListener() {
        // setUpToolbar uses mToolbar, so initUI must have found it before this runs.
        setUpToolbar();
        updatePasswordBtn.setOnClickListener(this);
    }

    @Override
    public void setData() {

    }
    //This method use for form validation
    private boolean isValid() {

        // Checks run in a fixed order and return at the first failure, so only one alert shows.
        // Each field must be non-empty and then at least 6 characters after trimming; for example,
        // "abc12" fails the length rule.
        if(TextUtils.isEmpty(etCurrentPassword.getText().toString().trim())){
            DialogUtils.showAlert(this, getString(R.string.str_current_password));
            return false;
        }
        if(etCurrentPassword.getText().toString().trim().length()<6){
            DialogUtils.showAlert(this, getString(R.string.password_validation));
            return false;
        }
        if(TextUtils.isEmpty(etNewPassword.getText().toString().trim())){
            DialogUtils.showAlert(this, getString(R.string.str_new_password));
            return false;
        }
        if(etNewPassword.getText().toString().trim().length()<6){
            DialogUtils.showAlert(this, getString(R.string.password_validation));
            return false;
        }
        if(TextUtils.isEmpty(etConfirmPassword.getText().toString().trim())){
            DialogUtils.showAlert(this, getString(R.string.str_confirm_pass));
            return false;
        }
        if(etConfirmPassword.getText().toString().trim().length()<6){
            DialogUtils.showAlert(this, getString(R.string.password_validation));
            return false;
        }
        // Only the new and confirm fields are compared; the current password is not compared with
        // the new one here.
        if(!etNewPassword.getText().toString().trim().equals(etConfirmPassword.getText().toString().trim())){
            DialogUtils.showAlert(this, getString(R.string.str_new_pass_and_old_pass_must_same));
            return false;
        }

        return true;

    }

    //This method use to setup the header data
    private void setUpToolbar() {
        // These two toolbar views are looked up here rather than in initUI.
        toolbarTitle = findViewById(R.id.toolbar_title);
        searchImage = findViewById(R.id.toolbar_search);
        // The shared toolbar's search icon is hidden on this screen.
        searchImage.setVisibility(View.GONE);
        toolbarTitle.setText(getString(R.string.str_change_pass));
        setSupportActionBar(mToolbar);
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }


        // The navigation arrow goes through onBackPressed, the same as the system back action.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangePasswordActivity.this.onBackPressed();
            }
        });


    }

    //This is use for user click event
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.bt_update_password:
                // The keyboard is hidden and the request sent only after every validation rule
                // passes.
                if(isValid()) {
                    Utils.hideSoftKeyboard(this);
                    // Sends the same trimmed values that isValid checked.
                    updatePasswordApiCall(SharedPreference.getStringPreference(this, "userId"),
                            etCurrentPassword.getText().toString().trim(), etNewPassword.getText().toString().trim());
                }
                break;
                default:
                    break;
        }

    }


    //this method is use for call Update Password Api call
    private void updatePasswordApiCall(String userId, String currentPassword, String newPassword) {

        // The request object is final so the completion callback can read its getError and
        // getValue results.
        final ChangePasswordApiCall changePasswordApiCall=new ChangePasswordApiCall(this,userId,currentPassword,newPassword);
        final ProgressDialog progressDialog= DialogUtils.getProgressDialog(this);
        progressDialog.show();
        HttpRequestHandler.getInstance(ChangePasswordActivity.this).executeRequest(changePasswordApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(final Exception exception) {
                // The dialog is hidden on every outcome before the result is handled.
                DialogUtils.hideProgressDialog(progressDialog);
                if (exception == null) {
                    if (changePasswordApiCall.getError() != null) {
                        System.out.print("error code " + changePasswordApiCall.getError());
                        DialogUtils.showAlert(ChangePasswordActivity.this, changePasswordApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }

                    else if(changePasswordApiCall.getValue().equals("success")){
                        // The toast and finish happen only when the value equals "success"; any
                        // other value leaves the screen open with no message.
                        Utils.showToast(ChangePasswordActivity.this,getString(R.string.change_password_successfully));
                        finish();
                    }
                }
                else
                {
                    // Request failures go to Utils.handleError, and the form keeps its text so the
                    // user can try again.
                    Utils.handleError(exception, ChangePasswordActivity.this, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    exception.printStackTrace();
                }
            }
        }, false);
    }




}
