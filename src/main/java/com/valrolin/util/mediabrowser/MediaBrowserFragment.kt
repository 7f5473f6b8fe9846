/*
 * Lists the device's video and audio files, grouped by folder, in a RecyclerView and reports
 * choices to the host Activity. onCreateView builds the list and adapter, then loadMedia() starts
 * MediaScanTask on a background thread if storage read permission is granted. The scan results are
 * posted to the main-thread Handler, which rebuilds the adapter's folder and search lists. Taps,
 * multi-selection and folder changes come back from the adapter and go to the host's
 * MediaSelectionListener. Back key presses are sent to the adapter's navigateUp().
 */
package com.valrolin.util.mediabrowser

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valrolin.common.AppInfo
import com.valrolin.ui.list.ListItemListener
import com.valrolin.ui.list.MultiSelectCallback
import com.valrolin.util.mediabrowser.model.MediaItem
import java.io.File
import java.util.ArrayList

/**
 * When they are not -1, the two constructor values replace the adapter's itemLayoutRes and
 * folderIconRes, in that order.
 */
class MediaBrowserFragment @JvmOverloads constructor(
        private val selectedPosition: Int = -1,
        private val selectionMode: Int = -1) : Fragment(), MultiSelectCallback, ListItemListener, MediaBrowserAdapter.Listener {

    // Media
    private var adapter: MediaBrowserAdapter? = null

    // View
    private var recyclerView: RecyclerView? = null
    private var progressView: View? = null
    /**
     * One column gives a vertical list; more columns give a grid.
     */
    private var columnCount = 1

    // Parent interface
    private var listener: MediaSelectionListener? = null

    /**
     * Built with the fragment, so scan results posted here run on that thread, normally the main
     * thread.
     */
    private val handler = Handler()


    /**
     * Start retrieving data from MediaManager on background thread.
     */
    fun loadMedia() {

        // Runs only once onCreateView has found the progress view. The scan starts only if
        // READ_EXTERNAL_STORAGE is granted; otherwise nothing else happens and the spinner stays
        // shown.
        progressView?.also { progress ->

            progress.visibility = View.VISIBLE

            when (PackageManager.PERMISSION_GRANTED) {
                ContextCompat.checkSelfPermission(activity!!,
                        Manifest.permission.READ_EXTERNAL_STORAGE) -> {

                    MediaScanTask().start()
                }
            }
        }
    }

    //###################################################################################
    // Override methods
    //###################################################################################

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host Activity must implement MediaSelectionListener, or attaching throws.
        if (context is MediaSelectionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnListFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt gives 0 when the key is missing, which the layout choice below treats as a single
        // column.
        arguments?.run { columnCount = getInt(ARG_COLUMN_COUNT) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.fragment_mediaitem_list, container, false) as ViewGroup

        // Set the adapter
        with(view) {

            with(view) {
                recyclerView = findViewById(R.id.list)
                progressView = findViewById(R.id.progress)
            }

            recyclerView!!.layoutManager = when {
                columnCount <= 1 -> LinearLayoutManager(context)
                else -> GridLayoutManager(context, columnCount)
            }

            // The fragment fills all three listener roles for the adapter.
            adapter = MediaBrowserAdapter(0, activity as AppCompatActivity,
                    this@MediaBrowserFragment,
                    this@MediaBrowserFragment,
                    this@MediaBrowserFragment).apply {

                // Overwrites default values if constructor parameter exists.
                if (selectedPosition != -1) this.itemLayoutRes = selectedPosition
                if (selectionMode != -1) this.folderIconRes = selectionMode
            }

            recyclerView!!.adapter = adapter
        }

        // Called last, so progressView is already set and the scan can start.
        loadMedia()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // 이걸 호출해야 아래 view.setOnKeyListener가 정상 작동한다.
        this.view?.apply {

            isFocusableInTouchMode = true
            requestFocus()

            // Back presses go to navigateUp(), whose result says whether the event is used. Other
            // keys return false and are passed on.
            setOnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    adapter!!.navigateUp()
                }
                else {
                    false
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // The listener callbacks below use listener!!, so they need the fragment to be attached.
        listener = null
    }

    //###################################################################################
    // Internal classes
    //###################################################################################
    private inner class MediaScanTask : Thread() {

        override fun run() {

            try {
                val activity = this@MediaBrowserFragment.activity!!

                // One MediaScanner is shared through the companion field and made on the first
                // scan.
                MediaScanner.instance = MediaScanner.instance ?: MediaScanner(activity)

                val refs: ArrayList<MediaItem> = ArrayList()

                MediaScanner.instance!!.apply {
                    queryMedia(false, refs) // First query video and
                    queryMedia(true, refs)  // then audio.
                }

                // The adapter and views are changed only inside this posted block, on the
                // handler's thread, not on the scan thread.
                handler.post {

                    adapter!!.apply {
                        folderNames.clear()
                        searchResults.clear()
                        itemsByFolder.clear()

                        // Group the items by their parent folder.
                        for (item in refs) {
                            // Each folder gets its list on first sight, so folderNames keeps
                            // first-seen order. Example: /a/x.mp4, /b/y.mp4, /a/z.mp3 give folders
                            // [/a, /b] with /a holding x and z. Items whose path has no parent are
                            // not grouped but still go into searchResults.
                            File(item.path).parent?.also { parent ->
                                if (!folderNames.contains(parent)) {
                                    folderNames.add(parent)
                                    itemsByFolder[parent] = ArrayList()
                                }
                                itemsByFolder[parent]!!.add(item)
                            }
                        }

                        searchResults.addAll(refs)

                        currentFolder?.also {
                            // A folder that was deleted from disk since the last scan is left.
                            if (!File(it).exists()) currentFolder = null
                        }

                        notifyDataSetChanged()
                    }
                    progressView!!.visibility = View.GONE
                }

            } catch (e: Exception) {
                val stacks = Thread.currentThread().stackTrace
                // Takes the stack frame at index 4, or the last one if the stack is shorter, and
                // logs its short class name and method with the exception.
                val element = stacks[if (4 < stacks.size) 4 else stacks.size - 1]
                val className = element.className
                Log.e(AppInfo.appName,
                        className.substring(className.lastIndexOf('.') + 1) + "." + element.methodName + "()", e)
            }
        }
    }

    //###################################################################################
    // Implemented Interfaces
    //###################################################################################

    /**
     * Callback parameters can be null.
     * Be sure to check them.
     */
    // From MultiSelectCallback
    override fun onItemsSelected(items: List<MediaItem>) {
        listener!!.onItemsLoaded(items)
    }

    /**
     * Callback received when a folder is opened in adapter.
     *
     * @param dirUri
     */
    // From MediaBrowserAdapter.Listener
    override fun onFolderOpened(dirUri: String?) {
        listener!!.onFolderSelected(dirUri)
    }

    // From ListItemListener
    override fun onItemClick(view: View?, position: Int) {
        // A single tap sends only the item at that position in searchResults, as a one-item list.
        listener!!.onItemsLoaded(listOf(adapter!!.searchResults[position]))
    }

    // Not handled
    override fun onItemLongClick(view: View?, position: Int): Boolean {
        // Returning true uses up the long press so it goes no further.
        return true
    }

    // Not handled
    override fun getMenuResId(): Int {
        return 0
    }

    override fun onItemCheckedStateChanged(mode: ActionMode?, position: Int, checked: Boolean, checkedCount: Int) {}
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?, selectedItemPositions: MutableList<Int>?) = false

    //### ### ### ### ### ### ### ###
    // Parent interface
    //### ### ### ### ### ### ### ###

    interface MediaSelectionListener {

        fun onItemsLoaded(items: List<MediaItem>?)
        fun onFolderSelected(dirUri: String?)
    }

    companion object {

        const private val ARG_COLUMN_COUNT = "column-count"
    }
}
