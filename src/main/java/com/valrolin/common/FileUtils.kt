/*
 * Turns content, document and file URIs into filesystem paths, and cleans strings for use as file
 * names. getFilePath dispatches on the document authority or the URI scheme. Media, download and
 * generic content URIs are resolved by queryDataColumn, which reads the "_data" column of the
 * first row. Paths under /external_files are remapped onto the external storage root, which is
 * cached in an object field on first use. sanitizeFileName replaces reserved characters and caps
 * the name at about 80 characters.
 */
package com.valrolin.common

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.Html
import android.util.Log
import java.io.File

object FileUtils {
    /**
     * Returns null for a null or empty cursor or a failed column read. Exceptions from query
     * itself propagate, and use closes the cursor even on the early return.
     */
    fun queryDataColumn(context: Context, contentUri: Uri, selection: String?,
                                      selectionArgs: Array<String>?): String? {
        val column = "_data"
        val projection = arrayOf(column)
        context.contentResolver.query(contentUri, projection, selection, selectionArgs, null).use{ cursor ->
            if(cursor != null && cursor.moveToFirst()) {
                try {
                    val columnIndex = cursor.getColumnIndexOrThrow(column)
                    val path = cursor.getString(columnIndex)
                    return path
                }
                catch(ex: Exception) {
                    // Logs under a tag of the form "SimpleClassName.method()", taken from the
                    // stack frame at index 4, or from the last frame when the stack is shorter.
                    val stackTrace = Thread.currentThread().stackTrace
                    val element = stackTrace[if (4 < stackTrace.size) 4 else stackTrace.size - 1]
                    val className = element.className
                    Log.e(AppInfo.appName, className.substring(className.lastIndexOf('.') + 1) + "." +
                        element.methodName + "()", ex)
                }
            }
        }
        return null
    }

    /**
     * Filled lazily by getExternalFilePath and then reused for the life of the process.
     */
    var cachedExternalStoragePath: String? = null

    fun getExternalFilePath(uri: Uri): String? {
        if(cachedExternalStoragePath == null) {
            val defaultStorageDir = Environment.getExternalStorageDirectory()
            cachedExternalStoragePath = defaultStorageDir.path
        }
        // Every occurrence of "/external_files" is replaced, so "/external_files/Movies/a.mp4"
        // becomes the storage root followed by "/Movies/a.mp4". A URI with no path throws here.
        return uri.path!!.replace("/external_files", cachedExternalStoragePath!!)
    }

    /**
     * Gets the file path for a local file.
     *
     * @param context the application context
     * @param uri an Uri that references a media file on the device
     * @return a path to the file on the device's storage, or null
     */
    fun getFilePath(context: Context, uri: Uri): String? {
        if(DocumentsContract.isDocumentUri(context, uri)) {
            if("com.android.externalstorage.documents" == uri.authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                // Document ids have the form "volume:relative/path"; an id without a colon makes
                // split[1] throw.
                val split = docId.split(":").toTypedArray()
                if("primary".equals(split[0], ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
                else {
                    // URI for a file directly under a media directory. The SD card is
                    // identified by having the word "Android" in the path.
                    for(file in context.externalMediaDirs) {
                        val path = file.path
                        val position = path.indexOf("Android")
                        // Everything before "Android", which ends in a slash, is taken as the
                        // volume root, and the relative part is appended to it. A position of 0 or
                        // -1 is skipped.
                        if(position > 0) {
                            val targetPath = path.substring(0, position) + split[1]
                            val output = File(targetPath)
                            if(output.exists()) {
                                return output.path
                            }
                        }
                    }
                }
            }
            else if("com.android.providers.downloads.documents" == uri.authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                val projectionPrefixes = arrayOf(
                    "content://downloads/public_downloads",
                    "content://downloads/my_downloads",
                    "content://downloads/all_downloads")
                // A non-numeric docId makes toLong throw, and the next prefix is tried. The first
                // prefix that builds and queries without throwing decides the result, even when
                // that result is null.
                for(projectionPrefix in projectionPrefixes) {
                    try {
                        val contentUri =
                            ContentUris.withAppendedId(
                                Uri.parse(projectionPrefix),
                                docId.toLong())
                        return queryDataColumn(context, contentUri, null, null)
                    }
                    catch(e: Exception) {
                        // try the next prefix
                    }
                }
            }
            else if("com.android.providers.media.documents" == uri.authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                var contentUri: Uri? = null
                if("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
                else if("video" == type) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }
                else if("audio" == type) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(split[1])
                // An unrecognised media type leaves contentUri null, and the elvis returns null.
                return queryDataColumn(context, contentUri ?: return null, selection, selectionArgs)
            }
        }
        else if("content".equals(uri.scheme, ignoreCase = true)) {
            return if("com.google.android.apps.photos.content" == uri.authority)
                // For this photos provider, the last path segment is returned as the path.
                uri.lastPathSegment
            else if(isExternalFilesUri(uri)) {
                getExternalFilePath(uri)
            }
            else {
                queryDataColumn(context, uri, null, null)
            }
        }
        else if("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        // Reached for other document authorities, unmatched storage volumes, download ids that
        // fail for all prefixes, and other schemes.
        return null
    }

    fun sanitizeFileName(pathName: String?): String? {
        // A null or empty name is returned unchanged.
        if(pathName == null || pathName.isEmpty()) {
            return pathName
        }
        var returnValue: String = pathName
        if(pathName[0] == '"') {
            val htmlStripped = returnValue.substring(1) // skip first '"'
            // A leading quote marks the rest as HTML, so entities are decoded. Any later quotes
            // are then turned into apostrophes below.
            returnValue = Html.fromHtml(htmlStripped).toString()
        }
        // Example: a:b/c?.txt becomes a-b-c.txt.
        returnValue = returnValue
            .replace('"', '\'')
            .replace(':', '-')
            .replace('/', '-')
            .replace("\\", "-")
            .replace("?", "")
            .replace('*', '_')
            .replace('<', '(')
            .replace('>', ')')
            .replace('|', '-')
            .replace('#', '@')
            .replace('%', '_')
        if(returnValue.length > 80) {
            // cut at the first code point boundary at or past 80 chars
            var index = 40
            var offset = 0
            while(index <= 80) {
                offset = returnValue.offsetByCodePoints(0, index)
                if(offset >= 80) {
                    break
                }
                ++index
            }
            returnValue = returnValue.substring(0, offset)
        }
        return returnValue
    }

    fun isExternalFilesUri(uri: Uri): Boolean {
        val path = uri.path
        // A URI with no path counts as not external.
        return path?.startsWith("/external_files") ?: false
    }
}
