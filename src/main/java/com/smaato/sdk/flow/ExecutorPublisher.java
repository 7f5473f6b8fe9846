/*
 * Moves delivery of a source's signals onto an Executor. ObserveOnSubscriber queues values from
 * upstream and stores the terminal state, then submits itself to the executor on every signal; run
 * calls DrainSubscriber's schedule, which reaches drain, so downstream onNext, onError and
 * onComplete run on executor threads. Downstream requests go upstream through requestUpstream, and
 * cancellation reaches upstream through onCancel.
 */
package com.smaato.sdk.flow;

import com.smaato.sdk.core.violationreporter.Exceptions;

import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public class ExecutorPublisher<T> extends Flowable<T> {

    public final Publisher<T> source;
    public final Executor executor;

    public ExecutorPublisher(Publisher<T> source, Executor executor) {
        this.source = source;
        this.executor = executor;
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(new ObserveOnSubscriber<>(s, executor));
    }

    public static class ObserveOnSubscriber<T> extends DrainSubscriber implements Subscriber<T>, Subscription, Runnable {

        public volatile boolean done;
        public volatile Throwable error;

        public final Subscriber<? super T> actual;
        public final Executor executor;
        public final AtomicReference<Subscription> subscription = new AtomicReference<>();
        public final Queue<T> queue = SubscriptionHelper.createQueue();

        public ObserveOnSubscriber(Subscriber<? super T> actual, Executor executor) {
            super(actual::onError);
            this.actual = actual;
            this.executor = executor;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.setOnce(subscription, s)) {
                // Downstream gets this object rather than the upstream subscription, so its
                // requests and cancels pass through the drain logic.
                actual.onSubscribe(this);
            }
        }

        @Override
        public void onComplete() {
            done = true;
            executor.execute(this);
        }

        @Override
        public void onError(Throwable t) {
            error = t;
            done = true;
            executor.execute(this);
        }

        @Override
        public void onNext(T t) {
            if (!queue.offer(t)) {
                // On a full queue the error is stored and upstream is cancelled so no more values
                // arrive; drain still emits what is already queued before the error.
                error = Exceptions.queueFullException(queue);
                done = true;
                SubscriptionHelper.cancel(subscription);
                executor.execute(this);
            } else {
                executor.execute(this);
            }
        }

        @Override
        public void schedule() {
            // Overriding schedule makes a schedule call hop onto the executor; run then calls
            // super.schedule to do the work on that thread.
            executor.execute(this);
        }

        @Override
        public boolean drain(long request) {
            long emitted = 0;
            // cancelled is checked before each value so a cancel from another thread stops
            // emission between values.
            while (emitted != request && !cancelled && !queue.isEmpty()) {
                actual.onNext(queue.poll());
                emitted++;
            }
            if (cancelled) {
                queue.clear();
                return false;
            }

            // Completion or error is emitted only after the queue empties; for example, three
            // queued values followed by onError yield three onNext calls before onError.
            if (done && queue.isEmpty()) {
                if (error != null) {
                    actual.onError(error);
                } else {
                    actual.onComplete();
                }
                return false;
            }
            produced(emitted);
            return true;
        }

        @Override
        public void onCancel() {
            SubscriptionHelper.cancel(this.subscription);
        }

        @Override
        public void requestUpstream(long request) {
            subscription.get().request(request);
        }

        @Override
        public void run() {
            super.schedule();
        }
    }
}
