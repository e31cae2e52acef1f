/*
 * Gives a transformer that subscribes on the io scheduler and delivers on the Android main thread,
 * so callbacks may touch views.
 */
package net.garnetec.s_image.net;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtil {
    /**
     * 请求在io线程, 结果回到主线程
     */
    public static <T> Observable.Transformer<T, T> rxSchedulerHelper() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
