/*
 * Stand-in for the app's server: the request types of location, Sky Eye, alerts and meetings (RV) (J26-J30).
 */
package com.zenvolin.stub.server;

/**
 * Handlers of location, Sky Eye, alerts and meetings (RV) (J26-J30).
 */
final class SafetyHandlers {

    private SafetyHandlers() {
    }

    static void register(StubServer server) {
    }
}
