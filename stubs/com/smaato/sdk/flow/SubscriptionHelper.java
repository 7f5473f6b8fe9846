// Stand-in for part of the Smaato SDK that the flow fragments call: demand counting and subscription slots.
package com.smaato.sdk.flow;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class SubscriptionHelper {
    /** The slot value of a cancelled subscription. */
    public static final Subscription CANCELLED = new Subscription() {
        @Override public void request(long n) {}
        @Override public void cancel() {}
    };
    /** The subscription callback of subscribe(onNext, onError): it asks for every value. */
    public static final Consumer<Subscription> EMPTY_CONSUMER = s -> s.request(Long.MAX_VALUE);

    private SubscriptionHelper() {}

    public static <T> Queue<T> createQueue() {
        return new ConcurrentLinkedQueue<>();
    }

    /** A request must be positive; otherwise the error goes to onError. */
    public static boolean validateRequest(long n, Consumer<Throwable> onError) {
        if (n <= 0) {
            onError.accept(new IllegalArgumentException("Request must be positive, but was " + n));
            return false;
        }
        return true;
    }

    public static boolean validate(long n) {
        return n > 0;
    }

    /** Adds to the demand, capped at Long.MAX_VALUE (unbounded); returns the demand before. */
    public static long addRequested(AtomicLong requested, long n) {
        for (;;) {
            long current = requested.get();
            if (current == Long.MAX_VALUE) return Long.MAX_VALUE;
            long next = current + n < 0 ? Long.MAX_VALUE : current + n;
            if (requested.compareAndSet(current, next)) return current;
        }
    }

    /** Takes what was produced off the demand, unless it is unbounded. */
    public static void deferredSetRequest(AtomicLong requested, long produced) {
        for (;;) {
            long current = requested.get();
            if (current == Long.MAX_VALUE || produced == 0) return;
            if (requested.compareAndSet(current, Math.max(0, current - produced))) return;
        }
    }

    /** Sets the subscription once; a second one, or one after cancel, is cancelled. */
    public static boolean setOnce(AtomicReference<Subscription> slot, Subscription s) {
        if (slot.compareAndSet(null, s)) return true;
        s.cancel();
        return false;
    }

    public static void cancel(AtomicReference<Subscription> slot) {
        Subscription previous = slot.getAndSet(CANCELLED);
        if (previous != null && previous != CANCELLED) previous.cancel();
    }
}
