/*
 * Walks the shop's checkout screens against the test server from a filled bag to a placed order.
 * Each test signs in a user, prepares the store, addresses or wallet through ShopTestCase helpers,
 * builds every screen from the intent the previous one started, and checks both the screens and
 * what the server recorded through direct API calls. Results between screens are passed by hand
 * with receiveResult, dialogs are reached through their fragment tags by the helpers at the end,
 * and the card page is finished by the CheckoutBrowser shadow named in the class's Config.
 */
package com.zenvolin.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.zenvolin.R;
import com.zenvolin.ccavenuepayment.NonSeamlessWebViewActivity;
import com.zenvolin.network.apicall.GetProductListApiCall;
import com.zenvolin.network.apicall.OrderDetailsApiCall;
import com.zenvolin.ninja.activity.CouponListActivity;
import com.zenvolin.ninja.activity.DeliveryAddressActivity;
import com.zenvolin.ninja.activity.OrderConfirmationActivity;
import com.zenvolin.ninja.activity.ProductListActivity;
import com.zenvolin.ninja.activity.ProductSuperCategoryActivity;
import com.zenvolin.ninja.activity.ShoppingBagActivity;
import com.zenvolin.ninja.models.MyOrderModel;
import com.zenvolin.ninja.models.OrderDetailsModel;
import com.zenvolin.ninja.utils.CartUtils;
import com.zenvolin.ninja.utils.NinjaConstant;
import com.zenvolin.stub.server.TestPayments;
import com.zenvolin.testing.CheckoutBrowser;
import com.zenvolin.util.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the bag to a placed order: coupon, delivery address and slot, paying by cash, wallet
 * or card.
 */
@Config(shadows = CheckoutBrowser.RecordingWebView.class)
public class CheckoutTest extends ShopTestCase {

    @Test
    public void aBagWithACouponIsOrderedCashOnDeliveryToANewAddress() {
        signedInUser("9000000351", "Kiran Shah");
        openNinjaHub();
        chooseKothrud();
        // The returned list screen already shows the fruits the test adds from.
        ProductListActivity fruits = productList("1", "1");
        add(fruits, "Apple", 2);
        fruits.findViewById(R.id.rl_proceed).performClick();
        // The bag is built from the intent the proceed button started, so it sees the same cart.
        ShoppingBagActivity bag = Robolectric.buildActivity(ShoppingBagActivity.class,
                nextScreen(fruits, ShoppingBagActivity.class)).setup().get();
        // Two apples give 356.0 before any coupon, so one apple is 178.0.
        assertEquals("356.0", text(bag, R.id.tv_total_amount));

        bag.findViewById(R.id.layout_coupon).performClick();
        Intent chooseCoupon = nextScreen(bag, CouponListActivity.class);
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class, chooseCoupon).setup().get();
        RecyclerView couponRows = coupons.findViewById(R.id.coupon_recycler_view);
        awaitRows(couponRows, 2);
        // Only the first of the two coupons can be applied to this bag.
        assertFalse(row(couponRows, 1).findViewById(R.id.tv_apply).isEnabled());
        row(couponRows, 0).findViewById(R.id.tv_apply).performClick();
        // Separately built activities do not pass results to each other, so the coupon screen's
        // result intent is delivered to the bag by hand.
        shadowOf(bag).receiveResult(chooseCoupon, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        // Applying the first coupon brings the bag total from 356.0 down to 322.4.
        await("the discount", () -> text(bag, R.id.tv_total_amount).equals("322.4"));

        bag.findViewById(R.id.tv_continue).performClick();
        Intent checkout = nextScreen(bag, DeliveryAddressActivity.class);
        // The coupon's discount travels to the delivery screen as a string extra.
        assertEquals("32.0", checkout.getStringExtra("DISCOUNT_AMOUNT"));
        DeliveryAddressActivity delivery = Robolectric.buildActivity(DeliveryAddressActivity.class, checkout).setup().get();
        // The wallet checkbox text ending "(0.0)" marks that the screen has loaded; this new user
        // has no wallet money and no saved address.
        await("the addresses", () -> text(delivery, R.id.cb_wallet).endsWith("(0.0)"));
        assertEquals(View.VISIBLE, delivery.findViewById(R.id.tv_no_data).getVisibility());
        delivery.findViewById(R.id.tv_add_address).performClick();
        Dialog form = dialog(delivery, "Add New Address");
        // The locality field is filled in advance with the area chosen by chooseKothrud.
        assertEquals("Kothrud Pune", ((EditText) form.findViewById(R.id.et_locality)).getText().toString());
        ((EditText) form.findViewById(R.id.et_name)).setText("Kiran Shah");
        ((EditText) form.findViewById(R.id.et_contact_no)).setText("9822012345");
        ((EditText) form.findViewById(R.id.et_address)).setText("Flat 3, Sai Heights, Paud Road");
        form.findViewById(R.id.radio_home).performClick();
        form.findViewById(R.id.tv_save).performClick();
        RecyclerView addresses = delivery.findViewById(R.id.delivey_address_recycler_view);
        awaitRows(addresses, 1);
        // The first address saved is selected at once and labelled as the default.
        assertTrue(((RadioButton) row(addresses, 0).findViewById(R.id.rb_address)).isChecked());
        assertEquals("Kiran Shah (Default)", text(row(addresses, 0), R.id.tv_name));

        chooseFirstSlot(delivery, 9);
        // The chosen slot text begins with the first slot's start and end times.
        assertTrue(text(delivery, R.id.tv_time_slot).startsWith("07:00 AM  09:00 AM  "));
        delivery.findViewById(R.id.cb_cash_on_delivery).performClick();
        delivery.findViewById(R.id.rl_proceed_pay).performClick();
        Intent confirmation = nextScreen(delivery, OrderConfirmationActivity.class);
        assertEquals(NinjaConstant.OrderStatus.COD.getId(), confirmation.getStringExtra("StatusId"));
        assertEquals("322.4", confirmation.getStringExtra("total_amount"));
        // Placing a cash order clears the shared cart map before the confirmation screen opens.
        assertTrue(CartUtils.cartHashMap.isEmpty());
        OrderConfirmationActivity done = Robolectric.buildActivity(OrderConfirmationActivity.class, confirmation).setup().get();
        // The confirmation repeats the 322.4 total for the cash to be kept ready.
        assertEquals("Request you to keep Rs 322.4 ready in cash.", text(done, R.id.tv_order_fail_summary));

        MyOrderModel order = orders(NinjaConstant.OrderType.Process).get(0);
        assertEquals(confirmation.getStringExtra("order_id"), order.getOrderId());
        // The server keeps the total with two decimals, "322.40", while the screens show "322.4".
        assertEquals("322.40", order.getTotalAmount());
        assertEquals("2", order.getTotalItem());
        assertEquals(NinjaConstant.PaymentMode.CashOnDelivery.getModeId() + "", order.getPaymentMode());
        GetProductListApiCall apples = new GetProductListApiCall(context, KOTHRUD, STORE, "1", "apple", "1");
        assertNull(run(apples));
        // The apple stock is read back after this order of two to check the server reduced it.
        assertEquals(38, apples.getValue().get(0).getVariantModels().get(0).getStockQuantity());
    }

