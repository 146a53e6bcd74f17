/*
 * Shows the details of a chosen ninja and the services being booked, then passes the booking on to
 * the completion screen. The intent extras carry the service id, date, time range, address, kin
 * ids and ninja id. initialiseListener copies the ninja, service and address ids into
 * CustomerNinjaDetailsViewModel, and setData then fetches the details. The user can remove
 * services after confirming. When the view model signals dismissActivity, the screen either drops
 * the main service id or, if no sub-service is still selected, opens the service list.
 */
package com.zenvolin.ninjaservice.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.zenvolin.R;
import com.zenvolin.databinding.ActivityNinjaCustomerNinjaDetailsBinding;
import com.zenvolin.ninja.models.AddressModel;
import com.zenvolin.ninjaservice.model.ServiceCategory;
import com.zenvolin.ninjaservice.viewmodel.CustomerNinjaDetailsViewModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;

import java.util.ArrayList;

public class CustomerNinjaDetailsActivity extends BindingBaseActivity {

  /**
   * Keys that pair getInstance with getDataFromBundle; both must use the same key for each value.
   */
  private static String SERVICE_ID = "serviceId";
  private static String DATE = "date";
  private static String FROM_TIME = "fromTime";
  private static String TO_TIME = "toTime";
  private static String ADDRESS_MODEL = "address_model";
  private static String KIN_IDS = "selected_kin_ids";
  private static String NINJA_ID = "ninjaId";

  private ActivityNinjaCustomerNinjaDetailsBinding binding;
  private ProgressDialog progressDialog;
  private CustomerNinjaDetailsViewModel viewModel;
  private String serviceId, date, fromTime, toTime, selectedKinIds, ninjaId;
  private AddressModel addressModel;

