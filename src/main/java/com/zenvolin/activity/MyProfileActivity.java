/*
 * Fills a profile form from intent extras or stored preferences, lets the user pick a new picture
 * by camera or gallery and square-crop it, then validates the form and sends it to the server. The
 * picture flow starts in selectImage. onActivityResult passes the camera or gallery Uri to
 * beginCrop, and the crop result sets imagePath, which the later update call uploads. Saving runs
 * saveProfile's checks, then an optional user-name check through LoginSignupActivity, then
 * updateProfileApiCall, whose reply goes to onProfileSaved to update preferences and close the
 * screen. The isSignUp, userId and isdCode fields, set in setData, steer each of these steps.
 */
package com.zenvolin.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.soundcloud.android.crop.Crop;
import com.zenvolin.R;
import com.zenvolin.model.SocialSingInModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.UpdateProfileApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.io.File;

/**
 * Profile form. type "signUpProfile" (from VerificationCodeActivity, with the sign-up fields)
 * completes the sign-up, stores the profile like SignInActivity and opens the privacy policy.
 * type "editProfile" edits the signed-in user's profile (from the "model" extra, else from
 * preferences) and returns RESULT_OK with the saved model under "model".
 */
public class MyProfileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Compared with the "type" extra in setData. Only this exact string opens sign-up mode; any
     * other value, or a missing extra, opens edit mode.
     */
    private static final String TYPE_SIGN_UP = "signUpProfile";
    /**
     * Request codes for the camera and gallery pickers, told apart in onActivityResult from the
     * crop library's own request code.
     */
    private static final int CAMERA_REQ = 41, GALLERY_REQ = 42;

    private Toolbar mToolbar;
    private TextView toolbarTitle, tvPhoneNumber;
    private ImageView ivProfilePic;
    private EditText etName, etUserName, etTitle, etEmail, etPassword;

    /**
     * Set once in setData. It decides the toolbar title, whether the password is shown and
     * checked, whether the user name is always validated, and what onProfileSaved stores.
     */
    private boolean isSignUp;
    /**
     * userId comes from preferences and is sent with both the name check and the update. isdCode
     * comes from the extra, or "" when absent; it is shown before the phone and copied onto the
     * saved model.
     */
    private String userId, isdCode;
    /**
     * The user name as it was when the screen opened; an unchanged name is not re-checked.
     */
    private String originalUserName = "";
    /**
     * Edit mode opened without a model (Discover's ninja service tile): an email is required.
     */
    private boolean isEmailRequired;
    /**
     * Local file of a newly chosen picture; "" keeps the current one.
     */
    private String imagePath = "";
    /**
     * Content Uri the camera writes to. onSaveInstanceState keeps it across recreation so the
     * camera result can still be cropped.
     */
    private Uri mImageCaptureUri;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera app can run while this activity is destroyed and recreated. Restoring the Uri
        // here keeps the CAMERA_REQ branch from cropping a null source.
        if (savedInstanceState != null) {
            mImageCaptureUri = savedInstanceState.getParcelable("imageCaptureUri");
        }
        setContentView(R.layout.activity_my_profile);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate under the same key.
        outState.putParcelable("imageCaptureUri", mImageCaptureUri);
    }

    @Override
    public void initUI() {
        mToolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        tvPhoneNumber = findViewById(R.id.tv_phone_number);
        ivProfilePic = findViewById(R.id.iv_profile_pic);
        etName = findViewById(R.id.et_name);
        etUserName = findViewById(R.id.et_user_name);
        etTitle = findViewById(R.id.et_title);
        etEmail = findViewById(R.id.et_email);
        etPassword = findViewById(R.id.et_password);
    }

    @Override
    public void initialiseListener() {
        ivProfilePic.setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        // The toolbar becomes the action bar so it shows the up arrow. Its built-in title is
        // hidden because toolbarTitle shows the screen name instead.
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void setData() {
        Intent intent = getIntent();
        isSignUp = TYPE_SIGN_UP.equals(intent.getStringExtra("type"));
        userId = SharedPreference.getStringPreference(this, "userId");
        isdCode = intent.getStringExtra("isdCode") == null ? "" : intent.getStringExtra("isdCode");
        String phone;
        if (isSignUp) {
            toolbarTitle.setText(getString(R.string.str_my_profile));
            phone = intent.getStringExtra("phone");
            etName.setText(intent.getStringExtra("name"));
            etUserName.setText(intent.getStringExtra("userName"));
            etTitle.setText(intent.getStringExtra("title"));
            etEmail.setText(intent.getStringExtra("email"));
            etPassword.setText(intent.getStringExtra("password"));
            String signUpImage = intent.getStringExtra("imagePath");
            // An empty or missing path leaves imagePath as "", so no new picture is sent unless
            // the user picks one.
            if (signUpImage != null && !signUpImage.isEmpty()) {
                imagePath = signUpImage;
                ivProfilePic.setImageURI(Uri.fromFile(new File(imagePath)));
            }
        } else {
            toolbarTitle.setText(getString(R.string.str_edit_profile));
            // The password is changed on its own screen, not here.
            etPassword.setVisibility(View.GONE);
            SocialSingInModel model = (SocialSingInModel) intent.getSerializableExtra("model");
            // A null model means the form is filled from preferences, and saveProfile then rejects
            // an empty email.
            isEmailRequired = model == null;
            if (model != null) {
                phone = model.getMobileNo();
                etName.setText(model.getName());
                etUserName.setText(model.getUserName());
                etTitle.setText(model.getTitle());
                etEmail.setText(model.getEmailId());
                ImageLoaderUtils.loadProfileImage(model.getProfilePic(), ivProfilePic);
            } else {
                phone = SharedPreference.getStringPreference(this, "mobNo");
                etName.setText(SharedPreference.getStringPreference(this, "name"));
                etUserName.setText(SharedPreference.getStringPreference(this, "userName"));
                etTitle.setText(SharedPreference.getStringPreference(this, "title"));
                etEmail.setText(SharedPreference.getStringPreference(this, "email_id"));
                ImageLoaderUtils.loadProfileImage(SharedPreference.getStringPreference(this, "profilePic"), ivProfilePic);
            }
        }
        // trim drops the space when one part is empty. isdCode "" with phone "5551234" shows
        // "5551234"; "+1" with a null phone shows "+1".
        tvPhoneNumber.setText((isdCode + " " + (phone == null ? "" : phone)).trim());
        // Taken after the fields are filled, and trimmed the same way text() trims, so saveProfile
        // can compare the two directly.
        originalUserName = etUserName.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_profile_pic:
                // If the check returns false the picker is not opened, and this tap does nothing
                // more.
                if (Utils.checkCameraPermission(this)) {
                    selectImage();
                }
                break;
            case R.id.btn_save:
                saveProfile();
                break;
        }
    }

    /**
     * Every form value passes through here, so a name made only of spaces counts as empty.
     */
    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Checks the form in order and shows only the first problem; a changed user name is checked
     * with the server before the save.
     */
    private void saveProfile() {
        String email = text(etEmail);
        // The checks run in a fixed order: name, user name, email, password, network. An empty
        // name together with a bad email shows only the name message.
        if (text(etName).isEmpty()) {
            Utils.showToast(this, getString(R.string.str_enter_name));
        } else if (text(etUserName).isEmpty()) {
            Utils.showToast(this, getString(R.string.str_enter_user_name));
        } else if ((isEmailRequired && email.isEmpty())
                || (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches())) {
            Utils.showToast(this, getString(R.string.str_enter_valid_email));
        } else if (isSignUp && text(etPassword).length() < 6) {
            // Only sign-up checks the length: "12345" (5 characters) is refused and "123456"
            // passes. Edit mode hides the field and skips this check.
            Utils.showToast(this, getString(R.string.password_validation));
        } else if (!Utils.isNetworkAvailable(this)) {
            DialogUtils.showAlert(this, getString(R.string.alert_no_network));
        } else {
            Utils.hideSoftKeyboard(this);
            // Edit mode with an unchanged name skips the server check. Sign-up always runs the
            // check, with the update passed in as its callback.
            if (text(etUserName).equals(originalUserName) && !isSignUp) {
                updateProfileApiCall();
            } else {
                LoginSignupActivity.validateUserNameApiCall(this, text(etUserName), userId, new Runnable() {
                    @Override
                    public void run() {
                        updateProfileApiCall();
                    }
                });
            }
        }
    }

    private void updateProfileApiCall() {
        // Edit mode sends "" as the password. imagePath stays "" unless a crop has finished.
        final UpdateProfileApiCall updateProfileApiCall = new UpdateProfileApiCall(this, userId, text(etName),
                text(etUserName), text(etTitle), text(etEmail), isSignUp ? text(etPassword) : "", imagePath);
        // The dialog is hidden at the start of onComplete, whatever the outcome.
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(updateProfileApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (exception == null) {
                    // A server error message takes priority over any values. If both are null,
                    // nothing more happens and the user stays on the form.
                    if (updateProfileApiCall.getError() != null) {
                        DialogUtils.showAlert(MyProfileActivity.this, updateProfileApiCall.getError());
                    } else if (updateProfileApiCall.getValues() != null) {
                        onProfileSaved(updateProfileApiCall.getValues());
                    }
                } else {
                    // An empty Runnable is passed, so whatever handleError runs afterward does
                    // nothing, and the form stays as it was for another try.
                    Utils.handleError(exception, MyProfileActivity.this, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    exception.printStackTrace();
                }
            }
        }, false);
    }

    private void onProfileSaved(SocialSingInModel model) {
        // The reply has no ISD code; keep the one this screen was given.
        model.setIsdCode(isdCode);
        // These are the keys setData reads in edit mode, so a later edit opened without a model
        // shows the saved values.
        SharedPreference.setStringPreference(this, "name", model.getName());
        SharedPreference.setStringPreference(this, "title", model.getTitle());
        SharedPreference.setStringPreference(this, "userName", model.getUserName());
        SharedPreference.setStringPreference(this, "profilePic", model.getProfilePic());
        SharedPreference.setStringPreference(this, "email_id", model.getEmailId());
        if (isSignUp) {
            // mobNo was stored by VerificationCodeActivity when the number was verified.
            SharedPreference.setStringPreference(this, "userId", model.getUserId());
            // PrivacyPolicyAcceptanceActivity reads categoriesSelectionRequire to choose between
            // interest selection and home.
            SharedPreference.setStringPreference(this, "signupRequired", "0");
            SharedPreference.setStringPreference(this, "device_id", model.getDeviceId());
            SharedPreference.setStringPreference(this, "categoriesSelectionRequire", model.getCategorySelectionRequire());
            SharedPreference.setStringPreference(this, "FOLLOW_COUNT", model.getFollowCount());
            Intent intent = new Intent(this, PrivacyPolicyAcceptanceActivity.class);
            // Clearing the task removes the sign-up screens, so back cannot return to this form.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            Intent result = new Intent();
            result.putExtra("model", model);
            // The caller receives the reply model with isdCode filled in. A failed save sets no
            // result, so backing out returns the default canceled result.
            setResult(RESULT_OK, result);
        }
        // Reached only after a successful save, and closes the screen in both modes.
        finish();
    }

    private void selectImage() {
        // Item positions matter: 0 is the camera, 1 the gallery and 2 cancel, matching the which
        // checks below.
        final CharSequence[] items = {getString(R.string.takePhoto), getString(R.string.chooseFromGalary),
                getString(R.string.cancelOnSelectingImage)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    // The camera writes into the app cache through the FileProvider.
                    File image = new File(getCacheDir(), System.currentTimeMillis() + "_sc.jpg");
                    // A millisecond timestamp gives each capture its own file. The authority must
                    // match a FileProvider declared for the app, or getUriForFile throws.
                    mImageCaptureUri = FileProvider.getUriForFile(MyProfileActivity.this, "com.zenvolin.provider", image);
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
                    // Lets the camera app write to a content Uri it could not otherwise access.
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivityForResult(takePictureIntent, CAMERA_REQ);
                } else if (which == 1) {
                    // Accepts any image type; the picked Uri arrives in data.getData().
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    galleryIntent.setType("image/*");
                    startActivityForResult(galleryIntent, GALLERY_REQ);
                } else {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery result needs a data Uri. A canceled or empty pick falls through every branch
        // and changes nothing.
        if (requestCode == GALLERY_REQ && resultCode == RESULT_OK && data != null && data.getData() != null) {
            beginCrop(data.getData());
        } else if (requestCode == CAMERA_REQ && resultCode == RESULT_OK) {
            // Reads the saved Uri rather than data, because the camera wrote its image to
            // EXTRA_OUTPUT.
            beginCrop(mImageCaptureUri);
        } else if (requestCode == Crop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                Uri output = Crop.getOutput(data);
                // beginCrop always passes a file Uri as the destination, so getPath gives the
                // local file that updateProfileApiCall later sends.
                imagePath = output.getPath();
                ivProfilePic.setImageURI(output);
            } else if (resultCode == Crop.RESULT_ERROR) {
                Utils.showToast(this, Crop.getError(data).getMessage());
            }
        }
    }

    /**
     * Square crop, at most 512 px a side, into a new PNG in the cache.
     */
    private void beginCrop(Uri source) {
        // A new timestamped PNG for each crop, so an earlier crop file is not overwritten.
        Uri destination = Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() + ".png"));
        Crop.of(source, destination).asSquare().withMaxSize(512, 512).start(this);
    }
}
