/*
 * Home screen of the service section, shared by customers and ninjas. The caller type and service
 * type are read from static Constants at creation and choose the theme, icons, toolbar buttons and
 * the screens each card opens. initialiseListener wires the clicks, the page listener and the
 * auto-scroll Runnable, and reads the locality. setData then builds the toolbar and calls the
 * dashboard API, whose reply fills the banner slider (customers only) and the service count badge.
 * A java.util.Timer drives the slider by posting the Runnable through the Handler created in
 * initialiseListener; onStart and onStop start and stop it.
 */
package com.zenvolin.ninjaservice.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.zenvolin.R;
import com.zenvolin.activity.ImageViewActivity;
import com.zenvolin.databinding.ActivityServiceHomeBinding;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetServiceHomeApiCall;
import com.zenvolin.ninja.activity.SelectCityActivity;
import com.zenvolin.ninja.utils.CartUtils;
import com.zenvolin.ninja.utils.NinjaConstant;
import com.zenvolin.ninjaservice.adapter.SimpleSliderPagerAdapter;
import com.zenvolin.ninjaservice.model.ServiceCategory;
import com.zenvolin.ninjaservice.model.UserDetailsModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ServiceHomeActivity extends BindingBaseActivity {

    /**
     * Copied once from Constants.serviceCallerType in onCreate, so later changes to that static do
     * not reach this instance.
     */
    private int serviceCallerType;
    private ActivityServiceHomeBinding binding;
    private String localityId, location, city;
    private UserDetailsModel userDetailsModel;

    //banner slider
    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    /**
     * Raw pager index that the Runnable keeps incrementing; it is not reduced by the banner count,
     * and only onPageSelected reduces it for the dots.
     */
    private int slideCurrentPosition = 0;
    private Timer slideTimer;
    /**
     * Delay in ms before the first timer tick, read by startAutoScroll when it schedules;
     * callDashboardApi raises it to 2000 before the slider starts.
     */
    private int delayTime = 1000;
    private boolean isAutoScroll = true;
    /**
     * Set when a touch stopped the timer, so the matching release knows to restart it.
     */
    private boolean isStopByTouch = false;
    private Handler handler;
    private Runnable runnable;

    /**
     * Created empty in setData, filled from the API reply, and read by onPageSelected and onStart.
     */
    private ArrayList<ServiceCategory> bannerList;
    private ProgressDialog progressDialog;

    public static Intent getInstance(Context context) {
        Intent intent = new Intent(context, ServiceHomeActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceCallerType = Constants.serviceCallerType;
        // setTheme has to run before setContentView so the inflated layout uses that theme's
        // attributes; any type other than silver gets the pink theme.
        if (Constants.selectedServiceType == Constants.ServiceType.SILVER.getType())
            setTheme(R.style.SilverTheme);
        else
            setTheme(R.style.PinkTheme);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_service_home);
        binding.setServiceCallerType(serviceCallerType);
        binding.setServiceSelectedType(Constants.selectedServiceType);
        loadUI();
    }

    @Override
    public void initialiseListener() {
        // progressDialog is created here and shown by callDashboardApi, so this method must run
        // before setData.
        progressDialog = DialogUtils.getProgressDialog(this);
        userDetailsModel = Constants.userDetailsModel;
        updateUserUI();
        setServiceIcon();
        // The cards get onClick here: with android:onClick in the layout, this Material version's
        // MaterialCardView fails to inflate.
        binding.serviceCard.setOnClickListener(this::onClick);
        binding.logBookCard.setOnClickListener(this::onClick);
        binding.settingCard.setOnClickListener(this::onClick);
        //slider init
        viewPager = binding.viewPager;
        dotsLayout = binding.slideIndicator;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                slideCurrentPosition = position;
                // Dots are indexed by position modulo the banner count: with 3 banners, page 4
                // lights dot 1.
                prepareDots(position % bannerList.size(), bannerList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Timer ticks run on the Timer's own thread; posting the Runnable through this Handler,
        // which is bound to the looper of the thread calling this method, makes setCurrentItem run
        // on that thread.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Wraps to 0 before the pre-increment can overflow into a negative page index.
                if (slideCurrentPosition == Integer.MAX_VALUE) {
                    slideCurrentPosition = 0;
                }
                // Pre-increment moves to the next page; onPageSelected then keeps the counter in
                // step with the shown page.
                viewPager.setCurrentItem(++slideCurrentPosition, true);
            }
        };
        // Sets localityId, which callDashboardApi later sends with the request.
        setLocality();
    }

    private void updateUserUI() {
        userDetailsModel = Constants.userDetailsModel;
        if (userDetailsModel != null) {
            // Any value other than "1" shows the pending dialog, whose Runnable finishes this
            // activity.
            if (!userDetailsModel.getIsVerified().equals("1")) {
                DialogUtils.showApprovalPendingDialog(this, "Your registration is pending for approval.", new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
            // Only ninjas get their photo, name and rating filled; customers keep the layout's
            // defaults.
            if (serviceCallerType == Constants.ServiceCallerType.NINJA.getType()) {
                // Picasso is skipped for a null or empty URL, which leaves whatever the view
                // already shows.
                if (userDetailsModel.getImage() != null && !userDetailsModel.getImage().isEmpty())
                    Picasso.get().load(userDetailsModel.getImage()).placeholder(R.drawable.category_placeholder).into(binding.ivUser);
                binding.tvName.setText(userDetailsModel.getName());
                binding.tvUserRating.setText(StringUtil.setRating(userDetailsModel.getRating().floatValue()));
                // An isNewNinja of "0" swaps the rating text for the new-ninja label; null or any
                // other value leaves both views as they are.
                if (userDetailsModel.getIsNewNinja() != null && userDetailsModel.getIsNewNinja().equals("0")) {
                    binding.tvNewNinja.setVisibility(View.VISIBLE);
                    binding.tvUserRating.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setLocality() {
        location = CartUtils.localityName;
        localityId = CartUtils.localityId;
        // A null, empty or "0" id all count as no locality selected and show the select prompt.
        if (localityId != null && !localityId.isEmpty() && !localityId.equals("0")) {
            binding.mToolbar.tvLocation.setText(String.format("%s", location));
            binding.mToolbar.tvChangeLocation.setText(getString(R.string.change_locality));
        } else {
            binding.mToolbar.tvLocation.setText("Please Select Locality");
            binding.mToolbar.tvChangeLocation.setText(getString(R.string.select_locality));
        }
    }


    @Override
    public void setData() {
        setUpToolbar();
        bannerList = new ArrayList<>();
        callDashboardApi();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-reads the static locality and user details so the screen reflects values changed
        // while it was stopped.
        setLocality();
        updateUserUI();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the slider only when banners are already loaded; otherwise setSlider starts it
        // once the API replies.
        if (bannerList != null && !bannerList.isEmpty()) startAutoScroll();
    }

    @Override
    protected void onStop() {
        stopAutoScroll();
        // Cancelling the timer does not drop a tick it has already posted, so removeCallbacks
        // clears any pending page move before the activity stops.
        handler.removeCallbacks(runnable);
        super.onStop();
    }

    private void setUpToolbar() {
        setSupportActionBar(binding.mToolbar.toolbar);
        binding.mToolbar.ivSearch.setVisibility(View.VISIBLE);
        binding.mToolbar.ivSearch.setImageResource(R.drawable.wham_user_profile);
        // The change-locality card is shown only to customers.
        if (serviceCallerType == Constants.ServiceCallerType.CUSTOMER.getType())
            binding.mToolbar.changeLocalityCard.setVisibility(View.VISIBLE);
        binding.mToolbar.tvTitle.setText(getString(R.string.str_home));
        binding.mToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.mToolbar.tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHelpDialog();
            }
        });
        binding.mToolbar.tvChangeLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = SelectCityActivity.getInstance(ServiceHomeActivity.this, "Change");
                // The chosen locality is picked up in onActivityResult under this request code.
                startActivityForResult(mIntent, NinjaConstant.CHANGE_LOCATION_REQUEST_CODE);
            }
        });
        binding.mToolbar.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Customers go to the registration screen with the true flag and ninjas to their
                // profile; any other caller type does nothing.
                if (serviceCallerType == Constants.ServiceCallerType.CUSTOMER.getType()) {
                    startActivity(CustomerRegistrationActivity.getInstance(ServiceHomeActivity.this, true));
                } else if (serviceCallerType == Constants.ServiceCallerType.NINJA.getType()) {
                    startActivity(NinjaViewProfileActivity.getInstance(ServiceHomeActivity.this));
                }
            }
        });

    }

    private void setServiceIcon() {
        if (Constants.selectedServiceType == Constants.ServiceType.PINK.getType()) {
            if (serviceCallerType == Constants.ServiceCallerType.CUSTOMER.getType()) {
                binding.ivService.setImageResource(R.drawable.ic_pink_customer_service);
            } else if (serviceCallerType == Constants.ServiceCallerType.NINJA.getType()) {
                binding.ivService.setImageResource(R.drawable.ic_pink_ninja_request);
            }
        } else if (Constants.selectedServiceType == Constants.ServiceType.SILVER.getType()) {
            if (serviceCallerType == Constants.ServiceCallerType.CUSTOMER.getType()) {
                binding.ivService.setImageResource(R.drawable.ic_silver_customer_service);
            } else if (serviceCallerType == Constants.ServiceCallerType.NINJA.getType()) {
                // Ninjas get the pink request icon under both service types; a type matching
                // neither branch keeps the layout's icon.
                binding.ivService.setImageResource(R.drawable.ic_pink_ninja_request);
            }
        }
    }


    private void setSlider(ArrayList<ServiceCategory> sliderList) {
        if (sliderList.size() > 0) {
            // Resets the counter so auto-scroll counts on from the first page of the new adapter.
            slideCurrentPosition = 0;
            binding.bannerFrameLayout.setVisibility(View.VISIBLE);
            SimpleSliderPagerAdapter sliderPagerAdapter = new SimpleSliderPagerAdapter(this, sliderList, null);
            viewPager.setAdapter(sliderPagerAdapter);
            startAutoScroll();
            prepareDots(0, sliderList.size());
        } else {
            // An empty list hides the banner area and stops any running timer.
            binding.bannerFrameLayout.setVisibility(View.GONE);
            stopAutoScroll();
        }
    }

    /**
     * Any running Timer is cancelled and a new one scheduled, and delayTime is read only at that
     * moment.
     */
    private void startAutoScroll() {
        stopAutoScroll();

        // After stopAutoScroll this is always null, so each call makes a fresh Timer. The first
        // tick comes after delayTime ms, then one every 2000 ms: with the default 1000 the first
        // move is 1 s after the start, with 2000 it is 2 s.
        if (slideTimer == null) {
            slideTimer = new Timer();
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
            // Nulling the field lets startAutoScroll create a new Timer, since a cancelled Timer
            // cannot schedule again.
            slideTimer = null;
        }
    }

    private void prepareDots(int currentSlidePosition, int listSize) {
        // All dots are rebuilt on every call, so the count follows listSize and exactly one dot is
        // active when currentSlidePosition is below it.
        if (dotsLayout.getChildCount() > 0) {
            dotsLayout.removeAllViews();
        }
        ImageView dots[] = new ImageView[listSize];
        for (int i = 0; i < listSize; i++) {
            dots[i] = new ImageView(this);
            if (i == currentSlidePosition) {
                if (Constants.selectedServiceType == Constants.ServiceType.SILVER.getType())
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dots_silver));
                else
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dots_pink));
            } else {
                if (Constants.selectedServiceType == Constants.ServiceType.SILVER.getType())
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.in_active_dots_silver));
                else
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.in_active_dots_pink));
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // setMargins takes pixels, so this 8 px gap is not scaled by screen density.
            params.setMargins(8, 0, 8, 0);
            dotsLayout.addView(dots[i], params);
        }
    }

    private void setTouchListener() {
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press stops the timer only while isAutoScroll is on and records that; the
                // release restarts it only in that case. Returning false leaves the event to the
                // ViewPager, so swipes still work.
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    if (isAutoScroll) {
                        isStopByTouch = true;
                        stopAutoScroll();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (isStopByTouch) {
                        isStopByTouch = false;
                        startAutoScroll();
                    }
                }
                return false;
            }
        });
    }

    public void callDashboardApi() {
        GetServiceHomeApiCall homeApiCall = new GetServiceHomeApiCall(this,
                localityId, Constants.selectedServiceType + "");
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(homeApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                // The dialog is hidden first, whatever the outcome.
                DialogUtils.hideProgressDialog(progressDialog);
                if (exception == null) {
                    // An API-level error shows the server's message; a transport exception falls
                    // through to the generic alert below.
                    if (homeApiCall.getError() != null) {
                        System.out.print("error code " + homeApiCall.getError());
                        DialogUtils.showAlert(ServiceHomeActivity.this, homeApiCall.getError());
                    } else {
                        if (serviceCallerType == Constants.ServiceCallerType.CUSTOMER.getType()) {
                            // Banners are replaced only for customers and only when the reply has
                            // some, so an empty list keeps the current slider.
                            if (homeApiCall.getBannerList().size() > 0) {
                                bannerList.clear();
                                bannerList.addAll(homeApiCall.getBannerList());
                                // Set before setSlider so the first slide stays one full tick
                                // before the next newly created timer moves on.
                                delayTime = 2000;
                                setSlider(bannerList);
                            }
                        }
                        // A count of 0 or less hides the badge.
                        if (homeApiCall.getServiceCount() > 0) {
                            binding.tvServiceCount.setVisibility(View.VISIBLE);
                            binding.tvServiceCount.setText(homeApiCall.getServiceCount() + "");
                        } else {
                            binding.tvServiceCount.setVisibility(View.GONE);
                        }
                    }
                } else {
                    DialogUtils.showAlert(ServiceHomeActivity.this, "Something went wrong");
                }
            }
        }, false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any result code, including a cancel, and re-reads the locality from CartUtils.
        if (requestCode == NinjaConstant.CHANGE_LOCATION_REQUEST_CODE) {
            try {
                city = CartUtils.localityCity;
                setLocality();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.log_book_card:
                // Any caller type other than customer gets the ninja screens on all three cards.
                if (serviceCallerType == Constants.ServiceCallerType.CUSTOMER.getType())
                    startActivity(CustomerLogBookActivity.getInstance(this));
                else
                    startActivity(NinjaHistoryActivity.getInstance(this));
                break;
            case R.id.service_card:
                if (serviceCallerType == Constants.ServiceCallerType.CUSTOMER.getType())
                    startActivity(CustomerServiceCategoryActivity.getInstance(this));
                else
                    startActivity(NinjaServiceRequestActivity.getInstance(this));
                break;
            case R.id.setting_card:
                if (serviceCallerType == Constants.ServiceCallerType.CUSTOMER.getType())
                    startActivity(CustomerSettingActivity.getInstance(this));
                else
                    startActivity(NinjaTimeSlotActivity.getInstance(this));
                break;
            case R.id.iv_user:
                Intent imageIntent = new Intent(ServiceHomeActivity.this, ImageViewActivity.class);
                // An empty URL is sent when no user details are loaded.
                if (userDetailsModel != null) {
                    imageIntent.putExtra("ImageUrl", userDetailsModel.getImage());
                } else {
                    imageIntent.putExtra("ImageUrl", "");
                }
                imageIntent.putExtra("Title", "Profile");
                imageIntent.putExtra("type", "profilePic");
                startActivity(imageIntent);
                break;
        }
    }
}
