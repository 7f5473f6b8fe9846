/*
 * Shows media items in a RecyclerView either as a two-level browser (a list of folders, then the
 * items of the opened folder) or as a flat list of search results, depending on the fixed mode.
 * The caller fills folderNames, itemsByFolder and searchResults. In browse mode, currentFolder
 * being null means the folder list is showing. Clicking a folder row opens that folder, and
 * navigateUp returns to the folder list; both notify the listener and clear the selection.
 * Clicking a media row hands that item to the listener, and subtitle summaries not yet known are
 * filled in by a SubtitleLoader thread.
 */
package com.valrolin.util.mediabrowser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.valrolin.common.MediaThumbnails
import com.valrolin.ui.list.ListItemListener
import com.valrolin.ui.list.MultiSelectAdapter
import com.valrolin.ui.list.MultiSelectCallback
import com.valrolin.util.mediabrowser.model.MediaItem
import com.valrolin.util.mediabrowser.model.SubtitleLoader

class MediaBrowserAdapter (
		/**
		 * The adapter is either in "browse" mode (0) or "search" mode (2).
		 */
		val mode: Int,
		activity: AppCompatActivity,
		callback: MultiSelectCallback,
		itemListener: ListItemListener,
		val listener: Listener?) : MultiSelectAdapter<RecyclerView.ViewHolder>(activity, callback, itemListener) {

	val folderNames = ArrayList<String>() // folder names; e.g. "abc/def"
	/**
	 * Keys are the full folder paths from folderNames; onClick looks a folder up by the path shown
	 * in the row's description.
	 */
	val itemsByFolder = HashMap<String /* foldername */, ArrayList<MediaItem>>()
	/**
	 * Set when a folder row is clicked and reset to null by navigateUp.
	 */
	var currentFolder: String? = null
	/**
	 * Stays null if the opened folder has no entry in itemsByFolder, and getItemCount then reports
	 * 0.
	 */
	var currentItems: List<MediaItem>? = null
	val searchResults = ArrayList<MediaItem>()

	var folderIconRes: Int = R.drawable.ic_folder_default
	var itemLayoutRes: Int = R.layout.fragment_mediaitem

	interface Listener {
		fun onItemsSelected(items: List<MediaItem>)
		fun onFolderOpened(folderName: String?)
	}

	override fun getItemCount(): Int {
		return when (mode) {
			0 -> { // browse
				(if (currentFolder == null) folderNames else currentItems)?.size ?: 0
			}
			2 -> searchResults.size // search
			else -> 0
		}
	}

	/**
	 * The view type is the mode, so every row of one adapter uses the same type.
	 */
	override fun getItemViewType(i: Int): Int { return mode }

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		(holder as ViewHolder)
		holder.apply {
			if (mode == 0 && currentFolder == null) { // listing folders
				thumbnail.setImageDrawable(activity.resources.getDrawable(folderIconRes))
				val name = folderNames[position]
				// Shows only the last path segment as the title, e.g. "abc/def" gives "def", while
				// the description keeps the full "abc/def".
				titleView.text = name.substring(name.lastIndexOf("/") + 1)
				descView.text = name
				descView.visibility = View.VISIBLE
				descView.isEnabled = false
				rightDescView.text = ""
			}
			else { // browsing or searching list of media files
				val item = (if (mode == 0)
					currentItems else searchResults)?.get(position)
				titleView.text = item!!.title
				
				descView.isEnabled = true // may be disabled due to previous onBindViewHolder()
				// Null means the subtitles have not been scanned yet, and an empty string means
				// none were found, so the line is hidden.
				if (item.subtitles != null) {
					descView.text = item.subtitles
					descView.visibility = if (item.subtitles!!.isNotEmpty()) View.VISIBLE else View.GONE
				} else {
					descView.text = ""
					// The loader stores its result in item.subtitles, so later binds of the same
					// item skip the scan.
					SubtitleLoader(item, descView).start()
				}
				rightDescView.text = item.rightDesc

				item.path?.let {
					val thumb = MediaThumbnails.getThumbnail(activity, it)
					if (thumb != null) {
						thumbnail.setImageBitmap(thumb)
					} else {
						// Falls back to a play icon when MediaThumbnails has no bitmap for this
						// path.
						thumbnail.setImageResource(R.drawable.ic_play)
					}
				}
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// Not attached to the parent here because the RecyclerView attaches the row itself.
		val view = LayoutInflater.from(parent.context).inflate(itemLayoutRes, parent, false)
		return ViewHolder(view, this)
	}

	/**
	 * Move to the upper folder if currently browsing children.
	 * @return true if successfully moved up.
	 */
	fun navigateUp(): Boolean {
		// Returns false in search mode or when the folder list is already showing, leaving the
		// back action to the caller.
		if (mode == 0 && currentFolder != null) {
			currentFolder = null
			// Null tells the listener that the folder list is showing again.
			listener!!.onFolderOpened(null)
			clearSelection()
			return true
		}
		return false
	}

	inner class ViewHolder(view: View, adapter: MultiSelectAdapter<*>)
			: ItemViewHolder(view, adapter) {
		val thumbnail: ImageView = view.findViewById(R.id.thumbnail)
		val titleView: TextView = view.findViewById(R.id.title)
		val descView: TextView = view.findViewById(R.id.desc)
		val rightDescView: TextView = view.findViewById(R.id.desc_right)

		override fun onClick(view: View) {
			if (mode == 0) {
				if (currentFolder == null) {
					// Reads the full folder path back from the description text that
					// onBindViewHolder set, so the two must stay in step.
					currentFolder = descView.text.toString()
					currentItems = itemsByFolder[currentFolder!!]
					// The listener receives the short folder name from the title, not the full
					// path.
					listener!!.onFolderOpened(titleView.text.toString())
					clearSelection()
				} else {
					// adapterPosition is -1 (RecyclerView.NO_POSITION) when the holder has no
					// current position, e.g. while its row is being removed.
					if (adapterPosition >= 0) {
						listener!!.onItemsSelected(mutableListOf(currentItems!![adapterPosition]))
					}
				}
			} else {
				listener!!.onItemsSelected(mutableListOf(searchResults[adapterPosition]))
			}
		}

		override fun toString(): String {
			return super.toString() + " '" + titleView.text + "'"
		}
	}

}
