/*
 * Shows the product super category screen for the current locality, with a banner slider, a search
 * box, a cart badge and a navigation drawer. onCreate reloads the shared cart map from saved
 * preferences and then makes one API call. That call's callback refills the category, banner, tax
 * and coupon lists in place; the adapters and later screens read those same lists. Banner
 * auto-scroll runs on a Timer that posts a Runnable to a main-thread Handler, and it is paused and
 * resumed by touches, onStop and onRestart. Search typing is debounced by a second Timer that
 * re-runs the same API call, and both category taps and banner taps pick the next screen from the
 * item type.
 */
package com.zenvolin.ninja.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.zenvolin.R;
import com.zenvolin.activity.BaseActivity;
import com.zenvolin.activity.HomeActivity;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetProductSuperCategoryApiCall;
import com.zenvolin.ninja.adapter.ProductSuperCategoryAdapter;
import com.zenvolin.ninja.adapter.SliderPagerAdapter;
import com.zenvolin.ninja.models.CouponModel;
import com.zenvolin.ninja.models.ProductCategoryModel;
import com.zenvolin.ninja.models.TaxModel;
import com.zenvolin.ninja.utils.CartUtils;
import com.zenvolin.ninja.utils.NinjaConstant;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Its views and the adapter are set up through the BaseActivity hooks initUI, initialiseListener
 * and setData, and onCreate's later steps use tvLocation, tvCartCount and the adapter, so those
 * must already exist by then.
 */
