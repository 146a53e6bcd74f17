/*
 * Shows the wallet balance and a paged, month-grouped list of payment logs from WalletViewModel,
 * with a bottom-sheet filter by date range. Data is requested through getWalletData from three
 * places: onRestart after money was added, the date picker once both dates are set, and the
 * endless-scroll listener with lastTimeStamp as the cursor. Each result arrives through the wallet
 * LiveData observer. The shared isScroll flag tells the observer whether to rebuild the list and
 * adapter or to append to them. A separate scroll stream and a progress stream adjust that flag
 * and the loading dialog.
 */
package com.zenvolin.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenvolin.R;
import com.zenvolin.adapter.WalletAdapter;
import com.zenvolin.databinding.ActivityWalletBinding;
import com.zenvolin.model.PaymentLogs;
import com.zenvolin.model.Walletmodel;
import com.zenvolin.ninja.viewmodels.WalletViewModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.EndlessRecyclerOnScrollListener;
import com.zenvolin.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class WalletActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = WalletActivity.class.getName();
  private ActivityWalletBinding binding;
  private WalletViewModel walletViewModel;
  private LinearLayoutManager layoutManager;
  private WalletAdapter walletAdapter;
  private ArrayList<PaymentLogs> logArrayList;
  /**
   * When false, the next wallet result clears the list and rebuilds the adapter; when true, it is
   * appended. onLoadMore sets it true, while onRestart, a completed date range and any scroll
   * emission set it false.
   */
  public boolean isScroll = false;
  private ProgressDialog progressDialog;
  private Toolbar mToolbar;
  private BottomSheetBehavior mBottomSheetBehaviour;
  /**
   * Date of the last log in the most recent non-empty page, taken before sorting; onLoadMore sends
   * it to request the following page. It stays empty until a page with logs arrives.
   */
  private String lastTimeStamp = "";
  /**
   * Epoch millis of the picked start day; it stays 0 until a start date is chosen.
   */
  private long startDateMillis = 0;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The theme is applied before setContentView so the inflated layout picks up silver or pink
    // styling; other service types keep the default theme.
    if (Constants.selectedServiceType == (Constants.ServiceType.SILVER.getType())) {
      setTheme(R.style.SilverTheme);
    }
    else if (Constants.selectedServiceType == (Constants.ServiceType.PINK.getType())) {
      setTheme(R.style.PinkTheme);
    }
    binding = DataBindingUtil.setContentView(this,R.layout.activity_wallet);
    binding.setWalletActivity(this);
    binding.setViewModel(walletViewModel);
    // setObserver dereferences walletViewModel and progressDialog, so initialiseListener must
    // already have assigned them by this point.
    setObserver();
  }
  @Override protected void onRestart() {
    super.onRestart();
    // The reload runs only when money was added. The flag is cleared so later restarts don't
    // refetch, and isScroll is reset so the new result replaces the list.
    if (Constants.isMoneyAdded) {
      isScroll = false;
      walletViewModel.getWalletData("");
      Constants.isMoneyAdded = false;
    }
    // Hides the soft keyboard 1000 ms after the restart.
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        Utils.hideSoftKeyboard(WalletActivity.this);
      }
    }, 1000);
  }

  @Override public void initUI() {

    logArrayList = new ArrayList<>();
    setToolBar();
    mBottomSheetBehaviour = BottomSheetBehavior
        .from(findViewById(R.id.nestedScrollView));

  }

  @Override public void initialiseListener() {
    progressDialog = DialogUtils.getProgressDialog(this);
    walletViewModel = ViewModelProviders.of(this).get(WalletViewModel.class);
    findViewById(R.id.top).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {

        // Collapses the filter sheet that the filter menu item expands.
        mBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
      }
    });
  }

  @Override public void setData() {

  }

  private void setRecyclerAdapter() {
    layoutManager = new LinearLayoutManager(this);
    walletAdapter = new WalletAdapter();
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.setAdapter(walletAdapter);
    // A fresh layout manager is created on each reset, so the old endless listener tied to the
    // previous manager is removed before a new one is attached; otherwise the listeners would
    // stack.
    binding.recyclerView.clearOnScrollListeners();
    binding.recyclerView.addOnScrollListener(endLessListener());

  }


  private void setToolBar() {
    mToolbar = findViewById(R.id.toolbar);
    setSupportActionBar(mToolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setHomeButtonEnabled(true);
    }
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        onBackPressed();
      }
    });

  }

  @Override public void onClick(View view) {
    switch (view.getId()) {

    }

  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.wallet_menu, menu);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == (R.id.filter_wallet)) {
      // Peek height is 200 px and the sheet opens fully; tapping the top view collapses it again.
      mBottomSheetBehaviour.setPeekHeight(200);
      mBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
    return super.onOptionsItemSelected(item);
  }

  public void AddWallet(View view) {
    // Passes the balance currently bound to the layout as the walletAmount extra.
    startActivity(new Intent(this, AddMoneyActivity.class).putExtra("walletAmount", binding.getWalletAmount()));
  }

  /**
   * dateStatus 1 sets the start date and 2 sets the end date; other values set neither date.
   */
  public void showDatePicker(int dateStatus) {
    // c starts at today and is reused inside onDateSet, so the picked date keeps the time of day
    // at which the dialog was opened.
    final Calendar c = Calendar.getInstance();
    int year = c.get(Calendar.YEAR);
    int month = c.get(Calendar.MONTH);
    int day = c.get(Calendar.DAY_OF_MONTH);
    DatePickerDialog datePicker = new DatePickerDialog(this,
        new DatePickerDialog.OnDateSetListener() {
          @Override public void onDateSet(DatePicker view, int year, int monthOfYear,
              int dayOfMonth) {
            Log.d(TAG, "onDateSet: ");
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, monthOfYear);
            c.set(Calendar.DATE, dayOfMonth);
            Date selectedDate = c.getTime();
            // Holds the start date. It becomes the minimum date for the end-date picker.
            if (dateStatus == 1) {
              startDateMillis = selectedDate.getTime();
            }
            // Calendar months are zero-based but the MM pattern prints them one-based, so
            // monthOfYear 0 becomes "01". The variable holds whichever date was picked, start or
            // end.
            SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd");
            String startDate = mFormat.format(selectedDate);
            if (dateStatus == 1) {

              walletViewModel.fromDate.set(startDate);
            }
            if (dateStatus == 2) {
              walletViewModel.toDate.set(startDate);
            }
            // The refetch runs only once both ends of the range are set. isScroll false plus an
            // empty cursor makes the observer replace the list with the filtered result.
            if (!walletViewModel.toDate.get().isEmpty() && !walletViewModel.fromDate.get()
                .isEmpty()) {
              isScroll = false;
              walletViewModel.getWalletData("");
            }

          }
        }, year, month, day);
    // The lower bound applies only when a from date exists, so an end-date picker opened first has
    // no minimum.
    if (dateStatus == 2 && !walletViewModel.fromDate.get().isEmpty()) {

      datePicker.getDatePicker().setMinDate(startDateMillis);
    }
    datePicker.show();
  }

  private EndlessRecyclerOnScrollListener endLessListener() {
    return new EndlessRecyclerOnScrollListener(layoutManager) {
      @Override public void onLoadMore(int current_page) {
        // Without a network connection no request is made and isScroll is left as it was. With a
        // connection, isScroll becomes true so the observer appends the page requested after
        // lastTimeStamp.
        if (Utils.isNetworkAvailable(WalletActivity.this)) {
          Log.d("onLoadMore", "load" + logArrayList.size());
          isScroll = true;
          walletViewModel.getWalletData(lastTimeStamp);

        }
        else {
          DialogUtils.showAlert(WalletActivity.this,
              getString(R.string.alert_no_network));
        }

      }
    };

  }

  private void setObserver() {
    walletViewModel.getWalletmodel()
        .observe(this, new Observer<Walletmodel>() {
          @Override public void onChanged(Walletmodel walletmodel) {

            // The balance is refreshed on every result, whether the list is replaced or appended
            // to.
            binding.setWalletAmount(walletmodel.getBalance());
            if (!isScroll) {
              logArrayList.clear();
              setRecyclerAdapter();
            }
            if (walletmodel.getPaymentLogList() != null
                && walletmodel.getPaymentLogList().size() > 0) {
              logArrayList.addAll(walletmodel.getPaymentLogList());
              // For a page of three logs, the cursor becomes the third log's date in delivered
              // order, read before the merged list is sorted.
              lastTimeStamp = walletmodel.getPaymentLogList()
                  .get(walletmodel.getPaymentLogList().size() - 1)
                  .getDate();
              // Uses PaymentLogs' natural ordering, so an appended page is merged into the whole
              // list rather than left at the end.
              Collections.sort(logArrayList);
              String dateVisible = "";
              // Marks each log whose month-year equals the previous log's. For months Jan, Jan,
              // Feb the flags become false, true, false, so only the first log of each month is
              // false.
              for (int i = 0; i < logArrayList.size(); i++) {
                PaymentLogs log = logArrayList.get(i);
                if (dateVisible.equals(log.getMonthYear())) {
                  log.setDateVisible(true);
                }
                else {
                  log.setDateVisible(false);
                }
                dateVisible = log.getMonthYear();
              }
            }
            // An empty list, including an append that brought no logs onto an empty list, shows
            // the no-data view.
            if (logArrayList != null && logArrayList.size() > 0) {
              binding.setNodataVisible(false);
            }
            else {
              binding.setNodataVisible(true);
            }
            // The same list instance is handed to the adapter after every change.
            walletAdapter.setList(logArrayList);
          }
        });
    walletViewModel.progressVisible.observe(this, new Observer<Boolean>() {
      @Override public void onChanged(Boolean status) {
        if (status) {
          progressDialog.show();
        }
        else {
          DialogUtils.hideProgressDialog(progressDialog);
        }
      }
    });
    walletViewModel.scroll.observe(this, new Observer<String>() {
      @Override public void onChanged(String s) {
        // Any emitted string resets isScroll, so the next wallet result replaces the list instead
        // of appending.
        isScroll = false;
      }
    });
  }

}
