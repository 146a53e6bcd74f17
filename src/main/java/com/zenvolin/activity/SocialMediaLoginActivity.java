/*
 * Base activity that runs Facebook and Google sign-in and hands the resulting profile to
 * subclasses through two callback interfaces. onCreate builds the shared progress dialog and
 * registers both providers. A subclass then calls facebookSignIn or googleSignIn, and each shows
 * the dialog and launches that provider's sign-in screen. Results return through onActivityResult,
 * which hides the dialog, handles the Google result directly and forwards results to the Facebook
 * callback manager, whose success callback starts a Graph profile request. Because the activity
 * casts itself to each result interface, a subclass must implement the interface for every
 * provider it uses.
 */
package com.zenvolin.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.zenvolin.R;
import com.zenvolin.model.FacebookProfileModel;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.Utils;

import java.util.Arrays;

import org.json.JSONObject;

public class SocialMediaLoginActivity extends FragmentActivity
        implements GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = ">>>Social Login";
    private ProgressDialog progressDialog;
    private CallbackManager mCallbackManager;
    /**
     * Request code that lets onActivityResult recognise the Google sign-in reply; Facebook replies
     * are matched by the callback manager instead.
     */
    private static final int GOOGLE_SIGN_IN = 1;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Both result listeners are assigned in onActivityResult by casting this activity; nothing
     * sets them from outside.
     */
    private FacebookInResultInterface facebookInResultInterface;
    private GoogleSignInResultInterface googleSignInResultInterface;

    /**
     * The dialog is created before the providers are configured because both sign-in methods show
     * it and onActivityResult hides it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = DialogUtils.getProgressDialog(this);
        configureFacebookInRequest();
        configureGoogleSignInRequest();
    }

    interface GoogleSignInResultInterface {
        void onGoogleSignInResult(String email, String uid, Uri imageUrl, String userName);
    }

    interface FacebookInResultInterface {
        void onFacebookSignInResult(FacebookProfileModel facebookProfileModel);
    }

    private void configureFacebookInRequest() {
        mCallbackManager = CallbackManager.Factory.create();
        // The callback only receives results that onActivityResult passes to mCallbackManager.
        LoginManager.getInstance().registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Utils.showToast(SocialMediaLoginActivity.this, "Facebook Login Success");
                        fetchFacebookData(loginResult);
                    }

                    @Override
                    public void onCancel() {
                        Utils.showToast(SocialMediaLoginActivity.this, "Facebook Login Cancel");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Utils.showToast(SocialMediaLoginActivity.this, "Facebook Login fail due to " + exception.getMessage());

                    }
                });
    }


    /**
     * Asks the Graph API asynchronously for the signed-in user with the new access token;
     * onCompleted runs later and hands the response body to parseFacebookProfileData.
     */
    private void fetchFacebookData(LoginResult loginResult) {
        try {
            GraphRequest request = GraphRequest.newMeRequest(
                    loginResult.getAccessToken(),
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {
                            if (response != null) {
                                JSONObject jsonObject = response.getJSONObject();
                                parseFacebookProfileData(jsonObject);
                                Log.d("facebook", response.toString());
                            }

                        }
                    });
            Bundle parameters = new Bundle();
            // Only these fields come back, and parseFacebookProfileData reads just id, first_name,
            // last_name and email from them.
            parameters.putString("fields", "id, first_name, last_name, email, gender, location, website, birthday, age_range");
            request.setParameters(parameters);
            request.executeAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a FacebookProfileModel and delivers it to the subclass. optString gives an empty
     * string for an absent field, so a first name "Ann" with no last name becomes "Ann " with a
     * trailing space. The mobile number is always empty, and null or empty JSON delivers nothing.
     */
    private void parseFacebookProfileData(JSONObject jsonObject) {
        try {
            if (jsonObject != null && jsonObject.length() > 0) {
                FacebookProfileModel facebookProfileModel = new FacebookProfileModel();
                String FirstName = jsonObject.optString("first_name");
                String LastName = jsonObject.optString("last_name");
                String Email = jsonObject.optString("email");
                String MobileNo = "";
                String UniqueId = jsonObject.optString("id");

                facebookProfileModel.setEmail(Email);
                facebookProfileModel.setMobileNo(MobileNo);
                facebookProfileModel.setUniqueId(UniqueId);
                facebookProfileModel.setName(FirstName + " " + LastName);
                facebookInResultInterface.onFacebookSignInResult(facebookProfileModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void facebookSignIn() {
        progressDialog.show();
        // Requests the profile and email read permissions; onActivityResult hides the dialog when
        // the login flow returns.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    private void configureGoogleSignInRequest() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestId()
                .build();
        // enableAutoManage ties the client's connection to this activity's lifecycle and sends
        // connection failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    protected void googleSignIn() {
        // Refuses with a toast until the client reports connected; otherwise it launches the
        // account picker under GOOGLE_SIGN_IN.
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            Utils.showToast(SocialMediaLoginActivity.this, getString(R.string.google_api_not_connected));
        } else {
            progressDialog.show();
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
            startActivityForResult(signInIntent, GOOGLE_SIGN_IN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hidden for every result, including cancelled ones, so the dialog shown by either sign-in
        // method does not stay up.
        DialogUtils.hideProgressDialog(progressDialog);
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == GOOGLE_SIGN_IN) {
                    // The cast requires the subclass to implement GoogleSignInResultInterface;
                    // otherwise the ClassCastException is caught below and no result is delivered.
                    googleSignInResultInterface = (GoogleSignInResultInterface) SocialMediaLoginActivity.this;
                    GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                    if (result != null) {
                        getProfileData(result);
                    } else {
                        Utils.showToast(SocialMediaLoginActivity.this, "Unable to get Details");
                    }
                }
                // Runs for every OK result, including Google ones; the callback manager decides
                // whether the request code is Facebook's.
                if (mCallbackManager != null) {
                    facebookInResultInterface = (FacebookInResultInterface) SocialMediaLoginActivity.this;
                    mCallbackManager.onActivityResult(requestCode, resultCode, data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // GoogleSignIn Process
    private void getProfileData(GoogleSignInResult result) {
        // Passes email, account id, photo URI and display name to the subclass; a result with no
        // account shows an alert instead.
        GoogleSignInAccount acct = result.getSignInAccount();
        if (acct != null) {
            Log.e(TAG, "Email : " + acct.getEmail() + " ID : " + acct.getId() + " Image Url : " + acct.getPhotoUrl() + " Display name : " + acct.getDisplayName());
            googleSignInResultInterface.onGoogleSignInResult(acct.getEmail(), acct.getId(), acct.getPhotoUrl(), acct.getDisplayName());
        } else {
            DialogUtils.showAlert(SocialMediaLoginActivity.this, "Google Login Failed");
            Log.e(TAG, "===== Google Login Failed =====");
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Reached through enableAutoManage when the Google client cannot connect; the toast shows
        // the library's error text.
        Utils.showToast(SocialMediaLoginActivity.this, connectionResult.getErrorMessage());
    }
}
