/*
 * Turns a tap in the download list into a target file and a check for an existing copy. onClick
 * fills the chosen DownloadRecord's name, url and outputFile, then posts DownloadCheckRunnable to
 * the activity's handler. If the file exists, a dialog lets the user flag the item, delete the
 * file or cancel. Flagging, deleting and the no-file case all end in
 * PlayerActivity.showSubtitleChooser with the same record.
 */
package com.valrolin.lingotubf

import android.content.DialogInterface
import android.os.Environment
import androidx.appcompat.app.AlertDialog
import com.valrolin.common.FileUtils
import com.valrolin.data.DownloadRecord
import java.io.File

class DownloadClickListener(private val activity: PlayerActivity, args: Array<out String>) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // which is the tapped row and indexes downloadList directly.
        val item = activity.downloadList[which]

        // videoId serves here as the file extension: "mp4" goes to the public Movies directory,
        // anything else to Music.
        val method = item.videoId

        // Output directory
        item.name = if (method == "mp4") {
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
            dir.path
        } else {
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
            dir.path
        }
        // Output file name
        item.url = FileUtils.sanitizeFileName(activity.currentVideo!!.title)!!
        // Output file
        item.outputFile = File("${item.name}/${item.url}.$method")

        val handler = PlayerActivity.getHandler(activity)
        handler.post(DownloadCheckRunnable(this, item))
    }

    class DownloadCheckRunnable(
        val owner: DownloadClickListener,
        val item: DownloadRecord
    ) : Runnable {
        override fun run() {
            val outputFile = item.outputFile
            // A null outputFile is treated like a missing file and goes straight to the subtitle
            // chooser.
            if (outputFile != null && outputFile.exists()) {

                val builder = AlertDialog.Builder(owner.activity)
                builder.setMessage(R.string.media_exists)

                // Flag the item, then continue
                builder.setPositiveButton(R.string.subtitle, OverwriteClickListener(this))

                // Delete the existing file, then continue
                builder.setNeutralButton(R.string.again, DeleteFileClickListener(this))

                // Cancel
                builder.setNegativeButton(android.R.string.cancel, NoOpDialogClickListener.INSTANCE)

                builder.create().show()
            } else {
                PlayerActivity.showSubtitleChooser(owner.activity, item)
            }
        }

        class OverwriteClickListener(val check: DownloadCheckRunnable) : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                // Only this path sets selected; the delete path leaves it as it was.
                check.item.selected = true
                PlayerActivity.getHandler(check.owner.activity).post(OverwriteStartRunnable(this))
            }

            class OverwriteStartRunnable(val click: OverwriteClickListener) : Runnable {
                override fun run() {
                    PlayerActivity.showSubtitleChooser(click.check.owner.activity, click.check.item)
                }

            }
        }

        class DeleteFileClickListener(val check: DownloadCheckRunnable) : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                // ?. skips the delete when outputFile is null, and the chooser is posted either
                // way.
                check.item.outputFile?.delete()
                PlayerActivity.getHandler(check.owner.activity).post(DeleteStartRunnable(this))
            }

            class DeleteStartRunnable(val click:DeleteFileClickListener) : Runnable {
                override fun run() {
                    PlayerActivity.showSubtitleChooser(click.check.owner.activity, click.check.item)
                }

            }
        }
    }

}
