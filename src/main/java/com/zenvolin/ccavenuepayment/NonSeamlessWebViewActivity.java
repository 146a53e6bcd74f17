/*
 * Runs a CCAvenue non-seamless payment inside a WebView. onCreate fetches the order's RSA key. On
 * success postPaymentForm encrypts amount and currency with it and posts them with the plain
 * extras. On an error an alert is shown, and dismissing it closes the screen. The WebViewClient
 * watches finished pages: a cancel_url page reports Aborted directly, and a redirect_url page is
 * read back through the HTMLOUT JavaScript bridge and classified by PaymentPageReader. showResult
 * passes the outcome, amount, order id and caller key to OrderConfirmationActivity, does so at
 * most once, and finishes.
 */
package com.zenvolin.ccavenuepayment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.zenvolin.R;
import com.zenvolin.activity.BaseActivity;
import com.zenvolin.ccavenuepayment.utility.CCAvenueConstant;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetRSAKeyApiCall;
import com.zenvolin.ninja.activity.OrderConfirmationActivity;
import com.zenvolin.ninja.utils.NinjaConstant;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * CCAvenue non-seamless checkout. Gets the RSA key for the order, encrypts amount and currency
 * with it, posts the payment form to CCAvenueConstant.TRANS_URL in a WebView, and when the gateway
 * returns to redirect_url or cancel_url opens OrderConfirmationActivity with the outcome.
 */
public class NonSeamlessWebViewActivity extends BaseActivity {

    /**
     * Extras posted to the gateway as they are (amount and currency go encrypted in enc_val).
     */
    private static final String[] FORM_KEYS = {"access_code", "merchant_id", "order_id", "redirect_url",
            "cancel_url", "language", "billing_name", "billing_address", "billing_city", "billing_state",
            "billing_zip", "billing_country", "billing_tel", "billing_email", "merchant_param1"};

    private WebView webView;
    /**
     * All intent extras. It is never null after initialiseListener, and the key request, the form
     * and the result screen all read from it.
     */
    private Bundle extras;
    private String redirectUrl, cancelUrl;
    /**
     * Set once the outcome screen is opened, so a later page load cannot open it again.
     */
    private boolean isResultShown = false;

