/*
 * History screen for a service worker: it shows past service logs and total earnings, filtered by
 * a from/to date range and loaded page by page as the list scrolls. getHistory is the single fetch
 * path. It sends the user id, worker id, date range and an offset to GetNinjaHistoryApiCall. The
 * isScroll flag decides whether a response replaces the list, which happens on the first load or a
 * new date range, or is appended to it on scroll paging. setHistoryAdapter rebuilds the adapter
 * and the endless-scroll listener each time the list is reset.
 */
package com.zenvolin.ninjaservice.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.databinding.ActivityNinjaHistoryBinding;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetNinjaHistoryApiCall;
import com.zenvolin.ninjaservice.adapter.NinjaHistoryAdapter;
import com.zenvolin.ninjaservice.model.ServiceLogModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.EndlessRecyclerOnScrollListener;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.StringUtil;
import com.zenvolin.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class NinjaHistoryActivity extends BindingBaseActivity implements View.OnClickListener {
    private ActivityNinjaHistoryBinding binding;
    private RecyclerView historyRecyclerView;
    private NinjaHistoryAdapter adapter;
    private ArrayList<ServiceLogModel> historyList;
    private EndlessRecyclerOnScrollListener endlessOnScrollListener;
    private ProgressDialog progressDialog;
    private String userId, ninjaId;
    /**
     * An empty string means no date has been picked, and the range fetch waits until both dates
     * are non-empty.
     */
    private String fromDate = "", toDate = "";
    /**
     * Start of the chosen from-day in epoch milliseconds, used as the earliest date the to-date
     * picker allows.
     */
    private long startDateMillis;
    /**
     * False means the next successful response replaces the list, and true means it is appended.
     * It stays true after paging until a new date range resets it.
     */
    private boolean isScroll = false;

    public static Intent getInstance(Context context) {
        return new Intent(context, NinjaHistoryActivity.class);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the inflated views use the service-specific theme.
        if (Constants.selectedServiceType == Constants.ServiceType.SILVER.getType()) {
            setTheme(R.style.SilverTheme);
        } else {
            setTheme(R.style.PinkTheme);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ninja_history);
        loadUI();
    }

    @Override
    public void initialiseListener() {
        progressDialog = DialogUtils.getProgressDialog(this);
        historyList = new ArrayList<>();
        historyRecyclerView = binding.rvNinjaHistory;

        userId = SharedPreference.getStringPreference(NinjaHistoryActivity.this, "userId");
        // Two separate ids are read: the app user id and the service-user id stored under
        // Constants.SERVICE_USER_ID. Both are sent with every history request.
        ninjaId = SharedPreference.getStringPreference(NinjaHistoryActivity.this, Constants.SERVICE_USER_ID);

        binding.tvFromDate.setOnClickListener(this);
        binding.tvToDate.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_from_date:
                showDatePicker(1);
                break;
            case R.id.tv_to_date:
                showDatePicker(2);
                break;

        }
    }

    @Override
    public void setData() {
        setUpToolbar();
        // The first load uses offset "0" with no date filter, since both dates are still empty.
        getHistory("0");
    }

    /**
     * Runs only when the list is reset. A fresh adapter and scroll listener replace the old ones,
     * so the listener's paging state starts again from the top.
     */
    private void setHistoryAdapter() {
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        historyRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new NinjaHistoryAdapter(this, historyList);
        historyRecyclerView.setAdapter(adapter);

        // Drop the listener of a previous search so pages aren't loaded twice
        if (endlessOnScrollListener != null) {
            historyRecyclerView.removeOnScrollListener(endlessOnScrollListener);
        }

        endlessOnScrollListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int i) {

                if (Utils.isNetworkAvailable(NinjaHistoryActivity.this)) {
                    isScroll = true;
                    // The offset is the count of rows already loaded. For example, with 10 rows
                    // shown the request asks for offset "10" and the response is appended after
                    // them.
                    getHistory("" + historyList.size());
                } else {
                    DialogUtils.showAlert(NinjaHistoryActivity.this, getString(R.string.alert_no_network));
                }
            }
        };

        historyRecyclerView.addOnScrollListener(endlessOnScrollListener);
    }

    private void setUpToolbar() {
        setSupportActionBar(binding.mToolbar);
        binding.tvTitle.setText(getString(R.string.str_history));
        binding.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * A type of 1 sets the from date and a type of 2 sets the to date. Both pickers open on
     * today's date.
     */
    public void showDatePicker(final int type) {

        // Calendar for current date and time
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DATE);

        final DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int selectedyear, int selectedmonth, int selectedday) {
                Log.d("NinjaHistoryActivity", "onDateSet: ");
                // The shared Calendar is overwritten with the picked day, keeping its current time
                // of day, and then formatted as a four-digit year, two-digit month and two-digit
                // day for the API.
                c.set(Calendar.YEAR, selectedyear);
                c.set(Calendar.MONTH, selectedmonth);
                c.set(Calendar.DATE, selectedday);

                Date date = c.getTime();

                final String selectedFromDate = (new SimpleDateFormat("yyyy-MM-dd").format(date));

                if (type == 1) {
                    startDateMillis = date.getTime();
                    fromDate = selectedFromDate;
                    binding.tvFromDate.setText(fromDate);
                }
                if (type == 2) {
                    toDate = selectedFromDate;
                    binding.tvToDate.setText(toDate);
                }

                // Only a complete range triggers a fetch. isScroll is cleared so the response
                // replaces the current list instead of extending it.
                if (!toDate.isEmpty() && !fromDate.isEmpty()) {
                    isScroll = false;
                    getHistory("0");
                }

            }
        }, year, month, day);

        // Once a from date exists, the to-date picker blocks days before it. This guard runs only
        // when the to date is being picked.
        if (type == 2) {
            if (!fromDate.isEmpty()) {
                dialog.getDatePicker().setMinDate(startDateMillis);
            }

        }

        dialog.show();
    }

    /**
     * Without a network connection it shows a toast and returns before the spinner appears, so
     * nothing is changed.
     */
    public void getHistory(String offset) {

        if (!Utils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.alert_no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();

        GetNinjaHistoryApiCall ninjaHistoryApiCall = new GetNinjaHistoryApiCall(NinjaHistoryActivity.this, userId, ninjaId, fromDate, toDate, offset);
        HttpRequestHandler.getInstance(this).executeRequest(ninjaHistoryApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {

                // The spinner is hidden on every completion path, whether the result is a success,
                // a server error or an exception.
                DialogUtils.hideProgressDialog(progressDialog);

                if (exception == null) {


                    // A non-null error from the call is treated as a server-side failure and shown
                    // as is, and the list is left untouched.
                    if (ninjaHistoryApiCall.getError() != null) {
                        System.out.print("error code " + ninjaHistoryApiCall.getError());
                        DialogUtils.showAlert(NinjaHistoryActivity.this, ninjaHistoryApiCall.getError());
                    } else {
                        binding.tvTotalEarning.setText(StringUtil.walletMoney(ninjaHistoryApiCall.getTotalEarning() + "/-"));

                        // On a reset the old rows are cleared and setHistoryAdapter runs before
                        // the new rows are added, so the new adapter is built over the same list
                        // object that addAll then fills.
                        if (!isScroll) {
                            historyList.clear();
                            setHistoryAdapter();
                        }

                        historyList.addAll(ninjaHistoryApiCall.getHistoryList());
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                        // The empty-state text shows only when the list ends up empty after this
                        // response, whether it was reset or appended.
                        if (historyList.size() > 0) {
                            binding.tvNoData.setVisibility(View.GONE);
                        } else {
                            binding.tvNoData.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    DialogUtils.showAlert(NinjaHistoryActivity.this, "Something went wrong");
                }
            }
        }, false);
    }

}
