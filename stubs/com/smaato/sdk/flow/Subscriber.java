// Stand-in for part of the Smaato SDK that the flow fragments call: the receiver of a publisher's signals.
package com.smaato.sdk.flow;

public interface Subscriber<T> {
    void onSubscribe(Subscription subscription);
    void onNext(T value);
    void onError(Throwable error);
    void onComplete();
}
