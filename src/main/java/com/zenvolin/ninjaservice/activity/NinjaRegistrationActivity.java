/*
 * Runs the service-provider registration and profile-edit form: it prefills the form from shared
 * global details, lets the user pick, crop and shrink a profile picture and identity documents,
 * and submits everything as a multipart upload. Image handling is a chain: a click sets
 * isProfileImage, a camera or gallery intent returns to onActivityResult, beginCrop starts a
 * square crop, handleCrop takes the cropped path, and setImageUriToImageView either shows the
 * profile picture or uploads the document at once. The isProfileImage flag, the capture URI and
 * selectedDocumentId are shared across these steps and saved in instance state so a recreated
 * activity can still route a pending result. The view model is created in initialiseListener and
 * must exist before setData, the observers or any upload callback use it.
 */
package com.zenvolin.ninjaservice.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.zenvolin.R;
import com.zenvolin.databinding.ActivityNinjaRegistrationBinding;
import com.zenvolin.interfaces.ItemClickListener;
import com.zenvolin.network.UploadFileTask;
import com.zenvolin.ninja.models.CityModel;
import com.zenvolin.ninjaservice.fragment.AddAreaExpertiseDialogFragment;
import com.zenvolin.ninjaservice.model.PojoModel;
import com.zenvolin.ninjaservice.model.ServiceCategory;
import com.zenvolin.ninjaservice.model.UserDetailsModel;
import com.zenvolin.ninjaservice.viewmodel.NinjaRegistrationViewModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;
import com.soundcloud.android.crop.Crop;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ItemClickListener so the clicks bound through binding.setListener on the
 * add-expertise, done, profile picture and identity views all arrive in onItemClick.
 */
public class NinjaRegistrationActivity extends BindingBaseActivity implements ItemClickListener {

    /**
     * Request codes that tell camera and gallery results apart in onActivityResult; the crop step
     * uses the library's own Crop.REQUEST_CROP.
     */
    private static final int CAMERA_REQ = 41;
    private static final int GALLERY_REQ = 42;

    private ActivityNinjaRegistrationBinding binding;
    private NinjaRegistrationViewModel viewModel;
    private ProgressDialog progressDialog;

    /**
     * Rebuilt on each call to selectImageFromCameraOrGallery from string resources, so the labels
     * match the language currently in use.
     */
    private CharSequence[] selectImageOptionsWithoutRemoveOption;
    /**
     * Holds the camera output URI set before launching the camera, or the URI returned by the
     * gallery; it is kept in instance state because the activity can be recreated while the camera
     * app is in front.
     */
    private Uri mImageCaptureUri;

    /**
     * Local file path of the identity document to upload; it is replaced after the crop and again
     * if the file is compressed.
     */
    private String imagePath = "";
    /**
     * Local file path of the profile picture; an empty value means none was chosen, and the done
     * button refuses to submit in that case.
     */
    private String profileImagePath = "";
    /**
     * Decides whether the next image result goes to the profile picture or to a document; it is
     * set on every click before any picker opens.
     */
    private boolean isProfileImage = false;
    /**
     * True only when shared user details existed at setData time; submission then adds
     * service_provider_id and uses the update endpoint instead of the register endpoint.
     */
    private boolean isEditable;

    /**
     * Id of the document type picked in the spinner, or empty for the placeholder; it is sent as
     * document_type_id with each document upload.
     */
    private String selectedDocumentId = "";

    /**
     * These fields point at the same list objects held in Constants, so the selected flags set in
     * setData change those shared lists too.
     */
    private ArrayList<CityModel> languageList;
    private ArrayList<CityModel> documentList;
    private ArrayList<ServiceCategory> serviceCategoryList;

