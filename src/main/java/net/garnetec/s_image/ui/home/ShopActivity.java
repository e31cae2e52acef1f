/*
 * Shows the web shop page in a WebView, with the user's token in the query string, and lets page
 * script close this screen or log the user out. The URL is built when the activity object is
 * created. initListener calls setupWebView, which starts the load and installs the two clients,
 * the JavaScript bridge named "android" and the view settings. The WebView client shows the
 * loading layout at each page start and hides it when the page finishes, and onDestroy destroys
 * the WebView.
 */
package net.garnetec.s_image.ui.home;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.garnetec.s_image.R;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.core.AppConfig;
import net.garnetec.s_image.widget.LoadingLayout;

public class ShopActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    /**
     * The token is read once, when the activity object is created, so a token that changes later
     * is not in this URL until a new activity is created.
     */
    private String url = AppConfig.webUrl() + "index.php?m=mobile&c=index&a=index&token="
            + App.getApplication().
            getEncryptConfig("token");

    /**
     * Overridden with an empty body, so no status-bar setup runs from this class.
     */
    @Override
    protected void initStatusBar() {
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // Pairs with the show in onPageStarted, so the loading layout covers every navigation
            // inside the WebView, not only the first load.
            loadinglayout.hide();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {


            loadinglayout.show();
        }
    };
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirming and returning true closes each JavaScript alert at once, without showing
            // a dialog.
            result.confirm();
            return true;
        }
    };

    /**
     * 设置网页：加载地址，添加js接口，配置webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        //设置webview状态：加载地址，添加js接口，辅助界面和浏览配置，webview的具体界面配置
        webview.loadUrl(url);//加载url
        //添加js接口，供网页回调本界面
        webview.addJavascriptInterface(this, "android");
        webview.setWebChromeClient(webChromeClient);//处理标题、进度和js弹窗
        webview.setWebViewClient(webViewClient);//处理页面开始加载和结束加载
        WebSettings webSettings = webview.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        // The fixed suffix is appended directly, with no separating space.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "DemoApp");
        //使用默认缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);

    }

    /**
     * Page script calls this as android.clickForLueYinApp(path) on the WebView's bridge thread,
     * not the main thread. "go_back_to_app" is checked first, so a path containing both markers
     * only closes the screen; any other path is ignored.
     */
    @JavascriptInterface
    public void clickForLueYinApp(String path) {
        //判断path然后进入对应界面
        if (path.contains("go_back_to_app")) {
            finish();
        } else if (path.contains("login_again")) {
            App.getApplication().logout();
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void initListener() {
        super.initListener();
        setupWebView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop;
    }

    @Override
    @JavascriptInterface
    public void initData() {
        super.initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; the field is then set to null.
        webview.destroy();
        webview = null;
    }
}
