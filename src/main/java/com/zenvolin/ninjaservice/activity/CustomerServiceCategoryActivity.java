/*
 * Shows the service categories for the current main service and locality, fetched from the server
 * and narrowed by a search box in the toolbar. onCreate picks the theme and inflates the binding.
 * initialiseListener creates the list and progress dialog and reads the locality from CartUtils.
 * setData then wires the toolbar and adapter and runs the first fetch. Each fetch refills the one
 * list the adapter was given. A debounced search box and a return from SelectCityActivity both
 * trigger a new fetch with the current locality and search text.
 */
package com.zenvolin.ninjaservice.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zenvolin.R;
import com.zenvolin.databinding.ActivityNinjaCustomerServiceCategoryBinding;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetCustomerServiceCategoryApiCall;
import com.zenvolin.ninja.activity.SelectCityActivity;
import com.zenvolin.ninja.models.NinjaServiceModel;
import com.zenvolin.ninja.utils.CartUtils;
import com.zenvolin.ninja.utils.NinjaConstant;
import com.zenvolin.ninjaservice.adapter.CustomerServiceCategoryAdapter;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.Utils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CustomerServiceCategoryActivity extends BindingBaseActivity {

    private ActivityNinjaCustomerServiceCategoryBinding binding;
    /**
     * Single list object passed to the adapter in setServiceAdapter; each fetch changes its
     * contents in place rather than assigning a new list.
     */
    private ArrayList<NinjaServiceModel> serviceCategoryList;
    private CustomerServiceCategoryAdapter adapter;
    private String localityId;
    private String mainServiceTypeId;
    private String location;
    private String city;
    /**
     * True while the search box is open; the search icon toggles it together with the toolbar
     * layout.
     */
    private boolean isSearch = false;
    /**
     * Last query sent to the server; it starts empty, so the first fetch asks for all categories,
     * and a debounced edit refetches only when the typed text differs from it.
     */
    private String searchKey = "";
    /**
     * Debounce timer for the search box; it is replaced on every edit and cancelled in onDestroy.
     */
    private Timer timer;
    private ProgressDialog progressDialog;

    public static Intent getInstance(Context context) {
        return new Intent(context, CustomerServiceCategoryActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set before setContentView inflates the layout, since views take their theme
        // attributes when they are created; the silver type gets SilverTheme and every other type
        // gets PinkTheme.
        if (Constants.selectedServiceType == (Constants.ServiceType.SILVER.getType())) {
            this.setTheme(R.style.SilverTheme);
        } else {
            this.setTheme(R.style.PinkTheme);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ninja_customer_service_category);
        loadUI();
    }

    @Override
    public void initialiseListener() {
        serviceCategoryList = new ArrayList<>();
        progressDialog = DialogUtils.getProgressDialog(this);

        // mainServiceTypeId is read only here, so a later change to CartUtils.mainServiceId is not
        // seen by this screen.
        mainServiceTypeId = CartUtils.mainServiceId;
        setLocality();
    }

    @Override
    public void setData() {
        setUpToolbar();
        setServiceAdapter();
        getServiceCategoryFromApi();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        setLocality();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending search task from posting a fetch after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    private void setUpToolbar() {
        setSupportActionBar(binding.mToolbar.toolbar);
        binding.mToolbar.changeLocalityCard.setVisibility(View.VISIBLE);
        binding.mToolbar.ivSearch.setVisibility(View.VISIBLE);
        binding.mToolbar.tvTitle.setText(getString(R.string.str_service_category));
        binding.mToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.mToolbar.tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHelpDialog();
            }
        });
        binding.mToolbar.tvChangeLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = SelectCityActivity.getInstance(CustomerServiceCategoryActivity.this, "Change");
                startActivityForResult(intent, NinjaConstant.CHANGE_LOCATION_REQUEST_CODE);
            }
        });
        binding.mToolbar.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftKeyboard(CustomerServiceCategoryActivity.this);
                // Opening hides the title, divider and help link, turns the icon into a cross,
                // focuses the field and shows the keyboard; closing reverses each of these steps.
                if (!isSearch) {
                    binding.mToolbar.etSearch.setVisibility(View.VISIBLE);
                    binding.mToolbar.tvTitle.setVisibility(View.GONE);
                    binding.mToolbar.v1.setVisibility(View.GONE);
                    binding.mToolbar.tvHelp.setVisibility(View.GONE);
                    binding.mToolbar.ivSearch.setImageResource(R.drawable.cross_grey);
                    binding.mToolbar.etSearch.requestFocus();
                    isSearch = true;
                    Utils.showShoftKeyBoard(CustomerServiceCategoryActivity.this, binding.mToolbar.etSearch);

                } else {
                    binding.mToolbar.etSearch.setVisibility(View.GONE);
                    binding.mToolbar.tvTitle.setVisibility(View.VISIBLE);
                    binding.mToolbar.v1.setVisibility(View.VISIBLE);
                    binding.mToolbar.tvHelp.setVisibility(View.VISIBLE);
                    binding.mToolbar.ivSearch.setImageResource(R.drawable.search);
                    // Clearing the text fires afterTextChanged, so closing the search after a
                    // query reloads the unfiltered list 300 ms later.
                    binding.mToolbar.etSearch.setText("");
                    isSearch = false;
                    Utils.hideSoftKeyboard(CustomerServiceCategoryActivity.this);
                }
            }
        });

        binding.mToolbar.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Each edit cancels the pending task and schedules a new one, so only the text
                // present 300 ms after the last keystroke is sent; typing "ac" quickly produces a
                // single request for "ac".
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The TimerTask runs on the Timer's background thread, so the key update
                        // and the fetch, which touch views and the progress dialog, are posted to
                        // the UI thread.
                        CustomerServiceCategoryActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the request when the text equals the last query, for
                                // example when a letter is typed and deleted within the delay.
                                if (!searchKey.equals(editable.toString())) {
                                    searchKey = editable.toString();
                                    getServiceCategoryFromApi();
                                }
                            }
                        });
                    }
                }, 300);
            }
        });
    }

    private void setLocality() {
        location = CartUtils.localityName;
        localityId = CartUtils.localityId;
        // A null, empty or "0" id counts as no locality chosen, and the toolbar then prompts the
        // user to select one instead of showing a name.
        if (localityId != null && !localityId.isEmpty() && !localityId.equals("0")) {
            binding.mToolbar.tvLocation.setText(String.format("%s", location));
            binding.mToolbar.tvChangeLocation.setText(getString(R.string.change_locality));

        } else {
            binding.mToolbar.tvLocation.setText("Please Select Locality");
            binding.mToolbar.tvChangeLocation.setText(getString(R.string.select_locality));
        }
    }

    private void setServiceAdapter() {
        // The same list object is handed over here and refilled by each fetch, followed by
        // notifyDataSetChanged.
        adapter = new CustomerServiceCategoryAdapter(this, serviceCategoryList);
        binding.rvServiceCategory.setAdapter(adapter);
    }

    private void getServiceCategoryFromApi() {
        // The request carries the main service id, locality id and current searchKey; each call
        // starts a new request and shows the progress dialog until it completes.
        final GetCustomerServiceCategoryApiCall serviceCategoryApiCall = new GetCustomerServiceCategoryApiCall(this, mainServiceTypeId, localityId, searchKey);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(serviceCategoryApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                DialogUtils.hideProgressDialog(progressDialog);
                // The dialog is hidden first in every case; then an exception shows a generic
                // alert, server error text is shown as it is, and otherwise the list is replaced.
                if (exception == null) {
                    if (serviceCategoryApiCall.getError() != null) {
                        System.out.print("error code " + serviceCategoryApiCall.getError());
                        DialogUtils.showAlert(CustomerServiceCategoryActivity.this, serviceCategoryApiCall.getError());
                    } else {
                        // Clearing before adding replaces the old results instead of appending to
                        // them; an empty result leaves the list empty and shows the no-data label.
                        serviceCategoryList.clear();
                        serviceCategoryList.addAll(serviceCategoryApiCall.getValue());
                        adapter.notifyDataSetChanged();
                        if (serviceCategoryList.size() > 0) {
                            binding.tvNoData.setVisibility(View.GONE);
                        } else {
                            binding.tvNoData.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    DialogUtils.showAlert(CustomerServiceCategoryActivity.this, "Something went wrong");
                }
            }
        }, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs whenever this request code comes back, whatever resultCode is, re-reading the
        // locality from CartUtils and fetching categories for it.
        if (requestCode == NinjaConstant.CHANGE_LOCATION_REQUEST_CODE) {
            try {
                city = CartUtils.localityCity;
                setLocality();
                getServiceCategoryFromApi();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
