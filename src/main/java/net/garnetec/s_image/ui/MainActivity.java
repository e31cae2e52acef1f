/*
 * Hosts the main screen: four tab fragments share one container and are switched by a bottom
 * navigation bar, and a record item opens a separate activity. initListener reads the update info
 * stored on the App and requests permissions. Only when they are granted does it build the
 * fragment list, show tab 0, wire the bar and then start any APK download. The visible tab is
 * tracked both by currentTabIndex into the fragments list and by currentFragment, which
 * switchFragment hides before showing another. The back key must be pressed twice within two
 * seconds to send the task to the background.
 */
package net.garnetec.s_image.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.ArrayList;
import java.util.List;

import net.garnetec.s_image.R;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.core.AppManager;
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.entity.UpdateInfo;
import net.garnetec.s_image.ui.fragment.TabAttentionFragment;
import net.garnetec.s_image.ui.fragment.TabHomeFragment;
import net.garnetec.s_image.ui.fragment.TabMineFragment;
import net.garnetec.s_image.ui.fragment.TabShareFragment;
import net.garnetec.s_image.ui.record.MainRecordActivity;
import net.garnetec.s_image.util.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity {
    @BindView(R.id.main_bottom_nav)
    BottomNavigationViewEx mainBottomNav;
    @BindView(R.id.main_layout_content)
    FrameLayout mainLayoutContent;
    @BindView(R.id.rootiview)
    RelativeLayout rootview;
    /**
     * Time in ms of the last back press that showed the hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long lastBackPressTime;
    /**
     * Tab fragments by index: 0 home, 1 attention, 2 share, 3 mine. It stays null until
     * permissions are granted with no forced update pending.
     */
    private List<Fragment> fragments;
    /**
     * Fragment now visible in the content container. switchFragment hides it, so addFirstFragment
     * must set it before any tab switch.
     */
    private Fragment currentFragment;
    private int currentTabIndex = 0;
    private UpdateInfo updateInfo;


    /**
     * Leaves out the super call, so the fragment manager saves no fragment state. A recreated
     * activity then starts with no restored fragments, and createFragments supplies the only set
     * of tabs.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
    }//防止重叠


    private void downloadUpdate() {
        // Does nothing when no update info was stored or it carries no APK URL.
        if (null == updateInfo || TextUtils.isEmpty(updateInfo.getData().getApk_url()))
            return;

        DownloadBuilder builder = AllenVersionChecker.getInstance().downloadOnly(
                UIData.create().setDownloadUrl(updateInfo.getData().getApk_url())
                        .setTitle("检测到新版本").setContent(updateInfo.getData().getUpgrade_point()));
        // Always downloads again, and shows both a progress dialog and a notification while the
        // APK downloads.
        builder.setForceRedownload(true);
        builder.setShowDownloadingDialog(true);
        builder.setShowNotification(true);
        builder.executeMission(context);
        // For a forced update, a listener exits the whole app through AppManager when the library
        // reports that the update must be forced.
        if (updateInfo.getData().isForce()) {
            builder.setForceUpdateListener(new ForceUpdateListener() {
                @Override
                public void onShouldForceUpdate() {
                    AppManager.getAppManager().AppExit(context);
                }
            });
        }
    }

    @SuppressLint("CommitTransaction")
    private void switchFragment(Fragment to) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Reselecting the visible fragment commits nothing.
        if (currentFragment == to)
            return;
        // On the first visit the fragment is added to the container. Later visits only show the
        // hidden instance, so its state is kept.
        if (!to.isAdded()) {
            transaction.hide(currentFragment).add(R.id.main_layout_content, to);
        } else {
            transaction.hide(currentFragment).show(to);
        }
        transaction.commit();
        currentFragment = to;
    }

    /**
     * 权限处理完后，进入app初始化
     *
     * @param granted
     */
    private void initAfterPermissions(Boolean granted) {
        if (granted) {
            // With a forced update the tabs are never built, which leaves only the download flow.
            // Otherwise the UI is set up before the download starts. A denied grant does nothing
            // at all.
            if (null == updateInfo || !updateInfo.getData().isForce()) {
                fragments = createFragments();
                addFirstFragment();
                initBottomNav();
            }
            downloadUpdate();
        }
    }

    private void initBottomNav() {
        mainBottomNav.enableAnimation(false);
        mainBottomNav.enableShiftingMode(false);
        mainBottomNav.enableItemShiftingMode(false);
        mainBottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            private int lastSelectedIndex = -1;

            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.nav_home:
                        if (currentTabIndex != 0) {
                            currentTabIndex = 0;//选中首页
                            switchFragment(fragments.get(currentTabIndex));
                            StatusBarUtil.setStatusBarStyle((Activity) context, false);
                        } else {
                            // Tapping the already selected home, attention or share tab posts a
                            // MessageEvent with code 3 to EventBus subscribers instead of
                            // switching.
                            EventBus.getDefault().post(new MessageEvent(3, null));
                        }
                        break;
                    case R.id.nav_mine:
                        if (currentTabIndex != 3) {
                            currentTabIndex = 3;//选中我的
                            switchFragment(fragments.get(currentTabIndex));
                            StatusBarUtil.setStatusBarStyle((Activity) context, true);
                        }
                        break;
                    case R.id.nav_attention:
                        if (currentTabIndex != 1) {
                            currentTabIndex = 1;//选中我关注的
                            switchFragment(fragments.get(currentTabIndex));
                            StatusBarUtil.setStatusBarStyle((Activity) context, true);
                        } else {
                            EventBus.getDefault().post(new MessageEvent(3, null));
                        }
                        break;

                    case R.id.nav_device:
                        if (currentTabIndex != 2) {
                            currentTabIndex = 2;//选中我的推荐
                            // The share tab is rebuilt on each entry. The old instance leaves the
                            // list and the fragment manager, and a new one takes index 2, so
                            // earlier state is never kept.
                            Fragment oldShareFragment = fragments.remove(2);
                            if (oldShareFragment.isAdded())
                                getSupportFragmentManager().beginTransaction().remove(oldShareFragment).commit();
                            fragments.add(2, TabShareFragment.newInstance());
                            switchFragment(fragments.get(currentTabIndex));
                            StatusBarUtil.setStatusBarStyle((Activity) context, false);
                        } else
                            EventBus.getDefault().post(new MessageEvent(3, null));
                        break;
                    case R.id.nav_record:
                        startActivity(new Intent(MainActivity.this, MainRecordActivity.class));
                        overridePendingTransition(R.anim.anim_activity_open, 0);
                        // Returning false keeps the record item from being marked selected and
                        // leaves currentTabIndex unchanged, so the current tab stays highlighted.
                        return false;
                }


                if (lastSelectedIndex != currentTabIndex) {
                    lastSelectedIndex = currentTabIndex;
                }
                return true;
            }
        });
        // Marks the home item checked to match tab 0, which addFirstFragment shows.
        mainBottomNav.getMenu().getItem(0).setChecked(true);
    }

    private ArrayList<Fragment> createFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(TabHomeFragment.newInstance());//0
        fragments.add(TabAttentionFragment.newInstance());//1
        fragments.add(TabShareFragment.newInstance());//2
        fragments.add(TabMineFragment.newInstance());//3
        return fragments;
    }

    private void addFirstFragment() {
        Fragment firstFragment = fragments.get(0);
        // currentFragment is set only when the home fragment is newly added.
        if (!firstFragment.isAdded()) {
            addFragment(R.id.main_layout_content, firstFragment);
            currentFragment = firstFragment;
        }
    }

    protected void addFragment(int containerViewId, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(containerViewId, fragment);
        fragmentTransaction.commit();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initListener() {
        // Update info is stored by WelcomeActivity only on a successful check. After a failed
        // check it is null, so the tabs are built and downloadUpdate returns early.
        updateInfo = App.getApplication().getUpdateInfo();
        // RxPermissions emits true only when all four permissions are granted.
        rxPermissions
                .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    initAfterPermissions(granted);
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarStyle((Activity) context, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // Example: a press at 10000 ms shows the hint and stores that time. A press at 11500
            // ms (1500 apart) leaves the app. A press at 12500 ms (2500 apart) shows the hint
            // again.
            if (currentTime - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次返回桌面", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                // The activity is not finished: the task moves to the background and the home
                // screen is launched.
                moveTaskToBack(true);
                startActivity(intent);
            }
            // Back is always consumed, so it never finishes this activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
