/*
 * Lists the customer's saved addresses for the current locality, lets the user pick, edit, remove
 * or add one, and returns the picked address to the caller. setData reads the locality from
 * CartUtils, attaches CustomerAddressAdapter to addressList and loads it through
 * fetchAddressListApi. Each add, removal or locality change reloads the list from the server
 * instead of patching it locally. Adapter callbacks record the selected position, which the OK
 * button turns into an ADDRESS_MODEL result. Adding requires a usable locality; without one, the
 * user is sent to SelectCityActivity first.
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

import com.zenvolin.R;
import com.zenvolin.databinding.ActivityCustomerAddressBinding;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetCustomerAddressApiCall;
import com.zenvolin.network.apicall.RemoveApiCall;
import com.zenvolin.ninja.activity.SelectCityActivity;
import com.zenvolin.ninja.fragment.AddAddressDialogFragment;
import com.zenvolin.ninja.interfaces.OnAddressClickListener;
import com.zenvolin.ninja.models.AddressModel;
import com.zenvolin.ninja.utils.CartUtils;
import com.zenvolin.ninja.utils.NinjaConstant;
import com.zenvolin.ninjaservice.adapter.CustomerAddressAdapter;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;

import java.util.ArrayList;

public class CustomerAddressActivity extends BindingBaseActivity implements AddAddressDialogFragment.OnAddressAddListener {
    // binding
    private ActivityCustomerAddressBinding binding;
    // address adapter
    private CustomerAddressAdapter addressAdapter;
    // address list
    private ArrayList<AddressModel> addressList;
    private ProgressDialog progressDialog;
    /**
     * Locality used to query addresses; null, empty or "0" counts as no locality.
     */
    private String localityId;
    /**
     * Result extra key under which the chosen address is returned.
     */
    private final String ADDRESS_MODEL = "address_model";
    /**
     * -1 means nothing is selected; the value is set by adapter taps and by the default entry
     * found on each load.
     */
    private int selectedAddressPosition = -1;

    /**
     * <p>Description :getInstance Method.</p>
     *
     * @param context get instance
     * @return intent value
     */
    public static Intent getInstance(Context context) {
        Intent intent = new Intent(context, CustomerAddressActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Constants.selectedServiceType == Constants.ServiceType.SILVER.getType())
            setTheme(R.style.SilverTheme);
        else
            setTheme(R.style.PinkTheme);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_customer_address);
        loadUI();
    }

    /**
     * <p>Description : initialiseListener Method.</p>
     */
    @Override
    public void initialiseListener() {
        addressList = new ArrayList<>();
        progressDialog = DialogUtils.getProgressDialog(this);
        setUpToolbar();
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upper bound rejects a position left from a longer list. A reload that finds
                // no default entry keeps the old index, so after the list shrinks from 5 to 2
                // addresses a stale 4 fails the check and shows the prompt.
                if (selectedAddressPosition != -1 && selectedAddressPosition < addressList.size()) {

                    AddressModel addressModel = addressList.get(selectedAddressPosition);
                    if (addressModel != null) {
                        Intent intent = new Intent();
                        intent.putExtra(ADDRESS_MODEL, addressModel);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else
                        Toast.makeText(CustomerAddressActivity.this, "Please Change Address!", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(CustomerAddressActivity.this, "Please Select Address!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setUpToolbar() {
        setSupportActionBar(binding.mToolbar.toolbar);
        binding.mToolbar.tvTitle.setText(getString(R.string.str_address));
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

        binding.fabAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Adding needs a locality. For example, localityId "0" opens the alert, whose Ok
                // button launches city selection with CHANGE_LOCATION_REQUEST_CODE.
                if (localityId != null && !localityId.isEmpty() && !localityId.equals("0")) {
                    addNewAddressDialog(null, false);
                } else {
                    DialogUtils.showAlertNoCancel(CustomerAddressActivity.this, "Message", getString(R.string.select_locality), "Ok", new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = SelectCityActivity.getInstance(CustomerAddressActivity.this, "Change");
                            startActivityForResult(intent, NinjaConstant.CHANGE_LOCATION_REQUEST_CODE);
                        }
                    });

                }
            }
        });
    }

    /**
     * <p>Description : setData Method.</p>
     */
    @Override
    public void setData() {
        // Read from the static CartUtils field, not from the intent.
        localityId = CartUtils.localityId;
        // check address list and send adapter

        addressAdapter = new CustomerAddressAdapter(this, addressList, new OnAddressClickListener() {
            @Override
            public void onAddressSelected(int position) {
                selectedAddressPosition = position;
            }

            @Override
            public void onAddressEdit(int position) {
                // Edits reuse the add dialog with the tapped address and isEdit true.
                addNewAddressDialog(addressList.get(position), true);
            }

            @Override
            public void onAddressRemove(String addressId) {

                // The adapter supplies an id rather than a position; the list is reloaded once the
                // removal succeeds.
                removeAddressApiCall(addressId);
            }
        }, 0);
        binding.addressRecyclerView.setAdapter(addressAdapter);

        fetchAddressListApi();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result for this request code, including a cancel, re-reads the locality; the list
        // reloads only if the new value is usable.
        if (requestCode == NinjaConstant.CHANGE_LOCATION_REQUEST_CODE) {
            localityId = CartUtils.localityId;
            if (localityId != null && !localityId.isEmpty() && !localityId.equals("0")) {
                fetchAddressListApi();
            }

        }
    }

    /**
     * <p>Description : addNewAddressDialog Method.</p>
     *
     * @param addressModel add address model
     * @param isEdit       add boolean value for edit
     */
    private void addNewAddressDialog(AddressModel addressModel, boolean isEdit) {
        // The third argument flags whether the customer has no addresses yet; the fragment reports
        // back through onAdded.
        AddAddressDialogFragment.getInstance(addressModel, isEdit, addressList.size() == 0, "NinjaAddress").show(getSupportFragmentManager(), "Add New Address");
    }

    @Override
    public void onAdded(ArrayList<AddressModel> addressModelArrayList) {
        // The returned list is ignored; the server copy is fetched again so that ids and default
        // flags match.
        fetchAddressListApi();
    }


    /**
     * <p>Description : fetchAddressListApi Method.</p>
     */
    public void fetchAddressListApi() {
        GetCustomerAddressApiCall addressApiCall = new GetCustomerAddressApiCall(this, localityId);
        // Every callback branch hides this dialog first.
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(addressApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                DialogUtils.hideProgressDialog(progressDialog);
                // There are three outcomes: an exception shows a generic alert, an API error shows
                // its own message, and otherwise the list is replaced.
                if (e == null) {
                    if (addressApiCall.getError() != null) {
                        System.out.print("error code " + addressApiCall.getError());
                        DialogUtils.showAlert(CustomerAddressActivity.this, addressApiCall.getError());
                    } else {

                        addressList.clear();
                        addressList.addAll(addressApiCall.getAddressList());

                        // The last entry whose isDefault is "1" wins: with defaults at positions 0
                        // and 2, the selection becomes 2. If no entry is marked, the earlier
                        // selection stays.
                        for (int i = 0; i < addressList.size(); i++) {
                            if (addressList.get(i).getIsDefault().equals("1")) {
                                selectedAddressPosition = i;
                            }
                        }
                        // Passes the chosen default index to the adapter before redrawing.
                        addressAdapter.setDefaultPosi(selectedAddressPosition);
                        addressAdapter.notifyDataSetChanged();
                        // The empty-state text is shown only when the server returned no
                        // addresses.
                        if (addressList.size() > 0) {
                            binding.tvNoData.setVisibility(View.GONE);
                        } else {
                            binding.tvNoData.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    DialogUtils.showAlert(CustomerAddressActivity.this, "Something went wrong");
                }
            }
        }, false);
    }

    /**
     * <p>Description : removeAddressApiCall  Method.</p>
     */
    public void removeAddressApiCall(String addId) {
        RemoveApiCall removeAddressApiCall = new RemoveApiCall(this, addId, 1);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(removeAddressApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (e == null) {
                    if (removeAddressApiCall.getError() != null) {
                        System.out.print("error code " + removeAddressApiCall.getError());
                        DialogUtils.showAlert(CustomerAddressActivity.this, removeAddressApiCall.getError());
                    } else {

                        // Only a "success" status triggers a reload; any other status leaves the
                        // screen unchanged and shows no message.
                        if (removeAddressApiCall.getStatus().equals("success")) {

                            fetchAddressListApi();
                        }
                    }
                } else {
                    DialogUtils.showAlert(CustomerAddressActivity.this, "Something went wrong");
                }
            }
        }, false);
    }

}
