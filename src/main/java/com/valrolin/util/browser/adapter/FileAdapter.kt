/*
 * Shows one directory's entries as rows of the multi-select adapter, building a FileItem for each,
 * and loadDirectory keeps currentDir and the rows in step. A plain click on a directory row loads
 * that directory, and a plain click on a selectable file toggles it. Selection changes and
 * action-menu clicks have their positions mapped back to File objects before they reach the
 * optional FileActionListener. The filter string is compiled to a Regex once, and every FileItem
 * uses it to decide whether it can be selected.
 */
package com.valrolin.util.browser.adapter

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.valrolin.ui.list.ListItemListener
import com.valrolin.ui.list.MultiSelectAdapter
import com.valrolin.ui.list.MultiSelectCallback
import com.valrolin.util.browser.R
import java.io.File

/**
 * Passes null for both the callback and the listener to the base class, so init must assign
 * actionModeHandler and replace clickListener.
 */
class FileAdapter(
        val hostActivity: AppCompatActivity,
        initialDirectory: File,
        filter: String?,
        val listener: FileActionListener?) : MultiSelectAdapter<FileAdapter.FileViewHolder>(hostActivity, null, null) {

    /**
     * Holds the four text views of the file_item layout; the icon is a TextView so that it can
     * show the extension over its background.
     */
    class FileViewHolder(var rootView: View, c: MultiSelectAdapter<*>) : MultiSelectAdapter.ItemViewHolder(rootView, c) {
        var icon: TextView = rootView.findViewById(R.id.icon)
        var title: TextView = rootView.findViewById(R.id.title)
        var description: TextView = rootView.findViewById(R.id.desc)
        var extraDescription: TextView = rootView.findViewById(R.id.desc_extra)
    }

    interface FileActionListener {
        fun onSelectionChanged(file: File, checked: Boolean)

        fun onDirectoryChanged(directory: File)

        fun onFileActionItemClicked(mode: ActionMode?, item: MenuItem, fileList: List<File>): Boolean
    }

    private val items: MutableList<FileItem> = ArrayList()
    /**
     * Stays null when listFiles returns null, which leaves items empty.
     */
    private var currentFiles: Array<File>? = null
    lateinit var currentDir: File

    private var filter: Regex? = null
    private var overlayColor: Int = 0

    /**
     * Directories get view type 1 and files get 0, but onCreateViewHolder inflates the same layout
     * for both.
     */
    override fun getItemViewType(position: Int) = if (items[position].isDirectory) 1 else 0

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.file_item, parent, false)
        return FileViewHolder(v, this)
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val item = items[position]

        holder.title.text = item.name
        holder.title.isEnabled = item.selectable
        holder.description.text = item.modified

        val params = holder.rootView.layoutParams
        // Directories span every column only under a StaggeredGridLayoutManager; with a linear
        // layout manager this step is skipped.
        if (params is StaggeredGridLayoutManager.LayoutParams) {
            params.isFullSpan = item.isDirectory
            holder.rootView.layoutParams = params
        }

        if (item.isDirectory) {
            holder.icon.setBackgroundResource(R.drawable.ic_folder_gray)
            holder.icon.text = ""
        } else {
            holder.icon.setBackgroundResource(if (item.selectable) R.drawable.ic_file_blue else R.drawable.ic_file)
            holder.icon.text = item.extension
        }

        holder.extraDescription.text = item.sizeText

        // Checked rows get the overlay colour, and 0 (transparent) clears any colour left on a
        // recycled view.
        holder.rootView.setBackgroundColor(if (selectedPositions.get(position, false)) overlayColor else 0)
    }

    init {
        if (filter != null) {
            this.filter = Regex(filter)
        }

        actionModeHandler = object : MultiSelectCallback {

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem, positions: List<Int>): Boolean {
                val fileList = positions.map { items[it].file }
                return listener?.onFileActionItemClicked(mode, item, fileList) ?: false
            }

            override fun getMenuResId() = R.menu.selected_menu

            // Not called for the uncheck that empties the selection, because the base adapter
            // finishes the mode instead.
            override fun onItemCheckedStateChanged(mode: ActionMode?, position: Int, checked: Boolean, checkedCount: Int) {
                listener?.onSelectionChanged(items[position].file, checked)
            }
        }

        // Replacing the delegate takes effect because holders read clickListener only when they
        // are created. This listener returns false for long clicks, so the base delegate toggles
        // any row, directories included, while selectionEnabled is set.
        this.clickListener = ClickDelegate(object : ListItemListener {
            override fun onItemClick(view: android.view.View?, position: Int) {
                val item = items[position]
                if (item.isDirectory) {
                    loadDirectory(item.file)
                } else if (item.selectable) {
                    toggleSelection(position)
                }
            }

            override fun onItemLongClick(view: android.view.View?, position: Int): Boolean {
                return false
            }
        })

        // The first load runs during construction, so onDirectoryChanged fires before the
        // constructor returns.
        loadDirectory(initialDirectory)

        overlayColor = hostActivity.resources.getColor(R.color.selected_overlay)
    }

    fun loadDirectory(directory: File) {
        items.clear()

        currentDir = directory
        // listFiles returns null for a path it cannot list, and in that case the rows stay empty.
        // Entries keep the order the filesystem reports.
        currentFiles = directory.listFiles()

        currentFiles?.let {
            for (f in it) {
                items.add(FileItem(f, filter))
            }
        }
        // Positions index into items, so the selection is cleared and views are rebound wholesale
        // after the list is rebuilt.
        clearSelection()

        listener?.onDirectoryChanged(directory)
    }
}
