/*
 * Moves the subscribe call of a source onto an Executor. The downstream Subscriber receives its
 * SubscribeOnSubscriber at once, on the calling thread, and can request before the source is
 * subscribed; onSubscribe replays the requested count when the source's subscription arrives.
 * Signals from the source then pass straight through on whatever thread the source uses.
 */
package com.smaato.sdk.flow;

import com.smaato.sdk.core.violationreporter.Exceptions;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public class SubscribeOnPublisher<T> extends Flowable<T> {

    public final Publisher<T> source;
    public final Executor executor;

    public SubscribeOnPublisher(Publisher<T> source, Executor executor) {
        this.source = source;
        this.executor = executor;
    }

    private void subscribeSource(SubscribeOnSubscriber<T> s) {
        source.subscribe(s);
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> s) {
        final SubscribeOnSubscriber<T> subscribeOnSubscriber = new SubscribeOnSubscriber<>(s);
        // onSubscribe happens before the executor task so downstream can request or cancel without
        // waiting for the source.
        s.onSubscribe(subscribeOnSubscriber);
        try {
            executor.execute(() -> subscribeSource(subscribeOnSubscriber));
        } catch (Throwable throwable) {
            Exceptions.throwIfFatal(throwable);
            // An executor that throws when the task is handed to it, such as with a
            // RejectedExecutionException, turns that throw into onError downstream.
            s.onError(throwable);
        }
    }

    public static class SubscribeOnSubscriber<T> extends DrainSubscriber implements Subscriber<T>, Subscription {

        public final AtomicReference<Subscription> subscription = new AtomicReference<>();
        public final Subscriber<? super T> actual;

        public SubscribeOnSubscriber(Subscriber<? super T> actual) {
            super(actual::onError);
            this.actual = actual;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.setOnce(this.subscription, s)) {
                // Replays requests made before the source subscribed; for example, an earlier
                // downstream request of 5 is sent now as request(5).
                long requested = this.requested.get();
                if (requested != 0) {
                    s.request(requested);
                }
            }
        }

        @Override
        public void onComplete() {
            actual.onComplete();
        }

        @Override
        public void onError(Throwable t) {
            actual.onError(t);
        }

        @Override
        public void onNext(T t) {
            actual.onNext(t);
        }

        @Override
        public void onCancel() {
            SubscriptionHelper.cancel(this.subscription);
        }

        @Override
        public void requestUpstream(long request) {
            final Subscription sub = subscription.get();
            // Before the source has subscribed there is no subscription, so nothing is sent here
            // and onSubscribe later sends the requested count.
            if (sub != null) {
                sub.request(request);
            }
        }
    }
}
