/*
 * Maps each upstream value to a Publisher and subscribes to it at once through a
 * BufferedSubscriber that is queued in inners in mapping order. Upstream and every inner call
 * schedule when they have something new, and drain emits only from the head inner, moving on once
 * the head is empty and finished. Several mapped sources can therefore run at the same time while
 * downstream still sees their values in mapping order. drain asks the head inner for the unmet
 * part of each request.
 */
package com.smaato.sdk.flow;

import com.smaato.sdk.core.network.Preconditions;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.core.violationreporter.Exceptions;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A Publisher that maps each value of the source to a Publisher and emits the values
 * of the mapped Publishers in the order in which they were mapped.
 * @param <T> the source value type
 * @param <U> the value type of the mapped Publishers
 */
public class FlatMapPublisher<T, U> extends Flowable<U> {

    public final Publisher<T> source;
    public final Function<? super T, ? extends Publisher<? extends U>> mapper;

    public FlatMapPublisher(Publisher<T> source, Function<? super T, ? extends Publisher<? extends U>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(Subscriber<? super U> s) {
        final FlatMapSubscriber<T, U> subscriber = new FlatMapSubscriber<>(s, mapper);
        source.subscribe(subscriber);
    }

    public static class FlatMapSubscriber<T, U> extends DrainSubscriber implements Subscriber<T>, Subscription {

        public volatile boolean done;
        public volatile Throwable error;

        public final Subscriber<? super U> actual;
        public final Function<? super T, ? extends Publisher<? extends U>> mapper;
        public final AtomicReference<Subscription> subscription = new AtomicReference<>();
        public final Queue<BufferedSubscriber<U>> inners = SubscriptionHelper.createQueue();

        public FlatMapSubscriber(Subscriber<? super U> actual,
                          Function<? super T, ? extends Publisher<? extends U>> mapper) {
            super(actual::onError);
            this.actual = actual;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.setOnce(this.subscription, s)) {
                // Downstream receives this object as its Subscription, so its requests reach drain
                // and its cancellation reaches onCancel.
                actual.onSubscribe(this);
            }
        }

        @Override
        public void onComplete() {
            if (!done && !cancelled) {
                done = true;
                schedule();
            }
        }

        @Override
        public void onError(Throwable t) {
            if (!done && !cancelled) {
                error = t;
                done = true;
                schedule();
            }
        }

        @Override
        public void onNext(T t) {
            if (!done && !cancelled) {

                final Publisher<? extends U> publisher;
                try {
                    publisher = mapper.apply(t);
                    // A null mapped Publisher is handled like a mapper throw: upstream is
                    // cancelled and the error ends the flow.
                    Preconditions.requireNonNull(publisher, "The mapper returned a null Publisher");
                } catch (Throwable t1) {
                    Exceptions.throwIfFatal(t1);
                    SubscriptionHelper.cancel(this.subscription);
                    onError(t1);
                    return;
                }

                // The inner reports new data through schedule and errors through this onError, so
                // an inner failure ends the whole flow like an upstream failure.
                final BufferedSubscriber<U> s = new BufferedSubscriber<>(this::schedule, this::onError);
                // The inner is queued before it subscribes, so values it emits synchronously
                // during subscribe land in a buffer that drain can already reach.
                if (!inners.offer(s)) {
                    onError(Exceptions.queueFullException(inners));
                    SubscriptionHelper.cancel(this.subscription);
                } else {
                    publisher.subscribe(s);
                }
            }
        }

        @Override
        public boolean drain(long request) {
            long emitted = 0;

            // Only the head of inners is read; later inners keep buffering until the head is
            // removed, which keeps mapping order.
            while (emitted != request && !cancelled && !inners.isEmpty()) {
                final BufferedSubscriber<U> s = inners.peek();

                while (emitted != request && !cancelled && !s.buffer.isEmpty()) {
                    actual.onNext(s.buffer.poll());
                    emitted++;
                }

                produced(emitted);

                // An empty head that is done or cancelled is removed and the loop moves on; an
                // empty head still running gets a request and the loop stops until it calls
                // schedule again.
                if (!cancelled && s.buffer.isEmpty()) {
                    boolean d = s.done || s.cancelled;
                    if (d) {
                        inners.remove();
                    } else {
                        // Asks for the unmet part of the request with a minimum of 1; for example,
                        // request 5 with 2 emitted asks for 3, and request 2 with 2 emitted still
                        // asks for 1.
                        long r = Math.max(1, request - emitted);
                        final Subscription subscription = s.subscription.get();
                        if (null != subscription) {
                            subscription.request(r);
                        }
                        break;
                    }
                }
            }

            if (cancelled) {
                clearInners();
                return false;
            }
            // An error from upstream or any inner is sent at once and values still buffered in
            // inners are dropped, while normal completion waits until every inner has been drained
            // and removed.
            if (done) {
                if (error != null) {
                    actual.onError(error);
                    clearInners();
                    return false;
                }

                if (inners.isEmpty()) {
                    actual.onComplete();
                    return false;
                }
            }
            return true;
        }

        @Override
        public void onCancel() {
            SubscriptionHelper.cancel(this.subscription);
            clearInners();
        }

        @Override
        public void requestUpstream(long request) {
            subscription.get().request(request);
        }

        /**
         * Empties inners; each inner not yet cancelled is marked cancelled so its onNext ignores
         * later values, and then its subscription is cancelled and its buffer discarded.
         */
        public final void clearInners() {
            while (!inners.isEmpty()) {
                final BufferedSubscriber<U> s = inners.poll();
                if (!s.cancelled) {
                    s.cancelled = true;
                    SubscriptionHelper.cancel(s.subscription);
                    s.buffer.clear();
                }
            }
        }
    }
}