    @Test
    public void theWalletPaysWhatItCanAndTheCardCheckoutTakesNothing() throws Exception {
        String userId = signedInUser("9000000352", "Farah Khan");
        // The wallet gets 100 before checkout, less than the two baskets cost.
        TestPayments.addToWallet(server, userId, "100");
        openNinjaHub();
        chooseKothrud();
        addAddress("Farah Khan", "1");
        ProductListActivity baskets = productList("1", "3");
        add(baskets, "Seasonal fruit basket", 2);
        baskets.findViewById(R.id.rl_proceed).performClick();
        ShoppingBagActivity bag = Robolectric.buildActivity(ShoppingBagActivity.class,
                nextScreen(baskets, ShoppingBagActivity.class)).setup().get();
        bag.findViewById(R.id.tv_continue).performClick();
        Intent checkout = nextScreen(bag, DeliveryAddressActivity.class);
        DeliveryAddressActivity delivery = Robolectric.buildActivity(DeliveryAddressActivity.class, checkout).setup().get();
        // Waiting for "(100.0)" makes sure the wallet balance has loaded before it is ticked.
        await("the wallet balance", () -> text(delivery, R.id.cb_wallet).endsWith("(100.0)"));
        chooseFirstSlot(delivery, 6);
        delivery.findViewById(R.id.cb_wallet).performClick();
        // Both wallet and online are ticked, so the card pays only what the wallet does not.
        delivery.findViewById(R.id.cb_online).performClick();
        delivery.findViewById(R.id.rl_proceed_pay).performClick();

        Intent payment = nextScreen(delivery, NonSeamlessWebViewActivity.class);
        // The card page is sent 1177.90, the part left after the wallet's 100.
        assertEquals("1177.90", payment.getStringExtra("amount"));
        assertEquals(Constants.CALLER.ORDER.getType(), payment.getStringExtra(Constants.CALLER_KEY));
        NonSeamlessWebViewActivity card = Robolectric.buildActivity(NonSeamlessWebViewActivity.class, payment).setup().get();
        // CheckoutBrowser finishes the card page, and this page reports a failure.
        assertTrue(CheckoutBrowser.complete(card).contains("Failure"));
        Intent outcome = nextScreen(card, OrderConfirmationActivity.class);
        assertEquals(NinjaConstant.OrderStatus.Failed.getId(), outcome.getStringExtra("StatusId"));

        OrderDetailsApiCall details = new OrderDetailsApiCall(context, payment.getStringExtra("order_id"));
        assertNull(run(details));
        OrderDetailsModel order = details.getValue();
        assertEquals(NinjaConstant.PaymentMode.CashOnDelivery.getModeId() + "", order.getPaymentMode());
        // The order keeps the 100 taken from the wallet, and the balance below shows it was spent
        // though the card failed.
        assertEquals(100f, order.getWalletPayAmount(), 0f);
        assertEquals(0f, walletBalance(), 0f);

        // The bag still holds both baskets; one is left in stock.
        DeliveryAddressActivity again = Robolectric.buildActivity(DeliveryAddressActivity.class, checkout).setup().get();
        // Rebuilding from the same checkout intent starts a new attempt; the wallet now shows
        // "(0.0)".
        await("the addresses", () -> text(again, R.id.cb_wallet).endsWith("(0.0)"));
        chooseFirstSlot(again, 6);
        again.findViewById(R.id.cb_cash_on_delivery).performClick();
        again.findViewById(R.id.rl_proceed_pay).performClick();
        DialogFragment edit = fragment(again, "Message");
        // With one basket left in stock, the order is stopped by a message naming the item and its
        // limit.
        assertTrue(text(edit.getView(), R.id.tv_message).contains("Seasonal fruit basket 1 basket (1 at most)"));
        edit.getView().findViewById(R.id.tv_ok).performClick();
        Intent backToBag = nextScreen(again, ShoppingBagActivity.class);
        // Pressing OK returns to the bag with caller key "1" and the basket count cut to 1.
        assertEquals("1", backToBag.getStringExtra(Constants.CALLER_KEY));
        assertEquals(1, CartUtils.cartHashMap.get("7").getCount());
    }

