/*
 * Lists the ninjas available for a chosen service, date, time window and address, and opens the
 * details screen for the one the user picks. The caller passes these booking parameters through
 * getInstance. initialiseListener reads them back and hides the mark section unless the service
 * config enables it, then setData wires the adapter and requests the list from the server. A tap
 * on a row, or clickNext after a selection, forwards the same parameters plus the ninja's id to
 * CustomerNinjaDetailsActivity.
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
import com.zenvolin.databinding.ActivityCustomerChooseNinjaBinding;
import com.zenvolin.interfaces.ItemPositionClickListener;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetNinjaListApiCall;
import com.zenvolin.ninja.models.AddressModel;
import com.zenvolin.ninjaservice.adapter.CustomerChooseNinjaAdapter;
import com.zenvolin.ninjaservice.model.NinjaModel;
import com.zenvolin.ninjaservice.model.ServiceFilterModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;

import java.util.ArrayList;

public class CustomerChooseNinjaActivity extends BindingBaseActivity {
    // binding
    private ActivityCustomerChooseNinjaBinding binding;

    /**
     * Extra keys shared by getInstance and getDataFromBundle.
     */
    private static String SERVICE_ID = "serviceId";
    private static String DATE = "date";
    private static String FROM_TIME = "fromTime";
    private static String TO_TIME = "toTime";
    private static String ADDRESS_MODEL = "address_model";
    /**
     * Kin ids travel as one string and are only forwarded, never parsed here.
     */
    private static String KIN_IDS = "selected_kin_ids";


    private String serviceId, date, fromTime, toTime;
    private AddressModel addressModel;
    private String selectedKinIds;
    // selected ninja position
    private int selectedNinjaPosition = -1;

    // ninja list
    private ArrayList<NinjaModel> ninjaList;
    // ninja Mark list
    private ArrayList<ServiceFilterModel> ninjaMarkList;
    /**
     * Adapter bound to ninjaList, which is refilled in place after each load.
     */
    private CustomerChooseNinjaAdapter adapter;
    private ProgressDialog progressDialog;

    public static Intent getInstance(Context context, String serviceId, String date, String fromTime, String toTime, AddressModel addressModel,String selectedKinIds) {
        Intent intent = new Intent(context, CustomerChooseNinjaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(SERVICE_ID, serviceId);
        bundle.putString(DATE, date);
        bundle.putString(FROM_TIME, fromTime);
        bundle.putString(TO_TIME, toTime);
        bundle.putParcelable(ADDRESS_MODEL, addressModel);
        bundle.putString(KIN_IDS, selectedKinIds);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Constants.selectedServiceType == Constants.ServiceType.SILVER.getType())
            setTheme(R.style.SilverTheme);
        else
            setTheme(R.style.PinkTheme);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_customer_choose_ninja);
        // loadUI runs initialiseListener, which reads the extras, before setData issues the
        // request that needs them.
        loadUI();
    }

    /**
     * <p>Description : initialiseListener Method.</p>
     */
    @Override
    public void initialiseListener() {
        ninjaList = new ArrayList<>();
        ninjaMarkList = new ArrayList<>();
        progressDialog = DialogUtils.getProgressDialog(this);
        // Must run before setData so getNinjaListApi has the service, time window and address.
        getDataFromBundle();

        // The mark layout stays visible only when the config value is exactly "1".
        if (!Constants.getServiceConfig().getShowChooseNinjaType().equals("1"))
            binding.ninjaMarkLayout.setVisibility(View.GONE);
    }

    private void getDataFromBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            serviceId = bundle.getString(SERVICE_ID);
            date = bundle.getString(DATE);
            fromTime = bundle.getString(FROM_TIME);
            toTime = bundle.getString(TO_TIME);
            addressModel = bundle.getParcelable(ADDRESS_MODEL);
            selectedKinIds = bundle.getString(KIN_IDS);
        }
    }

    /**
     * <p>Description : setData Method.</p>
     */
    @Override
    public void setData() {
        setUpToolbar();
        // choose ninja adapter method call
        setChooseNinjaRecyclerAdapter();
        getNinjaListApi();
    }

    /**
     * <p>Description : setUpToolbar Method.</p>
     */
    private void setUpToolbar() {
        setSupportActionBar(binding.mToolbar.toolbar);
        binding.mToolbar.tvTitle.setText(getString(R.string.str_choose_ninja));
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
     * <p>Description : setChooseNinjaRecyclerAdapter Method.</p>
     */
    private void setChooseNinjaRecyclerAdapter() {
        adapter = new CustomerChooseNinjaAdapter(this, ninjaList, new ItemPositionClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Recording the position keeps clickNext consistent with the last tapped row, even
                // though the tap already opens the details screen.
                selectedNinjaPosition = position;

                // The ninja id is taken from ninjaList at the tapped position, so the list must
                // still match what the adapter shows.
                Intent i = CustomerNinjaDetailsActivity.getInstance(CustomerChooseNinjaActivity.this, serviceId, date, fromTime, toTime, addressModel,selectedKinIds, ninjaList.get(selectedNinjaPosition).getId());

                startActivity(i);
            }
        });
        binding.rvChooseNinja.setAdapter(adapter);
    }

    /**
     * <p>Description : clickNext Method.</p>
     *
     * @param view get view value
     */
    public void clickNext(View view) {
        // -1 means no row has been tapped yet; pressing next before any tap only shows a toast.
        if (selectedNinjaPosition != -1) {
            Intent i = CustomerNinjaDetailsActivity.getInstance(CustomerChooseNinjaActivity.this, serviceId, date, fromTime, toTime, addressModel,selectedKinIds, ninjaList.get(selectedNinjaPosition).getId());

            startActivity(i);
        } else
            Toast.makeText(this, "Please choose ninja!", Toast.LENGTH_SHORT).show();
    }


    /**
     * <p>Description : getNinjaListApi Method.</p>
     */
    public void getNinjaListApi() {
        // The service type int becomes a string by concatenation, so 2 turns into "2"; the address
        // id comes from the address passed at launch.
        GetNinjaListApiCall servicesApiCall = new GetNinjaListApiCall(this, serviceId, date, fromTime, toTime, addressModel.getAddressId(), "" + Constants.selectedServiceType);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(servicesApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                // Hidden before the result is checked, so every branch ends the progress state.
                DialogUtils.hideProgressDialog(progressDialog);
                if (e == null) {
                    if (servicesApiCall.getError() != null) {
                        System.out.print("error code " + servicesApiCall.getError());
                        DialogUtils.showAlert(CustomerChooseNinjaActivity.this, servicesApiCall.getError());
                    } else {


                        // The lists are cleared and refilled rather than replaced, so the list
                        // object given to the adapter stays the same.
                        ninjaList.clear();
                        ninjaList.addAll(servicesApiCall.getNinjaList());
                        adapter.notifyDataSetChanged();

                        // The mark list is refreshed from the same response.
                        ninjaMarkList.clear();
                        ninjaMarkList.addAll(servicesApiCall.getNinjaMarkList());
                        // The empty-state text appears only when the response has no ninjas.
                        if (ninjaList.size() > 0) {
                            binding.tvNoData.setVisibility(View.GONE);
                        } else {
                            binding.tvNoData.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // An exception during the request shows a generic message; errors reported by
                    // the API show their own text in the branch above.
                    DialogUtils.showAlert(CustomerChooseNinjaActivity.this, "Something went wrong");
                }
            }
        }, false);


    }
}
