/*
 * Opens an informational page in a WebView, chosen by comparing the title intent extra, ignoring
 * case, with string resources. For privacy policy and FAQ, a CALLER_TYPE of NINJA_CUSTOMER
 * switches to URLs from the service config instead of fixed ones. initUI finds the views and tints
 * the toolbar by service type. initialiseListener then uses that webView to pick and load the
 * page, and a progress dialog covers loading.
 */
package com.zenvolin.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.zenvolin.R;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;

public class WebActivity extends BaseActivity {
  private String title;
  private Toolbar mToolbar;
  private TextView toolbarTitle;
  private ImageView mToolbarSearch;
  private WebView webView;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_web);
    setUpToolbar();

  }

  @Override public void initUI() {
    mToolbar = findViewById(R.id.toolbar);
    webView=findViewById(R.id.web_view);
    // Only the silver and pink service types recolour the toolbar; any other type keeps the
    // layout's colour.
    if (Constants.selectedServiceType== Constants.ServiceType.SILVER.getType()){
      mToolbar.setBackgroundColor(getResources().getColor(R.color.silverColorPrimary));
    }else if (Constants.selectedServiceType== Constants.ServiceType.PINK.getType()){
      mToolbar.setBackgroundColor(getResources().getColor(R.color.pinkColorPrimary));
    }
  }

  @Override public void initialiseListener() {
    title = getIntent().getStringExtra("title");
    // JavaScript is enabled before any load so scripts on the opened page run.
    webView.getSettings().setJavaScriptEnabled(true);
    if (title.equalsIgnoreCase(getString(R.string.privacy_policy))) {
      // The null check on CALLER_TYPE comes first, so a missing extra falls through to the fixed
      // URL.
      if (getIntent().getStringExtra("CALLER_TYPE") != null
          && getIntent().getStringExtra("CALLER_TYPE")
            .equals("NINJA_CUSTOMER")) {
        startWebView(Constants.getServiceConfig().getPrivacyUrl());
      }
      else {
        startWebView("https://app.sample-host.example/pages/privacy_policy.html");
      }
    }
    else if (title.equalsIgnoreCase(getString(R.string.terms_of_use))) {
      startWebView("http://203.0.113.10:3001/pages/t&c.html");
    }
    else if (title.equalsIgnoreCase(getString(R.string.nav_faq))) {
      if (getIntent().getStringExtra("CALLER_TYPE") != null
          && getIntent().getStringExtra("CALLER_TYPE")
            .equals("NINJA_CUSTOMER")) {
        startWebView(Constants.getServiceConfig().getFaqUrl());
      }
      else {
        startWebView("http://203.0.113.10:3001/pages/faq.html");
      }
    }
    else if (title.equalsIgnoreCase(getString(R.string.str_about_us))) {
      startWebView("http://203.0.113.10:3001/pages/about_us.html");
    }

    else if (title.equalsIgnoreCase(getString(R.string.str_about_us))) {
      startWebView("http://203.0.113.10:3001/pages/about_us.html");
    }
  }

  @Override public void setData() {

  }

  private void setUpToolbar() {
    toolbarTitle = findViewById(R.id.toolbar_title);
    mToolbarSearch = findViewById(R.id.toolbar_search);
    toolbarTitle.setText(title);
    mToolbarSearch.setVisibility(View.GONE);
    setSupportActionBar(mToolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setHomeButtonEnabled(true);
    }
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        onBackPressed();
      }
    });

  }

  /**
   * Each call installs a new client with its own progress dialog, then loads the URL after passing
   * it through HttpRequestHandler.serverUrl.
   */
  private void startWebView(String url) {
    // Create new webview Client to show progress dialog
    // When opening a url or click on link
    webView.setWebViewClient(new WebViewClient() {
         // The dialog is created when the client is built, one per startWebView call.
         ProgressDialog progressDialog=  DialogUtils.getProgressDialog(WebActivity.this);
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Delegates to the default, so link clicks stay inside this WebView.
        return super.shouldOverrideUrlLoading(view, request);
      }
      // On resource loading
      public void onLoadResource(WebView view, String url) {
        // The dialog is shown on each resource fetch until onPageFinished clears the reference;
        // after that, resources loaded by later pages show no dialog.
        if (progressDialog != null) {
          progressDialog.show();
        }
      }
      // On Page loaded
      public void onPageFinished(WebView view, String url) {
        if (progressDialog != null) {
          // The reference is set to null after dismissing so the first finished page closes the
          // dialog once and later callbacks skip it.
          progressDialog.dismiss();
          progressDialog = null;
        }

      }
    });

    // Load the url into webview
    webView.loadUrl(HttpRequestHandler.serverUrl(url));

  }

}