    @Test
    public void aWalletThatCoversTheOrderPaysItAll() {
        String userId = signedInUser("9000000353", "Deepa Rao");
        // 500 covers the 356 that two apples cost, so the wallet alone pays.
        TestPayments.addToWallet(server, userId, "500");
        openNinjaHub();
        chooseKothrud();
        addAddress("Deepa Rao", "1");
        ProductListActivity fruits = productList("1", "1");
        add(fruits, "Apple", 2);
        fruits.findViewById(R.id.rl_proceed).performClick();
        ShoppingBagActivity bag = Robolectric.buildActivity(ShoppingBagActivity.class,
                nextScreen(fruits, ShoppingBagActivity.class)).setup().get();
        bag.findViewById(R.id.tv_continue).performClick();
        DeliveryAddressActivity delivery = Robolectric.buildActivity(DeliveryAddressActivity.class,
                nextScreen(bag, DeliveryAddressActivity.class)).setup().get();
        await("the wallet balance", () -> text(delivery, R.id.cb_wallet).endsWith("(500.0)"));
        chooseFirstSlot(delivery, 9);
        delivery.findViewById(R.id.cb_wallet).performClick();
        // Once the wallet covers the total, the online option is disabled.
        assertFalse(delivery.findViewById(R.id.cb_online).isEnabled());
        delivery.findViewById(R.id.rl_proceed_pay).performClick();
        Intent confirmation = nextScreen(delivery, OrderConfirmationActivity.class);
        assertEquals(NinjaConstant.OrderStatus.PAY_WALLET.getId(), confirmation.getStringExtra("StatusId"));
        // A wallet-only order is recorded with the Online payment mode.
        assertEquals(NinjaConstant.PaymentMode.Online.getModeId() + "", orders(NinjaConstant.OrderType.Process).get(0).getPaymentMode());
        // 500 less the 356 order leaves 144 in the wallet.
        assertEquals(144f, walletBalance(), 0f);
    }

