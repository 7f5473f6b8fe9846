package com.smaato.sdk.flow;

import com.smaato.sdk.core.violationreporter.Exceptions;

/**
 * A Publisher that runs the given Runnable for each Subscriber and then completes,
 * or emits the error the Runnable throws.
 * @param <T> the value type
 */
public class RunnablePublisher<T> extends Flowable<T> {

    public final Runnable runnable;

    public RunnablePublisher(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> s) {
        // The subscription is given before the runnable runs; requests on it have nothing to
        // deliver.
        s.onSubscribe(EmptyPublisher.EMPTY_SUBSCRIPTION);
        try {
            runnable.run();
        } catch (Throwable throwable) {
            Exceptions.throwIfFatal(throwable);
            s.onError(throwable);
            // The return keeps onComplete from following onError.
            return;
        }

        s.onComplete();
    }
}
