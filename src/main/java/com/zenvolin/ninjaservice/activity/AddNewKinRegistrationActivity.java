/*
 * Shows a data-bound form for registering a kin, backed by AddNewKinViewModel, and reports the
 * outcome to the calling activity. The caller builds the launch intent with getInstance. onCreate
 * applies the service-type theme, reads the editable flag and model from the extras, then runs
 * loadUI, which creates the view model in initialiseListener before setData prefills it. The view
 * model's LiveData drive the screen: success and back navigation both end the activity through
 * returnData with a "Status" extra, while errors, progress and dialog messages are shown in place.
 */
package com.zenvolin.ninjaservice.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.zenvolin.R;
import com.zenvolin.databinding.ActivityAddNewKinRegistrationBinding;
import com.zenvolin.ninjaservice.model.KinModel;
import com.zenvolin.ninjaservice.viewmodel.AddNewKinViewModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;

public class AddNewKinRegistrationActivity extends BindingBaseActivity {
    // binding
    private ActivityAddNewKinRegistrationBinding binding;
    // view model
    private AddNewKinViewModel viewModel;
    private ProgressDialog progressDialog;

    /**
     * Kin used to prefill the form; it is only read when isEditable is true.
     */
    private KinModel kinModel;
    private boolean isEditable;

    /**
     * Extra keys shared by getInstance and getDataFromBundle, so both sides must use the same
     * strings.
     */
    private static final String IS_EDITABLE = "is_editable";
    private static final String MODEL = "model";

    public static Intent getInstance(Context context, KinModel model ,boolean isEditable) {
        Intent intent = new Intent(context, AddNewKinRegistrationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_EDITABLE, isEditable);
        bundle.putParcelable(MODEL, model);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before the layout is inflated so the inflated views pick up the Silver
        // or Pink styling.
        if (Constants.selectedServiceType == Constants.ServiceType.SILVER.getType())
            setTheme(R.style.SilverTheme);
        else
            setTheme(R.style.PinkTheme);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_new_kin_registration);
        // Must run before loadUI, because initialiseListener hands isEditable to the view model.
        getDataFromBundle();
        loadUI();
    }

    private void getDataFromBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing extras leave isEditable false and kinModel null, so the form opens blank.
            isEditable = bundle.getBoolean(IS_EDITABLE);
            kinModel = bundle.getParcelable(MODEL);

        }
    }

    @Override
    public void initialiseListener() {
        progressDialog = DialogUtils.getProgressDialog(this);
        viewModel = ViewModelProviders.of(this).get(AddNewKinViewModel.class);
        // The editable flag reaches the view model before it is bound, so the layout sees it on
        // the first bind.
        viewModel.setEditable(isEditable);
        binding.setViewModel(viewModel);
        // A lifecycle owner lets the binding observe the LiveData exposed by the view model.
        binding.setLifecycleOwner(this);
        setObserver();
    }

    @Override
    public void setData() {
        setUpToolbar();
        if (isEditable) {
            if (kinModel != null) {
                viewModel.setViewData(kinModel);
                // Only an exact, case-sensitive "Male" selects the male button; any other gender,
                // such as "male" or "Female", selects female. The view model receives the
                // localized resource string rather than the model's raw value.
                if (kinModel.getGender().equals("Male")) {
                    binding.radioMale.setChecked(true);
                    viewModel.gender = getString(R.string.str_male);
                } else {
                    binding.radioFemale.setChecked(true);
                    viewModel.gender = getString(R.string.str_female);
                }
            }
        }
    }

    /**
     * <p>Description : setUpToolbar Method.</p>
     */
    private void setUpToolbar() {
        setSupportActionBar(binding.mToolbar.toolbar);
        binding.mToolbar.tvTitle.setText(getString(R.string.str_registration_for_kin));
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

    public void returnData(String status) {
        Intent returnIntent = new Intent();
        // The result code is always RESULT_OK, so callers must read the "Status" extra to tell
        // success from "Failed".
        returnIntent.putExtra("Status", status);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * <p>Description : setObserver Method.</p>
     */
    private void setObserver() {
        viewModel.onSuccess.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Passes the view model's current success text back to the caller as the status.
                returnData(viewModel.onSuccess.getValue());
                finish();
            }
        });
        viewModel.onError.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                Toast.makeText(AddNewKinRegistrationActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
        viewModel.isProgressShow.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isShow) {
                // true shows the dialog created in initialiseListener; false hides it through
                // DialogUtils.
                if (isShow)
                    progressDialog.show();
                else
                    DialogUtils.hideProgressDialog(progressDialog);
            }
        });
        viewModel.dialogMsg.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String val) {
                DialogUtils.showAlert(AddNewKinRegistrationActivity.this, val, null);

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back navigation finishes with status "Failed" instead of the default back behaviour.
        returnData("Failed");
    }


}
