/*
 * Shows the products of one category for the chosen locality, marks each product with how many of
 * its variants are already in the cart, and lets the user search, change locality or open the
 * shopping bag. The cart lives in static CartUtils state; it is loaded from SharedPreference on
 * create and saved back on every cart count change. Each product fetch replaces productList,
 * taxList and couponList in place. updateList then copies the cart quantities onto the products
 * before the adapter redraws. Search text is debounced through a Timer and re-runs the same fetch
 * with the typed keyword.
 */
package com.zenvolin.ninja.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.BaseActivity;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetProductListApiCall;
import com.zenvolin.ninja.adapter.ProductRecyclerAdapter;
import com.zenvolin.ninja.interfaces.CartCounterChangeListener;
import com.zenvolin.ninja.models.CouponModel;
import com.zenvolin.ninja.models.ProductModel;
import com.zenvolin.ninja.models.ProductVariantModel;
import com.zenvolin.ninja.models.TaxModel;
import com.zenvolin.ninja.utils.CartUtils;
import com.zenvolin.ninja.utils.NinjaConstant;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ProductListActivity extends BaseActivity implements CartCounterChangeListener, View.OnClickListener {

    private Toolbar mToolbar;
    private RecyclerView productRecyclerView;
    private ProductRecyclerAdapter productRecyclerAdapter;
    /**
     * Same list instance the adapter is built with, so it is only ever cleared and refilled, never
     * reassigned.
     */
    private List<ProductModel> productList;
    private TextView tvCartCount, toolbarTitle,tvChangeLocation;
    private ImageView ivSearch;
    private EditText etSearch;
    private String searchKey = "", title, serviceCategoryId, productCategoryId, productSuperCategoryId;
    private boolean isSearch = false;
    /**
     * Filled from the last successful fetch and handed to ShoppingBagActivity; empty until the
     * first response arrives.
     */
    private ArrayList<TaxModel> taxList;
    private ArrayList<CouponModel> couponList;
    private String localityId, location;
    private TextView tvLocation;
    /**
     * Holds the pending debounced search; replaced on every text change and cancelled in
     * onDestroy.
     */
    private Timer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        // setLocality writes to tvLocation and tvChangeLocation, so initUI must already have bound
        // the views before this runs.
        getDataFromBundle();
        setToolBar();
        initialiseCart();
    }

    /**
     * Order matters here: the cart map must be restored before the fetch, because updateList reads
     * it to mark products once the response arrives.
     */
    private void initialiseCart() {
        HashMap<String, ProductModel> savedCartList = SharedPreference.getCartList(this);
        CartUtils.OrdersUtils.initialise(savedCartList);
        CartUtils.cartHashMap.clear();
        CartUtils.cartHashMap.putAll(savedCartList);
        // The counter is the number of map keys, which updateList treats as variant ids, not a sum
        // of quantities. Three of one variant plus one of another gives 2.
        CartUtils.cartCounter = CartUtils.cartHashMap.size();
        getProductListFromApi(localityId, serviceCategoryId, productCategoryId, "");
        setCartCount();
    }

    private void setCartCount() {
        if (CartUtils.cartCounter > 0) {
            tvCartCount.setVisibility(View.VISIBLE);
            tvCartCount.setText(CartUtils.cartCounter + "");
        } else {
            tvCartCount.setText(CartUtils.cartCounter + "");
            tvCartCount.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only the title and category ids come from the extras; locality and service ids are read from
     * CartUtils. With no extras everything stays null, setLocality is skipped and the toolbar
     * falls back to "Products".
     */
    private void getDataFromBundle() {
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            title = bundle.getString("title");
            location = CartUtils.localityName;
            localityId = CartUtils.localityId;
            serviceCategoryId = CartUtils.mainServiceId;
            productCategoryId = bundle.getString("product_category_id");
            productSuperCategoryId = bundle.getString("product_super_category_id");
            setLocality();
        }
    }

    private void setLocality() {
        // A null, empty or "0" locality id all count as no locality selected.
        if (localityId != null && !localityId.isEmpty() && !localityId.equals("0")) {
            tvLocation.setText(location);
            tvChangeLocation.setText(getString(R.string.change_locality));
        } else {
            tvLocation.setText("Please Select Locality");
            tvChangeLocation.setText(getString(R.string.select_locality));
        }
    }

    @Override
    public void initUI() {
        productRecyclerView = findViewById(R.id.product_recycler_view);
        tvCartCount = findViewById(R.id.tv_cart_badge);
        ivSearch = findViewById(R.id.iv_search);
        etSearch = findViewById(R.id.et_search);
        toolbarTitle = findViewById(R.id.toolbar_title);
        tvChangeLocation = findViewById(R.id.tv_change_location);
        tvLocation = findViewById(R.id.tv_location);
    }

    @Override
    public void initialiseListener() {
        productList = new ArrayList<>();
        taxList = new ArrayList<>();
        couponList = new ArrayList<>();
        setUpSearch();
        ivSearch.setOnClickListener(this);
        findViewById(R.id.badge_count).setOnClickListener(this);
        findViewById(R.id.rl_proceed).setOnClickListener(this);
        tvChangeLocation.setOnClickListener(this);
    }

    @Override
    public void setData() {
        setItemsRecyclerAdapter();
    }

    private void setItemsRecyclerAdapter() {
        productRecyclerAdapter = new ProductRecyclerAdapter(this, this, productList);
        productRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        productRecyclerView.setAdapter(productRecyclerAdapter);
    }

    private void setToolBar() {
        mToolbar = findViewById(R.id.toolbar);
        toolbarTitle.setText(title == null ? "Products" : title);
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


    /**
     * Called by the adapter with the new distinct-item count; besides updating the badge it
     * persists the whole cart map on every change.
     */
    @Override
    public void onCartItemTextChanged(int itemCount) {
        if (itemCount > 0) {
            tvCartCount.setVisibility(View.VISIBLE);
            tvCartCount.setText(itemCount + "");
        } else {
            tvCartCount.setText(itemCount + "");
            tvCartCount.setVisibility(View.INVISIBLE);
        }
        SharedPreference.saveCartList(this, CartUtils.cartHashMap);
    }

    private void setUpSearch() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {

                // Debounce typing: query the API only after 300 ms without further input
                if (timer != null) {
                    timer.cancel();
                }
                // Timer runs its task on a background thread, so the fetch is posted back with
                // runOnUiThread because it touches views and the adapter's list.
                timer = new Timer();
                // Typing "abc" quickly cancels the timers for "a" and "ab", so only one request
                // with "abc" is sent. Clearing the field from the close button also lands here and
                // reloads the unfiltered list.
                timer.schedule(
                        new TimerTask() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getProductListFromApi(localityId, serviceCategoryId, productCategoryId, editable.toString());
                                    }
                                });
                            }
                        },
                        300
                );
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Utils.hideSoftKeyboard(ProductListActivity.this);
                }
                // Returning false lets the editor keep its default action handling after the
                // keyboard is hidden.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                Utils.hideSoftKeyboard(this);
                // Toggles between search mode and title mode. Closing hides the field and empties
                // it, which in turn triggers one debounced unfiltered fetch.
                if (isSearch) {
                    etSearch.setVisibility(View.GONE);
                    findViewById(R.id.badge_count).setVisibility(View.VISIBLE);
                    toolbarTitle.setVisibility(View.VISIBLE);
                    ivSearch.setImageResource(R.drawable.search);
                    etSearch.setText("");
                    isSearch = false;
                    searchKey = "";
                    Utils.hideSoftKeyboard(this);
                } else {
                    etSearch.setVisibility(View.VISIBLE);
                    toolbarTitle.setVisibility(View.GONE);
                    findViewById(R.id.badge_count).setVisibility(View.GONE);
                    ivSearch.setImageResource(R.drawable.cross_grey);
                    etSearch.requestFocus();
                    isSearch = true;
                    Utils.showShoftKeyBoard(this, etSearch);
                }
                break;
            case R.id.badge_count:
                // The bag icon always opens the bag, even with an empty cart, unlike the proceed
                // button below.
                startActivity(ShoppingBagActivity.getInstance(ProductListActivity.this, taxList, couponList, "0", "", "", ""));
                break;
            case R.id.rl_proceed:
                if (CartUtils.cartCounter > 0) {
                    startActivity(ShoppingBagActivity.getInstance(ProductListActivity.this, taxList, couponList, "0", "", "", ""));
                } else {
                    Toast.makeText(this, "Please add product to cart first.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_change_location:
                // The result comes back in onActivityResult under the same request code.
                startActivityForResult(SelectCityActivity.getInstance(this, "Change"), NinjaConstant.CHANGE_LOCATION_REQUEST_CODE);

                break;
        }
    }

    private void getProductListFromApi(String localityId, String serviceCategoryId, String productCategoryId, String searchKeyword) {
        // The super-category id is taken from the field, not passed as a parameter, so every fetch
        // uses the value from the launching intent.
        final GetProductListApiCall itemListApiCall = new GetProductListApiCall(this, localityId, serviceCategoryId, productCategoryId, searchKeyword,productSuperCategoryId);
        HttpRequestHandler.getInstance(this).executeRequest(itemListApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception ex) {
                if (ex == null) {
                    // A response that completed without an exception can still carry an API error.
                    // It is shown in a dialog with a no-op callback, and the current lists are
                    // left unchanged.
                    if (itemListApiCall.getError() != null) {
                        System.out.print("error code " + itemListApiCall.getError());
                        DialogUtils.showAlert(ProductListActivity.this, itemListApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    } else {
                        productList.clear();
                        productList.addAll(itemListApiCall.getValue());
                        // Marking runs before the tax and coupon lists are replaced; the bag only
                        // reads those when opened, so this order does not affect it.
                        updateList();
                        taxList.clear();
                        taxList.addAll(itemListApiCall.getTaxModels());
                        couponList.clear();
                        couponList.addAll(itemListApiCall.getCouponModels());
                    }
                } else {
                    Utils.handleError(ex, ProductListActivity.this, null);
                }
            }
        });
    }

    /**
     * Resets every product to no selection, then scans its variants against the cart map keyed by
     * variant id. When several variants of one product are in the cart, the last match wins. For
     * example, matches at indexes 0 and 2 leave selected position 2 and that variant's count on
     * the product. getVariantModels must not return null.
     */
    private void updateList() {
        for (int i = 0; i < productList.size(); i++) {

            ArrayList<ProductVariantModel> productVariantList = productList.get(i).getVariantModels();
            productList.get(i).setCount(0);
            productList.get(i).setVariantId("");
            productList.get(i).setSelectedVariantPosition(0);
            for (int j = 0; j < productVariantList.size(); j++) {
                if (CartUtils.cartHashMap.containsKey(productVariantList.get(j).getVariantId())) {
                    productList.get(i).setCount(CartUtils.cartHashMap.get(productVariantList.get(j).getVariantId()).getCount());
                    productList.get(i).getVariantModels().get(j).setVariantCount(CartUtils.cartHashMap.get(productVariantList.get(j).getVariantId()).getCount());
                    productList.get(i).setVariantId(productVariantList.get(j).getVariantId());
                    productList.get(i).setSelectedVariantPosition(j);
                } else {
                    productList.get(i).getVariantModels().get(j).setVariantCount(0);
                }
            }
        }
        // Both branches refresh the adapter; only the empty-state label's visibility differs.
        if (productList.size() > 0) {
            productRecyclerAdapter.notifyDataSetChanged();
            findViewById(R.id.tv_no_data).setVisibility(View.GONE);
        } else {
            productRecyclerAdapter.notifyDataSetChanged();
            findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks up the locality held in CartUtils and re-marks the existing list against the current
     * cart without issuing a new request.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        localityId = CartUtils.localityId;
        location = CartUtils.localityName;
        setLocality();
        updateList();
        setCartCount();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending debounced search from firing after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection is ignored. On success the new locality triggers a fresh
        // unfiltered fetch, which also re-marks the cart quantities.
        if (requestCode == NinjaConstant.CHANGE_LOCATION_REQUEST_CODE && resultCode == RESULT_OK) {
            location = data.getStringExtra("location");
            localityId = data.getStringExtra("locality_id");
            setLocality();
            getProductListFromApi(localityId, serviceCategoryId, productCategoryId, "");
        }
    }
}
