/*
 * Extends MediaItem with a subtitle file path and carries it through a Parcel. The parent's fields
 * are written and read first and subtitlePath is appended after them, so the Parcel constructor
 * must read in the same order that writeToParcel writes.
 */
package com.valrolin.util.mediabrowser.model

import android.os.Parcel
import android.os.Parcelable

/**
 * MediaItem that can refer to a subtitle file.
 */
class ExtendedMediaItem : MediaItem {

	var subtitlePath: String? = null

	/**
	 * Lets Android rebuild ExtendedMediaItem instances, not plain MediaItems, from a Parcel.
	 */
	companion object CREATOR : Parcelable.Creator<ExtendedMediaItem> {
		override fun createFromParcel(parcel: Parcel): ExtendedMediaItem {
			return ExtendedMediaItem(parcel)
		}

		override fun newArray(size: Int): Array<ExtendedMediaItem?> {
			return arrayOfNulls(size)
		}
	}

	@Suppress("UNUSED")
	constructor() : super()
	constructor(parcel: Parcel) : super(parcel) {
		subtitlePath = parcel.readString()
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		super.writeToParcel(parcel, flags)
		parcel.writeString(subtitlePath)
	}

	override fun describeContents() = 0

}
