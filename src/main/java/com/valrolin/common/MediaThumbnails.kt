/*
 * Produces a thumbnail bitmap for a media file path and can save it as a JPEG. Audio files,
 * recognised by extension, get their album art: MediaStore maps the path to an album id and the
 * album id to an art file path. Any other file gets a video frame thumbnail. Every exception on
 * the way is recorded to Crashlytics and turned into a null result.
 */
package com.valrolin.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.provider.MediaStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.FileOutputStream

object MediaThumbnails {
    fun getThumbnail(context: Context, path: String): Bitmap? {
        var bitmap: Bitmap?
        try {
            // The extension test is case-sensitive, so a name ending in ".MP3" takes the video
            // branch.
            if(isAudioFile(path)) {
                var cursor = context.contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(MediaStore.Audio.AudioColumns.ALBUM_ID),
                    MediaStore.Audio.Media.DATA + " = ?",
                    arrayOf(path),
                    null)
                var albumId: Long = 0
                if(cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()
                    albumId = cursor.getLong(0)
                    cursor.close()
                    cursor = context.contentResolver.query(
                        MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                        arrayOf(MediaStore.Audio.Albums.ALBUM_ART),
                        MediaStore.Audio.Albums._ID + " = " + albumId,
                        null,
                        null)
                    if(cursor != null && cursor.count > 0) {
                        cursor.moveToFirst()
                        val albumArtPath = cursor.getString(0)
                        // An album without a stored art path yields null rather than an error.
                        bitmap = if(albumArtPath != null)
                            BitmapFactory.decodeFile(albumArtPath) else null
                    }
                    else {
                        bitmap = null
                    }
                }
                else {
                    bitmap = null
                }
                cursor?.close()
            }
            else {
                val kind = MediaStore.Images.Thumbnails.MINI_KIND
                // MINI_KIND from the image thumbnails class is the kind value passed for the video
                // thumbnail.
                bitmap = ThumbnailUtils.createVideoThumbnail(path, kind)
            }
        }
        catch(ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            bitmap = null
        }
        return bitmap
    }

    val AUDIO_EXTENSIONS = arrayOf(".mp3", ".m4a", ".ogg", ".aac", ".flac", ".wav")

    fun isAudioFile(mediaFile: String): Boolean {
        for(extension in AUDIO_EXTENSIONS) {
            if(mediaFile.endsWith(extension)) {
                return true
            }
        }
        return false
    }

    fun saveThumbnail(context: Context, mediaFile: String, imagePath: String) {
        val image: Bitmap? = getThumbnail(context, mediaFile)
        // Nothing is written when no thumbnail exists. Errors from opening or writing the file are
        // not caught here, and use closes the stream either way.
        if(image != null) {
            FileOutputStream(imagePath).use { output ->
                image.compress(Bitmap.CompressFormat.JPEG, 90, output)
            }
        }
    }
}
