/*
 * Stand-in for the app's server: the request types of news, categories to follow, official accounts, notes and notifications (J11-J15).
 */
package com.zenvolin.stub.server;

/**
 * Handlers of news, categories to follow, official accounts, notes and notifications (J11-J15).
 */
final class FeedHandlers {

    private FeedHandlers() {
    }

    static void register(StubServer server) {
    }
}
