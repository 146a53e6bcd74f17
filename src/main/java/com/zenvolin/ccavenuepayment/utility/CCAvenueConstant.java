package com.zenvolin.ccavenuepayment.utility;

/**
 * CCAvenue settings sent by the server (ccAvenue_keys in GET_RSA_KEY, ADD_WALLET_MONEY and the
 * ninja service reply). Empty until one of those replies has been parsed; callers check isEmpty.
 */
public class CCAvenueConstant {
    /**
     * Address the payment form is posted to.
     */
    public static String TRANS_URL = "";
    public static String accessCode = "";
    public static String workingKey = "";
    /**
     * Pages the gateway returns to after a completed or a cancelled payment.
     */
    public static String redirectUrl = "";
    public static String cancelUrl = "";
}
