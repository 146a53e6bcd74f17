/*
 * Settings screen for a service customer: it manages the saved address list through
 * CustomerSettingViewModel and links to the FAQ, the privacy policy and the kin list. The view
 * model does the network work and reports back through LiveData. setObserver turns those signals
 * into dialogs, toasts and the progress spinner. Adding or editing an address goes through
 * AddAddressDialogFragment, whose onAdded callback makes the view model fetch the list again.
 * setData needs initialiseListener to have run first, since it uses the view model that
 * initialiseListener assigns.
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
import com.zenvolin.activity.WebActivity;
import com.zenvolin.databinding.ActivityNinjaCustomerSettingBinding;
import com.zenvolin.ninja.fragment.AddAddressDialogFragment;
import com.zenvolin.ninja.models.AddressModel;
import com.zenvolin.ninjaservice.viewmodel.CustomerSettingViewModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;

import java.util.ArrayList;

public class CustomerSettingActivity extends BindingBaseActivity implements AddAddressDialogFragment.OnAddressAddListener {
    private ActivityNinjaCustomerSettingBinding binding;
    private CustomerSettingViewModel viewModel;
    private ProgressDialog progressDialog;

    public static Intent getInstance(Context context) {
        return new Intent(context, CustomerSettingActivity.class);
    }

    /**
     * The theme is chosen from the global selected service type and has to be applied before
     * setContentView inflates the layout, or the views would be built with the previous theme.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Constants.selectedServiceType == Constants.ServiceType.SILVER.getType()) {
            setTheme(R.style.SilverTheme);
        } else {
            setTheme(R.style.PinkTheme);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ninja_customer_setting);
        loadUI();

    }

    @Override
    public void initialiseListener() {
        progressDialog = DialogUtils.getProgressDialog(this);

        viewModel = ViewModelProviders.of(this).get(CustomerSettingViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        setObserver();

        // The kin entry is shown only when the service config flag is exactly the string "1"; any
        // other value hides it.
        binding.setVisibleKin(Constants.getServiceConfig().getShowNinjaDetails().equals("1"));


    }

    /**
     * Routes taps by view id, and ids not listed here are ignored. The FAQ and privacy cases open
     * the same WebActivity and differ only in the title extra; both tag the caller as a ninja
     * customer.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_new_address:
                addNewAddressDialog(null, false);
                break;
            case R.id.tv_faq:
                Intent intent2 = new Intent(CustomerSettingActivity.this, WebActivity.class);
                intent2.putExtra("title", getString(R.string.str_faq));
                intent2.putExtra("CALLER_TYPE", "NINJA_CUSTOMER");
                startActivity(intent2);
                break;
            case R.id.tv_privacy_policy:
                Intent intent = new Intent(CustomerSettingActivity.this, WebActivity.class);
                intent.putExtra("title", getString(R.string.privacy_policy));
                intent.putExtra("CALLER_TYPE", "NINJA_CUSTOMER");
                startActivity(intent);
                break;
            case R.id.tv_kin:
                startActivity(CustomerKinListActivity.getInstance(this, 1));
                break;
        }
    }


    @Override
    public void setData() {
        setUpToolbar();
        viewModel.fetchAddressListApi();
    }

    private void setUpToolbar() {
        setSupportActionBar(binding.mToolbar.toolbar);

        binding.mToolbar.tvTitle.setText(getString(R.string.str_setting));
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


    /**
     * A null model with isEdit false opens an empty form for a new address. The edit observer
     * passes the tapped address with true so the form is prefilled.
     */
    private void addNewAddressDialog(AddressModel addressModel, boolean isEdit) {
         AddAddressDialogFragment addAddressDialogFragment = AddAddressDialogFragment.getInstance(addressModel, isEdit, viewModel.makeDefault(),"NinjaAddress");

        addAddressDialogFragment.show(getSupportFragmentManager(), "Add New Address");
    }

    /**
     * The list handed back by the dialog is not used; the screen reloads addresses from the server
     * so it shows the stored state.
     */
    @Override
    public void onAdded(ArrayList<AddressModel> addressModelArrayList) {
        viewModel.fetchAddressListApi();
    }

    /**
     * Registered with this activity as lifecycle owner, so callbacks arrive only while the screen
     * is active and are dropped when it is destroyed.
     */
    private void setObserver() {

        viewModel.editAddress.observe(this, new Observer<AddressModel>() {
            @Override
            public void onChanged(AddressModel addressModel) {
                addNewAddressDialog(addressModel, true);
            }
        });

        // Removal is not sent straight away: the API call runs only after the user confirms, and
        // cancelling (null action) leaves the address in place.
        viewModel.onRemoveAddress.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String addressId) {

                DialogUtils.showAlertWithCancel(CustomerSettingActivity.this, "Yes", "Are you sure you want to remove?", new Runnable() {
                    @Override
                    public void run() {
                        viewModel.removeAddressApiCall(addressId);
                    }
                }, null);
            }
        });

        // A failed fetch or removal shows the server's message, as on the kin list.
        viewModel.getOnError().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                Toast.makeText(CustomerSettingActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });

        // A true value shows the shared progress dialog and a false value hides it, so loading
        // state follows the view model.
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
    }
}
