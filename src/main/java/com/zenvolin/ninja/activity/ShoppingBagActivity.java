/*
 * Shows the items of the shared cart map, works out a price breakdown with an optional
 * server-validated coupon discount and a list of taxes, and passes the final total on to the
 * delivery address screen. onCreate reads the intent extras and the locality held in CartUtils,
 * then fills the locality and price views. Those steps use views bound in initUI and the cartList
 * built in initialiseListener, so both hooks must have run by then. The coupon fields,
 * discountAmount and isCouponValid are shared by the coupon list result, the validation callback
 * and updatePriceDetails, which rebuilds every total from them on each call.
 */
package com.zenvolin.ninja.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.BaseActivity;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.CouponValidateApiCall;
import com.zenvolin.ninja.adapter.ShoppingBagAdapter;
import com.zenvolin.ninja.interfaces.CartCounterChangeListener;
import com.zenvolin.ninja.models.CouponModel;
import com.zenvolin.ninja.models.ProductModel;
import com.zenvolin.ninja.models.TaxModel;
import com.zenvolin.ninja.utils.CartUtils;
import com.zenvolin.ninja.utils.NinjaConstant;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ShoppingBagActivity extends BaseActivity implements View.OnClickListener, CartCounterChangeListener {
    private Toolbar mToolbar;
    private TextView tvItemCount, tvViewDetails, tvHeaderPriceDetails, tvTotalAmount, tvTotalMrp, tvContinueShopping,
            tvChangeLocation, tvLocation;
    private CardView cardBottom;
    private ScrollView scrollView;
    private RecyclerView rvProducts;
    private RelativeLayout continueShoppingLayout;
    private ShoppingBagAdapter shoppingBagAdapter;
    private LinearLayout taxLayout, layoutCoupon;
    private List<ProductModel> cartList;
    /**
     * Every call to updatePriceDetails rebuilds all three totals. withoutDiscountItemTotalMrp is
     * the subtotal before any coupon, itemTotalMrp is that subtotal less a valid discount, and
     * totalAmount adds the taxes on top.
     */
    private float withoutDiscountItemTotalMrp = 0, itemTotalMrp = 0, totalAmount = 0;
    public final static int SHOPPING_BAG = 1;
    private ArrayList<TaxModel> taxList;
    private ArrayList<CouponModel> couponList;
    private String localityId, location, serviceCategoryId;
    /**
     * Request code that onActivityResult uses to tell a coupon list result apart from a locality
     * change result.
     */
    private int COUPON_CODE_REQUEST = 210;
    /**
     * Becomes true only after the server confirms a coupon. While it is false, updatePriceDetails
     * ignores discountAmount.
     */
    private boolean isCouponValid = false;
    private float discountAmount = 0;
    private String callerType;
    private CouponModel selectedCouponModel = null;
    /**
     * A couponId of "0" means no coupon is selected, and callers skip validation in that case.
     */
    private String couponId = "0", couponCode = "", couponDiscountPercentage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_bag);
        getDataFromBundle();
        setLocality();
        updatePriceDetails();
        // A coupon passed in with the intent is checked against the server at once, using the
        // subtotal that updatePriceDetails has just computed.
        if (couponId != null && !couponId.equals("0"))
            couponValidateApiCall(couponId);
    }

    private void getDataFromBundle() {
        location = CartUtils.localityName;
        taxList = getIntent().getParcelableArrayListExtra("taxList");
        couponList = getIntent().getParcelableArrayListExtra("coupon_list");
        callerType = getIntent().getStringExtra(Constants.CALLER_KEY);
        localityId = CartUtils.localityId;
        serviceCategoryId = CartUtils.mainServiceId;
        // Only caller type "1" brings a preselected coupon. For any other caller the coupon fields
        // keep their defaults, so couponId stays "0".
        if(callerType.equals("1")){
            couponId = getIntent().getStringExtra("COUPON_ID");
            couponCode = getIntent().getStringExtra("COUPON_CODE");
            couponDiscountPercentage = getIntent().getStringExtra("COUPON_PERCENTAGE");
        }
    }

    private void setLocality() {
        // A locality counts as chosen only when its id is non-null, non-empty and not "0". onClick
        // applies the same test before it allows checkout.
        if (localityId != null && !localityId.isEmpty() && !localityId.equals("0")) {
            tvLocation.setText(location);
            tvChangeLocation.setText(getString(R.string.change_locality));
        } else {
            tvLocation.setText("Please Select Locality");
            tvChangeLocation.setText(getString(R.string.select_locality));
        }
    }

    /**
     * Packs the tax list, the coupon list, the preselected coupon and the caller type under the
     * keys that getDataFromBundle reads. FLAG_ACTIVITY_CLEAR_TOP reuses an instance already on the
     * back stack and finishes the activities above it.
     */
    public static Intent getInstance(Context context, ArrayList<TaxModel> taxList, ArrayList<CouponModel> couponList
            ,String callerType,String couponId,String couponCode,String couponPercentage) {
        Intent intent = new Intent(context, ShoppingBagActivity.class);
        intent.putParcelableArrayListExtra("taxList", taxList);
        intent.putParcelableArrayListExtra("coupon_list", couponList);
        intent.putExtra("COUPON_ID",couponId);
        intent.putExtra("COUPON_CODE",couponCode);
        intent.putExtra("COUPON_PERCENTAGE",couponPercentage);
        intent.putExtra(Constants.CALLER_KEY,callerType);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }


    @Override
    public void initUI() {
        setToolBar();
        rvProducts = findViewById(R.id.rv_products);
        tvItemCount = findViewById(R.id.tv_item_count);
        tvViewDetails = findViewById(R.id.tv_view_details);
        tvHeaderPriceDetails = findViewById(R.id.tv_header_price_details);
        scrollView = findViewById(R.id.scroll_view);
        taxLayout = findViewById(R.id.tax_layout);
        tvTotalAmount = findViewById(R.id.tv_total_amount);
        tvTotalMrp = findViewById(R.id.tv_total_mrp);
        tvContinueShopping = findViewById(R.id.tv_continue_shopping);
        continueShoppingLayout = findViewById(R.id.continue_shopping_layout);
        cardBottom = findViewById(R.id.card_bottom);
        tvChangeLocation = findViewById(R.id.tv_change_location);
        tvLocation = findViewById(R.id.tv_location);
        layoutCoupon = findViewById(R.id.layout_coupon);
    }

    @Override
    public void initialiseListener() {
        // Takes a snapshot of the cart map's values. The adapter and the price totals work on this
        // list, so it has to be rebuilt whenever the map may have changed.
        cartList = new ArrayList<>(CartUtils.cartHashMap.values());
        findViewById(R.id.tv_continue).setOnClickListener(this);
        tvContinueShopping.setOnClickListener(this);
        tvViewDetails.setOnClickListener(this);
        tvChangeLocation.setOnClickListener(this);
        layoutCoupon.setOnClickListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Another screen may have changed the cart or the locality in CartUtils while this one was
        // stopped, so both are read again and the list, the adapter and the prices are rebuilt.
        // The current coupon discount is kept without being checked again here.
        cartList = new ArrayList<>(CartUtils.cartHashMap.values());
        updateUI();
        setShoppingAdapter();
        localityId = CartUtils.localityId;
        location = CartUtils.localityName;
        setLocality();
        updatePriceDetails();
    }

    @Override
    public void setData() {
        updateUI();
        setShoppingAdapter();
    }

    private void setShoppingAdapter() {
        rvProducts.setLayoutManager(new LinearLayoutManager(this));
        rvProducts.setNestedScrollingEnabled(true);
        // The activity is both the context and the CartCounterChangeListener, so quantity changes
        // in the adapter come back through onCartItemTextChanged.
        shoppingBagAdapter = new ShoppingBagAdapter(this, cartList, this, SHOPPING_BAG);
        rvProducts.setAdapter(shoppingBagAdapter);
    }

    private void setToolBar() {
        mToolbar = findViewById(R.id.toolbar);
        TextView tvTitle = findViewById(R.id.toolbar_title);
        tvTitle.setText(getString(R.string.shopping_bag));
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_continue:
                if (localityId != null && !localityId.isEmpty() && !localityId.equals("0")) {
                    // totalAmount already has the discount taken off and the taxes added. The
                    // discount is also passed as a string so the next screen can show it on its
                    // own.
                    startActivity(DeliveryAddressActivity.getInstance(this, totalAmount,
                            taxList, SHOPPING_BAG,couponId,""+discountAmount,
                            couponList,couponCode,couponDiscountPercentage));
                } else {
                    Toast.makeText(this, "Please Select Locality", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.tv_continue_shopping:
                Intent intent = new Intent(this, ProductSuperCategoryActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // The bag is finished after going back to the category screen, so it will not sit
                // on the back stack under it.
                finish();
                break;
            case R.id.tv_view_details:
                // Scrolls to the bottom of the details block, then shakes its header and fades the
                // header text colour from the primary colour to black over 1000 ms to draw the
                // eye.
                scrollView.scrollTo(0, findViewById(R.id.details_layout).getBottom());
                Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                tvHeaderPriceDetails.startAnimation(shake); // starts animation
                ObjectAnimator.ofObject(tvHeaderPriceDetails, "textColor", new ArgbEvaluator(),
                        getResources().getColor(R.color.colorPrimary),
                        getResources().getColor(R.color.black))
                        .setDuration(1000)
                        .start();

                break;
            case R.id.tv_change_location:
                startActivityForResult(SelectCityActivity.getInstance(ShoppingBagActivity.this, "Change"),
                        NinjaConstant.CHANGE_LOCATION_REQUEST_CODE);
                break;
            case R.id.layout_coupon:
                // The coupon list gets the subtotal before any discount, so a coupon that is
                // already applied does not change the amount it sees.
                startActivityForResult(CouponListActivity.getInstance(ShoppingBagActivity.this, couponList, withoutDiscountItemTotalMrp), COUPON_CODE_REQUEST);
                break;
        }
    }




    @Override
    public void onCartItemTextChanged(int cartCount) {
        updateUI();
        // Validity is cleared before the totals are recomputed, so an old discount is never taken
        // off the new subtotal. If a coupon is selected, the server check below runs again with
        // the new amount.
        isCouponValid = false;
        updatePriceDetails();
        // Quantity changes are saved right away, so the stored cart matches CartUtils.cartHashMap.
        SharedPreference.saveCartList(this, CartUtils.cartHashMap);
        if (couponId != null && !couponId.equals("0"))
            couponValidateApiCall(couponId);
    }

    private void updatePriceDetails() {
        // The totals start again from zero and the old rows are removed. Without this, repeated
        // calls would add to stale sums and stack duplicate discount and tax rows.
        itemTotalMrp = 0;
        totalAmount = 0;
        withoutDiscountItemTotalMrp = 0;
        taxLayout.removeAllViews();
        for (int i = 0; i < cartList.size(); i++) {
            // Each line costs its selling price times its quantity, for example 100 × 2 plus 50 ×
            // 1 gives a subtotal of 250.
            float amount = cartList.get(i).getProductSellingPrice() * cartList.get(i).getCount();
            this.itemTotalMrp += amount;
        }
        TextView tvPriceItem = findViewById(R.id.tv_price_item);
        // The label counts distinct cart entries, not units. In the example above it shows 2 items
        // even though 3 units are in the bag.
        tvPriceItem.setText("Price(" + cartList.size() + " Items)");
        tvTotalMrp.setText("" + itemTotalMrp);
        // The subtotal is saved before the discount is taken off. This is the amount sent for
        // coupon validation and to the coupon list.
        withoutDiscountItemTotalMrp = itemTotalMrp;
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The discount row appears and the amount is taken off only when the server has confirmed
        // the coupon and both the code and the percentage are non-empty. The amount taken off is
        // discountAmount from the server, not a value worked out from the percentage.
        if(isCouponValid) {
            if(couponDiscountPercentage!=null && !couponDiscountPercentage.isEmpty()) {
                if(couponCode!=null && !couponCode.isEmpty()) {
                    final View view = inflater.inflate(R.layout.tax_layout, null);
                    TextView tvTaxName = view.findViewById(R.id.tv_tax_name);
                    TextView tvTaxAmount = view.findViewById(R.id.tv_tax_amount);
                    tvTaxName.setText("Discount (" + couponCode + " " + couponDiscountPercentage + "%)");
                    tvTaxAmount.setText("" + discountAmount);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 10, 0, 0);
                    view.setLayoutParams(lp);
                    taxLayout.addView(view);
                    // With a confirmed discount of 25, the subtotal of 250 becomes 225. Percentage
                    // taxes below are then worked out on 225.
                    itemTotalMrp = itemTotalMrp - discountAmount;
                }
            }
        }
        float taxTotal = 0;
        if (taxList != null) {
            for (int i = 0; i < taxList.size(); i++) {
                final View view = inflater.inflate(R.layout.tax_layout, null);
                TextView tvTaxName = view.findViewById(R.id.tv_tax_name);
                TextView tvTaxAmount = view.findViewById(R.id.tv_tax_amount);
                tvTaxName.setText(taxList.get(i).getTaxName());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 10, 0, 0);
                view.setLayoutParams(lp);
                float taxAmount = 0;
                // An isPercentage value of "0" means a fixed amount added as it is. Any other
                // value is a percentage of the discounted subtotal. For example, 18% of 225 is
                // 40.5, and adding a fixed tax of 10 makes taxTotal 50.5.
                if (taxList.get(i).getIsPercentage().equals("0")) {
                    taxAmount = taxList.get(i).getTaxAmount();
                } else {
                    taxAmount = (itemTotalMrp * taxList.get(i).getTaxAmount()) / 100;
                }
                tvTaxAmount.setText("" + taxAmount);
                taxTotal = taxTotal + taxAmount;
                taxLayout.addView(view);
            }
        }

        // In the example, 225 + 50.5 gives a totalAmount of 275.5. This value is shown in both
        // total fields and passed on at checkout.
        totalAmount = itemTotalMrp + taxTotal;
        tvTotalAmount.setText("" + totalAmount);
        TextView tvTotalAmountBottom = findViewById(R.id.tv_total_amount_bottom);
        tvTotalAmountBottom.setText("Rs " + totalAmount);
        // The divider above the tax rows is shown only when there is at least one tax.
        if(taxList != null && taxList.size()>0)
            findViewById(R.id.tax_divider).setVisibility(View.VISIBLE);
        else findViewById(R.id.tax_divider).setVisibility(View.GONE);
    }

    private void updateUI() {
        tvItemCount.setText("Items(" + CartUtils.cartCounter + ")");
        // When the counter drops below 1, the screen switches to the empty-bag state and hides the
        // list and the checkout bar. The other branch leaves visibility as it is.
        if (CartUtils.cartCounter < 1) {
            continueShoppingLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            cardBottom.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == NinjaConstant.CHANGE_LOCATION_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The new locality is kept only in this activity's fields. The checkout check in
                // onClick reads these fields.
                location = data.getStringExtra("location");
                localityId = data.getStringExtra("locality_id");
                setLocality();
            }

        } else if(requestCode == COUPON_CODE_REQUEST){
            if (resultCode == RESULT_OK) {
                selectedCouponModel = data.getParcelableExtra("COUPON_MODEL");
                if(selectedCouponModel != null){
                    Log.d("CouponID",selectedCouponModel.getCouponId());
                    // The "" + concatenation turns the model values into strings before they are
                    // stored in the string coupon fields.
                    couponId = ""+selectedCouponModel.getCouponId();
                    couponCode = ""+selectedCouponModel.getCouponCode();
                    couponDiscountPercentage = ""+selectedCouponModel.getDiscountPercentage();
                    // The previous discount is cleared until the server confirms the new coupon.
                    isCouponValid = false;
                    discountAmount = 0;
                    updatePriceDetails();
                    couponValidateApiCall(couponId);
                }
            }
        }
    }


    /**
     * The server checks the coupon against the subtotal before discount. A progress dialog stays
     * up until the request completes, whatever the outcome.
     */
    private void couponValidateApiCall(String couponId) {
            Log.d("ShoppingBag","WithoutDiscountAmount "+withoutDiscountItemTotalMrp);
            final CouponValidateApiCall couponValidateApiCall = new CouponValidateApiCall(this, couponId, ""+withoutDiscountItemTotalMrp);

            final ProgressDialog progressDialog = DialogUtils.getProgressDialog(ShoppingBagActivity.this);
            progressDialog.show();

            HttpRequestHandler.getInstance(ShoppingBagActivity.this).executeRequest(couponValidateApiCall, new ApiCall.OnApiCallCompleteListener() {
                @Override
                public void onComplete(Exception e) {
                    DialogUtils.hideProgressDialog(progressDialog);
                    if (e == null) {
                        // An error reported by the API only shows an alert. The coupon state and
                        // the shown prices stay as they were.
                        if (couponValidateApiCall.getError() != null) {
                            System.out.print("error code " + couponValidateApiCall.getError());
                            DialogUtils.showAlert(ShoppingBagActivity.this, couponValidateApiCall.getError(), new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        } else {
                            // On success the discount comes from the server's amount. If that
                            // amount cannot be parsed as a float, the catch leaves both
                            // discountAmount and isCouponValid unchanged.
                            if (couponValidateApiCall.getStatus().equals("success")) {
                                try {
                                    discountAmount = Float.parseFloat(couponValidateApiCall.getDiscountAmount());
                                    Toast.makeText(ShoppingBagActivity.this, "successfully applied the coupon", Toast.LENGTH_SHORT).show();
                                    isCouponValid = true;
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                    // Any status other than success clears the whole coupon
                                    // selection. The field is written as
                                    // ShoppingBagActivity.this.couponId because the parameter has
                                    // the same name.
                                    discountAmount = 0;
                                    isCouponValid = false;
                                    selectedCouponModel = null;
                                    couponCode = "";
                                    ShoppingBagActivity.this.couponId = "0";
                                    Toast.makeText(ShoppingBagActivity.this, "This coupon is not valid", Toast.LENGTH_SHORT).show();
                                    couponDiscountPercentage = "";
                            }

                            // Both status branches end up here, so the shown totals always reflect
                            // the discount state that was just set.
                            updatePriceDetails();

                        }
                    } else {
                        // A transport failure goes to the shared error handler and leaves the
                        // coupon state and prices as they were.
                        Utils.handleError(e, ShoppingBagActivity.this, new Runnable() {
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
