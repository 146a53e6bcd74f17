package com.zenvolin.stub.server;

import java.math.BigDecimal;

/**
 * Test-only: wallet movements of any kind, as shop orders, refunds and top-ups leave them.
 */
public final class WalletMoves {

    private WalletMoves() {
    }

    /**
     * Records a movement: flag "add", "recieve" (refund) or "deduction" (paid).
     */
    public static void record(StubServer server, String userId, String flag, String amount, String note) {
        server.store().walletEntry(userId, flag, new BigDecimal(amount), note);
    }
}
