/*
 * Lets the user choose between using the service as a customer or as a ninja. Each choice shows
 * its own tick and stores the caller type in the static Constants.serviceCallerType, which
 * ServiceHomeActivity reads on creation. It then opens the matching registration screen and
 * finishes this one. The theme follows the selected service type, as on the home screen.
 */
package com.zenvolin.ninjaservice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zenvolin.R;
import com.zenvolin.databinding.ActivityServiceTypeSelectBinding;
import com.zenvolin.util.Constants;

public class ServiceTypeSelectActivity extends BindingBaseActivity {

    private ActivityServiceTypeSelectBinding binding;

    public static Intent getInstance(Context context) {
        Intent intent = new Intent(context, ServiceTypeSelectActivity.class);
        Bundle extras = new Bundle();
        intent.putExtras(extras);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout picks it up; any
        // non-silver type gets pink.
        if (Constants.selectedServiceType == Constants.ServiceType.SILVER.getType())
            setTheme(R.style.SilverTheme);
        else
            setTheme(R.style.PinkTheme);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_service_type_select);
        loadUI();
    }


    @Override
    public void setData() {

    }

    @Override
    public void initialiseListener() {

    }

    public void clickCustomer(View view) {
        binding.ivCustomerChecked.setVisibility(View.VISIBLE);
        binding.ivNinjaChecked.setVisibility(View.GONE);
        // Must be stored before the registration screen starts, so screens opened after it see the
        // customer type.
        Constants.serviceCallerType = Constants.ServiceCallerType.CUSTOMER.getType();
        startActivity(CustomerRegistrationActivity.getInstance(this,false));
        // Finishing removes this screen from the back stack, so back from registration does not
        // return here.
        finish();
    }

    public void clickNinja(View view) {
        binding.ivCustomerChecked.setVisibility(View.GONE);
        binding.ivNinjaChecked.setVisibility(View.VISIBLE);
        Constants.serviceCallerType = Constants.ServiceCallerType.NINJA.getType();
        startActivity(NinjaRegistrationActivity.getInstance(this));
        finish();
    }

    public void clickBack(View view) {
        onBackPressed();
    }
}
