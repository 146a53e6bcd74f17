/*
 * Backs the wallet history screen. getWalletData sends a WalletApiCall built from the user id, the
 * date range, a position and a filter flag. It publishes the result to _walletmodel and copies the
 * balance into CartUtils.walletAmount. A radio-group change sets the flag, toggles the bottom
 * sheet through the static behavior stored by the setState binding adapter, emits a scroll event
 * and reloads. Failed requests only hide the progress indicator.
 */
package com.zenvolin.ninja.viewmodels;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenvolin.R;
import com.zenvolin.model.Walletmodel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.WalletApiCall;
import com.zenvolin.ninja.utils.CartUtils;
import com.zenvolin.util.Constants;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

public class WalletViewModel extends AndroidViewModel implements Observable {
    public static final String TAG = WalletViewModel.class.getCanonicalName();
    public MutableLiveData<Walletmodel> _walletmodel = new MutableLiveData<>();
    public static BottomSheetBehavior<View> viewBottomSheetBehavior ;
    public Context context;

    /**
     * Stores the behavior of the most recently bound view in a static field while that view is
     * attached, which changeState then drives.
     */
    @BindingAdapter("bottomSheetBehaviorState")
    public static void setState(View view, int state) {
        final BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(view);
        viewBottomSheetBehavior = behavior;
        // The field is cleared only if it still points at this behavior, so detaching an older
        // view cannot wipe the behavior of a newer one.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                viewBottomSheetBehavior = behavior;
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (viewBottomSheetBehavior == behavior) {
                    viewBottomSheetBehavior = null;
                }
            }
        });
    }
    public int bottomSheetBehaviorState = BottomSheetBehavior.STATE_COLLAPSED;

    /**
     * Needs setState to have stored a behavior; it is null before binding or after detach. A
     * hidden sheet expands, and any other state, including collapsed, becomes hidden.
     */
    public void changeState(){
        if (viewBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            viewBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            viewBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }
    /**
     * Filter type sent with each request; it starts as "" in the constructor.
     */
    public MutableLiveData<String> flag = new MutableLiveData<>();
    /**
     * Date range sent with the request; both default to "".
     */
    public ObservableField<String> fromDate = new ObservableField<>("");
    public ObservableField<String> toDate = new ObservableField<>("");
    public  MutableLiveData<Boolean> progressVisible = new MutableLiveData<>();
    public WalletViewModel(@NonNull Application application) {
        super(application);
        context = application;
        flag.setValue("");
    }


    /**
     * Emits the string "scroll" to ask the view to scroll after a filter change.
     */
    public MutableLiveData<String> scroll =new MutableLiveData<>();
    /**
     * Shows a toast and returns early when offline. The user id is read from the "userId"
     * preference each time.
     */
    public void getWalletData(String position) {

        if (!Utils.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getString(R.string.alert_no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        progressVisible.setValue(true);

        final WalletApiCall walletApiCall = new WalletApiCall(context, SharedPreference.getStringPreference(context, "userId"), fromDate.get(), toDate.get(), position, flag.getValue());
        HttpRequestHandler.getInstance(context).executeRequest(walletApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception error) {
                progressVisible.setValue(false);
                if (error == null) {
                    _walletmodel.setValue(walletApiCall.getValue());
                    // Copies the balance into shared static state so other screens can read it
                    // without refetching.
                    CartUtils.walletAmount =_walletmodel.getValue().getBalance();
                }

            }
        }, false);
    }


    public MutableLiveData<Walletmodel> getWalletmodel() {
        return _walletmodel;
    }

    /**
     * A radio id outside the four handled cases leaves flag as it was, but the sheet still toggles
     * and data still reloads. The reload passes an empty position.
     */
    public void onSplitTypeChanged(RadioGroup group, int checkedId) {

        Log.d(TAG, "onSplitTypeChanged: " + checkedId);
        switch (checkedId) {
            case R.id.rb_add: {
                flag.setValue(Constants.FILTER.ADDED.getType());
                break;
            }

            case R.id.rb_received: {
                flag.setValue(Constants.FILTER.REFUNDS.getType());

                break;
            }
            case R.id.rb_paid: {
                flag.setValue(Constants.FILTER.PAID.getType());

                break;
            }
            case R.id.rb_all: {
                flag.setValue(Constants.FILTER.ALL.getType());

                break;
            }
        }

        changeState();
        scroll.setValue("scroll");


        getWalletData("");

    }




    /**
     * Registered callbacks are not stored, so binding updates come only from the ObservableField
     * and LiveData fields.
     */
    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    }
}
