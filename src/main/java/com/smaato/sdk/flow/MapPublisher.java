/*
 * Applies a mapper to each upstream value and forwards the result. MapSubscriber sits between
 * source and downstream as downstream's Subscription, passing requests upstream through
 * requestUpstream and cancellation through onCancel. Each forwarded value is reported with
 * produced(1), and the done and cancelled flags gate every signal so nothing is forwarded after a
 * terminal signal.
 */
package com.smaato.sdk.flow;

import com.smaato.sdk.core.network.Preconditions;
import com.smaato.sdk.core.util.fi.Function;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A Publisher that maps each value of the source with the given function.
 * @param <T> the source value type
 * @param <U> the mapped value type
 */
public class MapPublisher<T, U> extends Flowable<U> {

    public final Publisher<T> source;
    public final Function<? super T, ? extends U> mapper;

    public MapPublisher(Publisher<T> source, Function<? super T, ? extends U> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(Subscriber<? super U> s) {
        final MapSubscriber<T, U> subscriber = new MapSubscriber<>(s, mapper);
        source.subscribe(subscriber);
    }

    public static class MapSubscriber<T, U> extends DrainSubscriber implements Subscriber<T>, Subscription {

        public volatile boolean done;

        public final Subscriber<? super U> actual;
        public final Function<? super T, ? extends U> mapper;
        public final AtomicReference<Subscription> subscription = new AtomicReference<>();

        public MapSubscriber(Subscriber<? super U> actual,
                      Function<? super T, ? extends U> mapper) {
            super(actual::onError);
            this.actual = actual;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.setOnce(this.subscription, s)) {
                actual.onSubscribe(this);
            }
        }

        @Override
        public void onComplete() {
            if (!done && !cancelled) {
                actual.onComplete();
                done = true;
            }
        }

        @Override
        public void onError(Throwable t) {
            if (!done && !cancelled) {
                actual.onError(t);
                done = true;
            }
        }

        @Override
        public void onNext(T t) {
            if (!done && !cancelled) {
                final U value;
                try {
                    value = mapper.apply(t);
                    // A null mapped value is handled like a mapper throw, through the catch below.
                    Preconditions.requireNonNull(value, "The mapper returned a null value");
                } catch (Throwable throwable) {
                    // The error goes downstream first, and then both the upstream subscription and
                    // this subscription are cancelled so the source stops emitting.
                    actual.onError(throwable);
                    SubscriptionHelper.cancel(this.subscription);
                    cancel();
                    return;
                }

                actual.onNext(value);
                // Counts one delivered value against the outstanding downstream request.
                produced(1L);
            }
        }

        @Override
        public void onCancel() {
            SubscriptionHelper.cancel(this.subscription);
        }

        @Override
        public void requestUpstream(long request) {
            subscription.get().request(request);
        }
    }
}
