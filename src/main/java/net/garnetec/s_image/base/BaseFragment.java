/*
 * Base for fragments that spreads set-up across the fragment lifecycle. onAttach stores the
 * context and the permissions helper, onCreate calls initParams, onCreateView inflates and binds
 * the layout and then calls onViewInflated, and onActivityCreated runs initView, initListener and
 * initData in that order. A new subscription container is made for each view and released in
 * onDestroyView.
 */
package net.garnetec.s_image.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions2.RxPermissions;

import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.entity.UserBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.subscriptions.CompositeSubscription;

/**
 * <p>描述：Fragment 基类</p>
 * 1.调用了Create View的绑定<br>
 * 3.流程的控制<br>
 */
public abstract class BaseFragment extends Fragment {
    protected CompositeSubscription compositeSubscription;
    protected Context context;
    private View rootView;
    public RxPermissions rxPermissions;
    public UserBean userBean;

    /**
     * Called from onCreate, before any view exists.
     */
    public void initParams() {

    }

    /**
     * Receives the bound root view right after inflation, before the hooks that onActivityCreated
     * runs.
     */
    public void onViewInflated(View contentView) {

    }

    public void initView() {
    }

    public void initListener() {

    }

    public void initData() {

    }

    /**
     * 设置根布局资源id
     *
     * @return layout
     */
    protected abstract int getLayoutId();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        rxPermissions = new RxPermissions(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParams();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Created for each view, so a fragment whose view is rebuilt gets a new container after
        // the old one was unsubscribed in onDestroyView.
        compositeSubscription = new CompositeSubscription();
        ButterKnife.bind(this, rootView);
        onViewInflated(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // This class never registers itself with EventBus; here it only unregisters from the
        // default bus before the superclass teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(MessageEvent messageEvent) {

    }

}
