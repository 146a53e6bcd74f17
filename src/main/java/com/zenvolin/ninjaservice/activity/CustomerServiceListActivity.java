/*
 * Lists the services of one category, passed in through the launch intent, for the current
 * locality. The list can be narrowed by a debounced search box and by a horizontal row of filters.
 * initialiseListener reads the category id and name from the intent and creates the lists and
 * progress dialog. setData builds the toolbar and both recyclers, reads the locality, then
 * fetches. Every fetch sends the category, locality, service type, search text and chosen filter
 * together. The server's filter list fills the filter row from the first successful response.
 * Locality is shown here but cannot be changed from this screen.
 */
package com.zenvolin.ninjaservice.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenvolin.R;
import com.zenvolin.databinding.ActivityNinjaCustomerServiceListBinding;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetCustomerServicesApiCall;
import com.zenvolin.ninja.utils.CartUtils;
import com.zenvolin.ninja.utils.NinjaConstant;
import com.zenvolin.ninjaservice.adapter.CustomerServiceListAdapter;
import com.zenvolin.ninjaservice.adapter.ServiceFilterAdapter;
import com.zenvolin.ninjaservice.model.ServiceFilterModel;
import com.zenvolin.ninjaservice.model.ServiceModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.Utils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CustomerServiceListActivity extends BindingBaseActivity {


    private ActivityNinjaCustomerServiceListBinding binding;
    private ArrayList<ServiceModel> serviceList;
    private ArrayList<ServiceFilterModel> filterList;
    private CustomerServiceListAdapter adapter;
    private ServiceFilterAdapter filterAdapter;

    /**
     * The category id and name come from the launch intent; both stay null when the intent has no
     * extras.
     */
    private String customerServiceCategoryId;
    private String location;
    private String city;
    private String localityId;
    /**
     * searchKey and filterKey go into every request, so a new search keeps the chosen filter and a
     * new filter keeps the current search.
     */
    private String searchKey = "";
    private String filterKey = "";

    private boolean isSearch;
    private Timer timer;

    /**
     * Extras key shared by getInstance and getDataFromBundle; the id key is a literal repeated in
     * both methods, so the two must change together.
     */
    private final static String SERVICE_NAME = "service_name";
    private ProgressDialog progressDialog;
    private String serviceCategoryName;

    /**
     * Builds the launch intent; the keys written here are the ones getDataFromBundle reads.
     */
    public static Intent getInstance(Context context, String categoryId, String categoryName) {
        Intent intent = new Intent(context, CustomerServiceListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ninja_service_id", categoryId);
        bundle.putString(SERVICE_NAME, categoryName);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Constants.selectedServiceType == (Constants.ServiceType.SILVER.getType())) {
            this.setTheme(R.style.SilverTheme);
        } else {
            this.setTheme(R.style.PinkTheme);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ninja_customer_service_list);
        loadUI();
    }

    @Override
    public void initialiseListener() {
        serviceList = new ArrayList<>();
        filterList = new ArrayList<>();

        getDataFromBundle();
        progressDialog = DialogUtils.getProgressDialog(this);
    }

    @Override
    public void setData() {
        setUpToolbar();
        setServiceRecyclerAdapter();
        setFilterRecyclerAdapter();
        // setLocality fills localityId before the first fetch, which sends it to the server.
        setLocality();
        getServicesFromApi();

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

    private void getDataFromBundle() {
        Bundle extras = getIntent().getExtras();
        // With no extras, both fields keep their null defaults.
        if (extras != null) {
            customerServiceCategoryId = extras.getString("ninja_service_id");
            serviceCategoryName = extras.getString(SERVICE_NAME);

        }
    }


    private void setLocality() {
        location = CartUtils.localityName;
        localityId = CartUtils.localityId;
        // A null, empty or "0" id counts as no locality chosen, and the toolbar prompts for one
        // instead of showing a name.
        if (localityId != null && !localityId.isEmpty() && !localityId.equals("0")) {
            binding.mToolbar.tvLocation.setText(String.format("%s", location));
            binding.mToolbar.tvChangeLocation.setText(getString(R.string.change_locality));

        } else {
            binding.mToolbar.tvLocation.setText("Please Select Locality");
            binding.mToolbar.tvChangeLocation.setText(getString(R.string.select_locality));
        }
    }

    private void setUpToolbar() {
        setSupportActionBar(binding.mToolbar.toolbar);
        binding.mToolbar.changeLocalityCard.setVisibility(View.VISIBLE);
        binding.mToolbar.ivSearch.setVisibility(View.VISIBLE);
        binding.mToolbar.tvTitle.setText(serviceCategoryName);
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
        // Locality cannot be changed on this screen; tapping the link only shows an alert.
        binding.mToolbar.tvChangeLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showAlert(CustomerServiceListActivity.this, "You can't change locality here!");
            }
        });
        binding.mToolbar.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftKeyboard(CustomerServiceListActivity.this);
                // Opening hides the title, divider and help link, turns the icon into a cross and
                // shows the keyboard; closing reverses each of these steps.
                if (!isSearch) {
                    binding.mToolbar.etSearch.setVisibility(View.VISIBLE);
                    binding.mToolbar.tvTitle.setVisibility(View.GONE);
                    binding.mToolbar.v1.setVisibility(View.GONE);
                    binding.mToolbar.tvHelp.setVisibility(View.GONE);
                    binding.mToolbar.ivSearch.setImageResource(R.drawable.cross_grey);
                    binding.mToolbar.etSearch.requestFocus();
                    isSearch = true;
                    Utils.showShoftKeyBoard(CustomerServiceListActivity.this, binding.mToolbar.etSearch);

                } else {
                    binding.mToolbar.etSearch.setVisibility(View.GONE);
                    binding.mToolbar.tvTitle.setVisibility(View.VISIBLE);
                    binding.mToolbar.v1.setVisibility(View.VISIBLE);
                    binding.mToolbar.tvHelp.setVisibility(View.VISIBLE);
                    binding.mToolbar.ivSearch.setImageResource(R.drawable.search);
                    // Clearing the text fires afterTextChanged, so closing the search after a
                    // query reloads the list without a search 300 ms later.
                    binding.mToolbar.etSearch.setText("");
                    isSearch = false;
                    Utils.hideSoftKeyboard(CustomerServiceListActivity.this);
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
                // Each edit cancels the pending task and schedules a new one, so typing "ac"
                // quickly sends a single request for "ac" 300 ms after the last key.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The TimerTask runs on a background thread, so the key update and the
                        // fetch, which touch views and the dialog, are posted to the UI thread.
                        CustomerServiceListActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the request when the text equals the last query, for
                                // example when a letter is typed and deleted within the delay.
                                if (!searchKey.equals(editable.toString())) {
                                    searchKey = editable.toString();
                                    getServicesFromApi();
                                }
                            }
                        });
                    }
                }, 300);
            }
        });
    }

    private void setFilterRecyclerAdapter() {
        // Choosing a filter stores its key and refetches, keeping the current searchKey.
        filterAdapter = new ServiceFilterAdapter(this, filterList, new ServiceFilterAdapter.OnFilterSelectListener() {
            @Override
            public void onFilter(String key) {
                filterKey = key;
                getServicesFromApi();
            }
        });
        binding.rvFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvFilter.setAdapter(filterAdapter);
    }

    private void setServiceRecyclerAdapter() {
        adapter = new CustomerServiceListAdapter(this, serviceList);
        binding.rvServiceList.setLayoutManager(new LinearLayoutManager(this));
        // Draws the recycler_divider drawable between the vertically stacked service rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.recycler_divider);
        dividerItemDecoration.setDrawable(drawable);
        binding.rvServiceList.addItemDecoration(dividerItemDecoration);
        binding.rvServiceList.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs whenever this request code comes back, whatever resultCode is, re-reading the
        // locality from CartUtils and fetching again.
        if (requestCode == NinjaConstant.CHANGE_LOCATION_REQUEST_CODE) {
            try {
                city = CartUtils.localityCity;
                setLocality();
                getServicesFromApi();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void getServicesFromApi() {
        // Without a network the fetch stops with a toast before the progress dialog is shown, so
        // no dialog is left open.
        if (!Utils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.alert_no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        // The selected service type is turned into text by string concatenation; the other
        // arguments are the category, locality, search and filter keys.
        final GetCustomerServicesApiCall servicesApiCall = new GetCustomerServicesApiCall(this, customerServiceCategoryId, localityId, searchKey, (Constants.selectedServiceType + ""), filterKey);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(servicesApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                DialogUtils.hideProgressDialog(progressDialog);
                // The dialog is hidden first in every case; then an exception shows a generic
                // alert, server error text is shown as it is, and otherwise the results are
                // applied.
                if (exception == null) {
                    if (servicesApiCall.getError() != null) {
                        System.out.print("error code " + servicesApiCall.getError());
                        DialogUtils.showAlert(CustomerServiceListActivity.this, servicesApiCall.getError());
                    } else {
                        // Clearing before adding replaces the old results; an empty result shows
                        // the no-data label.
                        serviceList.clear();
                        serviceList.addAll(servicesApiCall.getValue());
                        adapter.notifyDataSetChanged();
                        if (serviceList.size() > 0) {
                            binding.tvNoData.setVisibility(View.GONE);
                        } else {
                            binding.tvNoData.setVisibility(View.VISIBLE);
                        }

                        // The filter row is rebuilt only while it has fewer than two items. The
                        // first good response yields "All" (id "0") plus the server's filters, for
                        // example 1 + 3 = 4 items, and later responses leave the row as it is, so
                        // choosing a filter does not rebuild it. If the server sends no filters,
                        // the row keeps one item and is rebuilt on every response.
                        if (filterList.size() < 2) {
                            filterList.clear();
                            ServiceFilterModel serviceFilterModel = new ServiceFilterModel();
                            serviceFilterModel.setId("0");
                            serviceFilterModel.setName("All");
                            filterList.add(serviceFilterModel);
                            filterList.addAll(servicesApiCall.getServiceFilterList());
                            filterAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    DialogUtils.showAlert(CustomerServiceListActivity.this, "Something went wrong");
                }
            }
        }, false);
    }
}