    /**
     * Closes the screen once an alert about a failure is dismissed.
     */
    private final Runnable closeScreen = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_seamless_webview);
        // Reads extras, which initialiseListener fills during setContentView, so this call must
        // come after setContentView.
        getRSAKeyApiCall();
    }

    @Override
    public void initUI() {
        webView = findViewById(R.id.web_view);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void initialiseListener() {
        // Falls back to an empty Bundle, so later getString calls return their defaults instead of
        // failing.
        extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        redirectUrl = extras.getString("redirect_url", "");
        cancelUrl = extras.getString("cancel_url", "");
        webView.getSettings().setJavaScriptEnabled(true);
        // The name HTMLOUT must match window.HTMLOUT in the script injected below.
        webView.addJavascriptInterface(new PaymentPageReader(), "HTMLOUT");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The isEmpty tests keep an empty URL from matching every page, since any url
                // starts with "". Cancel is tested first, so a page matching both prefixes counts
                // as cancelled. startsWith lets query strings on the return pages still match.
                if (!cancelUrl.isEmpty() && url.startsWith(cancelUrl)) {
                    showResult(NinjaConstant.OrderStatus.Aborted.getId(), "Transaction Cancelled!");
                } else if (!redirectUrl.isEmpty() && url.startsWith(redirectUrl)) {
                    // The merchant's redirect page shows the gateway's order status; read it.
                    view.loadUrl("javascript:window.HTMLOUT.processHTML(document.documentElement.outerHTML);");
                }
            }
        });
    }

    @Override
    public void setData() {

    }

    private void getRSAKeyApiCall() {
        final GetRSAKeyApiCall rsaKeyApiCall = new GetRSAKeyApiCall(this, extras.getString("access_code", ""),
                extras.getString("order_id", ""));
        HttpRequestHandler.getInstance(this).executeRequest(rsaKeyApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                if (exception == null) {
                    String rsaKey = rsaKeyApiCall.getRSAKey();
                    // The server's error is checked before the key. An empty key, or a TRANS_URL
                    // not yet filled from a server reply, stops the payment with a message.
                    if (rsaKeyApiCall.getError() != null) {
                        DialogUtils.showAlert(NonSeamlessWebViewActivity.this, rsaKeyApiCall.getError(), closeScreen);
                    } else if (rsaKey == null || rsaKey.isEmpty() || CCAvenueConstant.TRANS_URL.isEmpty()) {
                        DialogUtils.showAlert(NonSeamlessWebViewActivity.this, getString(R.string.merchant_data_not_available), closeScreen);
                    } else {
                        postPaymentForm(rsaKey);
                    }
                } else {
                    // Network exceptions go to Utils.handleError, which also receives closeScreen.
                    Utils.handleError(exception, NonSeamlessWebViewActivity.this, closeScreen);
                }
            }
        }, true);
    }

    private void postPaymentForm(String rsaKey) {
        try {
            // Only amount and currency are encrypted, for example "amount=100.00&currency=INR".
            String plain = "amount=" + extras.getString("amount", "") + "&currency=" + extras.getString("currency", "");
            StringBuilder form = new StringBuilder();
            // Every key is written, with an empty value when its extra is missing. Each pair ends
            // with '&' and enc_val comes last, so the body has no trailing '&'.
            for (String key : FORM_KEYS) {
                form.append(key).append('=').append(urlEncode(extras.getString(key, ""))).append('&');
            }
            form.append("enc_val=").append(urlEncode(encryptRSA(plain, rsaKey)));
            // Sends the form as the POST body to the gateway and loads its reply page in webView.
            webView.postUrl(CCAvenueConstant.TRANS_URL, form.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.showAlert(this, getString(R.string.str_payment_not_started), closeScreen);
        }
    }

    private static String urlEncode(String value) throws UnsupportedEncodingException {
        // Form encoding: spaces become '+', and '&' and '=' are escaped, so values cannot split
        // the pairs.
        return URLEncoder.encode(value, "UTF-8");
    }

    /**
     * RSA/ECB/PKCS1Padding with the X.509 public key in rsaKey (Base64, PEM armour allowed);
     * returns Base64 of the cipher text.
     */
    private static String encryptRSA(String plain, String rsaKey) throws Exception {
        // Strips armour lines such as "-----BEGIN PUBLIC KEY-----" and all whitespace, leaving
        // Base64 of the DER key. PKCS#1 v1.5 padding limits the plain text to the key size in
        // bytes minus 11, for example 245 bytes for a 2048-bit key.
        String keyText = rsaKey.replaceAll("-----[^-]+-----", "").replaceAll("\\s", "");
        PublicKey publicKey = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(keyText, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // NO_WRAP keeps the output on one line. It is URL-encoded afterwards because Base64 can
        // contain '+', '/' and '='.
        return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    private void showResult(String statusId, String transStatus) {
        // Page finishes can fire more than once, and the first outcome wins.
        if (isResultShown) {
            return;
        }
        isResultShown = true;
        Intent intent = new Intent(this, OrderConfirmationActivity.class);
        intent.putExtra(Constants.CALLER_KEY, extras.getString(Constants.CALLER_KEY));
        intent.putExtra("total_amount", extras.getString("amount", ""));
        intent.putExtra("order_id", extras.getString("order_id", ""));
        intent.putExtra("StatusId", statusId);
        intent.putExtra("transStatus", transStatus);
        startActivity(intent);
        // Finishing means back from the confirmation screen does not return to the gateway page.
        finish();
    }

    /**
     * Receives the redirect page's HTML from the WebView (on a background thread) and reads the
     * gateway's order status word from it.
     */
    private class PaymentPageReader {
        @JavascriptInterface
        public void processHTML(final String html) {
            // Moves to the main thread, so isResultShown is read and written there only and
            // startActivity runs from the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (html == null) {
                        showResult(NinjaConstant.OrderStatus.Unknown.getId(), "Status Not Known!");
                    } else if (html.contains("Failure")) {
                        showResult(NinjaConstant.OrderStatus.Failed.getId(), "Transaction Declined!");
                    } else if (html.contains("Success")) {
                        showResult(NinjaConstant.OrderStatus.Success.getId(), "Transaction Successful!");
                    } else if (html.contains("Aborted")) {
                        showResult(NinjaConstant.OrderStatus.Aborted.getId(), "Transaction Cancelled!");
                    } else {
                        showResult(NinjaConstant.OrderStatus.Unknown.getId(), "Status Not Known!");
                    }
                }
            });
        }
    }
}
