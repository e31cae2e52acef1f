/*
 * Base for the app's activities: it fixes the order of creation steps, owns per-activity resources
 * and reacts to app-wide events. onCreate adds the activity to AppManager, runs subclass hooks
 * around setting the layout and binding views, then registers with EventBus. onDestroy releases
 * the subscription container and the EventBus and Aria registrations, then removes the activity
 * from AppManager. Two toolbar helpers set up a shared toolbar layout and wire its back arrow to
 * goBack. The update subscriber sends the user to LoginActivity on a login-expired flag and
 * resumes unfinished Aria downloads on flag 6.
 */
package net.garnetec.s_image.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.util.StatusBarUtil;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.core.AppManager;
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.ui.auth.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.subscriptions.CompositeSubscription;

/**
 * <p>描述：Activity基类</p>
 * 1.初始化布局<br>
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set to this activity in onCreate; null before that.
     */
    protected Context context;
    /**
     * Created in onCreate and unsubscribed in onDestroy; in RxJava 1, any subscription added after
     * that is unsubscribed at once.
     */
    protected CompositeSubscription compositeSubscription;
    /**
     * Built from this activity in onCreate, so it is null inside onPreCreate.
     */
    public RxPermissions rxPermissions;

    /**
     * 返回根View布局Id
     *
     * @return 根View布局Id
     */
    protected abstract int getLayoutId();

    /**
     * Runs before setContentView and before context, compositeSubscription and rxPermissions are
     * set, so an override must not use views or those fields.
     */
    public void onPreCreate() {
    }

    /**
     * Called after initView and initListener, so it can rely on the bound views.
     */
    protected void initStatusBar() {
        StatusBarUtil.apply(this);
    }

    public void initView() {

    }

    public void initListener() {
    }

    public void initData() {

    }

    public void initPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        onPreCreate();
        setContentView(getLayoutId());
        // Binding must follow setContentView so that annotated views can be found; every init hook
        // below runs with views bound.
        ButterKnife.bind(this);
        context = this;
        compositeSubscription = new CompositeSubscription();
        rxPermissions = new RxPermissions(this);
        initView();
        initListener();
        initStatusBar();
        initData();
        initPresenter();
        // Registration comes last, so update receives no event before all init hooks have run.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (compositeSubscription != null && !compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
        // Releases this activity's Aria download registration, which the flag-6 branch of update
        // may have made.
        Aria.download(this).unRegister();
        // Removal from AppManager is the last step, after every registration has been released.
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * 返回上一页
     */
    public void goBack() {
        // Both toolbar helpers route their back arrow here, so overriding goBack changes back
        // behaviour for both.
        finish();
    }

    /**
     * 设置带有场景和title和右边带有图标的toolbar
     *
     * @param title             toolbar 名称
     * @param backgroundColor   toolbar的背景颜色
     * @param title_text_color  toolbar上标题颜色
     * @param back_bg           返回箭头图标
     * @param right_button_icon 右边需要显示的图标
     * @return 右边的图标View
     */
    public ImageView setupToolbarWithIcon(String title, int backgroundColor, int title_text_color,
                                          Drawable back_bg, Drawable right_button_icon) {
        //获取toolbar，并设置作为应用程序的ActionBar支持。
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        // The layout must contain main_toolbar, tv_title_toolbar, img_title_back and iv_right; if
        // one is missing, findViewById returns null and the calls below throw.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The ActionBar's own up arrow and title are turned off because the layout's back
            // image and title view take their place.
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setBackgroundColor(backgroundColor);
        TextView toolbar_title = (TextView) findViewById(R.id.tv_title_toolbar);
        toolbar_title.setVisibility(View.VISIBLE);
        toolbar_title.setTextColor(title_text_color);
        toolbar_title.setText(title);
        final ImageView imgStartBack = (ImageView) findViewById(R.id.img_title_back);
        ImageView iv_rightIcon = (ImageView) findViewById(R.id.iv_right);
        imgStartBack.setVisibility(View.VISIBLE);
        if (null != back_bg) {
            imgStartBack.setImageDrawable(back_bg);
        }
        if (null != right_button_icon) {
            iv_rightIcon.setImageDrawable(right_button_icon);
            iv_rightIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the title does not shift when
            // no icon is passed.
            iv_rightIcon.setVisibility(View.INVISIBLE);
        }
        imgStartBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
        // Returned so the caller can attach its own click handler to the right icon.
        return iv_rightIcon;
    }

    /**
     * 设置带有场景和title和右边带有文字的toolbar
     *
     * @param title           toolbar 名称
     * @param backgroundColor toolbar的背景颜色
     * @param title_text_color   toolbar上标题颜色
     * @param back_bg         返回箭头图标
     * @param right_button_text   右边需要显示的文字
     * @param right_button_color  右边文字的颜色(传0不显示)
     * @return 右边的文字View
     */
    public TextView setupToolbarWithText(String title, int backgroundColor, int title_text_color,
                                         Drawable back_bg, String right_button_text, int right_button_color) {
        //获取toolbar，并设置作为应用程序的ActionBar支持。
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        // Same setup as setupToolbarWithIcon, but the layout needs tv_tool_tight in place of
        // iv_right.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setBackgroundColor(backgroundColor);
        TextView toolbar_title = (TextView) findViewById(R.id.tv_title_toolbar);
        toolbar_title.setVisibility(View.VISIBLE);
        toolbar_title.setTextColor(title_text_color);
        toolbar_title.setText(title);
        final ImageView imgStartBack = (ImageView) findViewById(R.id.img_title_back);
        imgStartBack.setVisibility(View.VISIBLE);
        TextView tv_right = (TextView) findViewById(R.id.tv_tool_tight);
        // A null or empty text, or a color of 0, hides the view; for example ("Save", 0) leaves it
        // invisible even though text is given, since 0 is fully transparent in ARGB.
        if (TextUtils.isEmpty(right_button_text) || right_button_color == 0) {
            tv_right.setVisibility(View.INVISIBLE);
        } else {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText(right_button_text);
            tv_right.setTextColor(right_button_color);
        }
        if (null != back_bg) {
            imgStartBack.setImageDrawable(back_bg);
        }
        imgStartBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
        return tv_right;
    }

    /**
     * Runs on the main thread for each MessageEvent posted while this activity is registered, that
     * is, between the end of onCreate and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(MessageEvent messageEvent) {
        switch (messageEvent.getFlag()) {
            // Handled in every BaseActivity currently registered with EventBus: each start clears
            // the task, so one login screen is left.
            case 1://登录失效
                ToastUtils.showToast(context, "登录失效,请重新登录");
                // NEW_TASK together with CLEAR_TASK removes the activities of the existing task
                // before LoginActivity starts; finish() then ends this instance as well.
                startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                break;
            case 6:
                // With a true state, this activity registers with Aria and restarts each
                // unfinished download from its stored key and download path; with a false state
                // nothing happens.
                if (messageEvent.isState()) {
                    Aria.download(BaseActivity.this).register();
                    List<DownloadEntity> allNotCompletTask = Aria.download(BaseActivity.this).getAllNotCompletTask();
                    for (int i = 0; i < allNotCompletTask.size(); i++) {
                        Aria.download(BaseActivity.this).load(allNotCompletTask.get(i).getKey())     //读取下载地址
                                .setFilePath(allNotCompletTask.get(i).getDownloadPath())
                                .start();
                    }
                }
                break;
            // Any other flag is ignored.
            default:
        }
    }
}
