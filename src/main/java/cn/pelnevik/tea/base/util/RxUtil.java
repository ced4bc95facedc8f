/*
 * Runs RxJava 1 Observables with subscription on the io scheduler and delivery on the Android main
 * thread, returning the Subscription so callers can cancel. The OnSubscribe overloads wrap their
 * argument with Observable.create and take the same path, and overloads without a subscriber pass
 * null, which is replaced by a subscriber that ignores all events. toObserveble adapts a Func0
 * into a one-item Observable, and the two subscription helpers treat null as already unsubscribed.
 */
package cn.pelnevik.tea.base.util;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * RxJava 异步工具
 */
public class RxUtil {

    public static <T> Subscription doAsync(Observable<T> observable) {
        return doAsync(observable, null);
    }

    public static <T> Subscription doAsync(Observable<T> observable, Subscriber<? super T> subscriber) {
        Observable<T> observer = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (subscriber != null) {
            return observer.subscribe(subscriber);
        } else {
            // With no subscriber, this empty one is used so errors are swallowed; subscribing with
            // no onError handler would otherwise raise OnErrorNotImplementedException.
            return observer.subscribe(new Subscriber<T>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(T t) {
                }
            });
        }
    }

    public static <T> Subscription doAsync(Observable.OnSubscribe<T> onSubscribe, Subscriber<? super T> subscriber) {
        return doAsync(Observable.create(onSubscribe), subscriber);
    }

    public static <T> Subscription doAsync(Observable.OnSubscribe<T> onSubscribe) {
        return doAsync(onSubscribe, null);
    }

    public static <T> Observable<T> toObserveble(final Func0<T> func) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    T result = func.call();
                    // Checked after func.call, so a result that finishes after unsubscription is
                    // not emitted, though the work itself still runs to the end.
                    if (isUnSubscribed(subscriber)) {
                        return;
                    }
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (RuntimeException e) {
                    if (isUnSubscribed(subscriber)) {
                        return;
                    }
                    subscriber.onError(e);
                }
            }
        });
    }

    public static boolean isUnSubscribed(Subscription subscription) {
        return subscription == null || subscription.isUnsubscribed();
    }

    public static void unSubscribed(Subscription subscription) {
        if (!isUnSubscribed(subscription)) {
            subscription.unsubscribe();
        }
    }
}
