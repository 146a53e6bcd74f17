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

    private final String code;

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
