/*
 * Holds an i and a network client f, both passed through k0.e0 at construction. i0 reads the a
 * field from it.
 */
package com.smaato.sdk.video.vast.build;

import com.smaato.sdk.core.network.k0;
import com.smaato.sdk.video.network.f;

public class j0 {
    public final i a;
    public final f b;

    public j0(final i parserFactory,
              final f networkClient) {
        k0.e0(parserFactory, null);
        this.a = parserFactory;
        k0.e0(networkClient, null);
        this.b = networkClient;
    }
}
