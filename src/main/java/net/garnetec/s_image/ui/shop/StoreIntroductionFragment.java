/*
 * Shows the store's profile HTML, passed in through the arguments, in a FoundWebView inside the
 * detail pager. The webviewScrollable flag is set by MessageEvents from StoreDetailActivity (flag
 * 13 sets it true, any other flag sets it false) and by the web view's scroll callback. On move
 * and up touches, the flag decides whether parent views may take the gesture. The fragment
 * registers with EventBus once its view is inflated and unregisters in onDestroyView.
 */
package net.garnetec.s_image.ui.shop;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import butterknife.BindView;

import net.garnetec.s_image.R;
import net.garnetec.s_image.base.BaseFragment;
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.widget.FoundWebView;

import org.greenrobot.eventbus.EventBus;

/**
 * 门店介绍
 */
@SuppressLint("ValidFragment")
public class StoreIntroductionFragment extends BaseFragment {

    @BindView(R.id.webview)
    FoundWebView webview;
    private String htmlContent;
    /**
     * Starts false, so parent views may intercept touches until a flag 13 event arrives or the
     * page is scrolled down.
     */
    private boolean webviewScrollable=false;

    public StoreIntroductionFragment() {
    }

    public StoreIntroductionFragment(String content) {
        super();
        Bundle args = new Bundle();
        args.putString("content", content);
        setArguments(args);
    }

    @Override
    public void initParams() {
        super.initParams();
        this.htmlContent=getArguments().getString("content");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_storeintroduction;
    }

    @Override
    public void onViewInflated(View view) {
        super.onViewInflated(view);
        EventBus.getDefault().register(this);
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    public void initListener() {
        super.initListener();
        // High-density screens get FAR zoom, medium-density screens get MEDIUM, and every other
        // density gets CLOSE.
        int density = getResources().getDisplayMetrics().densityDpi;
        switch (density) {
            case DisplayMetrics.DENSITY_HIGH:
                webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
                break;
            default:
                webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
                break;
        }

        webview.getSettings().setJavaScriptEnabled(false);
        webview.getSettings().setBlockNetworkImage(false);
        webview.getSettings().setDefaultTextEncodingName("UTF-8");//设置编码格式
        webview.setWebChromeClient(new WebChromeClient());
        webview.getSettings().setSupportZoom(false);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(false);

        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(true);

        // The HTML is loaded from the "content" argument with no base URL. JavaScript was turned
        // off above, so scripts in the profile do not run.
        webview.loadDataWithBaseURL(null, htmlContent, "text/html",  "utf-8",null);

        webview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN does not change interception. The listener returns false, so the
                // WebView still handles every event itself.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                        // 根据滚动状态决定是否禁止父控件拦截事件
                        webview.requestDisallowInterceptTouchEvent(webviewScrollable);
                        break;
                }
                return false;
            }
        });

        webview.setOnCustomScroolChangeListener(new FoundWebView.OnCustomScrollChangeListener() {
            @Override
            public void onCustomScrollChanged(int l, int t, int oldl, int oldt) {
                webview.getContentHeight();
                webview.getScale();
                // (height + scrollY) equals height only when scrollY is 0. At the top of the page
                // the flag is false, and once the page is scrolled (for example scrollY 40) it
                // becomes true.
                webviewScrollable=((float) (webview.getHeight() + webview.getScrollY()) == (float) webview.getHeight()?false:true);
            }
        });
    }

    /**
     * The WebView is destroyed here, after onDestroyView has already unregistered the fragment
     * from EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        webview.destroy();
        webview=null;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Flag 13 means the header has started to collapse, so the web view keeps its touches. Flags
     * 14, 3 and all others hand interception back to the parent.
     */
    @Override
    public void update(final MessageEvent event) {
        super.update(event);

        if (event.getFlag() == 13) {
            webviewScrollable=true;
        } else{
            webviewScrollable=false;
        }
    }
}
