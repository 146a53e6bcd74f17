/*
 * Runs the wallet screens end to end against the server that ServerTestCase starts for each test.
 * One test tops up by card and follows the confirmation back to a wallet with the new balance and
 * one history row. Another seeds movements on the server and checks paging and the history
 * filters. The last checks the top-up's refusals and that an unpaid checkout leaves balance and
 * history empty. Each screen is built from the intent the previous one started, and the waits run
 * the main looper until server replies land.
 */
package com.zenvolin.wallet;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.AddMoneyActivity;
import com.zenvolin.activity.WalletActivity;
import com.zenvolin.ccavenuepayment.NonSeamlessWebViewActivity;
import com.zenvolin.network.apicall.AddUpdateAddressApiCall;
import com.zenvolin.network.apicall.WalletApiCall;
import com.zenvolin.ninja.activity.OrderConfirmationActivity;
import com.zenvolin.ninja.utils.NinjaConstant;
import com.zenvolin.stub.server.TestPayments;
import com.zenvolin.testing.CheckoutBrowser;
import com.zenvolin.testing.ServerTestCase;
import com.zenvolin.util.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet shows the balance and its history; money is added through the card checkout
 * and reaches the wallet only when the checkout takes the payment.
 */
@Config(shadows = CheckoutBrowser.RecordingWebView.class)
public class WalletTest extends ServerTestCase {

    @Test
    public void moneyAddedByCardShowsInBalanceAndHistory() throws Exception {
        signedInUser("9000000321", "Meera");
        addDeliveryAddress();
        // Without this call, as in the last test, the same checkout ends with the Failed status
        // and the wallet stays empty.
        TestPayments.takeCardPayments(server);

        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The balance reads "0" before the reply too; the no-history text shows only after it.
        await("the balance", () -> text(wallet, R.id.tv_wallet_balance).equals("0")
                && wallet.findViewById(R.id.tv_no_history).getVisibility() == View.VISIBLE);
        wallet.findViewById(R.id.btn_add_money).performClick();
        Intent addMoney = nextScreen(wallet, AddMoneyActivity.class);
        // The extra carries the balance with two decimals, though the wallet screen shows it as
        // "0".
        assertEquals("0.00", addMoney.getStringExtra("walletAmount"));

        AddMoneyActivity add = Robolectric.buildActivity(AddMoneyActivity.class, addMoney).setup().get();
        // The 500 and 100 presets add up: the amount handed to the checkout below is "600".
        add.findViewById(R.id.linear_layout500).performClick();
        add.findViewById(R.id.linear_layout100).performClick();
        ShadowLooper.idleMainLooper();
        add.findViewById(R.id.btn_add_wallet_money).performClick();
        // The payment screen is started from the Application context, so it is read from the
        // application's shadow rather than through nextScreen, which watches the add-money
        // activity.
        Intent payment = startedFromApp();
        assertEquals(NonSeamlessWebViewActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals(Constants.CALLER.WALLET.getType(), payment.getStringExtra(Constants.CALLER_KEY));
        assertEquals("600", payment.getStringExtra("amount"));
        assertEquals("Meera", payment.getStringExtra("billing_name"));

        NonSeamlessWebViewActivity card = Robolectric.buildActivity(NonSeamlessWebViewActivity.class, payment).setup().get();
        CheckoutBrowser.complete(card);
        Intent outcome = nextScreen(card, OrderConfirmationActivity.class);
        assertEquals(NinjaConstant.OrderStatus.Success.getId(), outcome.getStringExtra("StatusId"));
        OrderConfirmationActivity confirmation = Robolectric.buildActivity(OrderConfirmationActivity.class, outcome).setup().get();
        assertEquals("Added Money Successfully.", text(confirmation, R.id.tv_order_summary));
        confirmation.findViewById(R.id.tv_wallet).performClick();

        // Following the confirmation's wallet link builds a fresh WalletActivity, which fetches
        // the balance again.
        WalletActivity after = Robolectric.buildActivity(WalletActivity.class,
                nextScreen(confirmation, WalletActivity.class)).setup().get();
        await("the new balance", () -> text(after, R.id.tv_wallet_balance).equals("600"));
        RecyclerView history = after.findViewById(R.id.recycler_view);
        // The top-up is the only movement, so the history has one row and the no-history text is
        // hidden.
        await("the top-up in the history", () -> history.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, after.findViewById(R.id.tv_no_history).getVisibility());
    }

    @Test
    public void historyFiltersByKindAndDateAndPagesToOlderMovements() {
        String userId = signedInUser("9000000322", "Kabir");
        // The balance works out as 20 top-ups of 10 = 200, minus the 50 deduction, plus the 20
        // received = 170.
        TestPayments.walletMove(server, userId, "deduction", "50", "Paid for order 12");
        TestPayments.walletMove(server, userId, "recieve", "20", "Refund for order 9");
        // The pages meet at a change of second: the cursor is a movement's time.
        nextSecond();
        // These 20 are newer than the two movements above, so they fill the first page of 20 and
        // the two older ones arrive only after scrolling.
        for (int i = 0; i < 20; i++) {
            TestPayments.addToWallet(server, userId, "10");
        }

        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        RecyclerView history = wallet.findViewById(R.id.recycler_view);
        await("the first page", () -> history.getAdapter() != null && history.getAdapter().getItemCount() == 20);
        assertEquals("170", text(wallet, R.id.tv_wallet_balance));
        // Scrolling far past the end makes the list ask for the next page, bringing the count from
        // 20 to 22.
        history.scrollBy(0, 100000);
        await("the older movements", () -> history.getAdapter().getItemCount() == 22);

        // The paid filter keeps only the deduction, whose amount the row's third child shows with
        // a minus sign and two decimals.
        shadowOf(wallet).clickMenuItem(R.id.filter_wallet);
        wallet.findViewById(R.id.rb_paid).performClick();
        await("the payments only", () -> history.getAdapter().getItemCount() == 1);
        ShadowLooper.idleMainLooper();
        TextView paidAmount = (TextView) ((ViewGroup) history.getChildAt(0)).getChildAt(2);
        assertEquals("-50.00", paidAmount.getText().toString());

        // Tomorrow as both bounds is a range with no movement, so the list empties and the
        // no-history text shows, while the balance stays 170.
        pickDate(wallet.findViewById(R.id.tv_from_date), day(1));
        pickDate(wallet.findViewById(R.id.tv_to_date), day(1));
        await("no movements on a day without any", () -> history.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.tv_no_history).getVisibility());
        assertEquals("170", text(wallet, R.id.tv_wallet_balance));
    }

