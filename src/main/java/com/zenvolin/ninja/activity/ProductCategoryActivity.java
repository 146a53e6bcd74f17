/*
 * Shows a two-column grid of product categories for the locality and service held in CartUtils,
 * with an auto-advancing banner pager above it and a debounced search box in the toolbar. onCreate
 * reads the locality and requests categories, and the completion callback refills the grid list in
 * place. When a response has more banners than are shown, the callback rebuilds the slider and
 * restarts its timer. A background Timer posts the runnable built in setData to the main-thread
 * handler; touches pause it, onStop cancels it and onRestart starts it again. Search typing and
 * locality changes trigger new requests, and category or banner taps open ProductListActivity.
 */
package com.zenvolin.ninja.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenvolin.R;
import com.zenvolin.activity.BaseActivity;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetProductCategoryApi;
import com.zenvolin.ninja.adapter.ProductCategoryAdapter;
import com.zenvolin.ninja.adapter.SliderPagerAdapter;
import com.zenvolin.ninja.models.CouponModel;
import com.zenvolin.ninja.models.ProductCategoryModel;
import com.zenvolin.ninja.models.TaxModel;
import com.zenvolin.ninja.utils.CartUtils;
import com.zenvolin.ninja.utils.NinjaConstant;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.Utils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ProductCategoryActivity extends BaseActivity implements View.OnClickListener, ProductCategoryAdapter.OnProductSelected, SliderPagerAdapter.SlideItemClickListener {
    private String LOG = ProductCategoryActivity.class.getSimpleName();
    private Toolbar mToolbar;
    private RecyclerView rvList;
    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    private TextView tvLocation, tvChangeLocation;
    private EditText etSearch;
    private ImageView ivSearch;
    private TextView toolbarTitle;
    private ProductCategoryAdapter productsAdapter;
    private ArrayList<ProductCategoryModel> productCategoryList;
    private ArrayList<TaxModel> taxList;
    private ArrayList<ProductCategoryModel> bannerList;
    private ArrayList<CouponModel> couponList;

    /**
     * Raw pager page index, not a banner index: it grows by one each tick and is reduced modulo
     * the banner count only when the dots are drawn.
     */
    private int slideCurrentPosition = 0;
    /**
     * Drives banner auto-scroll, separate from timer below, which only debounces search input.
     */
    private Timer slideTimer;
    private Runnable runnable;
    private Handler handler;
    private Timer timer;
    /**
     * Kept so that a reload after a locality change applies the same filter the user last typed.
     */
    private String searchKey = "";
    private boolean isSearch = false;
    /**
     * Initial delay in ms before the first auto-scroll tick; the period stays 2000 ms.
     */
    private int delayTime = 1000;
    private boolean isAutoScroll = true;
    private boolean isStopByTouch = false;
    private String localityId, city, location, serviceCategoryId, productSuperCategoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getDataFromBundle then setLocality write to tvLocation and tvChangeLocation, so initUI
        // must already have looked them up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_category);
        getDataFromBundle();
        callProductCategoryApi("", localityId, serviceCategoryId);
    }

    /**
     * This method is used to get data from previous activity
     */
    private void getDataFromBundle() {
        // Locality and service come from shared CartUtils state rather than the intent; only the
        // super category id is read from extras and stays null when there are none.
        city = CartUtils.localityCity;
        location = CartUtils.localityName;
        localityId = CartUtils.localityId;
        serviceCategoryId = CartUtils.mainServiceId;
        setLocality();
        if (getIntent().getExtras() != null) {
            productSuperCategoryId = getIntent().getExtras().getString("product_super_category_id");
        }
    }

    /**
     * This method is set Locality
     */
    private void setLocality() {
        // A null, empty or "0" id all count as no locality chosen, so the prompt texts are shown
        // instead of the name.
        if (null == localityId || localityId.isEmpty() || localityId.equals("0")) {
            tvLocation.setText("Please Select Locality");
            tvChangeLocation.setText(getString(R.string.select_locality));
        } else {
            tvLocation.setText(String.format("%s", location));
            tvChangeLocation.setText(getString(R.string.change_locality));
        }
    }

    @Override
    public void initUI() {
        setToolBar();
        rvList = findViewById(R.id.rv_list);
        viewPager = findViewById(R.id.viewPager);
        dotsLayout = findViewById(R.id.slide_indicator);
        tvChangeLocation = findViewById(R.id.tv_change_location);
        tvLocation = findViewById(R.id.tv_location);
        ivSearch = findViewById(R.id.iv_search);
        etSearch = findViewById(R.id.et_search);
    }

    @Override
    public void initialiseListener() {
        // The Handler is created on the main thread here, so the runnable it later receives from
        // the Timer thread runs on the UI thread and may move the ViewPager.
        handler = new Handler();
        // These lists are created once and afterwards only cleared and refilled; the grid adapter
        // holds productCategoryList itself, so replacing the reference would leave the grid stale.
        productCategoryList = new ArrayList<>();
        taxList = new ArrayList<>();
        bannerList = new ArrayList<>();
        couponList = new ArrayList<>();
        /* set click listener */
        ivSearch.setOnClickListener(this);
        tvChangeLocation.setOnClickListener(this);

        setUpSearch();
        /* set touch listener */
        setTouchListener();

        /* add page change listener */
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                slideCurrentPosition = i ;
                // Maps the raw page to a dot, for example page 7 with 3 banners lights dot 1.
                prepareDots( i % bannerList.size(),bannerList.size());
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
        });
    }

    @Override
    public void setData() {
        // Needs productCategoryList from initialiseListener to exist, since the adapter is bound
        // to that exact list instance.
        setCategoryAdapter();
        runnable = new Runnable() {
            @Override
            public void run() {
                // A locality change empties bannerList while a tick may still be queued; the
                // adapter and onPageSelected divide by its size.
                if (bannerList.isEmpty()) {
                    return;
                }
                // Wraps the counter before the pre-increment below can overflow into negative
                // page indexes.
                if (slideCurrentPosition == Integer.MAX_VALUE) {
                    slideCurrentPosition = 0;
                }
                // Pre-increment moves to the next page; onPageSelected then keeps the counter in
                // step with the shown page.
                viewPager.setCurrentItem(++slideCurrentPosition, true);
                Log.d(LOG, "runnable " + slideCurrentPosition);
            }
        };
    }

    /**
     * This method is used to set Slide adapter
     *
     * @param images image list
     */
    private void setSlider(ArrayList<ProductCategoryModel> images) {
        // An empty list hides the whole slider frame and cancels the timer, which is how a
        // locality change clears old banners.
        if (images.size() > 0) {
            // Resets the counter so the new adapter starts at page 0 and the first tick moves to
            // page 1.
            slideCurrentPosition = 0;
            findViewById(R.id.slide_frame_layout).setVisibility(View.VISIBLE);
            SliderPagerAdapter adapter = new SliderPagerAdapter(this, images, this);
            viewPager.setAdapter(adapter);
            startAutoScroll();
            prepareDots(0, images.size());
        } else {
            findViewById(R.id.slide_frame_layout).setVisibility(View.GONE);
            stopAutoScroll();
        }
    }

    /* this method is used to start auto scroll*/
    private void startAutoScroll() {
        // Cancelling any running timer first keeps exactly one timer ticking; two would advance
        // slides twice as often.
        if (slideTimer != null) {
            slideTimer.cancel();
            slideTimer = null;
        }
        if (slideTimer == null) {
            slideTimer = new Timer();
            slideTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on a background thread, so the UI work is handed to the main
                    // handler instead of being done here.
                    handler.post(runnable);
                }
            }, delayTime, 2000);
        }
    }

    /* this method is used to stop auto scroll*/
    private void stopAutoScroll() {
        if (slideTimer != null) {
            slideTimer.cancel();
            slideTimer = null;
        }
    }

    /**
     * This method is used to prepare dots
     *
     * @param selectedPosition position to be selected
     * @param size             size of slider images
     */
    private void prepareDots(int selectedPosition, int size) {
        // The indicator is rebuilt from scratch on every page change, one ImageView per banner,
        // with only selectedPosition drawn as active; for size 3 and position 1 the dots read
        // inactive, active, inactive.
        if (dotsLayout.getChildCount() > 0) {
            dotsLayout.removeAllViews();
        }
        ImageView dots[] = new ImageView[size];
        for (int i = 0; i < size; i++) {
            dots[i] = new ImageView(this);
            if (i == selectedPosition) {
                dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
            } else {
                dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.in_active_dot));
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, 8 on the left and right of each dot.
            params.setMargins(8, 0, 8, 0);
            dotsLayout.addView(dots[i], params);
        }
    }

    /* This method is used to stop runnable on touch*/
    private void setTouchListener() {
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The masked action is used for DOWN so pointer bits are ignored.
                int actionPerformed = MotionEventCompat.getActionMasked(motionEvent);
                // Pauses only when auto-scroll is enabled, and resumes on release or cancel only
                // if this touch did the pausing.
                if (actionPerformed == MotionEvent.ACTION_DOWN && isAutoScroll) {
                    isStopByTouch = true;
                    stopAutoScroll();
                } else if ((motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) && isStopByTouch) {
                    isStopByTouch = false;
                    startAutoScroll();
                }
                // Returning false leaves the event to the ViewPager, so swiping still works while
                // the timer is paused.
                return false;
            }
        });
    }

    @Override
    public void onSlideClick(int position) {
        // The position is used directly as an index into bannerList; banner taps pass only title
        // and category id, unlike grid taps.
        Intent mIntent = new Intent(this, ProductListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", bannerList.get(position).getName());
        bundle.putString("product_category_id", bannerList.get(position).getId());
        mIntent.putExtras(bundle);
        startActivity(mIntent);
    }

    /**
     * This method is used to set category item adapter
     */
    private void setCategoryAdapter() {
        // Two columns; the adapter reports taps back through onSelected.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        rvList.setLayoutManager(mLayoutManager);
        productsAdapter = new ProductCategoryAdapter(this, productCategoryList, this);
        rvList.setAdapter(productsAdapter);
    }

    /**
     * This method is set toolbar
     */
    private void setToolBar() {
        mToolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.product_category));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's up arrow behaves like the system back button.
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // One button toggles search mode; isSearch records which state it is in.
                Utils.hideSoftKeyboard(ProductCategoryActivity.this);
                if (!isSearch) {
                    etSearch.setVisibility(View.VISIBLE);
                    toolbarTitle.setVisibility(View.GONE);
                    ivSearch.setImageResource(R.drawable.cross_grey);
                    etSearch.requestFocus();
                    isSearch = true;
                    Utils.showShoftKeyBoard(ProductCategoryActivity.this, etSearch);
                } else {
                    etSearch.setVisibility(View.GONE);
                    toolbarTitle.setVisibility(View.VISIBLE);
                    ivSearch.setImageResource(R.drawable.search);
                    // Clearing the field fires the text watcher, which schedules a reload with an
                    // empty key, so closing search brings back the unfiltered list.
                    etSearch.setText("");
                    isSearch = false;
                    searchKey = "";
                    Utils.hideSoftKeyboard(ProductCategoryActivity.this);
                }
                break;
            case R.id.tv_change_location:
                // The result is handled in onActivityResult, which re-reads the locality from
                // CartUtils.
                startActivityForResult(SelectCityActivity.getInstance(ProductCategoryActivity.this, "Change"), NinjaConstant.CHANGE_LOCATION_REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for this request triggers a refresh, since the new locality is read from
        // CartUtils rather than from data.
        if (requestCode == NinjaConstant.CHANGE_LOCATION_REQUEST_CODE) {
            try {
                city = CartUtils.localityCity;
                location = CartUtils.localityName;
                localityId = CartUtils.localityId;
                serviceCategoryId = CartUtils.mainServiceId;
                setLocality();
                // Emptying bannerList and hiding the slider first means the reload's size check
                // below accepts any non-empty banner list for the new locality.
                bannerList.clear();
                setSlider(bannerList);
                // Reuses searchKey so an active search filter survives the locality change.
                callProductCategoryApi(searchKey, localityId, serviceCategoryId);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This method is set up Search
     */
    private void setUpSearch() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Each edit cancels the pending request and waits 300 ms; typing "ab" within that
                // window sends one request for "ab".
                searchKey = s.toString();
                if (timer != null)
                    timer.cancel();
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The timer fires on a background thread, but the call shows a dialog and
                        // touches the adapter, so it is moved to the UI thread.
                        ProductCategoryActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Reads the Editable when the timer fires, so the request uses the
                                // text current at that moment.
                                callProductCategoryApi(s.toString(), localityId, serviceCategoryId);
                            }
                        });
                    }
                }, 300);

            }
        });

        /* bind key listener for search */
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action only hides the keyboard; requests come from the text watcher,
                // and false lets the editor's default handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Utils.hideSoftKeyboard(ProductCategoryActivity.this);
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * This method is used for api call
     *
     * @param s search string
     */
    private void callProductCategoryApi(final String s, String localityId, String serviceCategoryId) {
        final GetProductCategoryApi productCategoryApi = new GetProductCategoryApi(ProductCategoryActivity.this, s, localityId, serviceCategoryId,productSuperCategoryId);
        // Each call shows its own progress dialog, which the completion callback hides before any
        // result handling.
        final ProgressDialog pd = DialogUtils.getProgressDialog(ProductCategoryActivity.this);
        pd.show();
        HttpRequestHandler.getInstance(ProductCategoryActivity.this).executeRequest(productCategoryApi,
                new ApiCall.OnApiCallCompleteListener() {
                    @Override
                    public void onComplete(Exception e) {
                        DialogUtils.hideProgressDialog(pd);
                        if (e == null) {
                            // A non-null error string from the API is a server-side failure and is
                            // shown as an alert with no follow-up action; e non-null means the
                            // request itself failed.
                            if (productCategoryApi.getError() != null) {
                                System.out.print("error code " + productCategoryApi.getError());
                                DialogUtils.showAlert(ProductCategoryActivity.this, productCategoryApi.getError(), new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });

                            } else {
                                // Replaced in place so the adapter bound to this list sees the new
                                // items on notifyDataSetChanged.
                                productCategoryList.clear();
                                productCategoryList.addAll(productCategoryApi.getValue());
                                productCategoryList.size();
                                productsAdapter.notifyDataSetChanged();
                                // Banners are replaced only when the response has more than are
                                // shown; with 3 shown, a later response of 3 or fewer leaves the
                                // slider unchanged, so search reloads do not restart it.
                                if (productCategoryApi.getBannerList().size() > bannerList.size()) {
                                    bannerList.clear();
                                    bannerList.addAll(productCategoryApi.getBannerList());
                                    // The first slide stays one full tick. The value stays
                                    // 2000 for every later startAutoScroll call.
                                    delayTime = 2000;
                                    setSlider(bannerList);
                                }
                                // Tax and coupon lists are also fully replaced from each
                                // successful response.
                                taxList.clear();
                                taxList.addAll(productCategoryApi.getTaxList());
                                couponList.clear();
                                couponList.addAll(productCategoryApi.getCouponList());
                            }

                        } else {
                            // Transport or parsing failures go to the shared error handler with a
                            // no-op callback.
                            Utils.handleError(e, ProductCategoryActivity.this, new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            e.printStackTrace();
                        }
                    }
                }, false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only the locality id and name are re-read here; city and service id keep their earlier
        // values, and the grid is not reloaded.
        localityId = CartUtils.localityId;
        location = CartUtils.localityName;
        setLocality();
        // Resumes the auto-scroll cancelled in onStop; if no banners are loaded, each tick returns
        // early in the runnable.
        startAutoScroll();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops ticks while the screen is not visible, so no pages change in the background.
        stopAutoScroll();
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending search request so it cannot reach runOnUiThread after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSelected(String title, String id) {
        Intent mIntent = new Intent(this, ProductListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("product_category_id", id);
        // Grid taps also forward the super category id received by this screen, which may be null.
        bundle.putString("product_super_category_id", productSuperCategoryId);
        mIntent.putExtras(bundle);
        startActivity(mIntent);
    }
}