    /**
     * Builds the launch intent with an empty extras bundle; no arguments are passed in.
     */
    public static Intent getInstance(Context context) {
        Intent intent = new Intent(context, NinjaRegistrationActivity.class);
        intent.putExtras(new Bundle());
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is chosen from the globally selected service type and applied before
        // setContentView, so the inflated layout takes its attributes from that theme.
        if (Constants.selectedServiceType == Constants.ServiceType.SILVER.getType()) {
            setTheme(R.style.SilverTheme);
        } else {
            setTheme(R.style.PinkTheme);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ninja_registration);
        binding.setListener(this);
        loadUI();
        // Saved routing state is restored after loadUI, so a camera, gallery or crop result that
        // arrives after recreation still goes to the right image field and document type.
        if (savedInstanceState != null) {
            mImageCaptureUri = savedInstanceState.getParcelable("imageCaptureUri");
            isProfileImage = savedInstanceState.getBoolean("isProfileImage");
            selectedDocumentId = savedInstanceState.getString("selectedDocumentId", "");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These three values are all onActivityResult and the upload need to finish an image flow
        // that was started before the activity was destroyed.
        outState.putParcelable("imageCaptureUri", mImageCaptureUri);
        outState.putBoolean("isProfileImage", isProfileImage);
        outState.putString("selectedDocumentId", selectedDocumentId);
    }

    @Override
    public void initialiseListener() {

        // The view model is created here, before setUpToolbar and setObserver, because the
        // observers and the data binding both need it.
        progressDialog = DialogUtils.getProgressDialog(this);
        viewModel = ViewModelProviders.of(this).get(NinjaRegistrationViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        setUpToolbar();
        setObserver();

        // A touch on the form background clears focus from the three text fields and hides the
        // keyboard; returning false lets the touch carry on to other handling.
        binding.constraintLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.etName.clearFocus();
                    binding.etMobile.clearFocus();
                    binding.etAddress.clearFocus();

                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

                return false;
            }
        });
        binding.constraintLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    /**
     * Detects keyboard closing by comparing the visible window frame with the root view height,
     * and clears focus from the text fields when it closes.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();

            binding.constraintLayout.getWindowVisibleDisplayFrame(r);
            int screenHeight = binding.constraintLayout.getRootView().getHeight();

            // Example: a root height of 2000 px with r.bottom at 1200 gives 800, above the 300 px
            // threshold, so the keyboard counts as open; r.bottom at 1950 gives 50, so it counts
            // as closed.
            int keypadHeight = screenHeight - r.bottom;

            if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                // keyboard is opened
            } else {
                // keyboard is closed
                binding.etName.clearFocus();
                binding.etMobile.clearFocus();
                binding.etAddress.clearFocus();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in initialiseListener so it no longer runs against this
        // activity's views once the activity is destroyed.
        binding.constraintLayout.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
    }

    /**
     * Public hook that reloads the area-of-expertise list; it does nothing if called before
     * initialiseListener has created the view model.
     */
    public void getAreaExpertise() {
        if (viewModel != null) {
            viewModel.getAreaExpertiseListApi();
        }
    }

