/*
 * RxJava OnSubscribe that sets a click listener on the view for each subscriber and emits the view
 * on each click; unsubscribing clears the view's click listener.
 */
package net.garnetec.s_image.widget;

import android.view.View;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * Emits the view on each click, until unsubscribed.
 */
public class ViewClickOnSubscribe implements Observable.OnSubscribe<View> {

    private final View view;

    public ViewClickOnSubscribe(View view) {
        this.view = view;
    }

    @Override
    public void call(final Subscriber<? super View> subscriber) {
        // A view holds only one click listener, so a second subscription replaces the first's, and
        // unsubscribing either one clears it for both.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(v);
                }
            }
        });
        subscriber.add(Subscriptions.create(new Action0() {
            @Override
            public void call() {
                view.setOnClickListener(null);
            }
        }));
    }
}
