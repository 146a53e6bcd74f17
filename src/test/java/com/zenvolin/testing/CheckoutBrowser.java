package com.zenvolin.testing;

import android.app.Activity;
import android.webkit.WebView;

import com.zenvolin.R;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertTrue;

/**
 * Plays the browser of NonSeamlessWebViewActivity's WebView, which loads nothing under
 * Robolectric: posts the payment form the activity posted to the card checkout, follows the
 * checkout's answer (a form that posts the outcome) to the return page, and hands that page to
 * the activity's WebViewClient and to the script interface it reads the page with. Tests that use
 * it run with {@code @Config(shadows = CheckoutBrowser.RecordingWebView.class)}.
 */
public final class CheckoutBrowser {

    private CheckoutBrowser() {
    }

    /** A WebView shadow that keeps what postUrl was given. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        private String postedUrl;
        private byte[] postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = postData;
        }
    }

    /**
     * Completes the checkout the activity has posted; returns the return page.
     */
    public static String complete(Activity activity) throws Exception {
        WebView webView = activity.findViewById(R.id.web_view);
        RecordingWebView browser = Shadow.extract(webView);
        ServerTestCase.await("the payment form", () -> browser.postedUrl != null);
        String answer = post(browser.postedUrl, new String(browser.postedData, StandardCharsets.UTF_8));
        Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]*)\">(.*?)</form>").matcher(answer);
        assertTrue("The checkout answered no form: " + answer, form.find());
        StringBuilder fields = new StringBuilder();
        Matcher input = Pattern.compile("name=\"([^\"]*)\" value=\"([^\"]*)\"").matcher(form.group(2));
        while (input.find()) {
            fields.append(fields.length() == 0 ? "" : "&").append(input.group(1)).append('=')
                    .append(URLEncoder.encode(input.group(2), "UTF-8"));
        }
        String returnUrl = form.group(1);
        String page = post(returnUrl, fields.toString());
        browser.getWebViewClient().onPageFinished(webView, returnUrl);
        Object reader = browser.getJavascriptInterface("HTMLOUT");
        Method processHtml = reader.getClass().getMethod("processHTML", String.class);
        processHtml.setAccessible(true);
        processHtml.invoke(reader, page);
        return page;
    }

    private static String post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(url + " answered " + connection.getResponseCode(), connection.getResponseCode() == 200);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8.name());
        }
    }
}
