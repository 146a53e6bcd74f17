/*
 * Stand-in for the app's server: the request types of chat inbox, messages and message actions (J16, J18-J21).
 */
package com.zenvolin.stub.server;

/**
 * Handlers of chat inbox, messages and message actions (J16, J18-J21).
 */
final class ChatHandlers {

    private ChatHandlers() {
    }

    static void register(StubServer server) {
    }
}
