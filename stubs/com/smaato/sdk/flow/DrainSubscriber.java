// Stand-in for part of the Smaato SDK that the flow fragments call: the drain loop of a
// subscription, with its demand (requested), work-in-progress counting and cancellation.
// Subclasses emit up to the demand in drain, count it off with produced and return false once
// the stream has ended.
package com.smaato.sdk.flow;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public abstract class DrainSubscriber implements Subscription {
    public final AtomicLong requested = new AtomicLong();
    public final AtomicInteger wip = new AtomicInteger();
    public final Consumer<Throwable> onError;
    public volatile boolean cancelled;
    private volatile boolean terminated;

    public DrainSubscriber(Consumer<Throwable> onError) {
        this.onError = onError;
    }

    /** Emits what the demand allows; false once the stream has ended. */
    public boolean drain(long request) {
        return true;
    }

    public void onCancel() {}

    public void requestUpstream(long request) {}

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validateRequest(n, onError)) {
            SubscriptionHelper.addRequested(requested, n);
            requestUpstream(n);
            schedule();
        }
    }

    @Override
    public void cancel() {
        if (!cancelled) {
            cancelled = true;
            onCancel();
            schedule();
        }
    }

    public void produced(long n) {
        SubscriptionHelper.deferredSetRequest(requested, n);
    }

    public void schedule() {
        if (wip.getAndIncrement() != 0) return;
        int missed = 1;
        do {
            if (!terminated) terminated = !drain(requested.get());
            missed = wip.addAndGet(-missed);
        } while (missed != 0);
    }
}
