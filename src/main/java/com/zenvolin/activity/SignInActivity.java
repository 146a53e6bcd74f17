/*
 * Signs a user in with a password, for an email or phone and a sign-in type handed over by the
 * previous screen, and can also request a password reset. initialiseListener reads the intent
 * extras, locks the identifier field and turns two phrases of the terms text into links to
 * WebActivity. Continue checks both fields, stores the Firebase token in Constants.DEVICE_TOKEN
 * and sends SignInApiCall through HttpRequestHandler. On success the profile is copied into
 * SharedPreference and the user is sent on to verification, privacy acceptance or home. The type
 * and isdCode fields read from the intent are shared by both API calls.
 */
package com.zenvolin.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zenvolin.R;
import com.zenvolin.model.SocialSingInModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.ForgetPasswordApiCall;
import com.zenvolin.network.apicall.SignInApiCall;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.lang.reflect.InvocationTargetException;

public class SignInActivity extends BaseActivity implements View.OnClickListener {

    private EditText emailIdEdit, passwordEdit;

    private Button continueBtn;

    /**
     * Both come from the launching intent; type is passed to SignInApiCall and forwarded to
     * VerificationCodeActivity.
     */
    private String emailId, type;

    private TextView forgetPasswordText, tvTermsPrivacy;

    /**
     * The empty default is replaced in initialiseListener by getStringExtra, which yields null
     * when the intent has no "isdCode" extra.
     */
    private String isdCode = "";

    /**
     * Holds the profile from the most recent successful sign-in response; it is assigned only in
     * the signInApiCall callback.
     */
    private SocialSingInModel signInData;

    private Toolbar mToolbar;

    private TextView toolbarTitle;

