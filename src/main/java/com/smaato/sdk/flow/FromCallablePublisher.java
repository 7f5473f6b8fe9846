/*
 * Emits the result of a Callable that must not be null: the Callable runs on the first valid
 * request for each Subscriber, and its result is emitted followed by completion, while a throw or
 * a null result becomes onError.
 */
package com.smaato.sdk.flow;

import com.smaato.sdk.core.violationreporter.Exceptions;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

public class FromCallablePublisher<T> extends Flowable<T> {

    public final Callable<T> callable;

    public FromCallablePublisher(Callable<T> callable) {
        this.callable = callable;
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> s) {
        s.onSubscribe(new NonNullCallableSubscription<>(s, callable));
    }

    public static class NonNullCallableSubscription<T> extends AtomicLong implements Subscription {

        public final Subscriber<? super T> actual;
        public final Callable<T> callable;

        public NonNullCallableSubscription(Subscriber<? super T> actual, Callable<T> callable) {
            this.actual = actual;
            this.callable = callable;
        }

        @Override
        public void request(long n) {
            // addRequested returning 0 means the count was zero before this call, so only the
            // first request calls the Callable; later requests only add to the count.
            if (SubscriptionHelper.validateRequest(n, actual::onError) && SubscriptionHelper.addRequested(this, n) == 0) {
                final T value;
                try {
                    value = callable.call();
                } catch (Throwable throwable) {
                    Exceptions.throwIfFatal(throwable);
                    actual.onError(throwable);
                    return;
                }

                // A null result is an error here; for example, call() returning null yields
                // onError with a NullPointerException and no onNext or onComplete.
                if (null == value) {
                    actual.onError(new NullPointerException("The value from producer is null"));
                } else {
                    actual.onNext(value);
                    actual.onComplete();
                }
            }
        }

        @Override
        public void cancel() {
        }
    }
}
