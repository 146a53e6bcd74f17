/*
 * Shows a single vertical list of services fetched once from the server. onCreate sets the layout
 * and toolbar and starts the fetch. initUI finds the RecyclerView, and setData attaches an adapter
 * to the shared ninjaServiceList. The completion callback refills that list in place and refreshes
 * the adapter.
 */
package com.zenvolin.ninja.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.BaseActivity;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetNinjaServiceApi;
import com.zenvolin.ninja.adapter.NinjaServiceAdapter;
import com.zenvolin.ninja.models.NinjaServiceModel;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class ServiceCategoryActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar mToolbar;
    private RecyclerView rvNinjaService;
    private NinjaServiceAdapter ninjaServiceAdapter;
    /**
     * Created at declaration, so the list exists even before setData. The adapter keeps this same
     * object, and the callback refills it in place.
     */
    private ArrayList<NinjaServiceModel> ninjaServiceList = new ArrayList<>();
    private ImageView ivSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ninja_list);
        setToolBar();
        callGetNinjaService();

    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    public void initUI() {

        rvNinjaService = findViewById(R.id.rv_ninja_service);

    }

    private void setToolBar() {
        mToolbar = findViewById(R.id.toolbar);
        // Clears the toolbar title.
        mToolbar.setTitle("");
        ivSearch = findViewById(R.id.toolbar_search);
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
    public void initialiseListener() {

    }

    @Override
    public void setData() {
        setServiceAdapter();
    }

    private void setServiceAdapter() {
        // The adapter is built over ninjaServiceList, so rows come from whatever the latest
        // response put in that list.
        rvNinjaService.setLayoutManager(new LinearLayoutManager(this));
        ninjaServiceAdapter = new NinjaServiceAdapter(this, ninjaServiceList);
        rvNinjaService.setAdapter(ninjaServiceAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    private void callGetNinjaService() {
        final GetNinjaServiceApi ninjaServiceApi = new GetNinjaServiceApi(this);
        // The progress dialog is shown before the request and is dismissed first thing in the
        // callback.
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
        progressDialog.show();

        // The request is started from onCreate. The callback calls ninjaServiceAdapter, so setData
        // must have created the adapter before the response arrives.
        HttpRequestHandler.getInstance(this).executeRequest(ninjaServiceApi, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {

                DialogUtils.hideProgressDialog(progressDialog);

                if (exception == null) {

                    // A server-side error is shown as an alert and leaves the list unchanged.
                    if (ninjaServiceApi.getError() != null) {
                        System.out.print("error code " + ninjaServiceApi.getError());
                        DialogUtils.showAlert(ServiceCategoryActivity.this, ninjaServiceApi.getError(), new Runnable() {
                            @Override
                            public void run() {
                            }
                        });

                    } else {
                        // Clearing before addAll makes the list hold exactly this response.
                        ninjaServiceList.clear();
                        ninjaServiceList.addAll(ninjaServiceApi.getValue());

                        ninjaServiceList.size();
                        ninjaServiceAdapter.notifyDataSetChanged();

                    }

                } else {
                    // Request exceptions are passed to the shared handler with an empty follow-up
                    // action, then printed.
                    Utils.handleError(exception, ServiceCategoryActivity.this, new Runnable() {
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
