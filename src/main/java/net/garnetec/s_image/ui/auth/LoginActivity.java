/*
 * Hosts the login and sign-up fragments in a ViewPager and keeps the tab labels and underlines in
 * step with the shown page. Both fragments build their request reply through loginReply. It posts
 * event 666, so update shows the loading view, and posts 888 on success or failure to hide it. A
 * success then stores the token and phone through onLogin and replaces this screen with the home
 * page. The fragments cast their context to this class, so they must be hosted here.
 */
package net.garnetec.s_image.ui.auth;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.FragmentListPagerAdapter;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.entity.Register;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.ui.MainActivity;
import net.garnetec.s_image.util.KeyboardUtils;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.widget.LoadingLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录 / 注册: two tabs in a pager, the login tab first.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.view_login)
    View view_login;
    @BindView(R.id.view_regist)
    View view_regist;
    @BindView(R.id.tv_regist)
    TextView tv_regist;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.rootiview)
    RelativeLayout rootiview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        super.initView();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new TabLoginFragment());
        fragments.add(new TabRegistFragment());
        // The list order sets the pages: index 0 is login and 1 is sign-up, matching selectTab and
        // swichFragment.
        viewpager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The listener fires only on a page change, so the first page's look is set here by hand.
        selectTab(0);
    }

    /**
     * Colours the selected label dark and the other grey, and shows only the selected underline;
     * any position other than 0 or 1 leaves both labels grey and both underlines hidden.
     */
    private void selectTab(int position) {
        tv_login.setTextColor(getResources().getColor(position == 0 ? R.color.colorBlack_333 : R.color.colorGray_999));
        tv_regist.setTextColor(getResources().getColor(position == 1 ? R.color.colorBlack_333 : R.color.colorGray_999));
        view_login.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        view_regist.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick({R.id.ll_login, R.id.ll_regist})
    void swichFragment(View v) {
        // Any clicked id other than ll_regist goes to page 0; the page-change listener then
        // recolours the tabs.
        viewpager.setCurrentItem(v.getId() == R.id.ll_regist ? 1 : 0);
    }

    @OnClick(R.id.rootiview)
    void onViewClicked() {
        // A tap on the background closes the keyboard.
        KeyboardUtils.hideSoftInput(context, rootiview);
    }

    /**
     * The reply to a login or sign-up of the tabs: the loading view shows until it comes; a success
     * logs in, a failure shows the server's message.
     */
    BaseSubscriber<Register> loginReply(String mobile) {
        // Posted when the subscriber is built, which the fragments do right before subscribing, so
        // the loading view shows for the request's whole life.
        EventBus.getDefault().post(new MessageEvent(666, null));
        return new BaseSubscriber<Register>() {
            @Override
            public void onSuccess(Register entity) {
                EventBus.getDefault().post(new MessageEvent(888, null));
                onLogin(entity, mobile);
            }

            @Override
            public void onFailed(Throwable e) {
                EventBus.getDefault().post(new MessageEvent(888, null));
                ToastUtils.showToast(context, e.getMessage());
            }
        };
    }

    /**
     * 登录或注册成功: keeps the token and phone, then opens the home page.
     */
    void onLogin(Register register, String mobile) {
        App.getApplication().setEncryptConfig("token", register.getToken());
        App.getApplication().setConfig("phone", mobile);
        startActivity(new Intent(context, MainActivity.class));
        // Finishing keeps the back key from returning to the login screen.
        finish();
    }

    /**
     * 666 / 888: a request of this screen, or of the password screen above it, starts / ends.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(MessageEvent messageEvent) {
        if (messageEvent.getFlag() == 666)
            loadinglayout.show();
        else if (messageEvent.getFlag() == 888)
            loadinglayout.hide();
        else
            super.update(messageEvent);
    }
}
