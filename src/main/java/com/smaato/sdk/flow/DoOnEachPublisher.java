/*
 * Wraps a source so that each signal first goes to a side-effect action and then to the downstream
 * Subscriber. The source's subscription is passed through unchanged, so requests and cancellation
 * reach the source directly. Each action runs before forwarding and nothing catches its throws, so
 * a throwing action keeps that signal from downstream and the throw goes back to whichever caller
 * delivered the signal.
 */
package com.smaato.sdk.flow;

import com.smaato.sdk.core.util.fi.Consumer;

/**
 * A Publisher that runs the given actions on each signal of the source before passing the signal downstream.
 * @param <T> the value type
 */
public class DoOnEachPublisher<T> extends Flowable<T> {

    public final Publisher<T> source;
    public final Consumer<T> onNextAction;
    public final Consumer<Throwable> onErrorAction;
    public final Runnable onCompleteAction;

    public DoOnEachPublisher(Publisher<T> source, Consumer<T> onNextAction, Consumer<Throwable> onErrorAction, Runnable onCompleteAction) {
        this.source = source;
        this.onNextAction = onNextAction;
        this.onErrorAction = onErrorAction;
        this.onCompleteAction = onCompleteAction;
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> s) {
        final DoOnEachSubscriber<T> subscriber = new DoOnEachSubscriber<>(s, onNextAction, onErrorAction, onCompleteAction);
        source.subscribe(subscriber);
    }

    public static final class DoOnEachSubscriber<T> implements Subscriber<T> {

        public final Subscriber<? super T> actual;
        public final Consumer<T> onNext;
        public final Consumer<Throwable> onError;
        public final Runnable onComplete;

        public DoOnEachSubscriber(Subscriber<? super T> actual, Consumer<T> onNext, Consumer<Throwable> onError, Runnable onComplete) {
            this.actual = actual;
            this.onNext = onNext;
            this.onError = onError;
            this.onComplete = onComplete;
        }

        @Override
        public final void onSubscribe(Subscription s) {
            actual.onSubscribe(s);
        }

        @Override
        public final void onComplete() {
            onComplete.run();
            actual.onComplete();
        }

        @Override
        public final void onError(Throwable t) {
            onError.accept(t);
            actual.onError(t);
        }

        @Override
        public final void onNext(T t) {
            // The value reaches downstream only after the action returns normally.
            onNext.accept(t);
            actual.onNext(t);
        }
    }
}
