// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): wraps one scrolling content view;
// pulling down while the content is at its top (or autoRefresh()) starts a refresh, pulling up at
// its bottom (or autoLoadMore()) starts a load-more when a load-more listener is set, each with a
// text header or footer until finishRefresh / finishLoadMore. Own code, written from the app's callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

    private final TextView header;
    private final TextView footer;
    private final int height;
    private final int touchSlop;
    private int state = IDLE;
    private float downY;
    private float offset;
    private boolean enableLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        height = DensityUtil.dp2px(60);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = indicator(Gravity.TOP);
        footer = indicator(Gravity.BOTTOM);
        moveTo(0);
    }

    private TextView indicator(int gravity) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, height, gravity));
        return view;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /**
     * Starts the refresh at once and calls onRefresh inside this call, where the library first
     * animates the header down.
     */
    @Override
    public boolean autoRefresh() {
        if (state != IDLE) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (state != IDLE || !canLoadMore()) {
            return false;
        }
        startLoadMore();
        return true;
    }

    /**
     * success is ignored and the header goes straight back, where the library shows a success or
     * failure text before animating the header away.
     */
    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (state == REFRESHING) {
            reset();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (state == LOADING) {
            reset();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    private boolean canLoadMore() {
        return enableLoadMore && loadMoreListener != null;
    }

    private void startRefresh() {
        state = REFRESHING;
        moveTo(height);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        state = LOADING;
        moveTo(-height);
        loadMoreListener.onLoadMore(this);
    }

    /**
     * Content, header and footer jump back with no animation, where the library springs them back.
     */
    private void reset() {
        state = IDLE;
        moveTo(0);
    }

    private void moveTo(float y) {
        offset = y;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(child == header ? y - height : child == footer ? y + height : y);
        }
        header.setText(state == REFRESHING ? "正在刷新..." : y >= height ? "释放立即刷新" : "下拉刷新");
        footer.setText(state == LOADING ? "正在加载..." : y <= -height ? "释放立即加载" : "上拉加载更多");
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != header && child != footer) {
            child.setTranslationY(offset);
        }
    }

    /** The view whose scrolling decides whether a pull starts: the first scrolling view of the content. */
    private View scrollable(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = scrollable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                View view = scrollable(child);
                return (view != null ? view : child).canScrollVertically(direction);
            }
        }
        return false;
    }

    private boolean startsPull(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (state == IDLE && dy > touchSlop && !contentCanScroll(-1)) {
            state = PULL_DOWN;
        } else if (state == IDLE && dy < -touchSlop && canLoadMore() && !contentCanScroll(1)) {
            state = PULL_UP;
        }
        return state == PULL_DOWN || state == PULL_UP;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return startsPull(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                startsPull(ev);
                if (state == PULL_DOWN) {
                    moveTo(Math.max(0, Math.min(dy, 2 * height)));
                } else if (state == PULL_UP) {
                    moveTo(Math.min(0, Math.max(dy, -2 * height)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == PULL_DOWN && offset >= height) {
                    startRefresh();
                } else if (state == PULL_UP && offset <= -height) {
                    startLoadMore();
                } else if (state == PULL_DOWN || state == PULL_UP) {
                    reset();
                }
                return true;
            default:
                return true;
        }
    }
}