public class ProductSuperCategoryActivity extends BaseActivity implements View.OnClickListener, SliderPagerAdapter.SlideItemClickListener
        , ProductSuperCategoryAdapter.OnSuperProductSelected{

    private RecyclerView rvList;
    private ArrayList<ProductCategoryModel> productCategoryList;
    /**
     * Only searchKey starts with a value; the locality and service fields stay null until
     * getDataFromBundle copies them from CartUtils.
     */
    private String city,location,localityId,serviceCategoryId,searchKey = "";
    private Toolbar mToolbar;
    private TextView toolbarTitle;
    private ActionBarDrawerToggle t;
    private DrawerLayout dl;
    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    /**
     * Drives banner auto-scroll; startAutoScroll and stopAutoScroll keep at most one instance
     * alive at a time.
     */
    private Timer slideTimer;
    private Handler handler;
    private ProductSuperCategoryAdapter adapter;
    private EditText etSearch;
    private ImageView ivSearch;
    private TextView tvCartCount;
    /**
     * Last page index the pager reported or the auto-scroll runnable requested; it may run past
     * the banner count, so dots use it modulo the list size.
     */
    private int slideCurrentPosition = 0;
    private TextView tvUserName,tvUserMobileNo,tvChangeLocation,tvLocation;
    private ImageView navUserImage;
    private ArrayList<TaxModel> taxList;
    private ArrayList<ProductCategoryModel> bannerList;
    private ImageView ivHome;
    private boolean isSearch = false;
    private ArrayList<CouponModel> couponList;
    private NavigationView nv;
    /**
     * Debounce timer for search typing, separate from slideTimer; it is cancelled and replaced on
     * every text change.
     */
    private Timer timer;
    /**
     * Delay in milliseconds before the first auto-scroll tick after a start: 1000 until banners
     * load, then 2000.
     */
    private int delayTime = 1000;
    private Runnable runnable;
    private boolean isAutoScroll = true;
    private boolean isStopByTouch = false;

    /**
     * Builds a plain intent with no extras; the screen takes its locality and service ids from
     * CartUtils rather than from the intent.
     */
    public static Intent getInstance(Context context) {
        Intent mIntent = new Intent(context, ProductSuperCategoryActivity.class);

        return mIntent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_super_category_home);

        // Must run before the API call below, because it fills localityId and serviceCategoryId
        // from CartUtils.
        getDataFromBundle();
        // Rebuilds the static cart map from saved preferences, so the counter equals the number of
        // distinct saved entries, for example 3 keys give a badge of 3.
        CartUtils.cartHashMap.clear();   //Clear system hashmap
        CartUtils.cartHashMap.putAll(SharedPreference.getCartList(this)); //Fill the hashmap with Cart data
        CartUtils.cartCounter = CartUtils.cartHashMap.size();

        callProductSuperCategoryApi(searchKey,localityId,serviceCategoryId);
        setCartCount();
        setUserProfile();
    }

    @Override
    public void initUI() {
        setUpDrawer();
        setToolBar();
        tvChangeLocation = findViewById(R.id.tv_change_location);
        tvLocation = findViewById(R.id.tv_location);
        rvList = findViewById(R.id.rv_list);
        viewPager = findViewById(R.id.viewPager);
        dotsLayout = findViewById(R.id.slide_indicator);
        ivSearch = findViewById(R.id.iv_search);
        etSearch = findViewById(R.id.et_search);
        tvCartCount = findViewById(R.id.tv_cart_badge);
        // The first header view of the drawer holds the profile image, name and phone widgets
        // filled by setUserProfile.
        View headerView = nv.getHeaderView(0);
        navUserImage = headerView.findViewById(R.id.nav_header_imageView);
        tvUserName = headerView.findViewById(R.id.tv_user_name);
        tvUserMobileNo = headerView.findViewById(R.id.tv_phone_no);
        ivHome = findViewById(R.id.iv_home);
    }

    private void setUserProfile() {
        // Profile data comes from the preference keys "profilePic", "name" and "mobNo"; the
        // strings are shown exactly as returned.
        String imageUrl = SharedPreference.getStringPreference(this, "profilePic");
        ImageLoaderUtils.loadProfileImage(imageUrl, navUserImage);
        tvUserName.setText(SharedPreference.getStringPreference(this, "name"));
        tvUserMobileNo.setText(SharedPreference.getStringPreference(this, "mobNo"));
    }

    /**
     * The badge shows for any positive count; for zero or less it is made INVISIBLE, which keeps
     * its layout space, rather than GONE.
     */
    private void setCartCount() {
        if (CartUtils.cartCounter > 0) {
            tvCartCount.setVisibility(View.VISIBLE);
            tvCartCount.setText(CartUtils.cartCounter + "");
        } else {
            tvCartCount.setText(CartUtils.cartCounter + "");
            tvCartCount.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initialiseListener() {
        // A Handler created here binds to the calling thread's looper, so the timer tasks can post
        // UI work back through it.
        handler = new Handler();
        // The category adapter holds this same list object, so the API callback clears and refills
        // it instead of assigning a new list.
        productCategoryList = new ArrayList<>();
        taxList = new ArrayList<>();
        bannerList = new ArrayList<>();
        couponList = new ArrayList<>();

        tvChangeLocation.setOnClickListener(this);
        findViewById(R.id.badge_count).setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        ivHome.setOnClickListener(this);
        setUpSearch();
        setTouchListener();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

                // Position modulo size maps any pager index to a dot, for example position 7 with
                // 3 banners lights dot 1.
                slideCurrentPosition = position;
                prepareDots((position % bannerList.size()), bannerList.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        nv.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener()
        {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item)
            {
                // Returning false at the end tells NavigationView not to mark the tapped item as
                // selected.
                switch(item.getItemId())
                {
                    // Home and exit both clear back to HomeActivity and finish this screen; the
                    // service category item starts its screen without finishing this one or
                    // closing the drawer.
                    case R.id.id_home:
                        Intent homeIntent = new Intent(ProductSuperCategoryActivity.this, HomeActivity.class);
                        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(homeIntent);
                        finish();
                        break;
                    case R.id.id_my_order:
                        Intent intent1 = MyOrderActivity.getInstance(ProductSuperCategoryActivity.this);
                        startActivity(intent1);
                        dl.closeDrawer(Gravity.LEFT);
                        break;

                    case R.id.id_delivery_address:
                        startActivity(DeliveryAddressActivity.getInstance(ProductSuperCategoryActivity.this,0,taxList,2,"","",null,"",""));
                        dl.closeDrawer(Gravity.LEFT);
                        break;
                    case R.id.id_setting:
                        dl.closeDrawer(Gravity.LEFT);
                        break;
                    case R.id.id_notification:
                        dl.closeDrawer(Gravity.LEFT);
                        break;
                    case R.id.id_exit:
                        dl.closeDrawer(Gravity.LEFT);
                        // Navigation to home only happens inside the runnable handed to the dialog
                        // helper; the drawer is closed first either way.
                        DialogUtils.showAlertWithCancel(ProductSuperCategoryActivity.this, "Yes", "Are you sure you want to exit?", new Runnable() {
                            @Override
                            public void run() {
                                Intent in = new Intent(ProductSuperCategoryActivity.this, HomeActivity.class);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(in);
                                finish();
                            }
                        }, null);

                        break;
                    case R.id.id_service_category:
                        Intent serviceCategoryIntent = new Intent(ProductSuperCategoryActivity.this, ServiceCategoryActivity.class);
                        serviceCategoryIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(serviceCategoryIntent);
                        break;
                        default:
                            break;
                }
                return false;
            }
        });
    }

    private void setUpDrawer() {
        dl = findViewById(R.id.drawer_layout);
        // The toggle is registered as a drawer listener and synced so its icon matches the
        // drawer's current open or closed state.
        t = new ActionBarDrawerToggle(this, dl, R.string.str_open, R.string.str_close);
        dl.addDrawerListener(t);
        t.syncState();
        setSupportActionBar(mToolbar);
        // nv is assigned here, and initUI reads its header right after setUpDrawer returns, so
        // this order must hold.
        nv = findViewById(R.id.nav_view);
    }

    @Override
    public void setData() {
        // Builds the RecyclerView adapter over productCategoryList; the runnable below must exist
        // before startAutoScroll posts it.
        setCategoryAdapter();

        // Advances the banner slider by one page each time it is posted
        runnable = new Runnable() {
            @Override
            public void run()
            {
                    // Pre-increment would overflow after Integer.MAX_VALUE, so the index wraps to
                    // 0 first. setCurrentItem gets the raised value, so every tick moves one page.
                    if (slideCurrentPosition == Integer.MAX_VALUE)
                        slideCurrentPosition = 0;

                    viewPager.setCurrentItem(++slideCurrentPosition, true);
                    Log.d("SuperCategory", "runnable " + slideCurrentPosition);
            }
        };
    }

    /**
     * Despite the name, the values come from static CartUtils fields, not from an intent bundle,
     * and the locality text is refreshed right away.
     */
    private void getDataFromBundle() {
        city = CartUtils.localityCity;
        location = CartUtils.localityName;
        localityId = CartUtils.localityId;

        serviceCategoryId = CartUtils.mainServiceId;

        setLocality();
    }

    private void setLocality() {
        // A locality counts as unset when it is null, empty or "0"; in that case a prompt is shown
        // instead of the name.
        if (localityId == null || (localityId != null && (localityId.isEmpty() || localityId.equals("0")))) {
            tvLocation.setText("Please Select Locality");
            tvChangeLocation.setText(getString(R.string.select_locality));
        } else {
            // If location is null while localityId is set, String.format writes the text "null".
            tvLocation.setText(String.format("%s", location));
            tvChangeLocation.setText(getString(R.string.change_locality));
        }
    }

    private void setToolBar() {
        mToolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.product_super_category));
        setSupportActionBar(mToolbar);

        // Tapping the navigation icon opens the left drawer directly rather than going through the
        // drawer toggle.
        mToolbar.setNavigationIcon(R.drawable.hemburger_menu);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dl.openDrawer(Gravity.LEFT);
            }
        });
    }

    /**
     * With banners, it resets the position to 0, gives the pager a fresh adapter, restarts the
     * timer and draws the dots; with none, it hides the slider frame and stops the timer.
     */
    private void setSlider(ArrayList<ProductCategoryModel> bannerList) {
        if (bannerList.size() > 0) {
            slideCurrentPosition = 0;
            findViewById(R.id.slide_frame_layout).setVisibility(View.VISIBLE);
            SliderPagerAdapter portalBannerPagerAdapter;
                portalBannerPagerAdapter = new SliderPagerAdapter(this, bannerList,this);

            viewPager.setAdapter(portalBannerPagerAdapter);
            startAutoScroll();

            prepareDots(0, bannerList.size());
        }
        else {
            findViewById(R.id.slide_frame_layout).setVisibility(View.GONE);
            stopAutoScroll();
        }
    }

    private void startAutoScroll() {
        // Any running timer is cancelled first, so repeated starts never stack two schedules.
        if (slideTimer != null) {
            slideTimer.cancel();
            slideTimer = null;
        }

        if (slideTimer == null) {
            slideTimer = new Timer();
            // Timer tasks run on a background thread, so each tick only posts the runnable to the
            // main-thread handler, which moves the pager. The first tick comes after delayTime and
            // later ticks every 2000 ms.
            slideTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(runnable);
                }
            }, delayTime, 2000);
        }
    }

    private void stopAutoScroll() {
        if (slideTimer != null) {
            slideTimer.cancel();
            slideTimer = null;
        }
    }

    /**
     * Rebuilds every dot on each call: count views, with only the one at currentSlidePosition
     * active, for example (1, 3) gives inactive, active, inactive.
     */
    private void prepareDots(int currentSlidePosition, int count) {
        ImageView[] dots;
        if (dotsLayout.getChildCount() > 0) {
            dotsLayout.removeAllViews();
        }
        dots = new ImageView[count];
        for (int i = 0; i < count; i++) {
            dots[i] = new ImageView(this);
            if (i == currentSlidePosition)
                dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
            else
                dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.in_active_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // LayoutParams margins are in pixels, so the dot spacing changes with screen density.
            params.setMargins(8, 0, 8, 0);
            dotsLayout.addView(dots[i], params);
        }
    }

    private void setTouchListener() {
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A finger down pauses auto-scroll, and isStopByTouch records that this touch
                // paused it. Only then does the lift or a cancel restart it.
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN && isAutoScroll) {
                    isStopByTouch = true;
                    stopAutoScroll();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (isStopByTouch) {
                        isStopByTouch = false;
                        startAutoScroll();
                    }
                }
                // Returning false leaves the event to the ViewPager, so swiping still works while
                // auto-scroll is paused.
                return false;
            }
        });
    }

    @Override
    public void onSlideClick(int position) {

        Intent intent;

        // position indexes bannerList directly. The type "products" opens the product list with
        // category id "0", and any other or null type opens the category screen, the same routing
        // as onSelected.
        if (bannerList.get(position).getType() != null && bannerList.get(position).getType().equals("products")){
            intent = new Intent(ProductSuperCategoryActivity.this, ProductListActivity.class);

            Bundle bundle = new Bundle();
            bundle.putString("title", bannerList.get(position).getName());
            bundle.putString("product_category_id", "0");
            bundle.putString("product_super_category_id", bannerList.get(position).getId());

            intent.putExtras(bundle);
            startActivity(intent);
        }
        else{
            intent = new Intent(ProductSuperCategoryActivity.this, ProductCategoryActivity.class);

            Bundle bundle = new Bundle();
            bundle.putString("title", bannerList.get(position).getName());
            bundle.putString("product_super_category_id", bannerList.get(position).getId());

            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change_location:
                // The result is handled in onActivityResult, which reads the new locality from
                // CartUtils rather than from the returned intent.
                Intent localityIntent = SelectCityActivity.getInstance(ProductSuperCategoryActivity.this,"Change");
                startActivityForResult(localityIntent, NinjaConstant.CHANGE_LOCATION_REQUEST_CODE);
                break;

            case R.id.badge_count:
                // Passes the tax and coupon lists from the last successful API call; before it
                // completes they are empty.
                startActivity(ShoppingBagActivity.getInstance(this, taxList, couponList,"0","","",""));
                break;

            case R.id.iv_search :
                Utils.hideSoftKeyboard(this);
                // isSearch toggles between showing the search field and restoring the toolbar
                // title, badge and home icon.
                if (!isSearch) {
                    etSearch.setVisibility(View.VISIBLE);
                    toolbarTitle.setVisibility(View.GONE);
                    findViewById(R.id.badge_count).setVisibility(View.GONE);
                    ivHome.setVisibility(View.GONE);
                    ivSearch.setImageResource(R.drawable.cross_grey);
                    etSearch.requestFocus();
                    isSearch = true;
                    Utils.showShoftKeyBoard(this,etSearch);

                } else {
                    etSearch.setVisibility(View.GONE);
                    findViewById(R.id.badge_count).setVisibility(View.VISIBLE);
                    toolbarTitle.setVisibility(View.VISIBLE);
                    ivHome.setVisibility(View.VISIBLE);
                    ivSearch.setImageResource(R.drawable.search);
                    // Clearing the text fires afterTextChanged, so closing search schedules a new
                    // fetch with an empty key 300 ms later.
                    etSearch.setText("");
                    isSearch = false;
                    searchKey = "";
                    Utils.hideSoftKeyboard(this);
                }
                break;

            case R.id.iv_home :
                // The home icon just behaves like the back button.
                onBackPressed();
                break;

            default:
                break;
        }
    }

    private void setCategoryAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(mLayoutManager);
        // The adapter keeps a reference to productCategoryList, and notifyDataSetChanged in the
        // API callback redraws it after in-place updates.
        adapter = new ProductSuperCategoryAdapter(this, productCategoryList,this);
        rvList.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the request code is checked, not resultCode, so any return from the city picker,
        // including a cancel, re-reads CartUtils and refetches.
        if (requestCode == NinjaConstant.CHANGE_LOCATION_REQUEST_CODE) {
            try {
                city = CartUtils.localityCity;
                location = CartUtils.localityName;
                localityId = CartUtils.localityId;

                serviceCategoryId = CartUtils.mainServiceId;
                setLocality();
                callProductSuperCategoryApi(searchKey, localityId, serviceCategoryId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void callProductSuperCategoryApi(String searchKey,String localityId,String mainServiceId) {

        final GetProductSuperCategoryApiCall productSuperCategoryApi = new GetProductSuperCategoryApiCall(ProductSuperCategoryActivity.this,searchKey,localityId,mainServiceId);

        // Each call shows its own progress dialog, so every debounced search shows one, and the
        // completion callback hides it.
        ProgressDialog progressDialog = DialogUtils.getProgressDialog(ProductSuperCategoryActivity.this);
        progressDialog.show();
        HttpRequestHandler.getInstance(ProductSuperCategoryActivity.this).executeRequest(productSuperCategoryApi, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception error) {
                    DialogUtils.hideProgressDialog(progressDialog);
                    // A non-null error is a request failure; getError carries a message from the
                    // response itself, which is shown in an alert whose action does nothing.
                    if (error == null) {

                        if (productSuperCategoryApi.getError() != null) {
                            System.out.print("error code " + productSuperCategoryApi.getError());
                            DialogUtils.showAlert(ProductSuperCategoryActivity.this, productSuperCategoryApi.getError(), new Runnable() {
                                @Override
                                public void run() {

                                }
                            });

                        } else {

                            // Categories are replaced in place before the adapter is notified,
                            // which keeps the adapter's list reference valid.
                            productCategoryList.clear();
                            productCategoryList.addAll(productSuperCategoryApi.getValue());
                            adapter.notifyDataSetChanged();

                            // bannerList is only replaced when the response has banners; with
                            // none, the frame is hidden but the old entries and any running timer
                            // are kept.
                            if(productSuperCategoryApi.getBannerList().size() != 0)
                            {
                                bannerList.clear();
                                bannerList.addAll(productSuperCategoryApi.getBannerList());
                                // Once banners have loaded, every start waits one full tick
                                // before the next slide, including restarts from onRestart.
                                delayTime = 2000;
                                setSlider(bannerList);
                            }
                            else
                            {
                                findViewById(R.id.slide_frame_layout).setVisibility(View.GONE);
                            }



                            // Tax and coupon lists are replaced on every success; the shopping bag
                            // and delivery address screens receive them from here.
                            taxList.clear();
                            taxList.addAll(productSuperCategoryApi.getTaxList());

                            couponList.clear();
                            couponList.addAll(productSuperCategoryApi.getCouponList());

                        }

                    } else {
                        Utils.handleError(error,ProductSuperCategoryActivity.this,new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ProductSuperCategoryActivity.this, "", Toast.LENGTH_SHORT).show();
                            }
                        });
                            error.printStackTrace();
                    }
            }

        },false);
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // Re-reads the locality because another screen may have changed CartUtils while this one
        // was stopped; categories are not refetched here.
        localityId = CartUtils.localityId;
        location = CartUtils.localityName;
        setLocality();
        // Resumes the slide timer stopped in onStop, waiting delayTime before the first tick.
        startAutoScroll();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Stopping here means no slide ticks are posted while the screen is not visible.
        stopAutoScroll();
    }

    @Override
    protected void onDestroy()
    {
        // Cancels a pending search debounce so it cannot fire after the activity is gone; the
        // slide timer is already stopped in onStop.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    private void setUpSearch() {

        // Debounces typing: the API is called 300 ms after the last change
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Each change cancels the previous timer; typing "a" then "b" quickly makes one
                // call with "ab", 300 ms after the "b".
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The timer fires on a background thread, and the API call shows a dialog
                        // and later touches views, so it is moved to the UI thread.
                        ProductSuperCategoryActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The Editable is read when the task fires, so the latest text is
                                // used, not the text at the moment it was scheduled.
                                searchKey = editable.toString();
                                callProductSuperCategoryApi(searchKey,localityId,serviceCategoryId);
                            }
                        });
                    }
                }, 300);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard, since the fetch is already triggered by
                // the text watcher; returning false keeps the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    Utils.hideSoftKeyboard(ProductSuperCategoryActivity.this);
                }
                return false;
            }
        });
    }

    @Override
    public void onSelected(String title, String productSuperCategoryId, String type) {

        Intent intent;

        // A null or non-"products" type goes to the category screen; "products" skips it and opens
        // the product list with category id "0".
        if (type != null && type.equals("products")){
            intent = new Intent(ProductSuperCategoryActivity.this, ProductListActivity.class);

            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("product_category_id", "0");
            bundle.putString("product_super_category_id", productSuperCategoryId);

            intent.putExtras(bundle);
            startActivity(intent);
        }
        else{
            intent = new Intent(ProductSuperCategoryActivity.this, ProductCategoryActivity.class);

            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("product_super_category_id", productSuperCategoryId);

            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
