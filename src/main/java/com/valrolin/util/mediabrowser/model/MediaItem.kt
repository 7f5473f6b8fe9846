/*
 * Holds the basic data about one media file and implements Parcelable so that items can be passed
 * between Android components. The Parcel constructor reads the fields in exactly the order that
 * writeToParcel writes them. Any mismatch shifts every later field, and subclasses append their
 * own fields after these.
 */
package com.valrolin.util.mediabrowser.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class containing basic information about media files.
 */
open class MediaItem : Parcelable {

	var mediaId: Long = 0
	var title: String? = null
	open var path: String? = null
	var rightDesc: String? = null
	var fileSize: Long = 0
	/**
	 * A subtitle summary such as "smi, srt(2)" set by SubtitleLoader; an empty string means none
	 * were found.
	 */
	var subtitles: String? = null

	companion object CREATOR : Parcelable.Creator<MediaItem> {
		override fun createFromParcel(parcel: Parcel): MediaItem {
			return MediaItem(parcel)
		}

		override fun newArray(size: Int): Array<MediaItem?> {
			return arrayOfNulls(size)
		}

		/**
		 * Characters that SubtitleLoader escapes before putting a file name into a regex. The
		 * backslash comes first so that the backslashes added for later characters are not escaped
		 * again.
		 */
		val REGEX_SPECIAL_CHARS = arrayOf("\\", ".", "*", "+", "-", "?", "^", "$", "[", "]", "{", "}", "(", ")")
	}

	constructor() {}
	constructor(parcel: Parcel) {
		mediaId = parcel.readLong()
		title = parcel.readString()
		path = parcel.readString()
		rightDesc = parcel.readString()
		fileSize = parcel.readLong()
		subtitles = parcel.readString()
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeLong(mediaId)
		parcel.writeString(title)
		parcel.writeString(path)
		parcel.writeString(rightDesc)
		parcel.writeLong(fileSize)
		parcel.writeString(subtitles)
	}

	override fun describeContents(): Int = 0

}
