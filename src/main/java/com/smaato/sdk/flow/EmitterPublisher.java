/*
 * Bridges callback-style code to a Subscriber: each subscriber gets its own BufferedEmitter, which
 * becomes the subscriber's Subscription before it is given to the source consumer. Values pushed
 * through the emitter are queued and every signal calls schedule; drain then delivers queued
 * values up to the requested amount, and the stored terminal signal once the queue is empty. A
 * throw from the source consumer is routed into onError on the emitter.
 */
package com.smaato.sdk.flow;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.violationreporter.Exceptions;

import java.util.Queue;

public class EmitterPublisher<T> extends Flowable<T> {

    public final Consumer<Emitter<? super T>> source;

    public EmitterPublisher(Consumer<Emitter<? super T>> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> s) {
        final BufferedEmitter<T> parent = new BufferedEmitter<>(s);
        // onSubscribe comes first so the Subscriber can request before the source starts emitting.
        s.onSubscribe(parent);
        try {
            source.accept(parent);
        } catch (Throwable throwable) {
            Exceptions.throwIfFatal(throwable);
            parent.onError(throwable);
        }
    }

    public static class BufferedEmitter<T> extends DrainSubscriber implements Emitter<T>, Subscription {

        public final Subscriber<? super T> actual;
        public final Queue<T> queue = SubscriptionHelper.createQueue();

        public volatile boolean done;
        public volatile Throwable error;

        public BufferedEmitter(Subscriber<? super T> actual) {
            super(actual::onError);
            this.actual = actual;
        }

        public void onComplete() {
            if (!done && !cancelled) {
                done = true;
                schedule();
            }
        }

        public void onError(Throwable t) {
            if (!done && !cancelled) {
                // A null error is replaced so that drain can still tell completion (error is null)
                // from failure.
                if (t == null) {
                    t = new NullPointerException("onError called with null");
                }
                error = t;
                done = true;

                schedule();
            }
        }

        public void onNext(T t) {
            if (!done && !cancelled) {
                if (t == null) {
                    onError(new NullPointerException("onNext called with null"));
                    return;
                }
                // A full queue becomes an error on the emitter itself, so downstream receives it
                // after the values already queued.
                if (!queue.offer(t)) {
                    onError(Exceptions.queueFullException(queue));
                } else {
                    schedule();
                }
            }
        }

        @Override
        public boolean drain(long request) {
            long produced = 0L;

            // Emits at most request values per pass; for example, request 2 with 5 queued emits 2
            // and leaves 3 for a later drain.
            while (produced != request && ! queue.isEmpty()) {

                if (cancelled) {
                    queue.clear();
                    return false;
                }

                actual.onNext(queue.poll());

                produced++;
            }

            // The terminal signal is held back until every queued value has been emitted.
            if (done && !cancelled && queue.isEmpty()) {
                if (error != null) {
                    actual.onError(error);
                } else {
                    actual.onComplete();
                }
                return false;
            }

            produced(produced);
            return true;
        }
    }
}