  public static Intent getInstance(Context context, String serviceId, String date, String fromTime,
      String toTime, AddressModel addressModel, String selectedKinIds, String ninjaId) {
    Intent intent = new Intent(context, CustomerNinjaDetailsActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString(SERVICE_ID, serviceId);
    bundle.putString(DATE, date);
    bundle.putString(FROM_TIME, fromTime);
    bundle.putString(TO_TIME, toTime);
    bundle.putParcelable(ADDRESS_MODEL, addressModel);
    bundle.putString(KIN_IDS, selectedKinIds);
    bundle.putString(NINJA_ID, ninjaId);
    intent.putExtras(bundle);
    return intent;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The theme is set before setContentView so the inflated layout uses it.
    if (Constants.selectedServiceType == Constants.ServiceType.SILVER.getType()){
      this.setTheme(R.style.SilverTheme);
    } else {
      this.setTheme(R.style.PinkTheme);
    }
    binding = DataBindingUtil.setContentView(this, R.layout.activity_ninja_customer_ninja_details);
    loadUI();
  }

  @Override
  public void initialiseListener() {
    getDataFromBundle();
    progressDialog = DialogUtils.getProgressDialog(this);
    viewModel = ViewModelProviders.of(this).get(CustomerNinjaDetailsViewModel.class);
    binding.setViewModel(viewModel);
    binding.setLifecycleOwner(this);
    viewModel.setNinjaId(ninjaId);
    viewModel.setServicesIds(serviceId);
    // Requires the address extra to be present; a missing addressModel stays null here.
    viewModel.setAddressId(addressModel.getAddressId());
    // When no service config exists, visibleNinjaCharge keeps the view model's default. Otherwise
    // it is true only when the show-ninja-charge flag is exactly "1".
    if (Constants.getServiceConfig() != null)
      viewModel.visibleNinjaCharge.setValue(Constants.getServiceConfig().getShowNinjaCharge().equals("1"));
    setObserver();
  }

  private void getDataFromBundle() {
    Bundle bundle = getIntent().getExtras();
    // With no extras, every field stays null.
    if (bundle != null) {
      serviceId = bundle.getString(SERVICE_ID);
      date = bundle.getString(DATE);
      fromTime = bundle.getString(FROM_TIME);
      toTime = bundle.getString(TO_TIME);
      addressModel = bundle.getParcelable(ADDRESS_MODEL);
      selectedKinIds = bundle.getString(KIN_IDS);
      ninjaId = bundle.getString(NINJA_ID);
    }
  }

  @Override
  public void setData() {
    setUpToolbar();
    // Reads the ids set in initialiseListener, so that method must run first.
    viewModel.fetchNinjaDetailsListApi();
  }

  private void setUpToolbar() {
    setSupportActionBar(binding.mToolbar);
    binding.mToolbar.setNavigationOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onBackPressed();
          }
        });

    binding.tvHelp.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showHelpDialog();
      }
    });
  }

  /**
   * Builds a comma-separated id list from every selected sub-service and puts the main serviceId
   * in front. For example, serviceId "5" with children "8" and "9" selected gives "5,8,9". With no
   * selection it gives "5". If serviceId is empty and nothing is selected, it gives "". serviceId
   * must be non-null for the isEmpty check.
   */
  public void bookService(View view) {
    ArrayList<ServiceCategory> siblingList = viewModel.serviceCategoryList;
    String id = "";
    if (siblingList != null)
      for (int i = 0; i < siblingList.size(); i++) {
        ArrayList<ServiceCategory> childList = siblingList.get(i).getSubServiceCategory();
        // Only children are checked; a selected top-level category adds no id of its own.
        for (int j = 0; j < childList.size(); j++)
          if (childList.get(j).isSelected()) {
            if (id.isEmpty())
              id = childList.get(j).getId();
            else
              id = id + "," + childList.get(j).getId();
          }
      }
    if (!serviceId.isEmpty()) {
      if (!id.isEmpty())
        id = serviceId + "," + id;
      else
        id = serviceId;

    }
    startActivity(CustomerCompleteBookingActivity.getInstance(this, id, date, fromTime, toTime,
        addressModel, selectedKinIds, ninjaId));
  }

  private void setObserver() {
    // Progress Dialog Observer
    viewModel.isLoading.observe(this, isLoading -> {
      if (isLoading) {
        progressDialog.show();
      } else {
        DialogUtils.hideProgressDialog(progressDialog);
      }
    });

    // Show Dialog Observer
    viewModel.showDialog.observe(this, msg -> {
      DialogUtils.showAlert(CustomerNinjaDetailsActivity.this, msg);
    });

    viewModel.removeAlert.observe(this, new Observer<Integer>() {
      @Override
      public void onChanged(Integer integer) {
        // The integer from removeAlert is passed unchanged to removeService, and only after "Yes".
        DialogUtils.showAlertWithCancel(CustomerNinjaDetailsActivity.this, "Yes",
            "Are you sure you want to remove?", new Runnable() {
          @Override
          public void run() {
            viewModel.removeService(integer);
          }
        }, null);
      }
    });

    viewModel.dismissActivity.observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean value) {
        // Clearing serviceId means a later bookService sends only the selected sub-service ids.
        serviceId = "";
        ArrayList<ServiceCategory> siblingList = viewModel.serviceCategoryList;
        String id = "";
        if (siblingList != null)
          for (int i = 0; i < siblingList.size(); i++) {
            ArrayList<ServiceCategory> childList = siblingList.get(i).getSubServiceCategory();
            for (int j = 0; j < childList.size(); j++)
              if (childList.get(j).isSelected()) {
                if (id.isEmpty())
                  id = childList.get(j).getId();
                else
                  id = id + "," + childList.get(j).getId();
              }
          }

        // Opens the service list only when no sub-service is still selected; the emitted Boolean
        // itself is ignored.
        if (id.isEmpty()) {
          Intent intent = new Intent(CustomerNinjaDetailsActivity.this, CustomerServiceListActivity.class);
          startActivity(intent);
        }
      }
    });
  }

}
