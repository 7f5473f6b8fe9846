/*
 * Callers add headers and then call request once per exchange. The headers map is kept across
 * calls, so every request from one instance sends the same headers. Each call opens its own
 * connection, sets the timeouts and headers, and writes the body if there is one. It then checks
 * the status, reads the whole reply as text and always disconnects.
 */
package com.valrolin.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * One HTTP request: POST with a body, GET without. A status outside 2xx throws
 * HttpResponseException.
 */
public final class HttpConnection {
    /**
     * Insertion order is kept, and adding a name a second time replaces its value.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final int timeoutSeconds;

    public HttpConnection() {
        this(null, 10);
    }

    public HttpConnection(Object unused, int timeoutSeconds) {
        // Values under one fall back to ten seconds, so passing 0 gives a 10000 ms connect timeout
        // and a 10000 ms read timeout.
        this.timeoutSeconds = timeoutSeconds < 1 ? 10 : timeoutSeconds;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public String request(String url, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        if (conn instanceof HttpsURLConnection) {
            ((HttpsURLConnection) conn).setHostnameVerifier(DelegatingHostnameVerifier.INSTANCE);
        }
        try {
            conn.setConnectTimeout(timeoutSeconds * 1000);
            conn.setReadTimeout(timeoutSeconds * 1000);
            for (Map.Entry<String, String> h : headers.entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            // A null body leaves the connection's default method, GET, and writes nothing.
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = conn.getResponseCode();
            if (status < 200 || status > 299) {
                throw new HttpResponseException(status);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                // Copies the reply in 8192-byte chunks until read signals the end of the stream.
                for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
                // The reply is decoded as UTF-8 whatever charset the server names.
                return buf.toString("UTF-8");
            }
        } finally {
            // Runs the same way after a returned reply, an HttpResponseException or an I/O
            // failure.
            conn.disconnect();
        }
    }
}
