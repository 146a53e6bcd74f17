/*
 * Collects a six-digit one-time code typed across six single-character boxes and sends it, with
 * the phone number, dial code and a push device token, to be verified; on success it opens the
 * profile screen for sign-up. Text watchers move focus forward as each box fills, and one shared
 * key listener moves it back on delete, so the user can type the code as one run. setData reads
 * the phone, type, dial code and optional user id from the launching intent, and both the verify
 * call and the resend call use those values. Each network call shows a progress dialog, hides it
 * in its completion callback, then branches on transport exception, server error string or
 * success.
 */
package com.zenvolin.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zenvolin.R;
import com.zenvolin.model.SendOtpModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.UserSendOTPApiCall;
import com.zenvolin.network.apicall.UserVerifyOtpApiCall;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

public class VerificationCodeActivity extends BaseActivity implements View.OnClickListener {


    private String type;
    private String phone;
    private String otpStr;
    private String isdCode="";
    /**
     * Sent with resend requests; stays "0" unless the launching intent carries a "userId" extra.
     */
    private String userId="0";
    private EditText etFirstDigitPswd, etSecondDigitPswd,
            etThirdDigitPswd, etFourthDigitPswd,
            etFiveDigitPswd, etSixDigitPswd;
    /**
     * All extras of the launching intent, kept so that selected sign-up fields can be passed on to
     * the profile screen after verification.
     */
    private Bundle bundle;

    @Override
    public void initUI() {
        etFirstDigitPswd = findViewById(R.id.et_first_digit_password);
        etSecondDigitPswd = findViewById(R.id.et_second_digit_password);
        etThirdDigitPswd = findViewById(R.id.et_third_digit_password);
        etFourthDigitPswd = findViewById(R.id.et_fourth_digit_password);
        etFiveDigitPswd = findViewById(R.id.et_five_digit_password);
        etSixDigitPswd = findViewById(R.id.et_six_digit_password);
    }

    @Override
    public void initialiseListener() {
        etFirstDigitPswd.addTextChangedListener(new GenericTextWatcher(etFirstDigitPswd));
        etSecondDigitPswd.addTextChangedListener(new GenericTextWatcher(etSecondDigitPswd));
        etThirdDigitPswd.addTextChangedListener(new GenericTextWatcher(etThirdDigitPswd));
        etFourthDigitPswd.addTextChangedListener(new GenericTextWatcher(etFourthDigitPswd));
        etFiveDigitPswd.addTextChangedListener(new GenericTextWatcher(etFiveDigitPswd));
        etSixDigitPswd.addTextChangedListener(new GenericTextWatcher(etSixDigitPswd));

        etFirstDigitPswd.setOnKeyListener(onKeyListener);
        etSecondDigitPswd.setOnKeyListener(onKeyListener);
        etThirdDigitPswd.setOnKeyListener(onKeyListener);
        etFourthDigitPswd.setOnKeyListener(onKeyListener);
        etFiveDigitPswd.setOnKeyListener(onKeyListener);
        etSixDigitPswd.setOnKeyListener(onKeyListener);

        findViewById(R.id.btn_continue).setOnClickListener(this);
        findViewById(R.id.tv_resend_code).setOnClickListener(this);
    }

    @Override
    public void setData() {
        phone = getIntent().getStringExtra("phone");
        type = getIntent().getStringExtra("type");
        // getStringExtra returns null when the extra is absent, so this can replace the "" default
        // with null.
        isdCode = getIntent().getStringExtra("isdCode");

        if(getIntent().hasExtra("userId")) {
            userId = getIntent().getStringExtra("userId");
        }
        bundle=getIntent().getExtras();
    }

    private void initialise() {

        // Puts the cursor in the first box and asks for the soft keyboard; SHOW_IMPLICIT is a soft
        // request that the system may decline.
        etFirstDigitPswd.requestFocus();

        InputMethodManager imgr = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imgr.showSoftInput(etFirstDigitPswd, InputMethodManager.SHOW_IMPLICIT);
    }

