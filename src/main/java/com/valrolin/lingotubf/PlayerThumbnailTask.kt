/*
 * Picks the save path from mediaPath alone: with a path the record goes through
 * SaveThumbnailRunnable, and without one it goes straight to replaceRecord.
 */
package com.valrolin.lingotubf

import android.net.Uri
import com.valrolin.data.VideoRecord
import java.io.File

/**
 * Saves the video's record off the main thread, with the thumbnail of its media file when it is a
 * local one.
 */
class PlayerThumbnailTask(@JvmField val activity: PlayerActivity, private val item: VideoRecord,
                          private val mediaPath: String?) : Runnable {
    override fun run() {
        // The path is turned into a file Uri, so it must name a local file rather than a web
        // address.
        if (mediaPath != null) SaveThumbnailRunnable(item, mediaPath, Uri.fromFile(File(mediaPath)), this).run()
        else PlayerActivity.getDb(activity).replaceRecord(item)
    }
}
