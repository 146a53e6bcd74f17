/*
 * Runs the customer registration form and, in edit mode, the profile edit form. The form is
 * data-bound to CustomerRegistrationViewModel, which holds the field values and reports back
 * through LiveData. The "editProfile" extra picks the mode: it changes the toolbar title and
 * button text and prefills fields from Constants.userDetailsModel. City choice comes back from
 * SelectCityActivity through CartUtils fields, and the date picker writes a yyyy-MM-dd birth date
 * into the view model. On success a new user moves on to the kin list or the service home, and the
 * screen closes in both modes.
 */
package com.zenvolin.ninjaservice.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.zenvolin.R;
import com.zenvolin.databinding.ActivityCustomerRegistrationBinding;
import com.zenvolin.ninja.activity.SelectCityActivity;
import com.zenvolin.ninja.utils.CartUtils;
import com.zenvolin.ninja.utils.NinjaConstant;
import com.zenvolin.ninjaservice.model.UserDetailsModel;
import com.zenvolin.ninjaservice.viewmodel.CustomerRegistrationViewModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CustomerRegistrationActivity extends BindingBaseActivity {

    private ActivityCustomerRegistrationBinding binding;
    private CustomerRegistrationViewModel viewModel;
    private ProgressDialog progressDialog;
    /**
     * False unless the launch intent carries editProfile set to true, which means registration
     * mode is the default.
     */
    private boolean isEditable;
    private String city, localityId, location;
    private UserDetailsModel userDetailsModel;

    private static final String CITY_LIST = "city_list";

    /**
     * Builds the intent for this screen; isEditable picks profile edit over new registration.
     */
    public static Intent getInstance(Context mContext, boolean isEditable) {
        Intent intent = new Intent(mContext, CustomerRegistrationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("editProfile", isEditable);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Constants.selectedServiceType == Constants.ServiceType.SILVER.getType()) {
            setTheme(R.style.SilverTheme);
        } else {
            setTheme(R.style.PinkTheme);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_customer_registration);
        loadUI();
    }

    @Override
    public void initialiseListener() {
        progressDialog = DialogUtils.getProgressDialog(this);
        getDataFromBundle();
        // The view model gets this activity and is bound to the layout; setting the lifecycle
        // owner lets the layout follow the view model's LiveData.
        viewModel = ViewModelProviders.of(this).get(CustomerRegistrationViewModel.class);
        viewModel.setActivity(this);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
    }

    private void getDataFromBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isEditable = bundle.getBoolean("editProfile");
        }
    }

    @Override
    public void setData() {
        setUpToolbar();
        setObserver();
        // In edit mode the fields are prefilled from the cached user; any gender other than "male"
        // (ignoring case) selects the female radio button.
        if (isEditable) {
            binding.tvNext.setText("SAVE");
            viewModel.isEditable = true;
            binding.setIsEditable(true);
            userDetailsModel = Constants.userDetailsModel;
            if (userDetailsModel != null) {
                viewModel.name.setValue(userDetailsModel.getName());
                if (userDetailsModel.getGender().equalsIgnoreCase("male")) {
                    binding.radioMale.setChecked(true);
                    viewModel.gender = getString(R.string.str_male);
                } else {
                    binding.radioFemale.setChecked(true);
                    viewModel.gender = getString(R.string.str_female);
                }

                viewModel.mobile.setValue(userDetailsModel.getMobile());
                viewModel.dob.setValue(userDetailsModel.getDob());

            }

        }
    }


    private void setUpToolbar() {
        setSupportActionBar(binding.mToolbar.toolbar);
        if (isEditable) {
            binding.mToolbar.tvTitle.setText(getString(R.string.str_edit_profile));
        } else {
            binding.mToolbar.tvTitle.setText(getString(R.string.str_registration));
        }

        binding.mToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * Opens the city picker; its result is handled in onActivityResult under
     * CHANGE_LOCATION_REQUEST_CODE.
     */
    public void selectCity(View view) {
        startActivityForResult(SelectCityActivity.getInstance(this, "Change"), NinjaConstant.CHANGE_LOCATION_REQUEST_CODE);
    }


    /**
     * The picker opens on today's date, and Calendar's zero-based month passes through unchanged,
     * so picking 5 March 2000 stores "2000-03-05".
     */
    public void showDatePicker(View view) {
        Utils.hideSoftKeyboard(this);
        final Calendar calendar = Calendar.getInstance();
        int yy = calendar.get(Calendar.YEAR);
        int mm = calendar.get(Calendar.MONTH);
        int dd = calendar.get(Calendar.DAY_OF_MONTH);
        final DatePickerDialog datePicker = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datepicker, int year,
                                          int month, int day) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, day);

                        Date date = calendar.getTime();
                        String convertedDate = new SimpleDateFormat("yyyy-MM-dd").format(date);

                        viewModel.dob.setValue(convertedDate);


                    }
                }, yy, mm, dd);
        datePicker.show();
    }

    private void setObserver() {
        viewModel.onSuccess.observe(this, new Observer<UserDetailsModel>() {
            @Override
            public void onChanged(UserDetailsModel userDetailsModel) {
                // Only new registrations move on, to the kin list when the service config's
                // isKinRequired is "1" and to the service home otherwise; edit mode just closes.
                if (!isEditable) {
                    if (Constants.getServiceConfig()!=null && Constants.getServiceConfig().getIsKinRequired().equals("1")) {
                        startActivity(CustomerKinListActivity.getInstance(CustomerRegistrationActivity.this,0));
                    } else {
                        startActivity(ServiceHomeActivity.getInstance(CustomerRegistrationActivity.this));
                    }
                }
                finish();
            }
        });
        viewModel.onError.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                Toast.makeText(CustomerRegistrationActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });

        // Drives the shared progress dialog from the view model's loading flag.
        viewModel.isProgressShow.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                if (show) {
                    progressDialog.show();
                } else {
                    DialogUtils.hideProgressDialog(progressDialog);
                }
            }
        });

        viewModel.dialogMsg.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                DialogUtils.showAlert(CustomerRegistrationActivity.this, msg, null);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        // The chosen locality is read from CartUtils fields rather than from the result intent.
        if (requestCode == NinjaConstant.CHANGE_LOCATION_REQUEST_CODE) {
            try {
                city = CartUtils.localityCity;
                localityId = CartUtils.localityId;
                location = CartUtils.localityName;
                // The view model's locality id is updated even when the label below is not.
                viewModel.localityId = CartUtils.localityId;
                // The label is set only for a non-empty id other than "0", formatted as name then
                // city in brackets, e.g. "Central(Northtown)".
                if (localityId != null && !localityId.isEmpty() && !localityId.equals("0")) {
                    viewModel.localityName.setValue(location + "(" + city + ")");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
