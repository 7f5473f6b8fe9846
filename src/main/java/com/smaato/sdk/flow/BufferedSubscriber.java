/*
 * Buffers values from one inner source for an owner that drains them: a stored first subscription,
 * an accepted value or completion runs the onDrain callback, and errors go to the onError callback
 * rather than being stored. The owner reads the public buffer, done and cancelled fields and
 * requests through the stored subscription, and may set cancelled itself to stop further intake.
 */
package com.smaato.sdk.flow;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.violationreporter.Exceptions;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;

public final class BufferedSubscriber<T> implements Subscriber<T> {

    public final AtomicReference<Subscription> subscription = new AtomicReference<>();

    public final Queue<T> buffer = SubscriptionHelper.createQueue();

    public final Runnable onDrain;
    public final Consumer<Throwable> onError;

    public volatile boolean done;
    public volatile boolean cancelled;

    public BufferedSubscriber(Runnable onDrain, Consumer<Throwable> onError) {
        this.onDrain = onDrain;
        this.onError = onError;
    }

    @Override
    public final void onSubscribe(Subscription s) {
        // onDrain runs only when setOnce reports that this subscription was stored, so the owner
        // can request from it straight away.
        if (SubscriptionHelper.setOnce(subscription, s)) {
            onDrain.run();
        }
    }

    @Override
    public final void onComplete() {
        if (!done && !cancelled) {
            done = true;
            onDrain.run();
        }
    }

    @Override
    public final void onError(Throwable t) {
        if (!done && !cancelled) {
            try {
                onError.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
            }
        }
    }

    @Override
    public final void onNext(T t) {
        if (!done && !cancelled) {
            // A refused offer is reported as a queue-full error through the callback instead of
            // dropping the value, and a Throwable thrown by that callback is passed to
            // throwIfFatal.
            if (!buffer.offer(t)) {
                try {
                    onError.accept(Exceptions.queueFullException(buffer));
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                }
            } else {
                onDrain.run();
            }
        }
    }

    @Override
    public final String toString() {
        return "BufferedSubscriber{" +
                "buffer=" + buffer +
                ", done=" + done +
                ", cancelled=" + cancelled +
                '}';
    }
}
