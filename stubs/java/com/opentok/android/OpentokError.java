/*
 * Stand-in for the OpenTok Android SDK's OpentokError (not served by any registry here).
 */
package com.opentok.android;

public class OpentokError {

    public enum Domain {
        SessionErrorDomain
    }

    public enum ErrorCode {
        /** The call is not allowed in the session's current state (e.g. publish before connect). */
        SessionIllegalState
    }

    private final Domain domain;
    private final ErrorCode code;
    private final String message;

    OpentokError(Domain domain, ErrorCode code, String message) {
        this.domain = domain;
        this.code = code;
        this.message = message;
    }

    public Domain getErrorDomain() {
        return domain;
    }

    public ErrorCode getErrorCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
