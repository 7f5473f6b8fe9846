// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.core;

/** A network task (shrunk name) and its listener (a: failed, b: done). */
public class z {
    public interface a {
        void a(z source, Object error);

        void b(z source, Object result);
    }
}
