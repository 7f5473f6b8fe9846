// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.core.util.notifier;

/** Takes each new value of something that changes. */
public interface ChangeNotifier<T> {
    void newValue(T value);
}
