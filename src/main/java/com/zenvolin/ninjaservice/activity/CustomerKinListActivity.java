/*
 * Lists the signed-in customer's kin and lets the user add, edit or remove them. The list is
 * loaded through CustomerKinListViewModel using the customer id stored in shared preferences. The
 * view model's LiveData fields drive what the screen does: starting an edit, asking to confirm a
 * removal, showing the progress dialog and showing error toasts. Adding and editing both return
 * through one request code, so any successful result reloads the list.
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
import com.zenvolin.databinding.ActivityCustomerKinListBinding;
import com.zenvolin.ninjaservice.model.KinModel;
import com.zenvolin.ninjaservice.viewmodel.CustomerKinListViewModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.SharedPreference;

public class CustomerKinListActivity extends BindingBaseActivity {

  /**
   * Intent extra key for the caller type; getInstance writes it and getDataFromBundle reads it
   * back.
   */
  private static String CALLER_TYPE = "caller_type";

  private ActivityCustomerKinListBinding binding;
  private CustomerKinListViewModel viewModel;
  /**
   * Request code used for both the add and the edit screens, so onActivityResult handles both the
   * same way.
   */
  private final int ADD_NEW_KIN_REQ = 12;

  private ProgressDialog progressDialog;
  private int callerType = 0;
  private String customerId;

  public static Intent getInstance(Context context, int caller_type) {
    Intent intent = new Intent(context, CustomerKinListActivity.class);
    intent.putExtra(CALLER_TYPE, caller_type);
    return intent;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The theme is set before setContentView so the layout inflates with the chosen Silver or Pink
    // style.
    if (Constants.selectedServiceType == Constants.ServiceType.SILVER.getType()){
      this.setTheme(R.style.SilverTheme);
    } else {
      this.setTheme(R.style.PinkTheme);
    }
    binding = DataBindingUtil.setContentView(this, R.layout.activity_customer_kin_list);
    loadUI();
  }

  @Override
  public void initialiseListener() {
    // Runs first because callerType must be read before it is copied into the view model below.
    getDataFromBundle();
    progressDialog = DialogUtils.getProgressDialog(this);
    viewModel = ViewModelProviders.of(this).get(CustomerKinListViewModel.class);
    binding.setViewModel(viewModel);
    binding.setLifecycleOwner(this);
    // The customer id comes from shared preferences, not from the intent, and setData passes it to
    // the list fetch.
    customerId = SharedPreference.getStringPreference(this, Constants.SERVICE_USER_ID);
    setUpObserver();
    viewModel.callerType = callerType;
  }

  private void getDataFromBundle() {
    // Defaults to 0 when the launching intent carries no caller type.
    callerType = getIntent().getIntExtra(CALLER_TYPE, 0);
  }

  @Override
  public void setData() {
    setUpToolbar();
    // Uses viewModel and customerId, so initialiseListener must already have run.
    viewModel.fetchKinListApi(customerId);
  }

  private void setUpToolbar() {
    setSupportActionBar(binding.mToolbar.toolbar);
    binding.mToolbar.tvTitle.setText(getString(R.string.str_registration_for_kin));
    binding.mToolbar.toolbar.setNavigationOnClickListener(
        new View.OnClickListener() {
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

  public void callNextActivity(View view) {
    // Opens the service home screen while this activity stays on the back stack.
    startActivity(ServiceHomeActivity.getInstance(this));
  }

  public void addNewKin(View view) {
    // A null kin and false open the registration screen in add mode; the editableKin observer
    // passes a kin and true for edit mode.
    startActivityForResult(AddNewKinRegistrationActivity.getInstance(this, null, false), ADD_NEW_KIN_REQ);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The list is fetched again only when the child screen returned RESULT_OK and its "Status"
    // extra equals "success".
    if (requestCode == ADD_NEW_KIN_REQ && resultCode == RESULT_OK) {
      if (data.getStringExtra("Status").equals("success"))
        viewModel.fetchKinListApi(customerId);
    }
  }

  private void setUpObserver() {
    viewModel.editableKin.observe(this, new Observer<KinModel>() {
      @Override
      public void onChanged(KinModel kinModel) {
        // Each kin emitted by editableKin opens the same registration screen in edit mode, under
        // the shared request code.
        startActivityForResult(AddNewKinRegistrationActivity.getInstance(CustomerKinListActivity.this,
            kinModel, true), ADD_NEW_KIN_REQ);
      }
    });

    viewModel.onRemoveDialog.observe(this, new Observer<String>() {
      @Override
      public void onChanged(String kinId) {
        // Removal runs only when the user confirms with "Yes"; the cancel action is null, so
        // dismissing does nothing.
        DialogUtils.showAlertWithCancel(CustomerKinListActivity.this, "Yes",
            "Are you sure you want to remove?", new Runnable() {
          @Override
          public void run() {
            viewModel.removeKinApiCall(kinId);
          }
        }, null);
      }
    });

    // Progress Dialog Observer
    viewModel.isLoading.observe(this, isLoading -> {
      if (isLoading) {
        progressDialog.show();
      } else {
        DialogUtils.hideProgressDialog(progressDialog);
      }
    });

    viewModel.getOnError().observe(this, new Observer<String>() {
      @Override
      public void onChanged(String message) {
        Toast.makeText(CustomerKinListActivity.this, message, Toast.LENGTH_SHORT).show();
      }
    });
  }
}
