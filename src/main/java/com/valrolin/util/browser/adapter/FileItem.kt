/*
 * Takes a snapshot of one file's display fields when constructed: its name, extension,
 * modification time, a size or entry-count text, and whether it can be selected. Directories are
 * always selectable, and a file is selectable when there is no pattern or when its whole name
 * matches the pattern.
 */
package com.valrolin.util.browser.adapter

import java.io.File
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

class FileItem(val file: File, pattern: Regex?) {

    val name: String
    val modified: String
    val extension: String
    val sizeText: String
    val isDirectory: Boolean
    val selectable: Boolean

    companion object {
        val SIZE_FORMAT = DecimalFormat("#.##")

        init {
            SIZE_FORMAT.isGroupingUsed = true
            SIZE_FORMAT.groupingSize = 3
        }
    }

    init {
        name = file.name
        isDirectory = file.isDirectory
        selectable = if (isDirectory) true else (pattern?.matches(name) ?: true)

        modified = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(file.lastModified()))
        // The extension is the text after the last dot, so a.tar.gz gives gz and a name without a
        // dot gives an empty string.
        extension = name.lastIndexOf('.').let {
            if (it == -1) "" else name.substring(it + 1, name.length)
        }

        // A directory shows its entry count, or 0 if it cannot be listed.
        sizeText = if (isDirectory) {
            "${file.list()?.size ?: 0} files"
        } else {
            val length = file.length()
            // Units are decimal, with a cut-off at 450 of each unit, so 500,000 bytes shows as 0.5
            // MB and 400,000 bytes shows as 400 KB.
            if (length > 450_000_000) {
                "${FileItem.SIZE_FORMAT.format(length / 1000_000_000f)} GB"
            } else if (length > 450_000) {
                "${FileItem.SIZE_FORMAT.format(length / 1000_000f)} MB"
            } else if (length > 450) {
                "${FileItem.SIZE_FORMAT.format(length / 1000f)} KB"
            } else {
                "$length B"
            }
        }
    }

}
