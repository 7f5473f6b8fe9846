/*
 * Runs a bound service that mirrors a PlaybackControl into a media session and an ongoing
 * transport notification. A client binds through onBind, sets player, then calls updateMetadata
 * with a VideoRecord before updateNotification, because updateNotification returns early while
 * metadata is null. Notification buttons come back as start intents handled in onStartCommand,
 * while hardware media buttons and transport controls arrive through SessionCallback, and both
 * routes call the same player methods. onUnbind leaves the foreground state, marks the session
 * stopped and clears player and metadata.
 */
package com.valrolin.lingotubf

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Build
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.KeyEvent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media.app.NotificationCompat.MediaStyle

import com.valrolin.binder.LocalBinder
import com.valrolin.common.AppInfo
import com.valrolin.common.FileUtils
import com.valrolin.common.MatrixHolder
import com.valrolin.data.VideoRecord

import java.io.File

// Logs the exception with the simple class and method name of the calling frame
@Suppress("NOTHING_TO_INLINE")
private inline fun Exception.trace() {
    val stacks = Thread.currentThread().stackTrace
    // Index 4 is clamped to the last frame when the stack is shorter than five entries.
    val element = stacks[if (4 < stacks.size) 4 else stacks.size - 1]
    val className = element.className
    Log.e(AppInfo.appName, className.substring(className.lastIndexOf('.') + 1) + "." + element.methodName + "()", this)
}

class PlayerService : Service() {

    lateinit var channelName : String
    var channel: NotificationChannel? = null
    var player : PlaybackControl? = null
    lateinit var notificationManager : NotificationManagerCompat
    lateinit var session : MediaSessionCompat

    var metadata : MediaMetadataCompat? = null
    /**
     * Chooses in updateNotification between startForeground and a plain notify, and is reset in
     * onUnbind.
     */
    @JvmField var isForeground = false
    /**
     * Filled in onCreate from the platform large-icon dimensions in pixels and used as the target
     * size of the cropped album art.
     */
    var iconWidth = 0
    var iconHeight = 0


