/*
 * Turns a Callable into a one-shot source: subscribing hands the Subscriber a
 * CallableSubscription, and the Callable runs on the first valid request, on the requesting
 * thread, emitting at most one value followed by completion, or an error if it throws.
 */
package com.smaato.sdk.flow;

import com.smaato.sdk.core.violationreporter.Exceptions;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A Publisher that emits the value returned by a Callable, unless it is {@code null}, and then completes.
 * @param <T> the value type
 */
public class CallablePublisher<T> extends Flowable<T> {

    public final Callable<T> callable;

    public CallablePublisher(Callable<T> callable) {
        this.callable = callable;
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> s) {
        s.onSubscribe(new CallableSubscription<>(s, callable));
    }

    /**
     * The AtomicLong it extends holds the requested count; the Callable is called only when
     * addRequested returns 0, meaning the count was zero before this request, so later requests do
     * not call it again.
     */
    public static class CallableSubscription<T> extends AtomicLong implements Subscription {

        public final Subscriber<? super T> actual;
        public final Callable<T> callable;

        public CallableSubscription(Subscriber<? super T> actual, Callable<T> callable) {
            this.actual = actual;
            this.callable = callable;
        }

        @Override
        public void request(long n) {
            if (SubscriptionHelper.validateRequest(n, actual::onError) && SubscriptionHelper.addRequested(this, n) == 0) {
                final T value;
                try {
                    value = callable.call();
                } catch (Throwable throwable) {
                    Exceptions.throwIfFatal(throwable);
                    actual.onError(throwable);
                    return;
                }

                // A null result skips onNext but still completes; for example, call() returning
                // null gives just onComplete.
                if (null != value) {
                    actual.onNext(value);
                }

                actual.onComplete();
            }
        }

        @Override
        public void cancel() {
        }
    }
}
