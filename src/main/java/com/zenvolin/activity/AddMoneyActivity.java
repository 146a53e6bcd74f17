/*
 * Wallet top-up screen: it applies a theme chosen by the globally selected service type, binds its
 * layout to an AddWalletMoneyViewModel and shows the wallet amount passed in the launching intent.
 * The view model drives the screen through LiveData. The activity observes it to show or hide a
 * progress dialog, change the background, display alert messages and finish itself.
 * DataBindingUtil.setContentView goes through the activity's setContentView, so BaseActivity's
 * hooks create the progress dialog and toolbar before any observer is registered.
 */
package com.zenvolin.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.zenvolin.R;
import com.zenvolin.databinding.ActivityAddMoneyBinding;
import com.zenvolin.ninja.viewmodels.AddWalletMoneyViewModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.Utils;

public class AddMoneyActivity extends BaseActivity {
    private Toolbar mToolbar;
    private ActivityAddMoneyBinding binding;
    private AddWalletMoneyViewModel viewModel;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be applied before the layout is inflated below, or the views keep the
        // default theme. Service types other than silver and pink keep the manifest theme.
        if(Constants.selectedServiceType == Constants.ServiceType.SILVER.getType()) {
            setTheme(R.style.SilverTheme);
        }
        else if(Constants.selectedServiceType == Constants.ServiceType.PINK.getType()) {
            setTheme(R.style.PinkTheme);
        }

        // Inflating through DataBindingUtil calls this activity's setContentView, so initUI runs
        // here and the progress dialog exists before setObservers needs it.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_add_money);
        viewModel = ViewModelProviders.of(this).get(AddWalletMoneyViewModel.class);
        binding.setViewModel(viewModel);
        // If the launching intent has no such extra, the binding receives null.
        binding.setWalletAmount(getIntent().getStringExtra("walletAmount"));
        setObservers();
    }


    /**
     * Installs the toolbar as the action bar, with an up arrow that acts like the back button.
     */
    private void setToolBar() {
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    @Override
    public void initUI() {
        progressDialog = DialogUtils.getProgressDialog(this);
        setToolBar();
    }

    @Override
    public void initialiseListener() {

    }

    @Override
    public void setData() {

    }


    /**
     * Each observer is tied to this activity's lifecycle, so callbacks arrive only while it is at
     * least started, and the observers are removed on destroy.
     */
    private void setObservers(){
        viewModel.getIsProgressVisible().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean showProgress) {
                // True shows the dialog created in initUI; false hides it through DialogUtils.
                if(showProgress) progressDialog.show();
                else DialogUtils.hideProgressDialog(progressDialog);
            }
        });

        viewModel.backGround.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer background) {
                binding.setBackground(background);
            }
        });

        viewModel.lifeCyleState.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String lifeCycleState) {
                // Only the exact string "finish" closes the screen; any other state is ignored.
                // The keyboard is hidden first so it does not stay open after the activity closes.
                if(lifeCycleState.equals("finish")) {
                    Utils.hideSoftKeyboard(AddMoneyActivity.this);
                    finish();
                }
            }
        });

        // A second close signal that carries no value; any emission closes the screen in the same
        // way as the "finish" state.
        viewModel.getShouldCloseLiveData().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                Utils.hideSoftKeyboard(AddMoneyActivity.this);
                finish();
            }
        });

        viewModel.dialogMgs.observe(this, new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String mgs) {
                // String concatenation always hands a non-null message to the alert; a null value
                // would display as the text null.
                DialogUtils.showAlert(AddMoneyActivity.this,"" + mgs,null);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();

    }
}
