package com.zenvolin.stub.server;

/**
 * Test-only: puts notifications into the stand-in server's state, as the alert, meeting and ninja
 * flows do when their events happen.
 */
public final class TestNotifications {

    private TestNotifications() {
    }

    /**
     * Adds a notification for the user from the sender (null for none); returns its id.
     */
    public static String add(StubServer server, String userId, String type, String header, String message, String senderId) {
        Store.Notification notification = server.store().notify(userId, type, header, message);
        if (senderId != null) {
            notification.data.put("user_id", senderId);
        }
        return notification.id;
    }
}
