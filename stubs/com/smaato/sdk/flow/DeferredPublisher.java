// Stand-in for part of the Smaato SDK that the flow fragments call: the source's values, then those of the publisher that next makes once it completes.
package com.smaato.sdk.flow;

import java.util.concurrent.Callable;

public class DeferredPublisher<T> extends Flowable<T> {
    public final Publisher<? extends T> source;
    public final Callable<? extends Flowable<? extends T>> next;

    public DeferredPublisher(Publisher<? extends T> source, Callable<? extends Flowable<? extends T>> next) {
        this.source = source;
        this.next = next;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void subscribeActual(Subscriber<? super T> s) {
        Publisher<T> deferred = subscriber -> {
            Flowable<? extends T> flowable;
            try {
                flowable = next.call();
            } catch (Exception e) {
                subscriber.onSubscribe(SubscriptionHelper.CANCELLED);
                subscriber.onError(e);
                return;
            }
            flowable.subscribe(subscriber);
        };
        new ConcatPublisher<T>(new Publisher[] {source, deferred}).subscribe(s);
    }
}
