package com.valrolin.lingotubf

import android.net.Uri
import com.valrolin.data.VideoRecord

/** Saves the video's record and its thumbnail off the main thread. */
class PlayerThumbnailTask(@JvmField val activity: PlayerActivity, private val item: VideoRecord,
                          private val url: String?) : Runnable {
    override fun run() {
        SaveThumbnailRunnable(item, url, url?.let { Uri.parse(it) }, this).run()
    }
}
