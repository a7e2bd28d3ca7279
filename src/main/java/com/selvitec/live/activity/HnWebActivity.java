/*
 * Shows one web page inside the app: luncher packs the title, url and type into the intent,
 * onCreateNew puts the title in the bar, and getInitData loads the url with JavaScript on.
 */
package com.selvitec.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hn.library.base.BaseActivity;
import com.selvitec.live.R;

/**
 * A web page under the app's title bar.
 */
public class HnWebActivity extends BaseActivity {

    public static void luncher(Activity activity, String title, String url, String type) {
        activity.startActivity(new Intent(activity, HnWebActivity.class)
                .putExtra("title", title).putExtra("url", url).putExtra("type", type));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public void getInitData() {
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links the page follows load in this WebView rather than being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
