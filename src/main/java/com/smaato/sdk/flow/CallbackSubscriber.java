/*
 * Adapts four callbacks into a Subscriber that is also a Subscription. The AtomicReference it
 * extends holds the upstream subscription once set, and the CANCELLED marker after a terminal
 * signal, which stops any later onNext, onError or onComplete callbacks. A failure thrown from
 * onSubscribe or onNext cancels upstream and is routed to onError.
 */
package com.smaato.sdk.flow;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.violationreporter.Exceptions;

import java.util.concurrent.atomic.AtomicReference;

public class CallbackSubscriber<T> extends AtomicReference<Subscription> implements Subscriber<T>, Subscription {

    public final Consumer<? super Subscription> onSubscribe;
    public final Consumer<? super T> onNext;
    public final Consumer<? super Throwable> onError;
    public final Runnable onComplete;

    public CallbackSubscriber(Consumer<? super Subscription> onSubscribe,
                          Consumer<? super T> onNext,
                          Consumer<? super Throwable> onError,
                          Runnable onComplete) {
        this.onSubscribe = onSubscribe;
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
    }

    @Override
    public void onSubscribe(Subscription s) {
        if(SubscriptionHelper.setOnce(this, s)) {
            try {
                onSubscribe.accept(s);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // Upstream is cancelled before the failure is reported, so the source stops
                // emitting once the callback has failed.
                s.cancel();
                onError(e);
            }
        }
    }

    @Override
    public void onComplete() {
        if(SubscriptionHelper.CANCELLED != get()) {
            // Marking CANCELLED before running the callback means a second terminal signal, even
            // one raised from inside the callback, is ignored.
            lazySet(SubscriptionHelper.CANCELLED);
            onComplete.run();
        }
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validateRequest(n, this::onError)) {
            get().request(n);
        }
    }

    @Override
    public void cancel() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public void onError(Throwable t) {
        if(SubscriptionHelper.CANCELLED != get()) {
            lazySet(SubscriptionHelper.CANCELLED);
            onError.accept(t);
        }
    }

    @Override
    public void onNext(T t) {
        if(SubscriptionHelper.CANCELLED != get()) {
            try {
                onNext.accept(t);
            } catch (Throwable throwable) {
                Exceptions.throwIfFatal(throwable);
                get().cancel();
                onError(throwable);
            }
        }
    }

}
