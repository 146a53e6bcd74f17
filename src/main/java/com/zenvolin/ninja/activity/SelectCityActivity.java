/*
 * Lets the user pick a city from a server list that is filtered as they type, then passes the
 * chosen city on to the locality screen. onCreate applies the theme, reads the location type and
 * loads the unfiltered list. Later edits to the search box are debounced through a Timer before
 * they are sent. Each request gets an id, so only the newest response replaces the shared cityList
 * shown in a two-column grid. The selection is handed on through static CartUtils fields, not
 * intent extras.
 */
package com.zenvolin.ninja.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.BaseActivity;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetCitiesApiCall;
import com.zenvolin.ninja.adapter.CityRecyclerAdapter;
import com.zenvolin.ninja.models.CityModel;
import com.zenvolin.ninja.utils.CartUtils;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.Utils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SelectCityActivity extends BaseActivity implements View.OnClickListener, CityRecyclerAdapter.OnCitySelectedListener {

    private static final String TAG = SelectLocalityActivity.class.getSimpleName();
    private Toolbar mToolbar;
    private RecyclerView cityRecylerView;
    private EditText etSearch;
    private ImageView ivSearchClose;
    /**
     * Pending debounce timer for the search box; it is replaced on every edit and cancelled in
     * onDestroy.
     */
    private Timer timer;
    private ArrayList<CityModel> cityList;
    private CityRecyclerAdapter cityRecyclerAdapter;
    /**
     * Non-null only when a type was passed through getInstance; it hides the skip option and puts
     * the locality screen into change mode.
     */
    private String locationType;
    private static final String LOCATION_TYPE = "location_type";
    private String serviceId;
    private TextView tvNoData;
    /**
     * Incremented by every city request; a response is shown only if its captured id still equals
     * this value.
     */
    private int latestRequestId;

    /**
     * A null type leaves locationType null in the new activity, which gives the first-time flow
     * with skip visible.
     */
    public static Intent getInstance(Context context, String type) {
        Intent intent = new Intent(context, SelectCityActivity.class);
        Bundle args = new Bundle();
        args.putString(LOCATION_TYPE, type);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setTheme runs before setContentView so the inflated layout picks up the Silver or Pink
        // theme; any other service type keeps the default theme.
        if (Constants.selectedServiceType == Constants.ServiceType.SILVER.getType()) {
            setTheme(R.style.SilverTheme);
        } else if (Constants.selectedServiceType == Constants.ServiceType.PINK.getType()) {
            setTheme(R.style.PinkTheme);
        }

        setContentView(R.layout.activity_select_city);

        setToolBar();

        getDataFromBundle();

        // Loads the full list with an empty keyword. The response uses cityList and
        // cityRecyclerAdapter, so initialiseListener and setData must have run before it arrives.
        callGetCityApi("");

        // Skip is offered only in the first-time flow; when changing an existing location it is
        // hidden.
        if (locationType != null) {
            findViewById(R.id.tv_skip).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_skip).setVisibility(View.VISIBLE);
        }

    }

    private void getDataFromBundle() {
        if (getIntent().getExtras() != null) {
            locationType = getIntent().getExtras().getString(LOCATION_TYPE);
        }
        // Read once at creation; later searches keep using this service id even if
        // CartUtils.mainServiceId changes.
        serviceId = CartUtils.mainServiceId;
    }

    @Override
    public void initUI() {

        cityRecylerView = findViewById(R.id.city_recycler);
        etSearch = findViewById(R.id.et_location_search);
        ivSearchClose = findViewById(R.id.iv_search_close);
        tvNoData = findViewById(R.id.tv_no_data);

    }

    @Override
    public void initialiseListener() {
        // The adapter is built over this same list object in setData, so it must be created here
        // first and then only cleared and refilled, never reassigned.
        cityList = new ArrayList<>();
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

                // Debounce: every edit cancels the pending search and starts a new 300 ms wait.
                // Typing "pu" quickly therefore sends only "pu", 300 ms after the last key.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the timer's background thread, so the view changes and
                        // the request are moved to the UI thread.
                        SelectCityActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (editable.length() > 0) {
                                    ivSearchClose.setVisibility(View.VISIBLE);
                                } else {
                                    ivSearchClose.setVisibility(View.GONE);
                                }
                                // The Editable is the live box content, so this sends the text as
                                // it stands when the timer fires.
                                callGetCityApi(editable.toString());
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
        // If the search watcher is already attached, setting this text also schedules a filtered
        // search for the stored city after the 300 ms delay.
        etSearch.setText(CartUtils.localityCity);
    }

    private void setRecyclerAdpater() {

        cityRecylerView.setLayoutManager(new GridLayoutManager(this, 2));
        cityRecyclerAdapter = new CityRecyclerAdapter(this, cityList, this);
        cityRecylerView.setAdapter(cityRecyclerAdapter);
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
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_search_close:
                etSearch.setText("");
                ivSearchClose.setVisibility(View.GONE);
                Utils.hideSoftKeyboard(SelectCityActivity.this);
                break;

            case R.id.tv_skip:
                // Skipping clears the stored city and locality: the ids become "0" and the names
                // become empty, then the product screen opens.
                CartUtils.cityId = "0";
                CartUtils.localityId = "0";
                CartUtils.localityName = "";
                CartUtils.localityCity = "";
                CartUtils.localityState = "";
                CartUtils.localityPinCode = "";

                startActivity(new Intent(this, ProductSuperCategoryActivity.class));
                break;
        }
    }


    private void callGetCityApi(String searchKeyword) {

        final GetCitiesApiCall cityApiCAll = new GetCitiesApiCall(this, searchKeyword, serviceId);
        // The id is captured before sending, so the callback can tell whether a newer search was
        // started meanwhile.
        final int requestId = ++latestRequestId;
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
        progressDialog.show();

        HttpRequestHandler.getInstance(this).executeRequest(cityApiCAll, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {

                // The dialog is dismissed before any branch, so it closes on success, server error
                // and exception alike.
                DialogUtils.hideProgressDialog(progressDialog);

                if (exception == null) {

                    // A non-null getError() means the call completed but reported an error; that
                    // text is shown in an alert with no follow-up action.
                    if (cityApiCAll.getError() != null) {
                        System.out.print("error code " + cityApiCAll.getError());
                        DialogUtils.showAlert(SelectCityActivity.this, cityApiCAll.getError(), new Runnable() {
                            @Override
                            public void run() {
                            }
                        });

                    } else if (requestId == latestRequestId) {
                        // Reached only for the newest request. For example, if request 1 ("")
                        // finishes after request 2 ("p"), 1 != 2 and the older list is dropped.
                        cityList.clear();
                        cityList.addAll(cityApiCAll.getValue());

                        // The no-data label shows only when the newest search returned zero
                        // cities.
                        if (cityList.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                        cityRecyclerAdapter.notifyDataSetChanged();

                    }

                } else {
                    // Transport or parsing failures go to the shared handler with an empty
                    // follow-up action.
                    Utils.handleError(exception, SelectCityActivity.this, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    exception.printStackTrace();

                }

            }
        }, false);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending search from running against this activity after it is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void citySelected(int position, String cityId) {
        // The locality screen reads CartUtils.cityId when it starts, so this must be set before it
        // is launched.
        CartUtils.cityId = cityId;

        Intent intent = new Intent(SelectCityActivity.this, SelectLocalityActivity.class);

        // In change mode the "LocationChange" extra makes the locality screen return a result
        // instead of opening the product screen. This screen finishes so back does not return to
        // it.
        if (locationType != null) {
            Bundle bundle = new Bundle();
            bundle.putString("LocationChange", "Change");
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else
            startActivity(intent);
    }

}
