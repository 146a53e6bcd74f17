/*
 * Opens each help page from the home drawer in turn, checks that the web view loaded the matching
 * path on the test server, and checks that the server answers that URL with status 200. It then
 * sends a message through contact us and looks for it in the server log, tagged with the sender's
 * name.
 */
package com.zenvolin.account;

import android.webkit.WebView;

import com.zenvolin.R;
import com.zenvolin.activity.ContactUsActivity;
import com.zenvolin.activity.HomeActivity;
import com.zenvolin.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The help pages and contact us, from the drawer.
 */
public class HelpPagesTest extends AccountTestCase {

    @Test
    public void drawerOpensEachHelpPageAndContactUsSendsTheMessage() throws IOException {
        signedInUser("9000000011", "Nina Roy");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int[] items = {R.id.aboutus_drawer_layout, R.id.faq_drawer_layout, R.id.privacy_drawer_layout,
                R.id.termofuse_drawer_layout};
        // Paths pair with drawer items by index, so both arrays must keep the same order and
        // length.
        String[] paths = {"/pages/about_us.html", "/pages/faq.html", "/pages/privacy_policy.html", "/pages/t&c.html"};
        for (int i = 0; i < items.length; i++) {
            click(home, items[i]);
            // Built from the intent home started, so the URL the page loads comes from the extras
            // home sent.
            WebActivity page = Robolectric.buildActivity(WebActivity.class, nextScreen(home, WebActivity.class)).setup().get();
            WebView webView = page.findViewById(R.id.web_view);
            // The server setting moves the page to the stand-in, which serves it.
            String url = shadowOf(webView).getLastLoadedUrl();
            assertEquals(server.getUrl() + paths[i], url);
            // A real HTTP request, so the page must exist on the server, not only be named in the
            // URL.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(url, 200, connection.getResponseCode());
            connection.disconnect();
        }

        click(home, R.id.ll_contact_us);
        ContactUsActivity contactUs = Robolectric.buildActivity(ContactUsActivity.class,
                nextScreen(home, ContactUsActivity.class)).setup().get();
        type(contactUs, R.id.et_message, "The news feed does not refresh");
        click(contactUs, R.id.btn_submit);
        assertEquals("Message submitted successfully", alertMessage());
        // The log serves as the failure message, so a failing run shows what the server did
        // receive.
        assertTrue(serverLog.toString(), serverLog.stream().anyMatch(line ->
                line.contains("(Nina Roy): The news feed does not refresh")));
    }
}
