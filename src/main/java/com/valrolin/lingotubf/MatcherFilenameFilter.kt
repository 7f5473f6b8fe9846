/*
 * Accepts a file only when its whole name matches the regex. A null name is rejected, and the
 * directory is ignored.
 */
package com.valrolin.lingotubf

import java.io.File
import java.io.FilenameFilter

class MatcherFilenameFilter(private val matcher: Regex) : FilenameFilter {
    override fun accept(dir: File?, filename: String?): Boolean = filename?.let { matcher.matches(it) } ?: false
}
