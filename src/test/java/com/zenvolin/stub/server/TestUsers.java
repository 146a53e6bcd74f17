package com.zenvolin.stub.server;

import java.util.ArrayList;
import java.util.List;

/**
 * Test-only: reads what the stand-in server keeps of a user that no request of the app reads back.
 */
public final class TestUsers {

    private TestUsers() {
    }

    /** The push tokens the server holds for the user's devices. */
    public static List<String> deviceTokens(StubServer server, String userId) {
        return new ArrayList<>(server.store().user(userId).deviceTokens);
    }
}
