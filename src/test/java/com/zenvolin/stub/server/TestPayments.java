package com.zenvolin.stub.server;

import java.math.BigDecimal;

/**
 * Test-only: money the stand-in server never hands out by itself: a card checkout that takes the
 * payment, and money moving in and out of a wallet.
 */
public final class TestPayments {

    private TestPayments() {
    }

    /**
     * From now on the card checkout's gateway takes every payment (order_status "Success").
     */
    public static void takeCardPayments(StubServer server) {
        CardCheckout checkout = server.store().checkout;
        server.registerPage(CardCheckout.TRANSACTION_PATH, form -> checkout.answer(form, "Success", ""));
    }

    /**
     * Puts money into the user's wallet, as a paid top-up does.
     */
    public static void addToWallet(StubServer server, String userId, String amount) {
        walletMove(server, userId, "add", amount, "Top-up");
    }

    /**
     * Records a wallet movement, as shop orders, refunds and top-ups leave them: flag "add",
     * "recieve" (refund) or "deduction" (paid).
     */
    public static void walletMove(StubServer server, String userId, String flag, String amount, String note) {
        server.store().walletEntry(userId, flag, new BigDecimal(amount), note);
    }
}
