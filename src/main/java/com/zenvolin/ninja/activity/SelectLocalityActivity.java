/*
 * Shows the localities of the city in CartUtils.cityId, filtered by a debounced search box. The
 * chosen locality is written to CartUtils. In the first-time flow it then opens the product
 * screen; in change mode it returns the locality as a result. onCreate reads the mode and ids,
 * then loads the unfiltered list. Every text edit restarts a 300 ms Timer that runs the search on
 * the UI thread. Each response replaces the shared localityList and the message label.
 */
package com.zenvolin.ninja.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.BaseActivity;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetLocalityApiCall;
import com.zenvolin.ninja.adapter.LocalityRecyclerAdapter;
import com.zenvolin.ninja.models.LocalityModel;
import com.zenvolin.ninja.utils.CartUtils;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.Utils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SelectLocalityActivity extends BaseActivity implements View.OnClickListener, LocalityRecyclerAdapter.OnLocationSelectedListener {
    private static final String TAG = "SelectLocalityActivity";
    private Toolbar mToolbar;
    private RecyclerView rvSuggestions;
    private EditText etSearch;
    private ImageView ivSearchClose;
    private Timer timer;
    private ArrayList<LocalityModel> localityList;
    private LocalityRecyclerAdapter localityAdapter;
    /**
     * Holds the "LocationChange" extra; non-null means change mode, which hides skip and makes
     * selection end with setResult.
     */
    private String locationType;
    private String serviceId;
    /**
     * Copied from CartUtils when the activity is created, so the city picked on the previous
     * screen fixes the scope of every search here.
     */
    private String cityId;
    private TextView tvMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView so the inflated views use it; other service
        // types keep the default.
        if (Constants.selectedServiceType == Constants.ServiceType.SILVER.getType()) {
            setTheme(R.style.SilverTheme);
        } else if (Constants.selectedServiceType == Constants.ServiceType.PINK.getType()) {
            setTheme(R.style.PinkTheme);
        }

        setContentView(R.layout.activity_select_locality);
        setToolBar();

        getDataFromBundle();

        // The response refills localityList and localityAdapter, so initialiseListener and setData
        // must have run before it arrives.
        callGetLocalityApi("");

        if (locationType != null) {
            findViewById(R.id.tv_skip).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_skip).setVisibility(View.VISIBLE);
        }
    }

    private void getDataFromBundle() {
        if (getIntent().getExtras() != null) {
            locationType = getIntent().getExtras().getString("LocationChange");
        }
        serviceId = CartUtils.mainServiceId;
        cityId = CartUtils.cityId;
    }

    @Override
    public void initUI() {

        rvSuggestions = findViewById(R.id.rv_suggestions);
        etSearch = findViewById(R.id.et_location_search);
        ivSearchClose = findViewById(R.id.iv_search_close);
        tvMessage = findViewById(R.id.tv_locality_message);

    }

    @Override
    public void initialiseListener() {
        // The adapter wraps this exact list, so responses clear and refill it instead of replacing
        // it.
        localityList = new ArrayList<>();
        setSearchListener();
        ivSearchClose.setOnClickListener(this);
        findViewById(R.id.tv_skip).setOnClickListener(this);

    }

    private void setSearchListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Debounce: cancelling the old Timer drops its pending search, so a run of quick
                // edits sends just one request, 300 ms after the last change.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Timer tasks run off the UI thread, so the view updates and the request
                        // are posted to the UI thread.
                        SelectLocalityActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (editable.length() > 0) {
                                    ivSearchClose.setVisibility(View.VISIBLE);
                                } else {
                                    ivSearchClose.setVisibility(View.GONE);
                                }
                                // Requests are not numbered here, so whichever response arrives
                                // last fills the list.
                                callGetLocalityApi(editable.toString());
                            }
                        });
                    }
                }, 300);
            }
        });
    }

    @Override
    public void setData() {
        setRecyclerAdpater();
    }

    private void setRecyclerAdpater() {
        // Results appear as a single vertical list.
        rvSuggestions.setLayoutManager(new LinearLayoutManager(this));
        localityAdapter = new LocalityRecyclerAdapter(this, localityList, this);
        rvSuggestions.setAdapter(localityAdapter);
    }

    private void setToolBar() {
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling and clearing the timer keeps a pending search from firing after the activity
        // is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_search_close:
                etSearch.setText("");
                ivSearchClose.setVisibility(View.GONE);
                Utils.hideSoftKeyboard(SelectLocalityActivity.this);
                break;

            case R.id.tv_skip:
                // Skip clears only the locality fields and keeps CartUtils.cityId. It opens the
                // product screen in the first-time flow, or just closes in change mode.
                CartUtils.localityId = "0";
                CartUtils.localityName = "";
                CartUtils.localityCity = "";
                CartUtils.localityState = "";
                CartUtils.localityPinCode = "";
                if (locationType == null) {
                    startActivity(new Intent(this, ProductSuperCategoryActivity.class));
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void locationSelected(int position, String locationName, String localityId, String city, String state, String pinCode) {
        // All five locality fields are stored before navigating, so whichever screen comes next
        // reads a complete selection.
        CartUtils.localityId = localityId;
        CartUtils.localityName = locationName;
        CartUtils.localityCity = city;
        CartUtils.localityState = state;
        CartUtils.localityPinCode = pinCode;
        if (locationType == null) {
            startActivity(new Intent(this, ProductSuperCategoryActivity.class));
        } else {
            // Change mode hands back the name under "location" and the id under "locality_id" with
            // RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("location", locationName);
            intent.putExtra("locality_id", localityId);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    private void callGetLocalityApi(String searchKeyword) {

        // The keyword is sent with the service id and city id captured at creation; an empty
        // keyword asks for the unfiltered list.
        final GetLocalityApiCall localityApiCall = new GetLocalityApiCall(this, searchKeyword, serviceId, cityId);
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
        progressDialog.show();

        HttpRequestHandler.getInstance(this).executeRequest(localityApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {

                // Dismissed first, so the dialog closes whatever the outcome.
                DialogUtils.hideProgressDialog(progressDialog);

                if (exception == null) {

                    // A non-null getError() means the server reported a problem; it is shown as an
                    // alert and the current list is left unchanged.
                    if (localityApiCall.getError() != null) {
                        System.out.print("error code " + localityApiCall.getError());
                        DialogUtils.showAlert(SelectLocalityActivity.this, localityApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {
                            }
                        });

                    } else {
                        // The list is replaced, not appended, so results from an earlier keyword
                        // do not remain.
                        localityList.clear();
                        localityList.addAll(localityApiCall.getValue());
                        // A null server message clears the label instead of leaving an older
                        // message.
                        tvMessage.setText(localityApiCall.getMessage() != null ? localityApiCall.getMessage() : "");
                        localityList.size();
                        localityAdapter.notifyDataSetChanged();

                    }

                } else {
                    // Exceptions from the request go to the shared handler with an empty follow-up
                    // action and are also logged.
                    Utils.handleError(exception, SelectLocalityActivity.this, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    exception.printStackTrace();

                }

            }
        }, false);

    }

}
