package com.valrolin.util.browser

import android.content.Intent
import android.os.Environment
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valrolin.util.browser.adapter.FileAdapter
import java.io.File

class FileBrowser : AppCompatActivity() {

    private lateinit var adapter: FileAdapter

    override fun onBackPressed() {

        var handled = false
        val parentFile = adapter.currentDir.parentFile
        // A null or unreadable parent, as at the filesystem root, falls through to the default
        // back behaviour.
        if (parentFile?.canRead() == true) {
            adapter.loadDirectory(parentFile)
            handled = true
        }

        if (!handled) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_file_browser)

        val path = intent.data?.path
        val filter = intent.getStringExtra("FILTER")
        val initialDir = if (path != null) File(path) else Environment.getExternalStorageDirectory()

        val listener = object : FileAdapter.FileActionListener {

            override fun onDirectoryChanged(directory: File) {
                val tv = findViewById<TextView>(R.id.dirText)
                tv.text = directory.absolutePath
            }

            override fun onSelectionChanged(file: File, checked: Boolean) {
            }

            override fun onFileActionItemClicked(mode: ActionMode?, item: MenuItem, fileList: List<File>): Boolean {
                if (item.itemId == R.id.menu_ok) {
                    val files = Array(fileList.size, { "file://" + fileList[it].absolutePath })
                    this@FileBrowser.setResult(RESULT_OK, Intent().putExtra("DATA", files))
                    this@FileBrowser.finish()
                }
                // Every action item is reported as handled, including items other than OK.
                return true
            }
        }

        // Constructing the adapter loads initialDir immediately, which calls onDirectoryChanged,
        // so the layout must already be set for findViewById to succeed.
        adapter = FileAdapter(this, initialDir, filter, listener)

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the browser cancels the pick.
        this@FileBrowser.setResult(RESULT_CANCELED)
        this@FileBrowser.finish()
    }
}
