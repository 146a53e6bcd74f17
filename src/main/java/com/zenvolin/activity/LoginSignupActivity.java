/*
 * Runs phone sign-up, phone sign-in and Facebook/Google entry from one form. Clicks go through
 * onClick. Sign-up checks the fields on the device first, then validateUserNameApiCall asks the
 * server, and only when the name is free does sendOtpApiCall send the OTP, whose reply picks the
 * next screen. Social results from SocialMediaLoginActivity go to socialSignUpApiCall, which
 * either leaves for home or the privacy policy, or fills the form and sets socialUserId and
 * isVarified. Those two fields are shared state: a later sign-up sends socialUserId with both
 * requests and passes both fields on to verification.
 */
package com.zenvolin.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.zenvolin.R;
import com.zenvolin.model.FacebookProfileModel;
import com.zenvolin.model.SendOtpModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.SocialMediaSignUpApiCall;
import com.zenvolin.network.apicall.UserSendOTPApiCall;
import com.zenvolin.network.apicall.ValidateUserApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

/**
 * First screen without a signed-in user. Sign up: phone number with ISD code plus the profile
 * fields; the user name is checked, an OTP is sent and VerificationCodeActivity takes over (or
 * SignInActivity when the number is already registered). Sign in: the number goes to
 * SignInActivity. Facebook / Google: a known account goes straight in; a new one is finished
 * through the sign-up form with the social user id.
 */
