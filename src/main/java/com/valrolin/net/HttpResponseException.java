/*
 * Checked exception whose message carries an HTTP status; for example, 404 gives "HTTP Response
 * Error: 404".
 */
package com.valrolin.net;

public final class HttpResponseException extends Exception {
    public static final long serialVersionUID = 1869867717494334146L;

    public HttpResponseException(int statusCode) {
        super("HTTP Response Error: " + statusCode);
    }
}