    @Test
    public void theAddressBookOfTheShopMenuEditsAndRemovesAddresses() {
        signedInUser("9000000354", "Anil Gupta");
        chooseKothrud();
        addAddress("Anil Gupta", "1");
        addAddress("Anil at work", "0");
        ProductSuperCategoryActivity shop = Robolectric.buildActivity(ProductSuperCategoryActivity.class).setup().get();
        ((NavigationView) shop.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.id_delivery_address, 0);
        DeliveryAddressActivity book = Robolectric.buildActivity(DeliveryAddressActivity.class,
                nextScreen(shop, DeliveryAddressActivity.class)).setup().get();
        // Opened this way, the payment section stays hidden.
        assertEquals(View.GONE, book.findViewById(R.id.pay_ll).getVisibility());
        RecyclerView addresses = book.findViewById(R.id.delivey_address_recycler_view);
        awaitRows(addresses, 2);

        row(addresses, 1).findViewById(R.id.tv_address_edit).performClick();
        // Editing reuses the "Add New Address" dialog, filled with the chosen address.
        Dialog form = dialog(book, "Add New Address");
        assertEquals("Anil at work", ((EditText) form.findViewById(R.id.et_name)).getText().toString());
        ((EditText) form.findViewById(R.id.et_name)).setText("Anil Gupta (office)");
        form.findViewById(R.id.radio_office).performClick();
        form.findViewById(R.id.tv_save).performClick();
        await("the edit", () -> text(row(addresses, 1), R.id.tv_name).equals("Anil Gupta (office)"));
        // Choosing the office radio button shows the address type as OFFICE.
        assertEquals("OFFICE", text(row(addresses, 1), R.id.tv_address_type));

        row(addresses, 0).findViewById(R.id.tv_address_remove).performClick();
        // The default address is removed only after confirming.
        confirm();
        await("the removal", () -> addresses.getAdapter().getItemCount() == 1);
        // With the default removed, the remaining address becomes the default.
        assertEquals("Anil Gupta (office) (Default)", text(row(addresses, 0), R.id.tv_name));
    }

    @Test
    public void aCouponTheCustomerHasUsedUpIsRefusedInTheBag() {
        signedInUser("9000000355", "Nisha Verma");
        openNinjaHub();
        chooseKothrud();
        String addressId = addAddress("Nisha Verma", "1");
        ProductListActivity baskets = productList("1", "3");
        add(baskets, "Seasonal fruit basket", 1);
        // An earlier order is placed first, so that WELCOME20 is already used up by this customer.
        placeOrder(addressId, 523.16f, "2", "119.8", false);

        baskets.findViewById(R.id.rl_proceed).performClick();
        ShoppingBagActivity bag = Robolectric.buildActivity(ShoppingBagActivity.class,
                nextScreen(baskets, ShoppingBagActivity.class)).setup().get();
        bag.findViewById(R.id.layout_coupon).performClick();
        Intent chooseCoupon = nextScreen(bag, CouponListActivity.class);
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class, chooseCoupon).setup().get();
        RecyclerView couponRows = coupons.findViewById(R.id.coupon_recycler_view);
        awaitRows(couponRows, 2);
        assertEquals("WELCOME20", text(row(couponRows, 1), R.id.tv_coupon_code));
        row(couponRows, 1).findViewById(R.id.tv_apply).performClick();
        shadowOf(bag).receiveResult(chooseCoupon, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        // Applying a used coupon is refused with a toast, not in the coupon list.
        await("the refusal", () -> "This coupon is not valid".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("648.95", text(bag, R.id.tv_total_amount));
        // The bag total stays 648.95 and the tax layout keeps its two rows, so nothing of the
        // coupon was applied.
        assertEquals(2, ((LinearLayout) bag.findViewById(R.id.tax_layout)).getChildCount());
    }

    /**
     * Opens the delivery time dialog, checks its slot count and picks the first.
     */
    private static void chooseFirstSlot(DeliveryAddressActivity delivery, int slots) {
        delivery.findViewById(R.id.select_delivery_time_layout).performClick();
        DialogFragment times = fragment(delivery, "Select Delivery Time");
        RecyclerView rows = times.getView().findViewById(R.id.delivery_time_recycler);
        // The expected slot count differs between tests, so it is passed in and waited for before
        // the first slot is picked.
        awaitRows(rows, slots);
        row(rows, 0).performClick();
    }

    private static DialogFragment fragment(DeliveryAddressActivity activity, String tag) {
        // A dialog fragment is found by tag before its dialog is created, so both must be ready;
        // returning earlier could hand back a null dialog.
        await(tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static Dialog dialog(DeliveryAddressActivity activity, String tag) {
        // Only the tagged fragment's dialog is returned, after fragment has waited for it.
        return fragment(activity, tag).getDialog();
    }

}
