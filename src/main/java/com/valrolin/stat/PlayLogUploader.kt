/*
 * Sends every pending play log to the server as one JSON array, on the new Thread that
 * StatsTracker starts for it. The map is copied into the array and cleared under its lock, so
 * counts logged afterwards begin in new PlayLog entries. The request carries the API key header
 * and a JSON body, and any exception, including a JSONException from building the array, is
 * swallowed.
 */
package com.valrolin.stat

import com.valrolin.lingotubf.AppConfig
import com.valrolin.net.HttpConnection
import org.json.JSONArray

class PlayLogUploader(private val tracker: StatsTracker) : Runnable {
    override fun run() {
        try {
            if (tracker.playLogs.size > 0) {
                val logArray = JSONArray()
                // Read and cleared under the map's lock, which StatsTracker also takes to log.
                synchronized(tracker.playLogs) {
                    for (log in tracker.playLogs.values) {
                        logArray.put(log.json)
                    }
                    tracker.playLogs.clear()
                }
                val conn = HttpConnection()
                conn.addHeader("X-LINGO", AppConfig.apiKey)
                conn.addHeader("Content-Type", "application/json")
                conn.request(AppConfig.playLogUrl, logArray.toString())
            }
        } catch (e: Exception) {
            // upload failures are ignored
        }
    }
}