    // Moves focus back to the previous digit when delete is released
    View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            if (keyCode == KeyEvent.KEYCODE_DEL) {
                // Acting only on key release moves focus once per press, while the key-down still
                // reaches the box and deletes its character.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    switch (v.getId()) {

                        // On the first box, break reaches the return true below, so the release is
                        // consumed without moving focus; the fifth box breaks the same way and
                        // ends up at the same return.
                        case R.id.et_first_digit_password:
                            break;
                        case R.id.et_second_digit_password:
                            etFirstDigitPswd.requestFocus();
                            return true;
                        case R.id.et_third_digit_password:
                            etSecondDigitPswd.requestFocus();
                            return true;
                        case R.id.et_fourth_digit_password:
                            etThirdDigitPswd.requestFocus();
                            return true;
                        case R.id.et_five_digit_password:
                            etFourthDigitPswd.requestFocus();
                            break;
                        case R.id.et_six_digit_password:
                            etFiveDigitPswd.requestFocus();
                            return true;
                        // Views not in the six boxes return false so their default key handling
                        // continues.
                        default:
                            return false;
                    }
                    return true;
                }
            }
            // Other keys, and the delete key-down, are not consumed, so the EditText handles them
            // normally.
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code);
        initialise();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_continue:
                checkValidationOfOtp();
                break;
            case R.id.tv_resend_code:
                // Resend uses the phone and type from the launching intent, plus the dial code and
                // user id fields.
                reSendOtpApiCall(phone, type);
                break;
        }
    }

    private void checkValidationOfOtp() {
        String firstDigit = etFirstDigitPswd.getText().toString().trim();
        String secondDigit = etSecondDigitPswd.getText().toString().trim();
        String thirdDigit = etThirdDigitPswd.getText().toString().trim();
        String fourthDigit = etFourthDigitPswd.getText().toString().trim();
        String fiveDigit = etFiveDigitPswd.getText().toString().trim();
        String sixDigit = etSixDigitPswd.getText().toString().trim();

        // Any box that is empty after trimming stops here with an alert whose callback does
        // nothing; no request is sent.
        if (firstDigit.equals("") || secondDigit.equals("") || thirdDigit.equals("") || fourthDigit.equals("") || fiveDigit.equals("") || sixDigit.equals("")) {
            DialogUtils.showAlert(this, getString(R.string.enter_correct_otp), () -> {

            });
        } else {
            // Joins the boxes in screen order; for example, boxes holding 4, 0, 7, 1, 9, 2 give
            // "407192".
            otpStr = firstDigit + secondDigit + thirdDigit + fourthDigit + fiveDigit + sixDigit;
            // The token is stored in a shared static field before the request is built, because
            // the verify call takes it from there.
            Constants.DEVICE_TOKEN = FirebaseInstanceId.getInstance().getToken();
            userVerifyApiCall();
        }
    }

    private void userVerifyApiCall() {
        final UserVerifyOtpApiCall userVerifyOtpApiCall = new UserVerifyOtpApiCall(this, phone, otpStr, Constants.DEVICE_TOKEN,isdCode);
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(userVerifyOtpApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                DialogUtils.hideProgressDialog(progressDialog);
                // Three outcomes: a transport exception goes to the else branch, a non-null server
                // error is shown as an alert, and anything else counts as verified.
                if (exception == null) {
                    String errorCode = userVerifyOtpApiCall.getError();
                    if (userVerifyOtpApiCall.getError() != null) {
                        System.out.print("error code " + errorCode);
                        DialogUtils.showAlert(VerificationCodeActivity.this, userVerifyOtpApiCall.getError(), () -> {

                        });
                    } else {
                        // Saves the verified number under the "mobNo" preference key.
                        SharedPreference.setStringPreference(VerificationCodeActivity.this, "mobNo", phone);

                        Intent intent = new Intent(VerificationCodeActivity.this, MyProfileActivity.class);
                        intent.putExtra("loginFrom", "1");
                        intent.putExtra("type", "signUpProfile");
                        intent.putExtra("phone", phone);
                        intent.putExtra("isdCode", isdCode);
                        // bundle is non-null whenever the launching intent had extras; a key
                        // missing there is copied as null, and putExtras merges, so "isdCode" is
                        // written again with the value it already had from the same intent.
                        if(bundle!=null){
                            Bundle bundle1=new Bundle();
                            bundle1.putString("name",bundle.getString("name"));
                            bundle1.putString("userName", bundle.getString("userName"));
                            bundle1.putString("title",  bundle.getString("title"));
                            bundle1.putString("password",  bundle.getString("password"));
                            bundle1.putString("email", bundle.getString("email"));
                            bundle1.putString("isdCode",  bundle.getString("isdCode"));
                            bundle1.putString("imagePath",  bundle.getString("imagePath"));
                            bundle1.putString("isVarified",  bundle.getString("isVarified"));
                            intent.putExtras(bundle1);
                        }

                        // This screen is not finished, so back navigation from the profile screen
                        // returns here.
                        startActivity(intent);
                    }
                } else {
                    Utils.handleError(exception, VerificationCodeActivity.this, () -> {

                    });
                    exception.printStackTrace();
                }
            }
        }, false);

    }

    private void reSendOtpApiCall(String phone, String type) {
        final UserSendOTPApiCall userSendOTPApiCall = new UserSendOTPApiCall(this, phone, type,isdCode,userId);
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(userSendOTPApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (exception == null) {
                    String errorCode = userSendOTPApiCall.getError();

                    if (userSendOTPApiCall.getError() != null) {
                        System.out.print("error code " + errorCode);
                        DialogUtils.showAlert(VerificationCodeActivity.this, userSendOTPApiCall.getError(), () -> {
                        });
                    } else {
                        // A success status and any other status both show the server message; the
                        // "" + prefix turns a null message into the text "null".
                        SendOtpModel otpModel = userSendOTPApiCall.getValues();
                        if (otpModel.getStatus().equals("success")) {
                            Utils.showToast(VerificationCodeActivity.this, "" + otpModel.getMessage());
                        } else {
                            Utils.showToast(VerificationCodeActivity.this, "" + otpModel.getMessage());
                        }
                    }
                } else {
                    Utils.handleError(exception, VerificationCodeActivity.this, () -> {

                    });
                    exception.printStackTrace();
                }
            }
        }, false);

    }


    // Moves focus forward to the next digit once one is typed
    private class GenericTextWatcher implements TextWatcher {
        /**
         * The box this watcher is attached to, used to choose which box receives focus next.
         */
        private View view;

        GenericTextWatcher(View view) {
            this.view = view;
        }

        public void afterTextChanged(Editable editable) {

            String text = editable.toString();
            // Deleting also fires afterTextChanged, and the length check keeps a deletion from
            // advancing focus; the sixth box has no case, so filling it leaves focus there.
            switch (view.getId()) {

                case R.id.et_first_digit_password:
                    if (text.length() > 0)
                        etSecondDigitPswd.requestFocus();
                    break;
                case R.id.et_second_digit_password:
                    if (text.length() > 0)
                        etThirdDigitPswd.requestFocus();
                    break;
                case R.id.et_third_digit_password:
                    if (text.length() > 0)
                        etFourthDigitPswd.requestFocus();
                    break;
                case R.id.et_fourth_digit_password:
                    if (text.length() > 0)
                        etFiveDigitPswd.requestFocus();
                    break;
                case R.id.et_five_digit_password:
                    if (text.length() > 0)
                        etSixDigitPswd.requestFocus();
                    break;
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

    }
}