    private ImageView searchImage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign_in);
    }

    @Override
    public void initUI() {
        emailIdEdit = findViewById(R.id.et_email_id);
        passwordEdit = findViewById(R.id.et_password);
        forgetPasswordText = findViewById(R.id.tv_forget_password);
        continueBtn = findViewById(R.id.bt_continue);
        mToolbar = findViewById(R.id.toolbar);
        tvTermsPrivacy = findViewById(R.id.tv_terms_and_conditions);
    }

    @Override
    public void initialiseListener() {
        emailId = getIntent().getStringExtra("email");
        type = getIntent().getStringExtra("type");
        isdCode = getIntent().getStringExtra("isdCode");
        emailIdEdit.setText(emailId);
        // Disabling the field and removing its key listener makes it read-only, so the identifier
        // sent on Continue or reset is always the one from the intent.
        emailIdEdit.setEnabled(false);
        emailIdEdit.setKeyListener(null);
        tvTermsPrivacy.setOnClickListener(this);
        setUpToolbar();
        continueBtn.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
        setRipple();
        String str = getString(R.string.str_terms_policy);
        SpannableString ss = new SpannableString(str);

        // indexOf is case-sensitive, so the exact phrase must appear in the string resource;
        // otherwise it returns -1 and no link is added. 12 is the length of "Terms of Use", so the
        // span covers exactly that phrase.
        int tNCStartIndex = str.indexOf("Terms of Use");
        if (tNCStartIndex != -1) {
            ss.setSpan(new ClickableSpan() {
                               @Override
                               public void onClick(@NonNull View view) {
                                   Intent intent = new Intent(SignInActivity.this, WebActivity.class);
                                   intent.putExtra("title", "Terms of use");
                                   startActivity(intent);
                               }

                               @Override
                               public void updateDrawState(@NonNull TextPaint ds) {
                                   try {
                                           // Reflection calls a TextPaint setUnderlineText(int,
                                           // float) overload to draw a black underline of
                                           // thickness 1. If that lookup or call throws, the catch
                                           // blocks only log it, and the two lines after it are
                                           // skipped as well. Without super.updateDrawState, the
                                           // span then keeps the TextView's plain paint.
                                           TextPaint.class.getMethod(
                                                   "setUnderlineText", int.class, float.class).invoke(
                                                   ds, Color.BLACK, 1.0f);
                                       ds.setUnderlineText(true);
                                       ds.setColor(ContextCompat.getColor(SignInActivity.this, R.color.black));
                                   } catch (NoSuchMethodException e) {
                                       e.printStackTrace();
                                   } catch (IllegalAccessException e) {
                                       e.printStackTrace();
                                   } catch (InvocationTargetException e) {
                                       e.printStackTrace();
                                   }
                               }
                           }, tNCStartIndex,
                    tNCStartIndex + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The lowercase "p" must match the resource text exactly; 14 is the length of "Privacy
        // policy".
        int privacyPolicyStartIndex = str.indexOf("Privacy policy");
        if (privacyPolicyStartIndex != -1) {
            ss.setSpan(new ClickableSpan() {
                           @Override
                           public void onClick(@NonNull View view) {
                               Intent intent = new Intent(SignInActivity.this, WebActivity.class);
                               intent.putExtra("title", "Privacy Policy");
                               startActivity(intent);
                           }

                           @Override
                           public void updateDrawState(@NonNull TextPaint ds) {
                               try {
                                   TextPaint.class.getMethod("setUnderlineText", int.class, float.class).invoke(ds, Color.BLACK, 1.0f);
                                   ds.setUnderlineText(true);
                                   ds.setColor(ContextCompat.getColor(SignInActivity.this, R.color.black));
                               } catch (NoSuchMethodException e) {
                                   e.printStackTrace();
                               } catch (IllegalAccessException e) {
                                   e.printStackTrace();
                               } catch (InvocationTargetException e) {
                                   e.printStackTrace();
                               }
                           }
                       }
                    , privacyPolicyStartIndex, privacyPolicyStartIndex + 14,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        tvTermsPrivacy.setText(ss);
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the links
        // stay inert. The view's own click listener reaches onClick, which has no case for this
        // id, so taps outside the spans do nothing.
        tvTermsPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setData() {

    }

    /**
     * Hides the search icon, which this screen does not use, and routes the toolbar back arrow to
     * onBackPressed.
     */
    private void setUpToolbar() {
        toolbarTitle = findViewById(R.id.toolbar_title);
        searchImage = findViewById(R.id.toolbar_search);
        searchImage.setVisibility(View.GONE);
        toolbarTitle.setText(getString(R.string.str_sign_in));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_continue:
                Log.d("SignInActivity", "ISDCODE-> " + isdCode);
                String emailIdText = emailIdEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString().trim();
                // The token can be null if Firebase has not generated it yet; it is stored and
                // sent as it is.
                String refreshedToken = FirebaseInstanceId.getInstance().getToken();
                Constants.DEVICE_TOKEN = refreshedToken;
                // Only the first missing field is reported, the identifier before the password.
                // The password is trimmed, so leading and trailing spaces are never sent.
                if (emailIdText.isEmpty())
                    Toast.makeText(SignInActivity.this, getString(R.string.str_enter_phone_num), Toast.LENGTH_SHORT).show();
                else if (password.isEmpty())
                    Toast.makeText(SignInActivity.this, getString(R.string.str_enter_password), Toast.LENGTH_SHORT).show();
                else {
                    Utils.hideSoftKeyboard(SignInActivity.this);
                    signInApiCall(emailIdText, password, refreshedToken);
                }
                break;
            case R.id.tv_forget_password:
                // The locked field is empty only when the intent carried no email. In that case
                // the toast is shown and no dialog opens.
                if (!emailIdEdit.getText().toString().trim().isEmpty()) {
                    // Asks for confirmation first. Only the positive action sends the reset
                    // request; the negative Runnable does nothing.
                    DialogUtils.showCustomAlert(SignInActivity.this, getString(R.string.forgrt_password), getString(R.string.forgrt_password_alert),
                            getString(R.string.ok), getString(R.string.cancel), new Runnable() {
                                @Override
                                public void run() {

                                    Utils.hideSoftKeyboard(SignInActivity.this);
                                    forgetPasswordApiCall(emailIdEdit.getText().toString().trim());
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {

                                }
                            }, true);
                } else
                    Toast.makeText(SignInActivity.this, getString(R.string.str_mobile_num), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * There are three outcomes. A transport failure goes to Utils.handleError, and a server error
     * message is shown in an alert. Otherwise getValue is shown only when the status is exactly
     * "success"; any other status shows nothing.
     */
    private void forgetPasswordApiCall(String phoneNo) {
        final ForgetPasswordApiCall forgetPasswordApiCall = new ForgetPasswordApiCall(SignInActivity.this, phoneNo, isdCode);
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(SignInActivity.this);
        progressDialog.show();
        HttpRequestHandler.getInstance(SignInActivity.this).executeRequest(forgetPasswordApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception error) {
                // Hiding the dialog before branching dismisses it in every outcome, including
                // errors.
                DialogUtils.hideProgressDialog(progressDialog);
                if (error == null) {
                    if (forgetPasswordApiCall.getError() != null) {
                        System.out.print("error code " + forgetPasswordApiCall.getError());
                        DialogUtils.showAlert(SignInActivity.this, forgetPasswordApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } else {
                        if (forgetPasswordApiCall.getStatus().equals("success")) {
                            DialogUtils.showAlert(SignInActivity.this, forgetPasswordApiCall.getValue(), new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        }
                    }
                } else {
                    Utils.handleError(error, SignInActivity.this, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    error.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * Same three-way result handling as the reset call. On success the session data is saved
     * before navigating, so the next screen can read it from SharedPreference.
     */
    private void signInApiCall(String email, String password, String deviceToken) {
        final SignInApiCall signInApiCall = new SignInApiCall(SignInActivity.this, email, password, deviceToken, type,isdCode);
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(SignInActivity.this);
        progressDialog.show();
        HttpRequestHandler.getInstance(SignInActivity.this).executeRequest(signInApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception error) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (error == null) {
                    if (signInApiCall.getError() != null) {
                        System.out.print("error code " + signInApiCall.getError());
                        DialogUtils.showAlert(SignInActivity.this, signInApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } else {
                        // A null value list with no error falls through silently: the dialog is
                        // gone, nothing is saved and the user stays here.
                        signInData = signInApiCall.getValues();
                        if (signInData != null) {
                            SharedPreference.setStringPreference(SignInActivity.this, "name", signInData.getName());
                            SharedPreference.setStringPreference(SignInActivity.this, "title", signInData.getTitle());
                            SharedPreference.setStringPreference(SignInActivity.this, "mobNo", signInData.getMobileNo());
                            SharedPreference.setStringPreference(SignInActivity.this, "profilePic", signInData.getProfilePic());
                            SharedPreference.setStringPreference(SignInActivity.this, "userName", signInData.getUserName());
                            SharedPreference.setStringPreference(SignInActivity.this, "userId", signInData.getUserId());
                            // Forced to "0" regardless of the response, marking that sign-up is
                            // not needed for this account.
                            SharedPreference.setStringPreference(SignInActivity.this, "signupRequired", "0");

                            // These are stored under "device_id" and "userId", the same keys
                            // SkyEyeActivity reads for its radar requests.
                            SharedPreference.setStringPreference(SignInActivity.this, "device_id", signInData.getDeviceId());
                            SharedPreference.setStringPreference(SignInActivity.this, "categoriesSelectionRequire", signInData.getCategorySelectionRequire());
                            SharedPreference.setStringPreference(SignInActivity.this, "FOLLOW_COUNT", signInData.getFollowCount());
                            SharedPreference.setStringPreference(SignInActivity.this, "email_id", signInData.getEmailId());
                            // A number not yet verified goes to VerificationCodeActivity,
                            // without finishing, so Back returns here.
                            if (!signInData.getIsVerified().equals("1")) {
                                // Phone, type, isdCode and userId are forwarded so the
                                // verification screen can act for the same account without the
                                // saved preferences.
                                Intent intent = new Intent(SignInActivity.this, VerificationCodeActivity.class);
                                intent.putExtra("phone", signInData.getMobileNo());
                                intent.putExtra("type", type);
                                intent.putExtra("isdCode", isdCode);
                                intent.putExtra("userId", signInData.getUserId());
                                startActivity(intent);
                            } else {
                                try {

                                    //If already accepted go to HomeActivity Else Privacy Policy Screen
                                    String privacyPolicyStatus = SharedPreference.getStringPreference(SignInActivity.this, "IS_PRIVACY_POLICY_ACCEPTED");
                                    // Only a stored value of "1" counts as accepted; a null, empty
                                    // or any other value sends the user to
                                    // PrivacyPolicyAcceptanceActivity.
                                    if (privacyPolicyStatus != null && !privacyPolicyStatus.isEmpty() && privacyPolicyStatus.equalsIgnoreCase("1")) {
                                        Context mContext = getApplicationContext();
                                        Intent intent = new Intent(mContext, HomeActivity.class);
                                        // NEW_TASK with CLEAR_TASK empties the task stack, so Back
                                        // from home cannot return to the sign-in screens; finish()
                                        // below also closes this one.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(SignInActivity.this, PrivacyPolicyAcceptanceActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    }
                                    finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } else {
                    Utils.handleError(error, SignInActivity.this, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    error.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * Applies only on API 21 and above; older devices keep the background set in the layout.
     */
    private void setRipple() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawable = getResources().getDrawable(R.drawable.btn_rounded_dark_green);
            continueBtn.setBackground(Utils.getBackgroundDrawable(getResources().getColor(R.color.colorDark), drawable));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the shared selectedServiceType to -1 every time this screen returns to the
        // foreground.
        com.zenvolin.util.Constants.selectedServiceType = -1;
    }
}
