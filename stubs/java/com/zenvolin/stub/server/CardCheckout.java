/*
 * Stand-in for CCAvenue, the outside card checkout the app pays through
 * (ccavenuepayment.NonSeamlessWebViewActivity), and for the merchant's pages it returns to. It
 * hands out the settings and the RSA key of an order, takes the payment form and answers UNPAID:
 * every payment fails. It never charges a card.
 */
package com.zenvolin.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The gateway takes the form at {@link #TRANSACTION_PATH} (enc_val: "amount=..&currency=.."
 * RSA-encrypted with the order's key from GET_RSA_KEY) and answers with a page that posts the
 * outcome, encResp, to the form's redirect_url: order_status "Failure". encResp is the outcome's
 * fields, AES-128-CBC with key MD5(working key) and IV 0x00..0x0f, in hex, as CCAvenue sends it.
 * The merchant's page at redirect_url (or cancel_url) reads it, tells the listeners and shows the
 * status word the app reads.
 */
public class CardCheckout {

    public static final String TRANSACTION_PATH = "/ccavenue/transaction";
    public static final String RESPONSE_PATH = "/ccavenue/response";
    public static final String CANCEL_PATH = "/ccavenue/cancel";

    /**
     * Learns the outcome of a payment for an order id; status is "Success", "Failure" or
     * "Aborted". Each area checks whether the order id is one of its own and the amount its due.
     */
    public interface Listener {
        void paymentResult(String orderId, String status, BigDecimal amount);
    }

    final String accessCode;
    final String workingKey;
    private final Store store;
    private final Map<String, KeyPair> orderKeys = new ConcurrentHashMap<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    CardCheckout(Store store) {
        this.store = store;
        accessCode = "AC" + store.randomHex(8).toUpperCase(Locale.ROOT);
        workingKey = store.randomHex(16).toUpperCase(Locale.ROOT);
    }

    /** Serves the gateway's and the merchant's pages, and the app server's GET_RSA_KEY. */
    void register(StubServer server) {
        server.registerPage(TRANSACTION_PATH, this::transaction);
        server.registerPage(RESPONSE_PATH, this::merchantReturn);
        server.registerPage(CANCEL_PATH, this::merchantReturn);
        server.register("GET_RSA_KEY", this::rsaKey);
    }

    void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * The settings the app keeps in CCAvenueConstant, as ccAvenue_keys of a reply.
     */
    JsonObject keys(String baseUrl) {
        return new Reply().put("transaction_url", baseUrl + TRANSACTION_PATH)
                .put("access_key", accessCode)
                .put("working_key", workingKey)
                .put("redirect_url", baseUrl + RESPONSE_PATH)
                .put("cancel_url", baseUrl + CANCEL_PATH).json();
    }

    /**
     * GET_RSA_KEY: the public key (X.509, Base64) the app encrypts the amount of an order (shop
     * order, wallet top-up or booking) with, one key pair per order id, and the settings.
     */
    private JsonElement rsaKey(ApiRequest request) throws ApiError {
        store.existingUser(request);
        String orderId = request.str("order_id").trim();
        if (!accessCode.equals(request.str("access_code").trim())) {
            throw new ApiError(ApiError.PAYMENT_REFUSED, "The merchant access code is not valid");
        }
        if (orderId.isEmpty()) {
            throw new ApiError(ApiError.INVALID_FIELD, "The order id is required");
        }
        KeyPair pair = orderKeys.computeIfAbsent(orderId, id -> {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                return generator.generateKeyPair();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        });
        return new Reply().put("rsa_key", Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()))
                .put("ccAvenue_keys", keys(request.baseUrl())).json();
    }

    /**
     * The gateway: the payment fails.
     */
    private String transaction(Map<String, String> form) throws ApiError {
        return answer(form, "Failure", "This test checkout does not take card payments");
    }

    /**
     * Checks the payment form and answers with a page that posts the outcome (order_status
     * status) to the form's redirect_url.
     */
    String answer(Map<String, String> form, String status, String message) throws ApiError {
        String orderId = form.getOrDefault("order_id", "");
        KeyPair pair = orderKeys.get(orderId);
        if (!accessCode.equals(form.get("access_code")) || pair == null) {
            throw new ApiError(ApiError.PAYMENT_REFUSED, "Unknown merchant or order");
        }
        Map<String, String> payment;
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, pair.getPrivate());
            payment = fields(new String(rsa.doFinal(Base64.getDecoder().decode(form.getOrDefault("enc_val", ""))),
                    StandardCharsets.UTF_8));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new ApiError(ApiError.PAYMENT_REFUSED, "The payment data could not be read");
        }
        Map<String, String> outcome = new LinkedHashMap<>();
        outcome.put("order_id", orderId);
        outcome.put("tracking_id", orderId + "-" + System.currentTimeMillis());
        outcome.put("order_status", status);
        outcome.put("failure_message", message);
        outcome.put("amount", payment.getOrDefault("amount", ""));
        outcome.put("currency", payment.getOrDefault("currency", ""));
        outcome.put("merchant_param1", form.getOrDefault("merchant_param1", ""));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : outcome.entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(field.getKey()).append('=').append(field.getValue());
        }
        return "<html><body onload=\"document.forms[0].submit()\">"
                + "<p>" + (message.isEmpty() ? "Payment " + status : "Payment not completed: " + message) + "</p>"
                + "<form method=\"post\" action=\"" + form.getOrDefault("redirect_url", "") + "\">"
                + "<input type=\"hidden\" name=\"encResp\" value=\"" + aes(Cipher.ENCRYPT_MODE, text.toString()) + "\">"
                + "<input type=\"hidden\" name=\"orderNo\" value=\"" + orderId + "\">"
                + "</form></body></html>";
    }

    /**
     * The merchant's return page: reads encResp, tells the listeners, shows the order status.
     */
    private String merchantReturn(Map<String, String> form) throws ApiError {
        Map<String, String> outcome = fields(aes(Cipher.DECRYPT_MODE, form.getOrDefault("encResp", "")));
        String orderId = outcome.getOrDefault("order_id", "");
        String status = outcome.getOrDefault("order_status", "");
        if (orderId.isEmpty() || status.isEmpty()) {
            throw new ApiError(ApiError.PAYMENT_REFUSED, "No payment response");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(outcome.getOrDefault("amount", "0"));
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        for (Listener listener : listeners) {
            listener.paymentResult(orderId, status, amount);
        }
        return "<html><body><p>Order " + orderId + "</p><p>Order status: " + status + "</p></body></html>";
    }

    private static Map<String, String> fields(String text) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : text.split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                fields.put(pair.substring(0, at), pair.substring(at + 1));
            }
        }
        return fields;
    }

    /**
     * CCAvenue's response cipher; decrypting text that is not the merchant's gives "".
     */
    private String aes(int mode, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] key = MessageDigest.getInstance("MD5").digest(workingKey.getBytes(StandardCharsets.UTF_8));
            byte[] iv = new byte[16];
            for (int i = 0; i < iv.length; i++) {
                iv[i] = (byte) i;
            }
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            if (mode == Cipher.ENCRYPT_MODE) {
                StringBuilder hex = new StringBuilder();
                for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                    hex.append(String.format("%02x", b));
                }
                return hex.toString();
            }
            byte[] data = new byte[text.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
            }
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | NumberFormatException e) {
            return "";
        }
    }
}