    @Test
    public void topUpNeedsAnAddressAndAnUnpaidCheckoutAddsNothing() throws Exception {
        String userId = signedInUser("9000000323", "Isha");
        // The add-money screen is opened directly with a zero balance, before any address exists
        // on the server.
        AddMoneyActivity add = Robolectric.buildActivity(AddMoneyActivity.class,
                new Intent(context, AddMoneyActivity.class).putExtra("walletAmount", "0.00")).setup().get();
        // An empty amount is refused with a toast that is checked without waiting.
        add.findViewById(R.id.btn_add_wallet_money).performClick();
        assertEquals("Please enter amount", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_money)).setText("250");
        add.findViewById(R.id.btn_add_wallet_money).performClick();
        // The address refusal shows only once the looper has run, hence the wait; no screen is
        // started after it.
        await("the refusal", () -> "Please add address first".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        addDeliveryAddress();
        // The 250 is still in the field, so the same click now reaches the checkout.
        add.findViewById(R.id.btn_add_wallet_money).performClick();
        NonSeamlessWebViewActivity card = Robolectric.buildActivity(NonSeamlessWebViewActivity.class, startedFromApp())
                .setup().get();
        // Card payments were not switched on here, so the checkout ends with the Failed status.
        CheckoutBrowser.complete(card);
        Intent outcome = nextScreen(card, OrderConfirmationActivity.class);
        assertEquals(NinjaConstant.OrderStatus.Failed.getId(), outcome.getStringExtra("StatusId"));
        OrderConfirmationActivity confirmation = Robolectric.buildActivity(OrderConfirmationActivity.class, outcome).setup().get();
        assertEquals("Failed to add money.", text(confirmation, R.id.tv_order_summary));

        // Asked directly, the server reports a balance of 0.00 and an empty payment log, so the
        // failed checkout added nothing.
        WalletApiCall wallet = new WalletApiCall(context, userId, "", "", "", "");
        assertNull(run(wallet));
        assertEquals("0.00", wallet.getValue().getBalance());
        assertEquals(0, wallet.getValue().getPaymentLogList().size());
    }

    /** The activity the app started from its Application context (NEW_TASK), once it has. */
    private Intent startedFromApp() {
        final Intent[] started = new Intent[1];
        await("the next screen", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Saves a delivery address through the app's own API call; the test checks only that run got
     * no exception, not the reply's content.
     */
    private void addDeliveryAddress() {
        AddUpdateAddressApiCall address = new AddUpdateAddressApiCall(context, "0", "Meera", "9000000320",
                "12 Lake Road", "1", "1", "HOME", "Kothrud");
        assertNull(run(address));
    }
}
