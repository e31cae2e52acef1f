/*
 * Base for the app's Rx request callbacks: each value goes onNext → onCheck → onSuccess, and every
 * error goes to onFailed, after a code-20 ApiException has first logged the app out.
 */
package net.garnetec.s_image.net;

import net.garnetec.s_image.core.App;

import rx.Subscriber;

/**
 * 结果先到onCheck: code 21(token已刷新)时调用方重写onCheck重新请求, 否则交给onSuccess;
 * 登录失效(code 20)时通知界面转到登录页
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onNext(T t) {
        onCheck(t);
    }

    public void onCheck(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Logout runs before onFailed, so the caller's own failure handling still runs on an
        // invalid token.
        if (e instanceof ApiException && ((ApiException) e).getCode() == HttpResult.TOKEN_INVALID) {
            App.getApplication().logout();
        }
        onFailed(e);
    }

    @Override
    public void onCompleted() {
    }

    public abstract void onSuccess(T t);

    public abstract void onFailed(Throwable e);
}
