/*
 * Runs on its own thread to find subtitle files next to the item's media file. It builds a regex
 * from the media file's base name, lists the matching .smi and .srt files in the same directory
 * and counts each kind. It then stores a short summary in item.subtitles and posts it to the
 * TextView. item.path must be non-null.
 */
package com.valrolin.util.mediabrowser.model

import com.valrolin.lingotubf.MatcherFilenameFilter
import android.view.View
import android.widget.TextView
import java.io.File
import java.util.regex.Pattern

/**
 * A thread that loads subtitle list from storage to set it on a TextView.
 */
class SubtitleLoader(
        private val item: MediaItem,
        private val subtitleView: TextView) : Thread() {

    override fun run() {
        val file = File(item.path!!)
        val dir = file.parentFile
        var name = file.name

        // Strips the extension, e.g. "movie.mp4" becomes "movie".
        val i = name.lastIndexOf('.')
        if (i != -1) {
            name = name.substring(0, i)
        }

        // escape special characters in the file name
        for (c in MediaItem.REGEX_SPECIAL_CHARS) {
            // E.g. "a.b(1)" becomes "a\.b\(1\)", so the name is matched literally.
            name = name.replace(c, "\\$c")
        }

        // Describes names such as "movie.srt" or "movie.en.smi": the base name, any text, then a
        // .smi or .srt extension.
        val pat = Pattern.compile(name + ".*\\.(smi|srt)")
        // File.list returns null when the directory cannot be read, so that case is treated as no
        // subtitle files.
        val subtitleFiles = dir.list(MatcherFilenameFilter(pat.toRegex())) ?: emptyArray()
        var smiFileCount = 0
        var srtFileCount = 0

        for (f in subtitleFiles) {
            when {
                f.endsWith("smi") -> smiFileCount++
                f.endsWith("srt") -> srtFileCount++
            }
        }

        // Examples: 1 smi and 0 srt give "smi", 2 smi and 3 srt give "smi(2), srt(3)", and no
        // matches give "".
        var subtitleMessage = "smi"
        if (smiFileCount <= 0) {
            subtitleMessage = ""
        }
        else if (smiFileCount > 1) {
            subtitleMessage = "smi($smiFileCount)"
        }
        if (srtFileCount > 0) {
            if (subtitleMessage.isNotEmpty()) {
                subtitleMessage += ", "
            }
            subtitleMessage += if (srtFileCount > 1) "srt($srtFileCount)" else "srt"
        }

        item.subtitles = subtitleMessage
        // Views must be changed on the UI thread, so the update is posted instead of applied from
        // this worker thread.
        subtitleView.post {
            subtitleView.text = item.subtitles
            subtitleView.visibility = if (item.subtitles!!.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

}
