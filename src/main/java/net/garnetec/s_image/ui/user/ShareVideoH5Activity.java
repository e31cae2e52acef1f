/*
 * Shows a shared video's web page inside a WebView. initData reads the "object" extra as a video
 * item, attaches the page and JavaScript clients, and enables JavaScript and zoom. It then loads
 * the item's H5 URL. The activity itself is exposed to page scripts under the name "android", and
 * onDestroy destroys the WebView after the base teardown.
 */
package net.garnetec.s_image.ui.user;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import net.garnetec.s_image.R;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.util.StatusBarUtil;
import net.garnetec.s_image.entity.MyShare;

public class ShareVideoH5Activity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webView;
    private MyShare.VideoListBean videoItem;
    /**
     * 处理网页显示
     */
    private WebViewClient pageClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {

        }

        @Override
        public void onPageFinished(WebView webView, String url) {
        }
    };
    /**
     * 处理js和进度
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Every JavaScript alert is confirmed at once without showing a dialog; returning true
            // tells the WebView the alert was handled.
            result.confirm();
            return true;
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

    };

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Runs after the base setup so this status bar mode is the one left in effect.
        StatusBarUtil.setStatusBarMode(this, true);
    }

    @Override
    public void initView() {
        super.initView();
        setupToolbarWithIcon("", getResources().getColor(R.color.colorWhite),
                getResources().getColor(R.color.colorBlack),
                null, null);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_video_h5;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initData() {
        super.initData();
         // The extra must be present, since loadUrl below reads the item's URL without a null
         // check.
         videoItem = (MyShare.VideoListBean) getIntent().getSerializableExtra("object");
         webView.addJavascriptInterface(this, "android");

         webView.setWebChromeClient(chromeClient);
         // Both clients are attached before loadUrl so they receive the callbacks for the first
         // page.
         webView.setWebViewClient(pageClient);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_DEFAULT lets the WebView use its cache according to normal HTTP cache rules.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webView.loadUrl(videoItem.getH5_url());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy, and the field is dropped so the view is
        // not reused.
        webView.destroy();
        webView=null;
    }

}