public class LoginSignupActivity extends SocialMediaLoginActivity implements View.OnClickListener,
        SocialMediaLoginActivity.GoogleSignInResultInterface, SocialMediaLoginActivity.FacebookInResultInterface {

    /**
     * Identity type of a mobile number, as sent with USER_SEND_OTP and USER_SIGN_IN.
     */
    private static final String TYPE_PHONE = "2";
    /**
     * sign_in_type values of USER_SIGN_IN_WITH_SOCIAL_MEDIA.
     */
    private static final String SIGN_IN_TYPE_FACEBOOK = "1", SIGN_IN_TYPE_GOOGLE = "2";

    /**
     * Bound once in onCreate; every later read goes through text(), so values are always trimmed.
     */
    private EditText etIsdCode, etPhone, etName, etUserName, etTitle, etEmail, etPassword;
    /**
     * "0" for a plain phone sign-up; the server's user id after a social sign-in that still needs
     * sign-up.
     */
    private String socialUserId = "0";
    /**
     * "1" when the email came from Facebook or Google (already verified there), else "0".
     */
    private String isVarified = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_signup);
        etIsdCode = findViewById(R.id.et_isd_code);
        etPhone = findViewById(R.id.et_phone_number);
        etName = findViewById(R.id.et_name);
        etUserName = findViewById(R.id.et_user_name);
        etTitle = findViewById(R.id.et_title);
        etEmail = findViewById(R.id.et_email);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_sign_up).setOnClickListener(this);
        findViewById(R.id.btn_sign_in).setOnClickListener(this);
        findViewById(R.id.btn_facebook).setOnClickListener(this);
        findViewById(R.id.btn_google).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sign_up:
                signUp();
                break;
            case R.id.btn_sign_in:
                // Sign-in needs only the ISD code and phone number; the profile fields are ignored
                // here.
                if (checkPhone()) {
                    openSignIn(text(etPhone), text(etIsdCode));
                }
                break;
            case R.id.btn_facebook:
                facebookSignIn();
                break;
            case R.id.btn_google:
                googleSignIn();
                break;
        }
    }

    /**
     * Trims, so a field holding only spaces counts as empty in every check below.
     */
    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * The ISD code is checked before the phone number, so at most one toast is shown and it names
     * the first missing field.
     */
    private boolean checkPhone() {
        if (text(etIsdCode).isEmpty()) {
            Utils.showToast(this, getString(R.string.str_enter_isd_code));
            return false;
        }
        if (text(etPhone).isEmpty()) {
            Utils.showToast(this, getString(R.string.str_enter_phone_num));
            return false;
        }
        return true;
    }

    /**
     * Checks the form in order and shows only the first problem; then checks the user name with
     * the server and sends the OTP.
     */
    private void signUp() {
        // The rest of the form is only checked once both phone fields are filled.
        if (!checkPhone()) {
            return;
        }
        // Email is optional: an empty value passes, and only a non-empty value has to match the
        // email pattern.
        String email = text(etEmail);
        if (text(etName).isEmpty()) {
            Utils.showToast(this, getString(R.string.str_enter_name));
        } else if (text(etUserName).isEmpty()) {
            Utils.showToast(this, getString(R.string.str_enter_user_name));
        } else if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Utils.showToast(this, getString(R.string.str_enter_valid_email));
        } else if (text(etPassword).length() < 6) {
            Utils.showToast(this, getString(R.string.password_validation));
        } else {
            Utils.hideSoftKeyboard(this);
            // socialUserId is "0" for a plain sign-up and the server's id after a social sign-in,
            // so the name check is made for that user. The OTP request is only sent when the
            // callback reports the name as free.
            validateUserNameApiCall(this, text(etUserName), socialUserId, new Runnable() {
                @Override
                public void run() {
                    sendOtpApiCall();
                }
            });
        }
    }

    /**
     * Asks the server whether userName is free for userId ("0" before sign-up) and runs
     * onAvailable if it is; otherwise an alert says why. MyProfileActivity checks with it too.
     */
    static void validateUserNameApiCall(final Activity activity, String userName, String userId,
                                        final Runnable onAvailable) {
        final ValidateUserApiCall validateUserApiCall = new ValidateUserApiCall(activity, userName, userId);
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(activity);
        progressDialog.show();
        HttpRequestHandler.getInstance(activity).executeRequest(validateUserApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                // The progress dialog is hidden before any branch runs, so it closes on errors as
                // well as on success.
                DialogUtils.hideProgressDialog(progressDialog);
                if (exception == null) {
                    // A server error message takes precedence over the status flag; the callback
                    // only runs when there is no error and the status is true.
                    if (validateUserApiCall.getError() != null) {
                        DialogUtils.showAlert(activity, validateUserApiCall.getError());
                    } else if (validateUserApiCall.getStatus()) {
                        onAvailable.run();
                    } else {
                        DialogUtils.showAlert(activity, activity.getString(R.string.str_user_name_taken));
                    }
                } else {
                    Utils.handleError(exception, activity, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    exception.printStackTrace();
                }
            }
        }, false);
    }

    private void sendOtpApiCall() {
        // Phone and ISD code are read once, when the request is made. The screen that opens
        // afterwards therefore gets the values that were sent, even if the fields change while the
        // request runs.
        final String phone = text(etPhone);
        final String isdCode = text(etIsdCode);
        final UserSendOTPApiCall sendOTPApiCall = new UserSendOTPApiCall(this, phone, TYPE_PHONE, isdCode, socialUserId);
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(sendOTPApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (exception == null) {
                    SendOtpModel otpModel = sendOTPApiCall.getValues();
                    // Checked in this order: error, then sign-in required, then success, then a
                    // message. If there is no error and the model is null, nothing is shown.
                    if (sendOTPApiCall.getError() != null) {
                        DialogUtils.showAlert(LoginSignupActivity.this, sendOTPApiCall.getError());
                    } else if (otpModel != null && "1".equals(otpModel.getSignInRequired())) {
                        // The number is already registered: sign in with its password instead.
                        openSignIn(phone, isdCode);
                    } else if (otpModel != null && "success".equals(otpModel.getStatus())) {
                        openVerification(phone, isdCode);
                    } else if (otpModel != null && otpModel.getMessage() != null) {
                        Utils.showToast(LoginSignupActivity.this, otpModel.getMessage());
                    }
                } else {
                    Utils.handleError(exception, LoginSignupActivity.this, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    exception.printStackTrace();
                }
            }
        }, false);
    }

    private void openSignIn(String phone, String isdCode) {
        Intent intent = new Intent(this, SignInActivity.class);
        // The phone number goes under the "email" key, with type TYPE_PHONE telling SignInActivity
        // what kind of identity it holds.
        intent.putExtra("email", phone);
        intent.putExtra("type", TYPE_PHONE);
        intent.putExtra("isdCode", isdCode);
        startActivity(intent);
    }

    /**
     * Passes the sign-up fields on; VerificationCodeActivity hands them to MyProfileActivity.
     */
    private void openVerification(String phone, String isdCode) {
        Intent intent = new Intent(this, VerificationCodeActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("type", TYPE_PHONE);
        intent.putExtra("isdCode", isdCode);
        // userId is only added after a social sign-in; a plain sign-up leaves it out.
        if (!socialUserId.equals("0")) {
            intent.putExtra("userId", socialUserId);
        }
        intent.putExtra("name", text(etName));
        intent.putExtra("userName", text(etUserName));
        intent.putExtra("title", text(etTitle));
        intent.putExtra("password", text(etPassword));
        intent.putExtra("email", text(etEmail));
        // Always an empty string here, since this form has no image picker.
        intent.putExtra("imagePath", "");
        intent.putExtra("isVarified", isVarified);
        startActivity(intent);
    }

    @Override
    public void onFacebookSignInResult(FacebookProfileModel facebookProfileModel) {
        // Facebook may supply a mobile number, which can prefill the phone field later.
        socialSignUpApiCall(facebookProfileModel.getEmail(), facebookProfileModel.getMobileNo(),
                facebookProfileModel.getUniqueId(), facebookProfileModel.getName(), SIGN_IN_TYPE_FACEBOOK);
    }

    @Override
    public void onGoogleSignInResult(String email, String uid, Uri imageUrl, String userName) {
        // Google supplies no phone number, so an empty string is sent. The image URL is not used.
        socialSignUpApiCall(email, "", uid, userName, SIGN_IN_TYPE_GOOGLE);
    }

    /**
     * SocialMediaSignUpApiCall stores userId and signupRequired (and, for a known account, the
     * whole profile) in preferences; the route is read from there.
     */
    private void socialSignUpApiCall(final String email, final String mobileNumber, String uniqueId,
                                     final String name, String signInType) {
        // A null email or number is sent as an empty string; uniqueId and the type are passed
        // unchanged.
        final SocialMediaSignUpApiCall signUpApiCall = new SocialMediaSignUpApiCall(this,
                email == null ? "" : email, mobileNumber == null ? "" : mobileNumber, uniqueId, signInType);
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(signUpApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (exception == null) {
                    if (signUpApiCall.getError() != null) {
                        DialogUtils.showAlert(LoginSignupActivity.this, signUpApiCall.getError());
                    } else if ("0".equals(SharedPreference.getStringPreference(LoginSignupActivity.this, "signupRequired"))) {
                        openHomeOrPrivacyPolicy();
                    } else {
                        // Known to the server but not signed up: finish with phone OTP and profile.
                        socialUserId = SharedPreference.getStringPreference(LoginSignupActivity.this, "userId");
                        // Fields the user already typed are kept, and only empty ones take the
                        // social values.
                        fillIfEmpty(etName, name);
                        fillIfEmpty(etEmail, email);
                        fillIfEmpty(etPhone, mobileNumber);
                        isVarified = email != null && !email.trim().isEmpty()
                                && email.trim().equalsIgnoreCase(text(etEmail)) ? "1" : "0";
                        DialogUtils.showAlert(LoginSignupActivity.this, getString(R.string.str_complete_sign_up));
                    }
                } else {
                    Utils.handleError(exception, LoginSignupActivity.this, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    exception.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * A null value leaves the field as it is. A field holding only spaces is treated as empty and
     * gets overwritten.
     */
    private static void fillIfEmpty(EditText editText, String value) {
        if (value != null && editText.getText().toString().trim().isEmpty()) {
            editText.setText(value.trim());
        }
    }

    /**
     * As SignInActivity: home when the privacy policy was accepted before, else its screen; the
     * task is cleared either way.
     */
    private void openHomeOrPrivacyPolicy() {
        String accepted = SharedPreference.getStringPreference(this, SharedPreference.KEY_PRIVACY_POLICY_ACCEPTED);
        // Only "1", in any letter case, counts as accepted; a missing or different value opens the
        // privacy policy screen.
        Intent intent = new Intent(this, "1".equalsIgnoreCase(accepted) ? HomeActivity.class
                : PrivacyPolicyAcceptanceActivity.class);
        // Clearing the task, together with finish(), means Back cannot return to this login screen
        // once the user is in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
