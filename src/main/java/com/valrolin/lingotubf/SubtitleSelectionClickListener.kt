/*
 * Records which subtitles to fetch for a download and then starts it. Each checked language is
 * looked up in the activity's subtitleInfo, and its URL is copied into the DownloadRecord before
 * PlayerActivity.startDownloadThread runs.
 */
package com.valrolin.lingotubf

import android.content.DialogInterface
import com.valrolin.data.DownloadRecord
import org.json.JSONObject

class SubtitleSelectionClickListener(
    private val activity: PlayerActivity,
    list: ArrayList<*>,
    private val checked: ArrayList<Boolean>,
    private val item: DownloadRecord,
    private val langs: ArrayList<String>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val checkedSize = checked.size
        var lang: String
        var urlJson: JSONObject?
        item.subtitleLangs.clear()
        // Clearing both lists first makes each confirmation replace any earlier choice.
        item.subtitleUrls.clear()
        for (i in 0 until checkedSize) {
            // checked and langs are parallel by index, so langs needs at least checked.size
            // entries.
            if (checked[i]) {
                lang = langs[i]
                val config = activity.subtitleInfo

                // Subtitle
                urlJson = config.optJSONObject(lang)

                // Try translation
                if (urlJson == null) {
                    // For example "fr" tries key "fr", then "t.fr"; a language with neither entry
                    // is dropped.
                    urlJson = config.optJSONObject("t.$lang")
                }
                if (urlJson != null) {
                    val subUrl = urlJson.getString("url")

                    // Subtitle language and URL
                    item.subtitleLangs.add(lang)
                    item.subtitleUrls.add(subUrl)
                }
            }
        }
        PlayerActivity.startDownloadThread(activity, item)
    }

}
