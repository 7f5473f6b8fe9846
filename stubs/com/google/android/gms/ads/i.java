// Stand-in for Google Mobile Ads (an ad service), under the shrunk names the app calls. Interstitial: a load with a unit id reports loaded, an empty unit id fails; show reports opened then closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.x22;

public class i {
    public final x22 a = new x22();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private b listener = new b();
    private String unitId = "";

    public i(Context context) {}

    public void c(String unitId) { this.unitId = unitId; }

    public void b(b listener) { this.listener = listener; }

    public void a(d request) {
        handler.post(() -> {
            if (unitId == null || unitId.isEmpty()) {
                listener.b(3);
            } else {
                a.e_3.ready = true;
                listener.e();
            }
        });
    }

    /**
     * Shows no ad and reports closed at once; a real interstitial reports closed only when the
     * user dismisses it.
     */
    public void e() {
        if (!a.e_3.ready) return;
        a.e_3.ready = false;
        handler.post(() -> {
            listener.f();
            listener.a();
        });
    }
}
