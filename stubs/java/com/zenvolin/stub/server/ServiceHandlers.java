/*
 * Stand-in for the app's server: the request types of the home service: configuration, customers, kin, providers, bookings (J33, J37-J47).
 */
package com.zenvolin.stub.server;

/**
 * Handlers of the home service: configuration, customers, kin, providers, bookings (J33, J37-J47).
 */
final class ServiceHandlers {

    private ServiceHandlers() {
    }

    static void register(StubServer server) {
    }
}
