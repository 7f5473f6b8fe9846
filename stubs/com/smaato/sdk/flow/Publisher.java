// Stand-in for part of the Smaato SDK that the flow fragments call: a source of values for a subscriber.
package com.smaato.sdk.flow;

public interface Publisher<T> {
    void subscribe(Subscriber<? super T> subscriber);
}
