// Stand-in for the Smaato SDK (an ad service), under the shrunk names the app calls. The SDK instance and its container.
package com.smaato.sdk.core;

import android.app.Application;

import com.smaato.sdk.core.di.f;

import java.util.List;

public class x {
    public final Container a = new Container();

    public x(Application application, n config, List<f> registries, Object configCheck, String publisherId) {}

    public static class Container {
        public <T> T a(String name, Class<T> type) {
            try {
                return type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
