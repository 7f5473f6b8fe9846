/*
 * Runs the sources one after another through a single ConcatSubscriber that is both the downstream
 * Subscription and the Subscriber given to each source. Completion of one source re-enters
 * onComplete, which subscribes to the next, and subscribeActual calls onComplete itself to start
 * the first. The AtomicLong it extends holds outstanding requests, and produced counts the values
 * of the current source. The wip counter keeps the loop from recursing when a source completes
 * synchronously inside subscribe.
 */
package com.smaato.sdk.flow;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A Publisher that subscribes to the given sources one after another
 * and emits their values in that order.
 * <p>
 * A {@code null} source is reported downstream as a {@link NullPointerException}.
 *
 * @param <T> the value type
 */
public class ConcatPublisher<T> extends Flowable<T> {

    public final Publisher<? extends T>[] sources;

    public ConcatPublisher(final Publisher<? extends T>[] sources) {
        this.sources = sources;
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> s) {

        final ConcatSubscriber<T> parent = new ConcatSubscriber<>(s, sources);
        s.onSubscribe(parent);

        // Starting the chain through onComplete reuses the loop that moves between sources,
        // beginning at index 0.
        parent.onComplete();
    }

    public static class ConcatSubscriber<T> extends AtomicLong implements Subscriber<T>, Subscription {

        public final Publisher<? extends T>[] sources;

        public final Subscriber<? super T> actual;

        public final AtomicReference<Subscription> subscription = new AtomicReference<>();

        /**
         * Position of the next source to subscribe; it equals sources.length once all have been
         * subscribed, which makes the next pass complete downstream.
         */
        public volatile int index;

        public final AtomicLong wip = new AtomicLong();

        public final AtomicLong produced = new AtomicLong();

        public ConcatSubscriber(Subscriber<? super T> actual, Publisher<? extends T>[] sources) {
            this.actual = actual;
            this.sources = sources;
        }

        @Override
        public void onSubscribe(Subscription s) {
            final Subscription current = this.subscription.get();
            // Swaps in the new source's subscription and forwards the whole outstanding request
            // count to it.
            if (this.subscription.compareAndSet(current, s)) {
                final long requested = get();
                if (requested != 0) {
                    s.request(requested);
                }
            }
        }

        @Override
        public void onComplete() {
            // Only the first caller runs the loop; a re-entrant call, such as a source completing
            // inside subscribe, only increments wip so the running loop makes another pass.
            if (wip.getAndIncrement() != 0) {
                return;
            }

            final Publisher<? extends T>[] sources = this.sources;
            final int n = sources.length;

            int index = this.index;

            do {
                if (index == n) {
                    actual.onComplete();
                    return;
                }

                final Publisher<? extends T> publisher = sources[index];
                if (publisher == null) {
                    actual.onError(new NullPointerException("The Publisher at index " + index + " is null"));
                    return;
                }

                // The count of values the finished source emitted is passed to deferredSetRequest,
                // and the counter restarts at zero for the source about to be subscribed.
                final long requestMode = this.produced.getAndSet(0L);
                SubscriptionHelper.deferredSetRequest(this, requestMode);
                publisher.subscribe(this);

                index = ++this.index;
            } while (this.wip.decrementAndGet() != 0);
        }

        @Override
        public void request(long n) {
            if (SubscriptionHelper.validateRequest(n, actual::onError)) {
                SubscriptionHelper.addRequested(this, n);
                final Subscription subscription = this.subscription.get();
                if (subscription != null) {
                    subscription.request(n);
                }
            }
        }

        @Override
        public void cancel() {
            SubscriptionHelper.cancel(this.subscription);
        }

        @Override
        public void onError(Throwable t) {
            actual.onError(t);
        }

        @Override
        public void onNext(T t) {
            this.produced.incrementAndGet();
            actual.onNext(t);
        }
    }
}