    private void setUpToolbar() {
        setSupportActionBar(binding.mToolbar.toolbar);
        binding.mToolbar.tvTitle.setText(getString(R.string.str_registration));

        // The toolbar's navigation icon acts as the back button, and the help text opens the help
        // dialog.
        binding.mToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.mToolbar.tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHelpDialog();
            }
        });
    }

    @Override
    public void setData() {

        // Reads the shared lists and marks the entries whose ids appear in the saved user details,
        // so the view model starts with the user's earlier choices selected.
        languageList = Constants.ninjaLanguageList;
        documentList = Constants.ninjaDocumentList;
        serviceCategoryList = Constants.serviceCategoryList;

        try {
            ArrayList<String> languageIdList = null;
            ArrayList<String> serviceIdList = null;
            if (Constants.userDetailsModel != null) {
                languageIdList = Constants.userDetailsModel.getSelectedLanguageId();
            }
            if (Constants.userDetailsModel != null) {
                serviceIdList = Constants.userDetailsModel.getSelectedServiceId();
            }

            // Each language whose id equals any saved id is marked selected; for example, saved
            // ids ["2","5"] mark the entries with ids 2 and 5, and unmatched saved ids are
            // ignored.
            if (languageIdList != null) {
                // set language List
                for (int i = 0; i < languageList.size(); i++) {
                    for (int j = 0; j < languageIdList.size(); j++) {
                        if (languageList.get(i).getId().equals(languageIdList.get(j))) {
                            languageList.get(i).setSelected(true);
                        }
                    }
                }
            }
            // Only subcategories are matched against the saved service ids; top-level categories
            // are never marked here.
            if (serviceIdList != null) {
                // set service category list
                for (int i = 0; i < serviceCategoryList.size(); i++) {
                    ArrayList<ServiceCategory> subCategotyList = serviceCategoryList.get(i).getSubServiceCategory();
                    for (int j = 0; j < subCategotyList.size(); j++) {
                        for (int k = 0; k < serviceIdList.size(); k++) {
                            if (subCategotyList.get(j).getId().equals(serviceIdList.get(k))) {
                                subCategotyList.get(j).setSelected(true);
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        viewModel.setLanguageList(languageList);
        viewModel.setServiceCategoryList(serviceCategoryList);

        // Both lists are fetched on each setData call, whether this is a new registration or an
        // edit.
        viewModel.getDocumentListApi();
        viewModel.getAreaExpertiseListApi();

        // prefill data
        if (Constants.userDetailsModel != null) {
            isEditable = true;
            viewModel.name.setValue(Constants.userDetailsModel.getName());
            viewModel.dob.setValue(Constants.userDetailsModel.getDob());
            viewModel.mobile.setValue(Constants.userDetailsModel.getMobile());
            viewModel.address.setValue(Constants.userDetailsModel.getAddress());

            // Any stored gender other than "Male", ignoring case, selects female.
            if (Constants.userDetailsModel.getGender().equalsIgnoreCase("Male")) {
                viewModel.gender = getString(R.string.str_male);
                binding.radioMale.setChecked(true);
            } else {
                viewModel.gender = getString(R.string.str_female);
                binding.radioFemale.setChecked(true);
            }
        }

    }

    @Override
    public void onItemClick(View view) {
        // Clicks are told apart by view id; ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.add_new_area_expertise:
                // Opens the expertise dialog in add mode with no model; the edit case is started
                // by the editExpertiseDailog observer.
                AddAreaExpertiseDialogFragment fragment = AddAreaExpertiseDialogFragment.getInstance(false, null);
                fragment.show(getSupportFragmentManager(), "Add New Area Expertise");
                break;
            case R.id.tv_done:
                // The profile picture check comes before view model validation, so a missing
                // picture shows only a toast and the form is not validated yet.
                if (profileImagePath.isEmpty()) {
                    Toast.makeText(this, "Profile picture is mandatory!", Toast.LENGTH_SHORT).show();
                } else if (viewModel.isValid()) {
                    uploadRegisterNinjaApiCall();
                }
                break;
            case R.id.iv_profile:
                // The flag is set before the permission check so a result goes to the profile
                // field; the picker opens only when both permission checks return true.
                isProfileImage = true;
                if (Utils.checkCameraPermission(this) &&
                        Utils.checkWriteExternalStoragePermission(this)) {
                    selectImageFromCameraOrGallery();
                }
                break;
            case R.id.iv_add_identity:
                // Documents first need a type from the spinner dialog, which then opens the same
                // camera-or-gallery chooser.
                isProfileImage = false;
                if (Utils.checkCameraPermission(this) &&
                        Utils.checkWriteExternalStoragePermission(this)) {
                    selectDocumentTypeDialog();
                }
                break;
        }
    }

    /**
     * Opens a date picker that starts on today's date and writes the pick to viewModel.dob as
     * yyyy-MM-dd; for example 5 March 1990, with month index 2, gives "1990-03-05".
     */
    public void showDatePicker(View view) {

        Utils.hideSoftKeyboard(this);

        final Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                Date date = calendar.getTime();
                String dateToSet = new SimpleDateFormat("yyyy-MM-dd").format(date);
                viewModel.dob.setValue(dateToSet);
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Connects view model events to UI: loading shows or hides the progress dialog, messages
     * become toasts or alerts, and remove or edit requests open dialogs.
     */
    private void setObserver() {
        viewModel.isLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    progressDialog.show();
                } else {
                    DialogUtils.hideProgressDialog(progressDialog);
                }
            }
        });
        viewModel.showToast.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                Toast.makeText(NinjaRegistrationActivity.this, message + "", Toast.LENGTH_SHORT).show();
            }
        });
        viewModel.showDialog.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                DialogUtils.showAlert(NinjaRegistrationActivity.this, message + "");
            }
        });
        // Both remove observers ask for confirmation first and differ only in the second argument
        // they pass to removeApiCall together with the id.
        viewModel.removeIDDialog.observe(this, new Observer<String>() {
            @Override
            public void onChanged(final String id) {
                DialogUtils.showAlertWithCancel(NinjaRegistrationActivity.this, "Yes",
                        "Are you sure you want to remove?", new Runnable() {
                            @Override
                            public void run() {
                                viewModel.removeApiCall(id, 3);
                            }
                        }, null);
            }
        });
        viewModel.removeExpertiseDailog.observe(this, new Observer<String>() {
            @Override
            public void onChanged(final String id) {
                DialogUtils.showAlertWithCancel(NinjaRegistrationActivity.this, "Yes",
                        "Are you sure you want to remove?", new Runnable() {
                            @Override
                            public void run() {
                                viewModel.removeApiCall(id, 4);
                            }
                        }, null);
            }
        });
        // Editing opens the same dialog fragment as adding, in edit mode with the chosen model.
        viewModel.editExpertiseDailog.observe(this, new Observer<PojoModel>() {
            @Override
            public void onChanged(PojoModel model) {
                AddAreaExpertiseDialogFragment fragment = AddAreaExpertiseDialogFragment.getInstance(true, model);
                fragment.show(getSupportFragmentManager(), "Edit Area Expertise");
            }
        });

    }

    /**
     * Builds the spinner options with a placeholder at position 0, so spinner position i maps to
     * documentList index i minus 1.
     */
    private void selectDocumentTypeDialog() {

        final ArrayList<String> documentList = new ArrayList<>();
        documentList.add("Document Type");

        for (int i = 0; i < this.documentList.size(); i++) {
            documentList.add(this.documentList.get(i).getName());
        }

        final Dialog dialog = new Dialog(this);

        try {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_document_type, null);
            view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // OK moves on to the image chooser only after a real document type was picked;
                    // otherwise the dialog stays open with a toast.
                    if (!selectedDocumentId.isEmpty()) {
                        dialog.dismiss();
                        selectImageFromCameraOrGallery();
                    } else {
                        Toast.makeText(NinjaRegistrationActivity.this, "Please Select Document Type!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            Spinner spinner = view.findViewById(R.id.spinner_document_type);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                    documentList);
            spinner.setAdapter(adapter);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Runs on each selection, including the initial placeholder, so selectedDocumentId
            // goes back to empty until a real type is picked; for example position 3 selects
            // documentList.get(2).
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    Log.d("Position", "" + i);
                    if (i != 0) {
                        selectedDocumentId = NinjaRegistrationActivity.this.documentList.get(i - 1).getId();
                    } else {
                        selectedDocumentId = "";
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            dialog.setContentView(view);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectImageFromCameraOrGallery() {
        // Offers three options, take photo, choose from gallery and cancel; the chosen label
        // decides the action in selectImage.
        selectImageOptionsWithoutRemoveOption = new CharSequence[]{getString(R.string.takePhoto), getString(R.string.chooseFromGalary), getString(R.string.cancelOnSelectingImage)};
        selectImage(selectImageOptionsWithoutRemoveOption);
    }

    private void selectImage(final CharSequence[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(NinjaRegistrationActivity.this);
        builder.setTitle("Add photo");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // Options are told apart by comparing the clicked label with the same string
                // resources used to build the array.
                if (items[i].equals(getString(R.string.takePhoto))) {

                    Intent takePictureIntent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes to a new file on external storage named with the current
                    // time in milliseconds, shared through FileProvider; the authority string must
                    // match a provider declared by the app.
                    String file = System.currentTimeMillis() + "_sc.jpg";
                    File f = new File(Environment
                            .getExternalStorageDirectory(), file);

                    //for camera
                    mImageCaptureUri = FileProvider.getUriForFile(
                            NinjaRegistrationActivity.this,
                            "com.zenvolin.provider", f);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            mImageCaptureUri);
                    startActivityForResult(takePictureIntent, CAMERA_REQ);

                } else if (items[i].equals(getString(R.string.chooseFromGalary))) {

                    // The gallery pick returns the chosen image's content URI in the result
                    // intent's data.
                    Intent i2 = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    i2.setType("image/*");
                    startActivityForResult(i2, GALLERY_REQ);

                } else if (!items[i].equals(getString(R.string.remove))
                        && items[i].equals(getString(R.string.cancelOnSelectingImage))) {
                    dialogInterface.dismiss();
                }

            }
        });
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 9 && grantResults.length > 0) {
            int grantResult = grantResults[0];
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A gallery result carries its URI in data; the path goes into the field picked by
        // isProfileImage before the crop starts.
        if (requestCode == GALLERY_REQ && resultCode == RESULT_OK && data != null) {

            mImageCaptureUri = data.getData();
            if (isProfileImage) {
                profileImagePath = Utils.getImagePath(mImageCaptureUri, this).trim();
            } else {
                imagePath = Utils.getImagePath(mImageCaptureUri, this).trim();
            }

            beginCrop(mImageCaptureUri);
            System.out.println("Camera Image URI : " + mImageCaptureUri);

        } else if (requestCode == CAMERA_REQ && resultCode == RESULT_OK) {
            if (isProfileImage) {
                profileImagePath = Utils.getImagePath(mImageCaptureUri, this).trim();
            } else {
                imagePath = Utils.getImagePath(mImageCaptureUri, this).trim();
            }

            beginCrop(mImageCaptureUri);
            System.out.println("Alex Camera Image URI : " + mImageCaptureUri);
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, data);
        }
    }

    /**
     * The crop output goes to a new cache file named with the current time in milliseconds, and
     * asSquare forces a 1:1 crop.
     */
    private void beginCrop(Uri source) {
        Uri destination = Uri.fromFile(new File(getCacheDir(), "" + System.currentTimeMillis()));
        Crop.of(source, destination).asSquare().start(this);
    }

    /**
     * On success the chosen path is replaced by the cropped file's path and shown or uploaded; on
     * cancel neither branch runs, so the path set in onActivityResult stays.
     */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            if (isProfileImage) {
                profileImagePath = Utils.getImagePath(Crop.getOutput(result), this).trim();
                setImageUriToImageView(profileImagePath);
            } else {
                imagePath = Utils.getImagePath(Crop.getOutput(result), this).trim();
                setImageUriToImageView(imagePath);
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(NinjaRegistrationActivity.this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the file size in whole KB, from integer division: 90,000 bytes gives 87 and the file is
     * used as it is; 150,000 bytes gives 146 and it is compressed first.
     */
    private void setImageUriToImageView(String imageUriPath) {

        // check image size if < 100 KB, display as it is, else compress image
        try {

            File file = new File(imageUriPath);
            Uri uri = Uri.fromFile(file);
            long length = file.length() / 1024;
            Log.d("Image length ", "" + length);
            if (length < 100) {
                if (isProfileImage) {
                    Log.d("ProfileImagePath", imageUriPath);
                    // A profile picture is only shown here; it is uploaded later, with the whole
                    // form, from uploadRegisterNinjaApiCall.
                    binding.ivProfile.setImageURI(uri);
                } else {
                    Log.d("ImagePath", imageUriPath);
                    // A document, by contrast, is uploaded as soon as it is ready, using imagePath
                    // and the current selectedDocumentId.
                    uploadDocumentApiCall();
                }
            } else {
                // The compressed copy's path replaces the stored path, so later uploads send the
                // smaller file.
                File compressedFile = new Compressor(this).compressToFile(file);

                if (isProfileImage) {
                    profileImagePath = compressedFile.getPath();
                    Log.d("ProfileImagePath", profileImagePath);
                    binding.ivProfile.setImageURI(Uri.fromFile(compressedFile));
                } else {
                    imagePath = compressedFile.getPath();
                    Log.d("ImagePath", imagePath);
                    uploadDocumentApiCall();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads imagePath as the upload_image field with the user id and document type, each passed
     * through Utils.encodeStr; on success it reloads the document list so the new document
     * appears.
     */
    private void uploadDocumentApiCall() {

        Hashtable<String, String> param = new Hashtable<>();

        param.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(this, "userId")));
        param.put("document_type_id", Utils.encodeStr(selectedDocumentId));

        UploadFileTask task = new UploadFileTask(this, "https://app.service.example/api/uploadDocuments", imagePath, param, "upload_image", "image", new UploadFileTask.FileUploadListener() {
            @Override
            public void onComplete(String output) {
                Log.d("Upload Response", "" + output);
                // A null output is treated as a failed request and shows a general error toast.
                if (output == null) {
                    Toast.makeText(NinjaRegistrationActivity.this, R.string.util_error_general, Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(output);
                    // The server signals failure with an error_message key, whose decoded text is
                    // shown in an alert; any other valid JSON counts as success.
                    if (jsonObject.has("error_message")) {
                        String message = Utils.decodeStr(jsonObject.optString("error_message"));
                        DialogUtils.showAlert(NinjaRegistrationActivity.this, message);
                    } else {
                        // success
                        Log.d("Response", output);
                        if (output != null && !output.isEmpty()) {
                            viewModel.getDocumentListApi();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(NinjaRegistrationActivity.this, R.string.util_error_bad_reply, Toast.LENGTH_SHORT).show();
                }
            }
        });
        task.execute();
    }

    /**
     * Sends every form field, each passed through Utils.encodeStr, with the profile picture as the
     * profile_pic file, to the update or register endpoint chosen by isEditable.
     */
    private void uploadRegisterNinjaApiCall() {

        Hashtable<String, String> param = new Hashtable<>();

        param.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(this, "userId")));
        // In edit mode the stored service provider id tells the server which record to update.
        if (isEditable) {
            param.put("service_provider_id", Utils.encodeStr(SharedPreference.getStringPreference(this, Constants.SERVICE_USER_ID)));
        }

        param.put("name", Utils.encodeStr(viewModel.name.getValue()));
        param.put("gender", Utils.encodeStr(viewModel.gender));
        param.put("dob", Utils.encodeStr(viewModel.dob.getValue()));
        param.put("mobile", Utils.encodeStr(viewModel.mobile.getValue()));
        param.put("address", Utils.encodeStr(viewModel.address.getValue()));
        param.put("language_id", Utils.encodeStr(viewModel.selectedLanguageIds));
        param.put("service_id", Utils.encodeStr(viewModel.selectedServicesIds));
        param.put("bio", Utils.encodeStr(viewModel.bio.getValue()));
        param.put("skills", Utils.encodeStr(viewModel.qualification.getValue()));
        // nj_type is the globally selected service type, the same value that chose the theme in
        // onCreate.
        param.put("nj_type", Utils.encodeStr(Constants.selectedServiceType + ""));

        UploadFileTask task = new UploadFileTask(
                this,
                isEditable ? "https://app.service.example/api/updateServiceProvider"
                        : "https://app.service.example/api/registerServiceProvider",
                profileImagePath,
                param,
                "profile_pic",
                "image",
                new UploadFileTask.FileUploadListener() {
                    @Override
                    public void onComplete(String output) {
                        Log.d("Upload Response", "" + output);
                        if (output == null) {
                            Toast.makeText(NinjaRegistrationActivity.this, "Registration failed. Please try again.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(output);
                            if (jsonObject.has("error_message")) {
                                String message = Utils.decodeStr(jsonObject.optString("error_message"));
                                DialogUtils.showAlert(NinjaRegistrationActivity.this, message);
                            } else {
                                // success
                                Log.d("Response", output);
                                // The provider details are read from the object under the
                                // service_provoder key; if it is absent, model stays null and
                                // nothing further happens.
                                UserDetailsModel model = null;
                                JSONObject object = jsonObject.optJSONObject("service_provoder");
                                if (object != null) {
                                    model = new UserDetailsModel();
                                    model.setId(Utils.decodeStr(object.optString("id")));
                                    model.setName(Utils.decodeStr(object.optString("name")));
                                    model.setMobile(Utils.decodeStr(object.optString("mobile")));
                                    model.setGender(Utils.decodeStr(object.optString("gender")));
                                    model.setImage(Utils.decodeStr(object.optString("profile_pic")));
                                    model.setDob(Utils.decodeStr(object.optString("dob")));
                                    model.setServiceCategoryType(Utils.decodeStr(object.optString("nj_type")));
                                    model.setIsActive(Utils.decodeStr(object.optString("is_active")));
                                    model.setIsVerified(Utils.decodeStr(object.optString("is_varified")));
                                    model.setCreatedOn(Utils.decodeStr(object.optString("created_on")));
                                    model.setAddress(Utils.decodeStr(object.optString("address")));
                                    // Unlike the other fields, rating is read from the top-level
                                    // response object and converted with Utils.strToFloat.
                                    model.setRating(Utils.strToFloat(Utils.decodeStr(jsonObject.optString("rating"))));
                                    model.setIsNewNinja(Utils.decodeStr(object.optString("is_new")));
                                    model.setSkills(Utils.decodeStr(object.optString("skills")));
                                    model.setBio(Utils.decodeStr(object.optString("bio")));

                                    // Language and service id arrays are decoded item by item; a
                                    // missing array gives an empty list, not null.
                                    JSONArray array = object.optJSONArray("language");
                                    ArrayList<String> tempSelectedLangIdList = new ArrayList<>();
                                    if (array != null) {
                                        for (int i = 0; i < array.length(); i++) {
                                            tempSelectedLangIdList.add(Utils.decodeStr(array.optString(i)));
                                        }
                                    }
                                    model.setSelectedLanguageId(tempSelectedLangIdList);

                                    array = object.optJSONArray("service_id");
                                    ArrayList<String> tempSelectedServiceIdList = new ArrayList<>();
                                    if (array != null) {
                                        for (int i = 0; i < array.length(); i++) {
                                            tempSelectedServiceIdList.add(Utils.decodeStr(array.optString(i)));
                                        }
                                    }
                                    model.setSelectedServiceId(tempSelectedServiceIdList);

                                    // The returned id is stored so that a later edit can send it
                                    // as service_provider_id.
                                    SharedPreference.setStringPreference(NinjaRegistrationActivity.this, Constants.SERVICE_USER_ID, model.getId());
                                }

                                // On success the new details replace the shared global model, the
                                // home screen opens, and this activity finishes so back does not
                                // return to the form.
                                if (model != null) {
                                    Constants.userDetailsModel = model;
                                    startActivity(ServiceHomeActivity.getInstance(NinjaRegistrationActivity.this));
                                    finish();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(NinjaRegistrationActivity.this, "Registration failed. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        task.execute();
    }

}
