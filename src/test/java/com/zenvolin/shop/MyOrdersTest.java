/*
 * Drives the My Orders and order details screens under Robolectric against the test server. Each
 * test signs a user in, places a cash-on-delivery order through placeCashOrder, then walks the
 * screens by building each activity from the intent its predecessor started, as returned by
 * nextScreen. The first test reaches the order from the navigation drawer and cancels it, then
 * checks the wallet and stock through API calls. The second pays the order by card through
 * CheckoutBrowser, first while the checkout answers Failed and again after TestPayments makes it
 * take payments, then cancels the paid order.
 */
package com.zenvolin.shop;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.zenvolin.R;
import com.zenvolin.ccavenuepayment.NonSeamlessWebViewActivity;
import com.zenvolin.network.apicall.GetProductListApiCall;
import com.zenvolin.ninja.activity.MyOrderActivity;
import com.zenvolin.ninja.activity.OrderConfirmationActivity;
import com.zenvolin.ninja.activity.OrderDetailsActivity;
import com.zenvolin.ninja.activity.ProductSuperCategoryActivity;
import com.zenvolin.ninja.models.MyOrderModel;
import com.zenvolin.ninja.utils.CartUtils;
import com.zenvolin.ninja.utils.NinjaConstant;
import com.zenvolin.stub.server.TestPayments;
import com.zenvolin.testing.CheckoutBrowser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * My orders: follow an order, cancel it, pay a pending order by card.
 */
@Config(shadows = CheckoutBrowser.RecordingWebView.class)
public class MyOrdersTest extends ShopTestCase {

    @Test
    public void anOrderIsFollowedFromMyOrdersAndCancelledWithItsWalletPartRefunded() {
        String userId = signedInUser("9000000361", "Sunil Desai");
        // The 50 in the wallet is what the order later draws on, because placeCashOrder is called
        // with byWallet true.
        TestPayments.addToWallet(server, userId, "50");
        String orderId = placeCashOrder("Apple", 2, true);

        // placeCashOrder leaves the locality set, but the shop screen is opened with no intent, so
        // the locality is set again here before it starts.
        chooseKothrud();
        ProductSuperCategoryActivity shop = Robolectric.buildActivity(ProductSuperCategoryActivity.class).setup().get();
        ((NavigationView) shop.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.id_my_order, 0);
        MyOrderActivity myOrders = Robolectric.buildActivity(MyOrderActivity.class,
                nextScreen(shop, MyOrderActivity.class)).setup().get();
        RecyclerView inProcess = myOrders.findViewById(R.id.rv_process);
        awaitRows(inProcess, 1);
        assertEquals("Order " + orderId, text(row(inProcess, 0), R.id.tv_order_id));
        assertEquals("Pending", text(row(inProcess, 0), R.id.tv_order_status));
        // The row shows the full order total, wallet part included.
        assertEquals("Total- Rs 356.00", text(row(inProcess, 0), R.id.tv_total_amount));
        assertEquals("Payment Mode- COD", text(row(inProcess, 0), R.id.tv_payment_mode));
        row(inProcess, 0).performClick();

        Intent open = nextScreen(myOrders, OrderDetailsActivity.class);
        assertEquals(orderId, open.getStringExtra("ORDER_ID"));
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, open).setup().get();
        // Amount payable is the total less the wallet part: 356 - 50 = 306.0. The wait is needed
        // because the details load asynchronously.
        await("the order", () -> text(details, R.id.tv_amount_payable).equals("306.0"));
        assertEquals("50.0", text(details, R.id.tv_paid_by_wallet));
        // Pay now is offered because the order is still cash on delivery.
        assertEquals(View.VISIBLE, details.findViewById(R.id.rl_pay_now).getVisibility());
        details.findViewById(R.id.tv_cancel_order).performClick();
        // Cancelling asks for confirmation; the screen finishes only once it is accepted.
        confirm();
        await("the cancellation", details::isFinishing);
        assertEquals(1, NinjaConstant.ISDATACHANGED);

