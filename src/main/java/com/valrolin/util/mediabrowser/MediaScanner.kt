/*
 * Queries the MediaStore for external video or audio files, newest first, and leaves out any path
 * inside a DCIM folder. Each row becomes a MediaItem, or an ExtendedMediaItem for video, with its
 * id, path, title, size and formatted duration. Rows are added to the caller's list, which is also
 * returned, so video and audio can be gathered into one list.
 */
package com.valrolin.util.mediabrowser

import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import com.valrolin.util.mediabrowser.model.ExtendedMediaItem
import com.valrolin.util.mediabrowser.model.MediaItem
import java.util.ArrayList
import java.util.Date

class MediaScanner(private val context: Context) {

    companion object {
        var instance: MediaScanner? = null

        // Use the file name as title instead of the media title.
        var useFilePath = false
    }

    fun queryMedia(isAudio: Boolean, refs: ArrayList<MediaItem>): ArrayList<MediaItem> {

        val projection = if (isAudio)
            arrayOf("_id", "_data", "_size", "duration", "date_added", "title")
        else
            arrayOf("_id", "_data", "_size", "duration", "date_added", "title", "resolution")
        // Used with the "%/DCIM/%" argument below, this drops every file whose path has a DCIM
        // directory in it.
        val selection = String.format("%s NOT LIKE ?", MediaStore.MediaColumns.DATA)
        val progressAppDir = ArrayList<String>()
        progressAppDir.add("%/" + Environment.DIRECTORY_DCIM + "/%")

        val mediaResolver = context.contentResolver
        val mediaUri = if (isAudio)
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        else
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI

        val mediaCursor = mediaResolver.query(mediaUri, projection, selection,
                progressAppDir.toTypedArray(), MediaStore.MediaColumns.DATE_ADDED + " DESC")

        // A null or empty cursor leaves refs unchanged.
        if (mediaCursor != null && mediaCursor.count > 0 && mediaCursor.moveToFirst()) {

            val colId = mediaCursor.getColumnIndex(MediaStore.MediaColumns._ID)
            val colSize = mediaCursor.getColumnIndex(MediaStore.MediaColumns.SIZE)
            val colPath = mediaCursor.getColumnIndex(MediaStore.MediaColumns.DATA)
            val colDuration = mediaCursor.getColumnIndex(MediaStore.MediaColumns.DURATION)
            val colDate = mediaCursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)
            val colSubtitle = mediaCursor.getColumnIndex(MediaStore.MediaColumns.RESOLUTION)
            val colTitle = mediaCursor.getColumnIndex(MediaStore.MediaColumns.TITLE)

            do {
                val item: MediaItem = if (isAudio) MediaItem() else ExtendedMediaItem()

                item.mediaId = mediaCursor.getLong(colId)
                item.path = mediaCursor.getString(colPath)
                // With useFilePath, the title is the text after the last '/', e.g. "clip.mp4" for
                // "/sdcard/Movies/clip.mp4".
                item.title = if (useFilePath)
                    item.path!!.substring(item.path!!.lastIndexOf('/') + 1)
                else
                    mediaCursor.getString(colTitle)
                item.fileSize = mediaCursor.getLong(colSize)

                // The duration is given in milliseconds and turned into whole seconds. For 3725000
                // ms: 3725 s, hours 1, minutes 2, seconds 5, giving "1:02:05". For 125 s it gives
                // "02:05".
                val duration = mediaCursor.getLong(colDuration).toInt() / 1000

                val time: String
                val hTime = duration / (60 * 60)
                time = if (hTime > 0) {
                    String.format("%d:%02d", hTime, duration % (60 * 60) / 60)
                } else {
                    String.format("%02d", duration % (60 * 60) / 60)
                }

                val formatted = String.format("%s:%02d", time, duration % 60)
                item?.apply { rightDesc = formatted }

                val createdAt = Date(1000L * mediaCursor.getLong(colDate))

                if (!isAudio) {
                    (item as ExtendedMediaItem).apply { subtitlePath = mediaCursor.getString(colSubtitle) }
                }

                refs.add(item)

            } while (mediaCursor.moveToNext())
        }
        // The cursor is closed whether or not it had rows.
        mediaCursor?.close()

        return refs
    }
}
