/*
 * Gives a password-change screen: the user enters a phone number, asks for an SMS code and submits
 * a new password with that code. A text watcher on the phone field and the countdown both drive
 * updateVerifyButton, which enables the code button only for an 11-character number while no
 * countdown is running. requestVerificationCode sends the encrypted number and then always starts
 * the countdown through startCountdown. submitPasswordChange checks the three fields locally, then
 * sends the code, the number and the encrypted password. Each request posts a MessageEvent with
 * code 666 before it starts and one with code 888 when it ends.
 */
package net.garnetec.s_image.ui.auth;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.garnetec.s_image.R;
import net.garnetec.s_image.api.ApiRequests;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.util.CryptoUtils;
import net.garnetec.s_image.util.KeyboardUtils;
import net.garnetec.s_image.util.StatusBarUtil;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.entity.Register;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.net.HttpResult;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改密码
 */
public class ChangePswActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_verification)
    EditText et_verification;
    @BindView(R.id.et_paseword)
    EditText et_paseword;
    @BindView(R.id.btn_getverification)
    Button btn_getverification;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.rootview)
    LinearLayout rootview;
    /**
     * Countdown length in seconds (300). startCountdown takes countdownSeconds + 1 ticks, so the
     * button shows 300 down to 0.
     */
    private int countdownSeconds = 5 * 60;
    /**
     * The running countdown, or null before the first request. updateVerifyButton reads it to keep
     * the button locked while it runs, and onDestroy cancels it.
     */
    private Subscription countdownSubscription;

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtil.setStatusBarMode(this, true);
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Re-evaluates the code button on every edit, so it unlocks the moment the number reaches
        // 11 characters and locks again when it leaves that length.
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateVerifyButton(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Sets the starting button state for any text already in the field, because the watcher
        // only fires on later edits.
        updateVerifyButton(et_phone.getText().toString());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_psw;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so onNext and onCompleted do not touch the button after the activity is
        // destroyed.
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick({R.id.img_title_back, R.id.rootview, R.id.btn_getverification, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_title_back:
                finish();
                break;
            case R.id.rootview:
                // A tap on the empty background hides the soft keyboard.
                KeyboardUtils.hideSoftInput(context, rootview);
                break;
            case R.id.btn_submit:
                submitPasswordChange();
                break;
            case R.id.btn_getverification:
                requestVerificationCode();
                break;
        }
    }

    /**
     * 提交修改
     */
    private void submitPasswordChange() {
        Map<String, Object> p = new HashMap<>();
        String mobile = et_phone.getText().toString().trim();
        String password = et_paseword.getText().toString().trim();
        String sms = et_verification.getText().toString().trim();
        // Validation works on trimmed text: exactly 11 characters for the number, exactly 4 for
        // the code, at least 6 for the password. The first failing check shows a toast and returns
        // without any request.
        if (mobile == null || mobile.length() != 11) {
            ToastUtils.showToast(context, "手机号码有误");
            return;
        }
        if (sms == null || sms.length() != 4) {
            ToastUtils.showToast(context, "验证码有误");
            return;
        }
        if (password == null || password.length() < 6) {
            ToastUtils.showToast(context, "密码有误");
            return;
        }
        try {
            // A fresh random iv is made for each submit. It is used to encrypt the password and is
            // sent alongside it in the "iv" field.
            String iv = CryptoUtils.randomString();
            p.put("code", sms);
            p.put("password", CryptoUtils.encrypt(password, iv));
            p.put("mobile", mobile);
            p.put("iv", iv);
            // Posted before the request. Both onSuccess and onFailed post 888, so every 666 sent
            // here is followed by one 888.
            EventBus.getDefault().post(new MessageEvent(666, null));
            compositeSubscription.add(ApiRequests.changePassword2(p).subscribe(new BaseSubscriber<Register>() {
                @Override
                public void onSuccess(Register entity) {
                    EventBus.getDefault().post(new MessageEvent(888, null));
                    ToastUtils.showToast(ChangePswActivity.this.context, "密码修改成功");
                    // The screen closes only on success. A failure shows the error message and
                    // keeps the entered values.
                    finish();
                }

                @Override
                public void onFailed(Throwable e) {
                    EventBus.getDefault().post(new MessageEvent(888, null));
                    ToastUtils.showToast(ChangePswActivity.this.context, e.getMessage());
                }
            }));
        } catch (Exception e) {
            // An exception from encryption or request building is only printed. No toast appears,
            // and because it is thrown before the 666 post, no events are posted.
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    private void updateVerifyButton(String phone) {
        // Any length other than 11, including empty, gives the gray, unclickable style and returns
        // early.
        if (phone == null || phone.length() != 11) {
            btn_getverification.setClickable(false);
            btn_getverification.setTextColor(getResources().getColor(R.color.colorWhite));
            btn_getverification.setBackground(getResources().getDrawable(R.drawable.shape_bg_submit_gray));
            return;
        }
        // While a countdown is still subscribed, a valid number must not re-enable the button, so
        // the gray countdown style stays.
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            return;
        }
        btn_getverification.setClickable(true);
        btn_getverification.setBackground(getResources().getDrawable(R.drawable.bg_submit_selector));
        btn_getverification.setTextColor(getResources().getColor(R.color.colorWhite));
    }

    /**
     * 点击获取验证码
     */
    private void requestVerificationCode() {
        // Unlike the submit request, the number is encrypted here with its own random iv, and flag
        // is set to 1.
        Map<String, Object> params = new HashMap<>();
        try {
            String iv = CryptoUtils.randomString();
            params.put("mobile", CryptoUtils.encrypt(et_phone.getText().toString(), iv));
            params.put("iv", iv);
            params.put("flag", 1);
            EventBus.getDefault().post(new MessageEvent(666, null));
            compositeSubscription.add(ApiRequests.sendSms(params).subscribe(new BaseSubscriber<HttpResult>() {
                @Override
                public void onSuccess(HttpResult data) {
                    EventBus.getDefault().post(new MessageEvent(888, null));
                    ToastUtils.showToast(ChangePswActivity.this.context, "短信已发送");
                }

                @Override
                public void onFailed(Throwable e) {
                    EventBus.getDefault().post(new MessageEvent(888, null));
                    ToastUtils.showToast(ChangePswActivity.this.context, e.getMessage());
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This is in finally, so every tap starts a countdown, even when building the request
            // threw.
            startCountdown();
        }
    }

    private void startCountdown() {
        // interval emits 0, 1, 2… starting with no delay. take(301) stops after 300, and map turns
        // these into 300 … 0, so "300s" appears at once and "0s" last. Ticks are produced on the
        // io scheduler and handled on the main thread, where the button is updated.
        countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(countdownSeconds + 1)
                .map(aLong -> remainingSeconds(aLong))
                .doOnSubscribe(() -> disableVerifyButton())
                .subscribe(new Observer<Long>() {
                    @Override
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    public void onCompleted() {
                        // After the 0s tick this restores the label, then updateVerifyButton
                        // re-checks the current number and may lock the button again.
                        btn_getverification.setClickable(true);
                        btn_getverification.setBackground(getResources().getDrawable(R.drawable.bg_submit_selector));
                        btn_getverification.setText("获取验证码");
                        btn_getverification.setTextColor(getResources().getColor(R.color.colorGray_666));
                        updateVerifyButton(et_phone.getText().toString());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // An error is only printed. The button keeps whatever countdown label it
                        // last showed.
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(Long seconds) {
                        showCountdown(seconds);
                    }
                });
    }

    private Long remainingSeconds(Long l) {
        // Converts elapsed ticks to seconds left, for example l = 0 gives 300 and l = 300 gives 0.
        return (countdownSeconds - l);
    }

    /**
     * 禁止点击发送验证码
     */
    private void disableVerifyButton() {
        // Runs from doOnSubscribe, so the button is locked before the first tick arrives.
        btn_getverification.setClickable(false);
    }

    /***
     * 显示验证码倒计时
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showCountdown(Long seconds) {
        // Every tick reapplies the gray, white-text style and a label such as "299s重新发送".
        btn_getverification.setTextColor(getResources().getColor(R.color.colorWhite));
        btn_getverification.setBackground(getResources().getDrawable(R.drawable.shape_bg_submit_gray));
        btn_getverification.setText(seconds + "s重新发送");
    }
}
