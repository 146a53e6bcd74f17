package com.zenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.zenvolin.R;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.util.SharedPreference;

/**
 * Shows the privacy policy page once after sign-in or sign-up. Accepting stores
 * IS_PRIVACY_POLICY_ACCEPTED = "1" and continues to interest selection (when the server still
 * requires it) or home, clearing the task.
 */
public class PrivacyPolicyAcceptanceActivity extends BaseActivity {

    /**
     * The same page WebActivity opens for the privacy policy.
     */
    private static final String PRIVACY_POLICY_URL = "https://app.sample-host.example/pages/privacy_policy.html";

    private WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy_acceptance);
    }

    @Override
    public void initUI() {
        webView = findViewById(R.id.web_view);
    }

    @Override
    public void initialiseListener() {
        findViewById(R.id.btn_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptPrivacyPolicy();
            }
        });
    }

    @Override
    public void setData() {
        // Links followed from the page stay in this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(HttpRequestHandler.serverUrl(PRIVACY_POLICY_URL));
    }

    private void acceptPrivacyPolicy() {
        SharedPreference.setStringPreference(this, SharedPreference.KEY_PRIVACY_POLICY_ACCEPTED, "1");
        Intent intent;
        if ("1".equals(SharedPreference.getStringPreference(this, "categoriesSelectionRequire"))) {
            intent = new Intent(this, CategoriesActivity.class);
        } else {
            intent = new Intent(this, HomeActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
