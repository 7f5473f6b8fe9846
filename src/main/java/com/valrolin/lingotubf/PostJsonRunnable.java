/*
 * Sends a JSON object by HTTP to AppConfig.sentenceLogUrl on whichever thread runs it. It builds a
 * connection, adds the API key header and a JSON content type, then sends the object's string form
 * as the body. Any exception is caught and discarded, so the caller never learns whether the send
 * succeeded.
 */
package com.valrolin.lingotubf;

import com.valrolin.net.HttpConnection;

import org.json.JSONObject;

public final class PostJsonRunnable  implements Runnable {
    public final JSONObject json;

    public PostJsonRunnable(JSONObject json) {
        this.json = json;
    }

    public final void run() {
        try {
            HttpConnection conn = new HttpConnection(null, 1);
            conn.addHeader("X-LINGO", AppConfig.apiKey);
            conn.addHeader("Content-Type", "application/json");
            conn.request(AppConfig.sentenceLogUrl, this.json.toString());
        } catch (Exception e) {
        }
    }
}
