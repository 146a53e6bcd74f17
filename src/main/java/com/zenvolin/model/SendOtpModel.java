/*
 * Holds the status, message and sign-in flag for a send-OTP response, all as strings, fixed at
 * construction because there are no setters.
 */
package com.zenvolin.model;

public class SendOtpModel {

    private String status, message,signInRequired;

    public SendOtpModel(String status, String message,String signInRequired) {
        this.status = status;
        this.message = message;
        this.signInRequired = signInRequired;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getSignInRequired() {
        return signInRequired;
    }
}