        assertTrue(orders(NinjaConstant.OrderType.Process).isEmpty());
        MyOrderModel cancelled = orders(NinjaConstant.OrderType.History).get(0);
        assertEquals(NinjaConstant.OrderStatus.Cancel.getId(), cancelled.getStatusOfOrder());
        // After cancelling, the wallet holds 50 again, the part the order had taken from it.
        assertEquals(50f, walletBalance(), 0f);
        GetProductListApiCall apples = new GetProductListApiCall(context, KOTHRUD, STORE, "1", "apple", "1");
        // run returns null when the call raised nothing, so the product list is read straight from
        // the server rather than through a screen.
        assertNull(run(apples));
        assertEquals(40, apples.getValue().get(0).getVariantModels().get(0).getStockQuantity());
    }

    @Test
    public void aPendingOrderIsPaidByCardOnceTheCheckoutTakesThePayment() throws Exception {
        signedInUser("9000000362", "Lata Menon");
        // byWallet is false here, so the whole 72.5 is payable by card.
        String orderId = placeCashOrder("Banana", 1, false);
        // The same intent opens the details screen three times: before paying, after the checkout
        // is switched to accept, and once paid.
        Intent open = new Intent(context, OrderDetailsActivity.class).putExtra("ORDER_ID", orderId);

        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, open).setup().get();
        await("the order", () -> text(details, R.id.tv_amount_payable).equals("72.5"));
        assertEquals("Payment Mode- COD", text(details, R.id.tv_payment_mode));
        details.findViewById(R.id.rl_pay_now).performClick();
        Intent payment = nextScreen(details, NonSeamlessWebViewActivity.class);
        assertEquals("72.5", payment.getStringExtra("amount"));
        NonSeamlessWebViewActivity card = Robolectric.buildActivity(NonSeamlessWebViewActivity.class, payment).setup().get();
        // The checkout has not yet been told to take payments, so this first attempt ends on the
        // confirmation screen with the Failed status.
        CheckoutBrowser.complete(card);
        assertEquals(NinjaConstant.OrderStatus.Failed.getId(),
                nextScreen(card, OrderConfirmationActivity.class).getStringExtra("StatusId"));
        // The failed attempt leaves the order in process, with payment mode "1".
        assertEquals("1", orders(NinjaConstant.OrderType.Process).get(0).getPaymentMode());

        // From here on, every card transaction the checkout receives answers Success.
        TestPayments.takeCardPayments(server);
        // A fresh details screen is built, because the first one has already moved on to the
        // checkout.
        OrderDetailsActivity again = Robolectric.buildActivity(OrderDetailsActivity.class, open).setup().get();
        await("the order", () -> text(again, R.id.tv_amount_payable).equals("72.5"));
        again.findViewById(R.id.rl_pay_now).performClick();
        NonSeamlessWebViewActivity paid = Robolectric.buildActivity(NonSeamlessWebViewActivity.class,
                nextScreen(again, NonSeamlessWebViewActivity.class)).setup().get();
        assertTrue(CheckoutBrowser.complete(paid).contains("Success"));
        assertEquals(NinjaConstant.OrderStatus.Success.getId(),
                nextScreen(paid, OrderConfirmationActivity.class).getStringExtra("StatusId"));

        // Building the screen again reloads the order, which must now show as paid.
        OrderDetailsActivity settled = Robolectric.buildActivity(OrderDetailsActivity.class, open).setup().get();
        await("the paid order", () -> text(settled, R.id.tv_payment_mode).equals("Payment Mode- Paid"));
        assertEquals(View.GONE, settled.findViewById(R.id.rl_pay_now).getVisibility());
        // Once paid, the amount's title switches to the paid-online text.
        assertEquals(context.getString(R.string.paid_by_online), text(settled, R.id.tv_amount_payable_title));
        settled.findViewById(R.id.tv_cancel_order).performClick();
        confirm();
        await("the cancellation", settled::isFinishing);
        // Cancelling a card-paid order puts the whole 72.5 into the wallet, which held nothing
        // before.
        assertEquals(72.5f, walletBalance(), 0f);
    }

    /**
     * Puts the product in the bag from its list and orders it cash on delivery to a new address;
     * returns the order id.
     */
    private String placeCashOrder(String product, int count, boolean byWallet) {
        // Loading the hub's programmes also hands the app the card checkout's settings, which the
        // card test needs later.
        openNinjaHub();
        chooseKothrud();
        String addressId = addAddress("Home", "1");
        add(productList("1", "1"), product, count);
        // The expected total depends on the product: 356 for the Apple order, 72.5 for any other,
        // matching the amounts the tests then read on screen.
        String orderId = placeOrder(addressId, product.equals("Apple") ? 356f : 72.5f, "0", "0.0", byWallet);
        // Clearing the bag keeps the ordered items out of the bag seen by later screens.
        CartUtils.clearCart(context);
        return orderId;
    }
}
