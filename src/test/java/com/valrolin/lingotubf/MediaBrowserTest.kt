package com.valrolin.lingotubf

import android.Manifest
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valrolin.common.Prefs
import com.valrolin.util.browser.FileBrowser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import java.io.File

/** The device's media store: a video and a song, in two folders under [folder]. */
class DeviceMedia : ContentProvider() {
    companion object {
        /**
         * Set by the test before the provider is queried. Reading it earlier throws.
         */
        lateinit var folder: String
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
        val cursor = MatrixCursor(arrayOf("_id", "_data", "_size", "duration", "date_added", "title", "resolution"))
        // The clip's 125000 ms shows as 02:05, and the song's 3725000 ms (1 h 2 min 5 s) as
        // 1:02:05. Resolution is "" for the video and null for the audio row.
        if (uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI) cursor.addRow(arrayOf(1L, "$folder/Movies/clip.mp4", 10L, 125000L, 1L, "clip", ""))
        else cursor.addRow(arrayOf(2L, "$folder/Music/song.mp3", 10L, 3725000L, 1L, "song", null))
        return cursor
    }
    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class MediaBrowserTest {
    /**
     * Measuring and laying out at 480x800 makes the RecyclerView bind its rows. Without that,
     * findViewHolderForAdapterPosition returns null.
     */
    private fun text(list: RecyclerView, position: Int, id: Int): String {
        list.measure(0, 0)
        list.layout(0, 0, 480, 800)
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.widget.TextView>(id).text.toString()
    }

    /**
     * After the click, idling runs the work the handler posted.
     */
    private fun clickRow(list: RecyclerView, position: Int) {
        list.measure(0, 0)
        list.layout(0, 0, 480, 800)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pickingDeviceMediaPlaysItInThePlayer() {
        val app = RuntimeEnvironment.getApplication()
        Prefs.instance = Prefs(PreferenceManager.getDefaultSharedPreferences(app))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlayerService::class.java),
            Robolectric.setupService(PlayerService::class.java).onBind(Intent()))
        val root = createTempDir()
        DeviceMedia.folder = root.path
        File(root, "Movies").mkdirs()
        // clip.en.srt, clip.ko.smi and clip.fr.smi share the clip's base name and count toward its
        // summary. other.srt does not share it.
        for (name in arrayOf("clip.mp4", "clip.en.srt", "clip.ko.smi", "clip.fr.smi", "other.srt")) File(root, "Movies/$name").writeText("x")
        // Registering under MediaStore.AUTHORITY sends the content resolver's media queries to
        // DeviceMedia.
        Robolectric.setupContentProvider(DeviceMedia::class.java, MediaStore.AUTHORITY)

        val controller = Robolectric.buildActivity(PlayerActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://m.youtube.com"))).setup()
        val activity = controller.get()
        activity.findViewById<View>(R.id.openMedia).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Opening media asks only for READ_EXTERNAL_STORAGE. The test grants it, then delivers the
        // result by hand with 0, the granted code.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        val list = activity.findViewById<RecyclerView>(R.id.list)
        // The folder list loads in the background and ends with the two folders.
        waitFor { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("Movies", "Music"), (0 until 2).map { text(list, it, R.id.title) })
        clickRow(list, 1) // the folder Music
        assertEquals("1:02:05", text(list, 0, R.id.desc_right))
        // navigateUp returns to the folder list. The test then calls notifyDataSetChanged so the
        // rows are rebound before the next click.
        list.adapter.let { (it as com.valrolin.util.mediabrowser.MediaBrowserAdapter).navigateUp() }
        list.adapter!!.notifyDataSetChanged()
        clickRow(list, 0) // the folder Movies
        assertEquals("02:05", text(list, 0, R.id.desc_right))
        // The subtitle summary is filled in after the row first shows, so the test waits for it.
        waitFor { text(list, 0, R.id.desc) != "" }
        // Two smi files show as smi(2); a single srt shows without a count.
        assertEquals("smi(2), srt", text(list, 0, R.id.desc))
        clickRow(list, 0) // clip.mp4
        val next = shadowOf(activity).nextStartedActivity
        // Picking the clip starts the player with its file URL and hides the floating controls.
        assertEquals("file://${root.path}/Movies/clip.mp4", next.dataString)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.floatingControls).visibility)

        // Delivering the started intent to the same activity loads the file URL into the WebView.
        // The video id becomes local_ plus the file name.
        controller.newIntent(next)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("file://${root.path}/Movies/clip.mp4", shadowOf(activity.findViewById<View>(R.id.webview) as android.webkit.WebView).lastLoadedUrl)
        assertEquals("local_clip.mp4", activity.currentVideo!!.id)
    }

    @Test
    fun fileBrowserWalksFoldersAndReturnsTheFilesThatMatchItsFilter() {
        val dir = createTempDir()
        File(dir, "a.mp4").writeText("x")
        File(dir, "notes.txt").writeText("x")
        File(dir, "sub").mkdirs()
        File(dir, "sub/b.mp4").writeText("x")
        val activity = Robolectric.buildActivity(FileBrowser::class.java,
            Intent(Intent.ACTION_VIEW, Uri.fromFile(dir)).putExtra("FILTER", ".*\\.mp4")).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        fun names() = (0 until list.adapter!!.itemCount).map { text(list, it, R.id.title) }
        val adapter = list.adapter as com.valrolin.util.browser.adapter.FileAdapter
        clickRow(list, names().indexOf("a.mp4"))
        clickRow(list, names().indexOf("sub"))
        // Entering sub lists only its file, and no selection is left from the earlier click on
        // a.mp4.
        assertEquals(listOf("b.mp4"), names())
        assertEquals(emptyList<Int>(), adapter.getSelectedPositions())
        assertEquals(File(dir, "sub").absolutePath, activity.findViewById<android.widget.TextView>(R.id.dirText).text.toString())
        // Back goes up to the parent folder instead of finishing.
        activity.onBackPressed()
        assertEquals(dir.absolutePath, activity.findViewById<android.widget.TextView>(R.id.dirText).text.toString())

        val checkedStates = ArrayList<Boolean>()
        val handler = adapter.actionModeHandler
        // Delegation keeps every other callback of the original handler and records only the
        // checked-state changes.
        adapter.actionModeHandler = object : com.valrolin.ui.list.MultiSelectCallback by handler {
            override fun onItemCheckedStateChanged(mode: androidx.appcompat.view.ActionMode?, position: Int, checked: Boolean, count: Int) {
                checkedStates.add(checked)
            }
        }
        clickRow(list, names().indexOf("notes.txt"))
        clickRow(list, names().indexOf("a.mp4"))
        // Clicking notes.txt, which does not match the filter, selects nothing. Clicking a.mp4
        // selects it alone.
        assertEquals(listOf(names().indexOf("a.mp4")), adapter.getSelectedPositions())
        // The selection reports the row's new state.
        assertEquals(listOf(true), checkedStates)
        // Confirming finishes with RESULT_OK, and DATA holds the selected files as file URLs.
        adapter.actionModeHandler.onActionItemClicked(null, RoboMenuItem(R.id.menu_ok), adapter.getSelectedPositions())
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("file://" + File(dir, "a.mp4").absolutePath, shadowOf(activity).resultIntent.getStringArrayExtra("DATA")!![0])
    }
}
