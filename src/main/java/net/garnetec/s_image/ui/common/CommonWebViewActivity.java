/*
 * Full-screen web page for the URL in the "url" extra, with JavaScript on and the loading overlay
 * hidden from the start.
 */
package net.garnetec.s_image.ui.common;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.garnetec.s_image.R;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.widget.LoadingLayout;

/**
 * Shows the web page of the "url" extra (a product's external link).
 */
public class CommonWebViewActivity extends BaseActivity {
    private WebView webview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop;
    }

    @Override
    public void initData() {
        super.initData();
        webview = findViewById(R.id.webview);
        this.<LoadingLayout>findViewById(R.id.loadinglayout).hide();
        webview.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links open inside this WebView instead of being handed to
        // another app.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is released when the screen goes.
        webview.destroy();
    }
}
