/*
 * Stand-in for the app's server: the request types of phone-book contacts, chat groups and calls (J17, J22-J25).
 */
package com.zenvolin.stub.server;

/**
 * Handlers of phone-book contacts, chat groups and calls (J17, J22-J25).
 */
final class ContactHandlers {

    private ContactHandlers() {
    }

    static void register(StubServer server) {
    }
}
