/*
 * Stand-in for the app's server: the request types of the wallet and whams (J32, J48-J50).
 */
package com.zenvolin.stub.server;

/**
 * Handlers of the wallet and whams (J32, J48-J50).
 */
final class WalletHandlers {

    private WalletHandlers() {
    }

    static void register(StubServer server) {
    }
}
