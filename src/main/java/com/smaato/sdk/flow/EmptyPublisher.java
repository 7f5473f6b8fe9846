package com.smaato.sdk.flow;

/**
 * A Publisher that completes right after subscription without emitting any item.
 * @param <T> the value type
 */
public class EmptyPublisher<T> extends Flowable<T> {

    /**
     * One stateless instance serves every subscriber: requests are only checked and cancel does
     * nothing.
     */
    public static final Subscription EMPTY_SUBSCRIPTION = new Subscription() {
        @Override
        public final void request(long n) {
            SubscriptionHelper.validate(n);
        }

        @Override
        public final void cancel() {
        }
    };

    @Override
    public final void subscribeActual(Subscriber<? super T> s) {
        s.onSubscribe(EMPTY_SUBSCRIPTION);
        // No value is ever emitted, so completion follows at once without waiting for a request.
        s.onComplete();
    }
}
