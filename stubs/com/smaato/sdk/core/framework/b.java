// Stand-in for the Smaato SDK (an ad service), under the shrunk names the app calls. A part that brings a registry.
package com.smaato.sdk.core.framework;

public interface b {
    com.smaato.sdk.core.di.f a();
}
