/*
 * Stand-in for the app's server: an error answer, sent as error_code and error_message.
 */
package com.zenvolin.stub.server;

/**
 * Thrown by a handler to answer an error. The codes are the server's own.
 */
public class ApiError extends Exception {

    /** Unknown request type or URL. */
    public static final String UNKNOWN_REQUEST = "700";
    /** A field is missing or not valid. */
    public static final String INVALID_FIELD = "701";
    /** Wrong or expired OTP. */
    public static final String WRONG_OTP = "702";
    /** No such user or account. */
    public static final String NO_USER = "703";
    /** Wrong password. */
    public static final String WRONG_PASSWORD = "704";
    /** The user name belongs to another user. */
    public static final String USER_NAME_TAKEN = "705";
    /** The mobile number or email belongs to another account. */
    public static final String ALREADY_REGISTERED = "706";
    /** The account has not finished signing up. */
    public static final String SIGN_UP_NOT_DONE = "707";
    /** No such news item, comment, category or official account. */
    public static final String NO_FEED_ITEM = "710";
    /** No such note of the user. */
    public static final String NO_NOTE = "711";
    /** No such notification of the user. */
    public static final String NO_NOTIFICATION = "712";
    /** The synced number is kept, but no user of the app has it (the app counts it a success). */
    public static final String CONTACT_NOT_ON_APP = "708";
    /** No such chat group. */
    public static final String NO_GROUP = "730";
    /** The user is not (or no longer, or still) a member of the group for this action. */
    public static final String NOT_GROUP_MEMBER = "731";
    /** Only a group admin may do this. */
    public static final String NOT_GROUP_ADMIN = "732";
    /** No such call of the user. */
    public static final String NO_CALL = "733";
    /** The call has already ended. */
    public static final String CALL_ENDED = "734";
    /** A block stands between caller and callee. */
    public static final String CALL_NOT_ALLOWED = "735";

    /** No such programme, service, profile, kin, address, document, slot or booking of the user. */
    public static final String NO_SERVICE_RECORD = "770";
    /** The user has no customer or provider profile in the programme, or already has one. */
    public static final String SERVICE_PROFILE = "771";
    /** The booking's state does not allow this change. */
    public static final String BOOKING_STATE = "772";
    /** The ninja is not free at that time, or the time is not bookable. */
    public static final String NINJA_NOT_FREE = "773";
    /** The price the app shows is not the server's price. */
    public static final String PRICE_CHANGED = "774";

    /** The sender has blocked the chat (user or group) the message is for. */
    public static final String CHAT_BLOCKED = "720";
    /** No such message, or the user no longer sees it. */
    public static final String NO_MESSAGE = "721";
    /** The action is not allowed on a self-destructing message. */
    public static final String TIMED_MESSAGE = "722";

    /** No such wham. */
    public static final String NO_WHAM = "750";
    /** The wham is closed or its goal has been reached: it takes no more runs. */
    public static final String WHAM_CLOSED = "751";
    /** No such wham group. */
    public static final String NO_WHAM_GROUP = "752";
    /** A wham group of that name exists or has been asked for. */
    public static final String WHAM_GROUP_NAME_TAKEN = "753";

    /** No such alert of the user (written by the user or received). */
    public static final String NO_ALERT = "740";
    /** The alert has already been sent. */
    public static final String ALERT_SENT = "741";
    /** No such meeting (or meeting request) of the user. */
    public static final String NO_MEETING = "742";
    /** The meeting's state does not allow this (request no longer open, meeting (not) active). */
    public static final String MEETING_STATE = "743";

    /** No such delivery address or order of the user. */
    public static final String NO_SHOP_RECORD = "760";
    /** The delivery slot is not offered for every item of the bag on that day. */
    public static final String SLOT_UNAVAILABLE = "761";
    /** The coupon cannot be used (expired, used up, amount too low). */
    public static final String COUPON_REFUSED = "762";
    /** The order's state does not allow this change. */
    public static final String ORDER_STATE = "763";
    /** The card checkout refused the request (access code, order or payment data). */
    public static final String PAYMENT_REFUSED = "764";

    private final String code;

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
