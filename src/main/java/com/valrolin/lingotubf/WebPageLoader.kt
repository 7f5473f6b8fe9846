/*
 * Loads the player's saved data from the database, then posts LoadDataRunnable to the activity's
 * handler. The most recent history and bookmarked videos fill contentsById. Sentences come from
 * captions plus any JSON stored under "expressions". With auto-repeat on, sentences lacking a
 * start get one from their position.
 */
package com.valrolin.lingotubf

import com.valrolin.data.Caption
import com.valrolin.data.VideoRecord
import org.json.JSONObject

class WebPageLoader(@JvmField val scope: SentenceLoadScope) : () -> Unit {
    override fun invoke() {
        val activity = scope.activity
        val db = activity.db

        activity.history = db.query(
            VideoRecord(AppConfig.foreignLanguage),
            "AND last > 0 ORDER BY last DESC LIMIT 30"
        )
        for (items in activity.history) {
            // Records without an id are skipped, and a bookmarked video with the same id later
            // replaces its history entry.
            items.id?.let { activity.contentsById.set(it, items) }
        }
        val bookmarksWithPosition = db.query(
            VideoRecord(AppConfig.foreignLanguage),
            "AND bookmark > 0"
        )
        for (items in bookmarksWithPosition) {
            items.id?.let { activity.contentsById.set(it, items) }
        }

        // Sentences
        activity.sentences = db.query(
            Caption(AppConfig.foreignLanguage, AppConfig.nativeLanguage),
            "ORDER BY bookmark DESC LIMIT 100"
        )
        val stored = activity.pref.getString("expressions", null)
        if (!stored.isNullOrEmpty()) {
            val json = JSONObject(stored)
            val arr = json.optJSONArray("l")
            if (arr != null) {
                val length = arr.length()
                val now = System.currentTimeMillis()
                for (i in 0 until length) {
                    try {
                        val obj = arr.getJSONObject(i)
                        val caption = Caption(AppConfig.foreignLanguage, AppConfig.nativeLanguage, obj)
                        if (!activity.sentences.contains(caption)) {
                            caption.bookmark = now
                            activity.db.replaceRecord(caption)
                            // Imported captions are stamped with the current time, saved, and put
                            // at the front, so they lead the list.
                            activity.sentences.add(0, caption)
                        }
                    } catch (e: Exception) {
                        // The first bad entry ends the import, and entries before it stay saved.
                        break
                    }
                }
            }
        }

        // senAutoRepeat counts as true when unset.
        if (activity.pref.getBoolean("senAutoRepeat", true)) {
            for (sen in activity.sentences) {
                if (sen.start == -1) {
                    val pos = sen.pos
                    if (pos != null) {
                        // The start is set five units before pos and clamped at zero: pos 42 gives
                        // 37, and pos 3 gives -2, which becomes 0.
                        sen.start = pos.toInt() - 5
                        if (sen.start < 0) {
                            sen.start = 0
                        }
                    }
                }
            }
        }

        activity.handler.post(
            LoadDataRunnable(this)
        )
    }

}