    override fun onCreate() {
        super.onCreate()
        notificationManager = NotificationManagerCompat.from(this)
        // getDimension returns pixels as a float, and toInt truncates any fraction.
        iconWidth = resources.getDimension(android.R.dimen.notification_large_icon_width).toInt()
        iconHeight = resources.getDimension(android.R.dimen.notification_large_icon_height).toInt()

        // channel
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelName = getString(R.string.app_name)
            val description = getString(R.string.noti_channel_desc)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // The id "LingoTube" must match the channel id given to NotificationCompat.Builder in
            // updateNotification. Sound, vibration and lights are turned off, so the frequent
            // updates during playback stay silent.
            channel = NotificationChannel("LingoTube", channelName, importance).apply {
                this.description = description
                setSound(null, null)
                enableVibration(false)
                enableLights(false)
            }
            notificationManager.createNotificationChannel(channel!!)
        }
        // media session
        session = MediaSessionCompat(this, packageName).apply {
            isActive = true
            setPlaybackState(PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_NONE, 0, 1f).build())
            setCallback(SessionCallback())
        }
        try {
            // The controller is discarded, and a failure here is only logged.
            MediaControllerCompat(this, session.sessionToken)
        } catch (e: Exception) { e.trace() }
    }

    override fun onBind(intent: Intent): IBinder {
        return LocalBinder(this)
    }

    /**
     * Returning true makes the system call onRebind for later binds, and stopForeground(true) also
     * removes the notification.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        stopForeground(true)
        isForeground = false
        updatePlaybackState(PlaybackStateCompat.STATE_STOPPED)
        player = null
        metadata = null
        return true
    }

    override fun onDestroy() {
        session.release()
        super.onDestroy()
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // While no player is set, every notification intent is ignored.
        player?.let { player ->
            when (intent?.action) {
                "lingo.play.prev" -> player.pause()
                "lingo.play.toogle" -> player.play()
                "lingo.play.next" -> player.next()
                "lingo.close" -> player.stop()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }


    /**
     * Title, image and album fields are added only when the record has a title, and album and
     * artist only when a cached image file exists for that title. Duration is stored in
     * milliseconds, so 90 becomes 90000.
     */
    fun updateMetadata(content: VideoRecord) {

        // album art
        var icon : Bitmap? = null
        MediaMetadataCompat.Builder().apply {
            if(content.title != null) {
                putString(MediaMetadataCompat.METADATA_KEY_TITLE, content.title)
                val iconPath = "${AppConfig.getImageFolder()}/${FileUtils.sanitizeFileName(content.title)}.jpg"
                if(File(iconPath).exists()) {
                    // Maps the foreign language code to its display name, which is null for a code
                    // missing from the map.
                    val album = AppConfig.codeToName[AppConfig.getForeignLanguage()]
                    var decoded = BitmapFactory.decodeFile(iconPath)

                    if(decoded != null) {
                        try {
                            // reuse the shared matrix if it is free
                            val matrix = synchronized(MatrixHolder::class.java) {
                                val pooled = MatrixHolder.transform
                                MatrixHolder.transform = null
                                pooled
                            } ?: Matrix()
                            // skip a 14px border, crop the center to the large icon's ratio and scale it to that size
                            val srcWidth = decoded.width - 28
                            val srcHeight = decoded.height - 28
                            val width = iconWidth.toFloat()
                            var scale = width / srcWidth
                            val height = iconHeight.toFloat()
                            val scaleY = height / srcHeight
                            // Keeping the larger factor means one axis fills the icon completely
                            // while the other is trimmed equally on both sides.
                            if (!(scale > scaleY)) scale = scaleY
                            val cropWidth = (width / scale).toInt()
                            val cropHeight = (height / scale).toInt()
                            val x = (srcWidth - cropWidth) / 2 + 14
                            val y = (srcHeight - cropHeight) / 2 + 14
                            matrix.setScale(scale, scale)
                            // Offsets below zero are clamped to 0. If the crop rectangle falls
                            // outside the bitmap, createBitmap throws, the catch logs it and icon
                            // stays null.
                            icon = Bitmap.createBitmap(decoded, if (x < 0) 0 else x, if (y < 0) 0 else y,
                                cropWidth, cropHeight, matrix, true)
                            // hand the matrix back for reuse
                            synchronized(MatrixHolder::class.java) {
                                // The matrix goes back only when the slot is empty, so otherwise
                                // it is dropped.
                                if (MatrixHolder.transform == null) MatrixHolder.transform = matrix
                            }
                        } catch (e: Exception) { e.trace() }
                        // Album art gets the cropped icon, which may be null, while the display
                        // icon gets the whole decoded image.
                        putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, icon)
                        putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, decoded)

                    }
                    // These fields are set whenever the image file exists, even when decoding
                    // returned null.
                    putString(MediaMetadataCompat.METADATA_KEY_ALBUM, album)
                    putString(MediaMetadataCompat.METADATA_KEY_ARTIST, album)
                }
            }
            putLong(MediaMetadataCompat.METADATA_KEY_DURATION, content.duration.toLong() * 1000)
        }.let{ builder ->
            metadata = builder.build()
            session.setMetadata(metadata)
        }
    }

    fun createAction(iconRes : Int, title : String, action : String) : NotificationCompat.Action {
        val intent = Intent(this, PlayerService::class.java).apply { this.action = action }
        // Every action shares request code 1, and each PendingIntent stays distinct only through
        // its action string, which onStartCommand dispatches on.
        val pendingIntent = PendingIntent.getService(this, 1, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        return NotificationCompat.Action(iconRes, title, pendingIntent)
    }

    fun updateNotification() {
        try {
            // A missing metadata value returns silently. A missing player throws into the catch
            // below and is only logged.
            val metadata = metadata ?: return
            val player = player ?: throw NullPointerException()
            val isPlaying = player.isPlaying()

            NotificationCompat.Builder(this, "LingoTube").apply {
                setPriority(NotificationCompat.PRIORITY_DEFAULT)
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                setCategory(NotificationCompat.CATEGORY_TRANSPORT)

                val pendingIntent = Intent(this@PlayerService, PlayerActivity::class.java).let { intent ->
                    intent.action = Intent.ACTION_MAIN
                    PendingIntent.getActivity(this@PlayerService, 0, intent, PendingIntent.FLAG_IMMUTABLE)
                }
                // Set the intent that will fire when the user taps the notification
                setContentIntent(pendingIntent)

                // getCurrentPosition is in seconds, so at 30 s the time becomes now minus 30000 ms
                // and the chronometer shows 0:30. When paused it shows the current time, but the
                // chronometer and when display are off.
                val curTime = System.currentTimeMillis() - if(isPlaying) player.getCurrentPosition() * 1000 else 0
                setWhen(curTime)
                setShowWhen(isPlaying)
                setUsesChronometer(isPlaying)
                setOngoing(true)
                setAutoCancel(false)

                val title = metadata.getText(MediaMetadataCompat.METADATA_KEY_TITLE)?.toString()
                val album = metadata.getText(MediaMetadataCompat.METADATA_KEY_ALBUM)?.toString()
                setContentTitle(title)
                setContentInfo(album)
                setTicker(title)

                addAction(createAction(R.drawable.ic_prev, "Previous", "lingo.play.prev"))
                // The toggle button shows the pause icon while playing and the play icon
                // otherwise, but always keeps the title "Pause".
                addAction(createAction(if(isPlaying) R.drawable.ic_pause else R.drawable.ic_play, "Pause", "lingo.play.toogle"))
                addAction(createAction(R.drawable.ic_next, "Next", "lingo.play.next"))
                addAction(createAction(R.drawable.ic_close, "Close", "lingo.close"))

                setStyle(MediaStyle()
                    // Take advantage of MediaStyle features
                    .setMediaSession(session.sessionToken)
                    .setShowActionsInCompactView(0, 1, 3))

                val icon : Bitmap? = metadata.getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART)
                icon?.let { setLargeIcon(icon) }
                setSmallIcon(R.drawable.lingotube)

            }.build().let { notification ->
                if (isForeground) {
                    // Later updates replace the foreground notification because they reuse id 77.
                    notificationManager.notify(77, notification)
                } else {
                    // The first posted notification promotes the service to the foreground.
                    startForeground(77, notification)
                    isForeground = true
                }
                // The session state is synced after each notification, so lock-screen and
                // controller views match the buttons.
                updatePlaybackState(if(isPlaying) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED)
            }
        } catch (e: Exception) { e.trace() }
    }


    fun updatePlaybackState(state : Int) {
        // Seconds from the player become milliseconds, and with no player the position is 0 at
        // speed 1.
        val playbackState = PlaybackStateCompat.Builder()
            .setState(state, ((player?.getCurrentPosition() ?: 0) * 1000).toLong(), 1f)
            .build()
        session.setPlaybackState(playbackState)
    }

    inner class SessionCallback: MediaSessionCompat.Callback() {

        override fun onMediaButtonEvent(mediaButtonEvent: Intent?): Boolean {
            if (mediaButtonEvent == null) return false
            val event: KeyEvent = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)
            // Only key-up events act, so each press fires once. Key-down events, and any event
            // while player is null, still return true and count as handled.
            if(event.action == KeyEvent.ACTION_UP) {
                player?.apply {
                    when (event.keyCode) {
                        // consumed without any action
                        KeyEvent.KEYCODE_HEADSETHOOK -> {}
                        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> play()
                        KeyEvent.KEYCODE_MEDIA_NEXT -> next()
                        KeyEvent.KEYCODE_MEDIA_PREVIOUS -> pause()
                        KeyEvent.KEYCODE_MEDIA_PLAY -> play()
                        KeyEvent.KEYCODE_MEDIA_PAUSE -> pause()
                        else -> return false
                    }
                }
            }
            return true
        }
        override fun onPrepare() {
            // Reactivates the session in case onStop had deactivated it.
            session.isActive = true
            player?.play()
        }
        override fun onPlay() { player?.play() }
        /**
         * Deactivates the session before stopping the player, and only onPrepare turns it back on.
         */
        override fun onStop() { session.isActive = false; player?.stop() }
        override fun onSkipToNext() { player?.next() }
        override fun onSkipToPrevious() { player?.pause() }
        override fun onSeekTo(pos: Long) { player?.seekTo(pos) }

    }
}
