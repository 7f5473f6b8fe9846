/*
 * Hostname verifier that answers each check by asking the default verifier that HttpsURLConnection
 * holds at that moment, so a later change of the default takes effect. Installing this instance as
 * that default would make verify call itself without end.
 */
package com.valrolin.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class DelegatingHostnameVerifier implements HostnameVerifier {

    public static final DelegatingHostnameVerifier INSTANCE = new DelegatingHostnameVerifier();

    // Delegates to the platform's default hostname check
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
