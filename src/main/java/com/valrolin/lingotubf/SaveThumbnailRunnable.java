package com.valrolin.lingotubf;

import android.net.Uri;

import com.valrolin.common.FileUtils;
import com.valrolin.common.MediaThumbnails;
import com.valrolin.data.VideoRecord;

import java.io.File;

/**
 * Saves a video record, then stores its thumbnail under the image folder.
 */
public final class SaveThumbnailRunnable implements Runnable {
    public final VideoRecord item;
    public final String url;
    public final PlayerThumbnailTask task;

    public SaveThumbnailRunnable(VideoRecord item, String url, Uri uri, PlayerThumbnailTask task) {
        this.item = item;
        this.url = url;
        this.task = task;
    }

    public final void run() {
        // The record is saved on every run, even when the thumbnail file already exists.
        PlayerActivity.getDb(this.task.activity).replaceRecord(this.item);
        // The file name comes from the sanitized title, for example "Intro" gives
        // <imageFolder>/Intro.jpg. Records that share a title therefore share one image.
        String imagePath = AppConfig.instance.getImageFolder() + "/" + FileUtils.INSTANCE.sanitizeFileName(this.item.getTitle()) + ".jpg";
        // An existing file is kept and not fetched again.
        if (!new File(imagePath).exists()) {
            MediaThumbnails.INSTANCE.saveThumbnail(this.task.activity, this.url, imagePath);
        }
    }
}
