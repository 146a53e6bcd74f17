/*
 * Stand-in for the app's server: the request types of the shop: cities, products, bag, orders, delivery addresses (J33-J36).
 */
package com.zenvolin.stub.server;

/**
 * Handlers of the shop: cities, products, bag, orders, delivery addresses (J33-J36).
 */
final class ShopHandlers {

    private ShopHandlers() {
    }

    static void register(StubServer server) {
    }
}
