// Stand-in for the Smaato SDK (an ad service), under the shrunk names the app calls. Checks and list helpers.
package com.smaato.sdk.core.network;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class k0 {
    public interface Mapper<T, R> {
        R apply(T value);
    }

    public static void e0(Object value, String message) {
        if (value == null && message != null) throw new NullPointerException(message);
    }

    public static <T, R> List<R> Y(Iterable<T> values, Mapper<T, R> mapper) {
        List<R> out = new ArrayList<>();
        for (T v : values) out.add(mapper.apply(v));
        return out;
    }

    public static <T> List<T> h0(List<T> values) { return Collections.unmodifiableList(values); }

    public static <T> java.util.Set<T> i0(java.util.Set<T> values) { return Collections.unmodifiableSet(values); }

    public static void g0(Activity activity, Intent intent) { activity.startActivity(intent); }
}
