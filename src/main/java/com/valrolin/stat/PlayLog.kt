/*
 * Holds views and time counts for one lang/id/nlang triple and builds a fresh JSONObject from them
 * on each read of json; equality compares only the three identifying fields, not the counters.
 */
package com.valrolin.stat

import org.json.JSONException
import org.json.JSONObject

class PlayLog(val lang: String, val id: String?, val nlang: String) {
    var views: Int = 0
    var time: Int = 0

    val json: JSONObject
        @Throws(JSONException::class)
        get() {
            val json = JSONObject()
            json.put("lang", lang)
            json.put("id", id)
            json.put("nlang", nlang)
            json.put("views", views)
            json.put("time", time)
            return json
        }

    override fun equals(other: Any?) = (other is PlayLog && other.lang == lang && other.id == id && other.nlang == nlang)
}
