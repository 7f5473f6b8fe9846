// Stand-in for part of the Smaato SDK that the flow fragments call: a subscriber's demand and cancellation.
package com.smaato.sdk.flow;

public interface Subscription {
    void request(long n);
    void cancel();
}
