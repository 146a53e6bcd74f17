/*
 * Lets a user pick interest categories from a three-column grid that loads more on scroll, then
 * saves at least three picks and moves to the home screen. setData starts the first fetch at
 * offset 0 and sets up the adapter; later pages come from the scroll listener, with the current
 * list size as offset. The isScroll flag, shared by these paths and the response handler, decides
 * whether a response replaces the list and rebuilds the adapter or is appended. Continue joins the
 * adapter's selected ids with commas and posts them; success records that selection is no longer
 * required.
 */
package com.zenvolin.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.adapter.RecyclerCategoriesAdapter;
import com.zenvolin.model.CategoryModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.AddCategoriesForUserApiCall;
import com.zenvolin.network.apicall.GetCategoriesApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.EndlessRecyclerOnScrollListener;
import com.zenvolin.util.GridSpacingItemDecoration;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class CategoriesActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private RecyclerCategoriesAdapter adapter;
    private ArrayList<CategoryModel> arrayList;
    private static final String LOG = "CategoriesActivity";
    /**
     * False for the first load, where a response clears the list and rebuilds the adapter; the
     * first load-more sets it true and it stays so, so later responses append.
     */
    private boolean isScroll = false;
    /**
     * Read from shared preferences once and sent with both the fetch and the save request.
     */
    private String userId;
    private String lastTimeStamp = "";
    private EndlessRecyclerOnScrollListener endlessOnScrollListener;
    private GridLayoutManager layoutManager;

    @Override
    public void initUI() {
        recyclerView = findViewById(R.id.category_recycler_view);
    }

    @Override
    public void initialiseListener() {
        // The single list every adapter built in setRecyclerAdapter receives, and which the fetch
        // responses clear and fill.
        arrayList = new ArrayList<>();
        findViewById(R.id.btn_continue).setOnClickListener(this);
        userId = SharedPreference.getStringPreference(this, "userId");
    }

    @Override
    public void setData() {
        isScroll = false;
        // Offset "0" asks for the list from its start; isScroll was just reset so this response
        // replaces whatever was shown.
        getCategoriesApiCall(userId, "0", "new");
        setRecyclerAdapter();
    }

    /**
     * Rebuilds the grid, adapter and scroll listener; the old listener and every item decoration
     * are removed first because each call adds one of each, and repeats would otherwise fire
     * duplicate loads and stack the spacing.
     */
    private void setRecyclerAdapter() {
        if (endlessOnScrollListener != null) {
            recyclerView.removeOnScrollListener(endlessOnScrollListener);
        }
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecyclerCategoriesAdapter(this, arrayList);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
        recyclerView.setAdapter(adapter);

        endlessOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(final int current_page) {
                isScroll = true;
                // The offset is the number of items already held, e.g. with 30 categories loaded
                // the next request asks from "30".
                getCategoriesApiCall(userId, "" + arrayList.size(), "old");
            }
        };

        recyclerView.addOnScrollListener(endlessOnScrollListener);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_continue:

                ArrayList<String> selectedCategoriesList = adapter.getSelectedCategoriesList();
                // size > 2 means at least three, matching the alert text.
                if (selectedCategoriesList.size() > 2) {
                    Log.d(LOG, "" + selectedCategoriesList.size());

                    // Joins ids with commas and no trailing separator, e.g. ["4", "7", "9"]
                    // becomes "4,7,9".
                    String categoryList = "";
                    for (int i = 0; i < selectedCategoriesList.size(); i++) {
                        if (i == 0) {
                            categoryList = selectedCategoriesList.get(i);
                        } else {
                            categoryList = categoryList + "," + selectedCategoriesList.get(i);
                        }
                    }
                    addCategoriesForUserApiCall(categoryList);
                } else {
                    DialogUtils.showAlert(this, "Please select at least 3 categories !");
                }
                break;
        }
    }

    private void getCategoriesApiCall(String userId, String time, String query) {
        final GetCategoriesApiCall getCategoriesApiCall = new GetCategoriesApiCall(CategoriesActivity.this, userId, time, "", getString(R.string.category), "");
        // A progress dialog is shown per request and hidden first thing in onComplete, whether the
        // call succeeded or failed.
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(getCategoriesApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (e == null) {
                    if (getCategoriesApiCall.getError() != null) {
                        System.out.print("error code " + getCategoriesApiCall.getError());
                        DialogUtils.showAlert(CategoriesActivity.this, getCategoriesApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } else {
                        // On a first-load response the rebuild also installs a fresh scroll
                        // listener, so paging starts over from this result.
                        if (!isScroll) {
                            arrayList.clear();
                            setRecyclerAdapter();
                        }
                        // An empty page adds nothing but the adapter is still notified.
                        if (getCategoriesApiCall.getValue().size() > 0) {
                            arrayList.addAll(getCategoriesApiCall.getValue());
                        }

                        adapter.notifyDataSetChanged();
                        Log.d(LOG, "" + getCategoriesApiCall.getValue().size());
                    }

                } else {
                    // An exception from the request goes to the shared handler; the list keeps
                    // whatever it already held.
                    Utils.handleError(e, CategoriesActivity.this, new Runnable() {

                        @Override
                        public void run() {
                        }
                    });
                    e.printStackTrace();
                }


            }
        }, false);
    }

    /**
     * Sends the comma-joined ids for this user; a server error is shown in an alert and the screen
     * stays open.
     */
    private void addCategoriesForUserApiCall(String interestedCatIds) {
        final AddCategoriesForUserApiCall addCategoriesForUserApiCall = new AddCategoriesForUserApiCall(CategoriesActivity.this, userId, interestedCatIds);
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(addCategoriesForUserApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (e == null) {
                    if (addCategoriesForUserApiCall.getError() != null) {
                        System.out.print("error code " + addCategoriesForUserApiCall.getError());
                        DialogUtils.showAlert(CategoriesActivity.this, addCategoriesForUserApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } else {

                        Log.d(LOG, "" + addCategoriesForUserApiCall.getValue().size());
                        // Marks category selection as done, then opens HomeActivity with
                        // CLEAR_TASK and NEW_TASK so this screen is not left on the back stack.
                        SharedPreference.setStringPreference(CategoriesActivity.this, "categoriesSelectionRequire", "0");
                        Intent intent = new Intent(CategoriesActivity.this, HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();

                    }

                } else {
                    Utils.handleError(e, CategoriesActivity.this, new Runnable() {

                        @Override
                        public void run() {
                        }
                    });
                    e.printStackTrace();
                }
            }
        }, false);
    }

}
