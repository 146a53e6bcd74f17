/*
 * Drives the add-money-to-wallet screen. Quick-pick buttons add to a bound amount, and
 * addWalletAmount checks it and the network before sending AddWalletMoneyApiCall. On success with
 * a billing address, it opens the payment web activity with order, gateway and billing details,
 * then emits a close event. A server error message goes to dialogMgs, a missing address shows a
 * toast, and transport errors go to Utils.handleError.
 */
package com.zenvolin.ninja.viewmodels;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zenvolin.R;
import com.zenvolin.ccavenuepayment.NonSeamlessWebViewActivity;
import com.zenvolin.ccavenuepayment.utility.CCAvenueConstant;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.AddWalletMoneyApiCall;
import com.zenvolin.ninja.models.AddressModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

public class AddWalletMoneyViewModel extends AndroidViewModel {
    public static final String TAG = AddWalletMoneyViewModel.class.getCanonicalName();
    public ObservableField<String> amount = new ObservableField<>();
    /**
     * Holds the id passed with the last quick-pick tap, for highlighting that button.
     */
    public MutableLiveData<Integer> backGround = new MutableLiveData<>();
    public MutableLiveData<String> lifeCyleState = new MutableLiveData<>();
    private MutableLiveData<Boolean> isProgressVisible = new MutableLiveData<>();
    /**
     * Used as an event only: setValue(null) signals the observer to close the screen.
     */
    private MutableLiveData<Void> shouldCloseLiveData = new MutableLiveData<>();
    public MutableLiveData<String> dialogMgs = new MutableLiveData<>();

    private Context context;
    private AddressModel billingAddress;

    public AddWalletMoneyViewModel(@NonNull Application application) {
        super(application);
        context = application;
    }

    /**
     * Adds the tapped value to the current amount: "500" plus "100" gives "600". A current amount
     * that is null or does not parse counts as 0. If text is not an integer, the outer catch
     * leaves both the amount and the background unchanged.
     */
    public void setAmount(String text, Integer id) {
        try{
            long d=0;

            if (amount.get() != null) {
                try {
                    d = Long.parseLong(amount.get());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            amount.set(String.valueOf(d + Integer.valueOf(text)));
            backGround.setValue(id);

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    public void addWalletAmount() {
        if (isValid()) {
            callAddMoneyWalletApiCall(amount.get());
        }
    }

    private boolean isValid() {
        // Only null, empty, or exactly "0" is rejected, and each shows a toast.
        if (amount.get() == null || amount.get().isEmpty()||amount.get().equals("0")) {
            Toast.makeText(context, "Please enter amount", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    private void callAddMoneyWalletApiCall(String amount) {
        if(!Utils.isNetworkAvailable(context))
        {
            Toast.makeText(context, context.getString(R.string.alert_no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        // The progress indicator is shown before the request and hidden first thing in the
        // callback, whatever the outcome.
        isProgressVisible.setValue(true);
        final AddWalletMoneyApiCall addWalletMoneyApiCall = new AddWalletMoneyApiCall(context, amount);
        HttpRequestHandler.getInstance(context).executeRequest(addWalletMoneyApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception error) {
                isProgressVisible.setValue(false);
                if (error == null) {
                    // A request can complete without an exception and still carry a server error
                    // message. That message is shown as a dialog.
                    if (addWalletMoneyApiCall.getError() != null) {
                        System.out.print(" " + addWalletMoneyApiCall.getError());
                        dialogMgs.setValue(addWalletMoneyApiCall.getError());
                    } else {
                        billingAddress = addWalletMoneyApiCall.getBillingAddress();
                        if (billingAddress != null) {
                            // The flag is set only on the path that goes on to start payment.
                            Constants.isMoneyAdded = true;
                            callSeamlessWeb(addWalletMoneyApiCall.getOrderId(), amount);
                        } else {
                            Toast.makeText(context, "Please add address first", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Utils.handleError(error, context, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    error.printStackTrace();
                }
            }
        }, false);
    }
    /**
     * Needs billingAddress to be non-null; it is called only after that check. The context is the
     * Application, so FLAG_ACTIVITY_NEW_TASK is needed to start an activity from outside an
     * activity. The email comes from the "email_id" preference.
     */
    private void callSeamlessWeb(String orderId, String amount) {
        Intent intent = new Intent(context, NonSeamlessWebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString(Constants.CALLER_KEY, Constants.CALLER.WALLET.getType());
        bundle.putString("order_id", orderId);
        bundle.putString("amount", amount);
        bundle.putString("access_code", CCAvenueConstant.accessCode);
        bundle.putString("working_key", CCAvenueConstant.workingKey);
        bundle.putString("merchant_id", "YOUR_MERCHANT_ID");
        bundle.putString("redirect_url", CCAvenueConstant.redirectUrl);
        bundle.putString("cancel_url", CCAvenueConstant.cancelUrl);
        bundle.putString("currency", "INR");
        bundle.putString("language", "EN");
        bundle.putString("billing_name", billingAddress.getName());
        bundle.putString("billing_address", billingAddress.getAddress());
        bundle.putString("billing_city", billingAddress.getCity());
        bundle.putString("billing_country", "India");
        bundle.putString("billing_email", SharedPreference.getStringPreference(context,"email_id") );
        bundle.putString("billing_state", billingAddress.getState());
        bundle.putString("billing_tel", billingAddress.getContactNo());
        bundle.putString("billing_zip", billingAddress.getPinCode());
        bundle.putString("merchant_param1", "");
        intent.putExtras(bundle);
        context.startActivity(intent);
        // Fired after startActivity, so the screen closes once payment has been launched.
        shouldCloseLiveData.setValue(null);
    }
    public MutableLiveData<Boolean> getIsProgressVisible() {
        return isProgressVisible;
    }
    public MutableLiveData<Void> getShouldCloseLiveData() {
        return shouldCloseLiveData;
    }
}
