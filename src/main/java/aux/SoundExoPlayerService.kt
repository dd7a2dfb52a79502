/*
 * Runs an Android service that streams one URI through ExoPlayer in the foreground and keeps a
 * custom notification with play/pause and close buttons in step with playback. Commands arrive as
 * intent actions in onStartCommand, which set the shared playbackState, rebuild the player through
 * destroyPlayer, initPlayer and ensurePlayerInitialized, and refresh the notification; the
 * notification's buttons send those same actions back to the service. Each notification build also
 * posts the shared status answer (title, state, paths, duration, position) on the event bus, and
 * the service answers bus events for status, speed and seeking. Player callbacks drive the rest:
 * READY starts playback and a periodic refresh, while errors lead to a paused state and a delayed
 * shutdown, and ENDED goes through the stop command. Wi-Fi and CPU locks are taken when a player
 * is built and dropped when it is destroyed.
 */
package aux

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.PowerManager
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.TransferListener

import java.io.IOException

import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.analytics.AnalyticsPlayerModule
import ru.belrolia.reader4.event.sound_player.ChangePlaybackSpeed
import ru.belrolia.reader4.event.sound_player.RequestSeekTo
import ru.belrolia.reader4.event.sound_player.RequestServiceStatus
import ru.belrolia.reader4.event.sound_player.ServiceStatusAnswer
import ru.belrolia.reader4.util.network.WebUtil
import ru.belrolia.victory75.R

/**
 * SoundExoPlayerService plays an audio stream with ExoPlayer and shows a playback notification.
 *
 * Usage:
 *
 *          New command: Build intent, set one of the actions
 *          "music.action.start", "music.action.play", "music.action.pause", "music.action.stop".
 *          For "music.action.start" the intent data holds the stream URI and the extras
 *          [trackNameKey], [timePositionKey] and [radioStreamKey] hold the track name,
 *          the start position and whether the stream is a radio stream.
 *
 * Events:
 *          - Send player status like: title, duration, path, position, state
 *              from service to UI component ([ServiceStatusAnswer])
 *          - Request to service about state ([RequestServiceStatus])
 *          - changing speed of playback ([ChangePlaybackSpeed])
 *          - seeking within the current stream ([RequestSeekTo])
 */
class SoundExoPlayerService : Service(), Player.EventListener {
    /**
     * Null whenever nothing is loaded; START and PLAY both throw the old player away and build a
     * new one, so resuming re-prepares the stream rather than unpausing it.
     */
    private var player: ExoPlayer? = null
    private var currentUri: Uri? = null
    /**
     * Updated only when a START intent carries data, and then reported as prevPath in the status
     * answer.
     */
    private var previousUri: Uri? = null
    private var notificationManager: NotificationManager? = null
    private var wifiLock: WifiManager.WifiLock? = null
    private var wakeLock: PowerManager.WakeLock? = null
    private var trackName: String? = null
    internal var notificationChannel: NotificationChannel? = null
    /**
     * Guards only the null check and creation in ensurePlayerInitialized; other code reads and
     * writes player without it.
     */
    private val lock = Any()
    /**
     * Carries delayedShutdown and the media source callbacks; ensurePlayerInitialized clears every
     * message on it, which cancels a pending shutdown.
     */
    private val handler = Handler()
    /**
     * Kept apart from handler so clearing handler does not stop the periodic notification refresh.
     */
    private val timerHandler = Handler()
    /**
     * Reposts itself every UPDATE_PERIOD (10000 ms), so the notification and status are rebuilt
     * every 10 s once started on STATE_READY; only onDestroy removes it for good.
     */
    private val timerUpdateRunnable: Runnable = object : Runnable {
        override fun run() {
            notificationManager!!.notify(NOTIFICATION_ID, prepareNotification())
            timerHandler.postDelayed(this, UPDATE_PERIOD.toLong())
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Guarded because onStartCommand registers too, and a second register call on the same
        // subscriber is avoided.
        if (!EventBusHolder.getDefault().isRegistered(this)) {
            EventBusHolder.getDefault().register(this)
        }
        // playbackState lives in the companion object, so this reset is visible to every instance.
        playbackState = PlaybackExtras.PlaybackState.IDLE
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        currentUri = null
    }

    override fun onDestroy() {
        if (EventBusHolder.getDefault().isRegistered(this)) {
            EventBusHolder.getDefault().unregister(this)
        }
        // Destroying first means the final status carries no duration or position, since
        // sendAnswer skips them when player is null.
        destroyPlayer()
        playbackState = PlaybackExtras.PlaybackState.IDLE
        try {
            sendAnswer()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Without this the refresh loop would keep posting notifications after the service is
            // gone.
            timerHandler!!.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * Not bindable; control goes only through start intents and bus events.
     */
    override fun onBind(arg0: Intent): IBinder? {
        return null
    }

    fun onEvent(event: ChangePlaybackSpeed) {
        setPlaybackSpeed(event.playbackSpeed)
    }

    fun onEvent(event: RequestServiceStatus) {
        sendAnswer()
    }

    fun onEvent(event: RequestSeekTo) {
        val path = event.path
        // currentUri must be set here, since !! throws before any stream has been started.
        val currentPath = currentUri!!.toString()
        // A seek meant for another stream is ignored; the comparison ignores case, so paths
        // differing only in letter case still match.
        if (!path.equals(currentPath, ignoreCase = true)) {
            return
        }
        seekTo(event.seekTo)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!EventBusHolder.getDefault().isRegistered(this)) {
            EventBusHolder.getDefault().register(this)
        }

        // An intent without an action cannot be routed, so the service stops itself.
        if (intent == null || intent.action == null) {
            stopForeground(true)
            stopSelf()
            return START_NOT_STICKY
        }

        when (intent.action) {
            SERVICE_COMMAND_START -> {
                // START without data keeps the current URI, so it restarts the same stream.
                if (intent.data != null) {
                    previousUri = currentUri
                    currentUri = intent.data
                }

                if (intent.hasExtra(trackNameKey)) {
                    trackName = intent.getStringExtra(trackNameKey)
                }
                // Example: an extra of 30000 makes initPlayer seek to 30 s and prepare without
                // resetting position; with no extra, position becomes C.TIME_UNSET and playback
                // starts at the default position.
                position = if (intent.hasExtra(timePositionKey)) intent.getLongExtra(timePositionKey, C.TIME_UNSET) else C.TIME_UNSET
                playbackState = PlaybackExtras.PlaybackState.START_FOREGROUND
                // The foreground notification is posted before the player exists, showing the
                // START_FOREGROUND layout with the progress bar.
                startForeground(NOTIFICATION_ID, prepareNotification())
                destroyPlayer()
                initPlayer()
                // The player already exists at this point, so this mainly cancels a
                // delayedShutdown still queued from an earlier pause or error.
                ensurePlayerInitialized()
                AnalyticsPlayerModule.INSTANCE.sendStartEvent(intent.getBooleanExtra(radioStreamKey, false))
            }
            // position keeps the value from the last START, so a resume prepares from that point;
            // e.g. started at 30000, paused at 90 s, PLAY seeks to 30000.
            SERVICE_COMMAND_PLAY -> {
                playbackState = PlaybackExtras.PlaybackState.START_FOREGROUND
                destroyPlayer()
                initPlayer()
                ensurePlayerInitialized()
                AnalyticsPlayerModule.INSTANCE.sendStartEvent(intent.getBooleanExtra(radioStreamKey, false))
                notificationManager!!.notify(NOTIFICATION_ID, prepareNotification())
            }
            SERVICE_COMMAND_PAUSE -> {
                // The state is set and the notification rebuilt before the player goes, so it
                // shows the play button, and the analytics call still gets the live player.
                playbackState = PlaybackExtras.PlaybackState.PAUSE
                notificationManager!!.notify(NOTIFICATION_ID, prepareNotification())
                AnalyticsPlayerModule.INSTANCE.sendStopEvent(player)
                destroyPlayer()
                // The service stops after DELAY_MILLIS (20000 ms) unless a later START or PLAY
                // clears handler first.
                handler.postDelayed(delayedShutdown, DELAY_MILLIS.toLong())
            }
            SERVICE_COMMAND_STOP -> {
                // Analytics receives the player before destroyPlayer releases it and sets it to
                // null.
                AnalyticsPlayerModule.INSTANCE.sendStopEvent(player)
                destroyPlayer()
                stopForeground(true)
                stopSelf()
            }
            else -> {
                stopForeground(true)
                stopSelf()
            }
        }


        return START_NOT_STICKY
    }

    /**
     * Creates the channel only once per service instance and deletes the channel under
     * oldChannelId at that time; only called on Android O and later.
     */
    private fun createNotificationChannel(builder: NotificationCompat.Builder) {
        if (notificationChannel == null) {
            notificationChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
            notificationChannel!!.enableLights(false)
            notificationChannel!!.enableVibration(false)
            notificationChannel!!.setSound(null, null)
            notificationChannel!!.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager!!.createNotificationChannel(notificationChannel!!)
            notificationManager!!.deleteNotificationChannel(oldChannelId)
        }
        builder.setChannelId(channelId)
    }

    private fun lockCPU() {
        val powerManager: PowerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // A partial wake lock keeps the CPU running with the screen off; it has no timeout and
        // stays held until unlockCPU releases it.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, SoundExoPlayerService::class.java.simpleName).also {
            it.acquire()
        }
    }

    private fun unlockCPU() {
        // Releases only a held lock and then drops the reference, so repeated calls do nothing.
        if (wakeLock != null && wakeLock!!.isHeld) {
            wakeLock!!.release()
            wakeLock = null
        }
    }

    private fun lockWiFi() {
        val conManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val mWifi = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        // Taken only when Wi-Fi is connected at the moment the player is built; a later switch to
        // Wi-Fi does not acquire it.
        if (mWifi != null && mWifi.isConnected) {
            val wm = ReaderApp.getInstance().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, logTag)
            wifiLock!!.acquire()
        }
    }

    private fun unlockWiFi() {
        if (wifiLock != null && wifiLock!!.isHeld) {
            wifiLock!!.release()
            wifiLock = null
        }
    }

    /**
     * Makes sure the player exists and creates it if needed; a failed creation releases the player again.
     */
    private fun ensurePlayerInitialized() {
        try {
            // Removes every pending message on handler, including a delayedShutdown queued by
            // pause or an error.
            handler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        synchronized(lock) {
            try {
                // Creates a player only when none exists; on failure destroyPlayer also frees the
                // locks.
                if (player == null) {
                    initPlayer()
                }
            } catch (e: Exception) {
                destroyPlayer()
                e.printStackTrace()
            }
        }
    }

    /**
     * Stops and releases the player, ignoring any exception, then always clears the field and
     * frees both locks, even when there was no player.
     */
    private fun destroyPlayer() {
        if (player != null) {
            try {
                player!!.stop()
                player!!.release()
            } catch (e: Exception) {
                //NOP
            }
        }
        player = null

        unlockWiFi()
        unlockCPU()
    }

    /**
     * Queued after pause, load errors and player errors; READY or a new START/PLAY removes it
     * before it runs.
     */
    private val delayedShutdown = object : Runnable {
        override fun run() {
            unlockWiFi()
            unlockCPU()
            stopForeground(true)
            stopSelf()
        }
    }

    private fun sendAnswer() {
        // The single shared statusAnswer is cleared first so values from the previous post do not
        // carry over.
        statusAnswer!!.clearValues()
        statusAnswer!!.currentTitle = trackName
        statusAnswer!!.state = playbackState
        if (currentUri != null) {
            statusAnswer!!.path = currentUri!!.toString()
        } else {
            statusAnswer!!.path = null
        }

        if (previousUri != null) {
            statusAnswer!!.prevPath = previousUri!!.toString()
        }
        // Duration and position are included only with a live player; ExoPlayer reports
        // C.TIME_UNSET for an unknown duration.
        if (player != null) {
            statusAnswer!!.duration = player!!.duration
            statusAnswer!!.position = player!!.currentPosition
        }

        statusAnswer!!.post()
    }

    private fun prepareNotification(): Notification {
        try {
            // Failures while posting are only logged so the notification is still built.
            sendAnswer()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var intent = Intent(this, MainActivity::class.java)
        intent.action = SERVICE_MAIN_ACTION
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // All service intents use request code 0 but differ by action, so each PendingIntent stays
        // distinct.
        val mainNotificationIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        intent = Intent(this, SoundExoPlayerService::class.java)
        intent.action = SERVICE_COMMAND_PAUSE
        val pendingIntentPause = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        intent = Intent(this, SoundExoPlayerService::class.java)
        intent.action = SERVICE_COMMAND_PLAY
        val pendingIntentPlay = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        intent = Intent(this, SoundExoPlayerService::class.java)
        intent.action = SERVICE_COMMAND_STOP
        val pendingIntentStop = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        val views = RemoteViews(packageName, R.layout.sound_notification)

        views.setOnClickPendingIntent(R.id.ui_notification_close_button, pendingIntentStop)
        // A null or empty track name shows the placeholder text instead.
        if (TextUtils.isEmpty(trackName)) {
            views.setTextViewText(R.id.ui_notification_description_text_view, resources.getString(R.string.text_value_radio_notification_no_data))
        } else {
            views.setTextViewText(R.id.ui_notification_description_text_view, trackName)
        }
        when (playbackState) {
            // IDLE leaves the layout's own defaults for the progress bar and button.
            PlaybackExtras.PlaybackState.IDLE -> {
            }
            PlaybackExtras.PlaybackState.PAUSE -> {
                views.setViewVisibility(R.id.ui_notification_progress_bar, View.INVISIBLE)
                views.setOnClickPendingIntent(R.id.ui_notification_player_button, pendingIntentPlay)
                views.setImageViewResource(R.id.ui_notification_player_button, R.drawable.ic_play_arrow_white)
            }
            // BUFFERING is the state set on STATE_READY, so the progress bar is hidden while audio
            // plays.
            PlaybackExtras.PlaybackState.BUFFERING -> {
                views.setViewVisibility(R.id.ui_notification_progress_bar, View.INVISIBLE)
                views.setOnClickPendingIntent(R.id.ui_notification_player_button, pendingIntentPause)
                views.setImageViewResource(R.id.ui_notification_player_button, R.drawable.ic_pause_white)
            }
            // Set by START and PLAY before the stream is ready, so the progress bar shows while
            // loading.
            PlaybackExtras.PlaybackState.START_FOREGROUND -> {
                views.setViewVisibility(R.id.ui_notification_progress_bar, View.VISIBLE)
                views.setOnClickPendingIntent(R.id.ui_notification_player_button, pendingIntentPause)
                views.setImageViewResource(R.id.ui_notification_player_button, R.drawable.ic_pause_white)
            }
        }
        val builder = NotificationCompat.Builder(this)
        builder.setCustomContentView(views)
        builder.setSmallIcon(R.drawable.push_icon)
        builder.setCategory(NotificationCompat.CATEGORY_TRANSPORT)
        builder.setOngoing(true)
        builder.setAutoCancel(true)
        builder.setContentIntent(mainNotificationIntent)
        // Channels exist only from Android O, and notifications there must name one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(builder)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        }
        return builder.build()
    }

    private fun initPlayer() {
        // Builds a progressive source for currentUri, which must be non-null; HTTP requests carry
        // the checked user agent.
        val mDefaultBandwidthMeter: DefaultBandwidthMeter = DefaultBandwidthMeter()
        val extractorsFactory = DefaultExtractorsFactory()

        val adaptiveTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(adaptiveTrackSelectionFactory)
        val bandwidthMeter = DefaultBandwidthMeter()
        val userAgent = WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getUserAgentProvider().getUserAgent(ReaderApp.getInstance()))
        val dataSourceFactory = createDataSourceFactory(this, userAgent, bandwidthMeter)
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(currentUri!!))
        mediaSource.addEventListener(handler, object : MediaSourceEventListener {
            // A load error is handled like a player error: pause state, refreshed notification and
            // a delayed shutdown that a later READY cancels.
            override fun onLoadError(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, error: IOException, wasCanceled: Boolean) {
                handler.postDelayed(delayedShutdown, DELAY_MILLIS.toLong())
                setPlaybackState(PlaybackExtras.PlaybackState.PAUSE)
                notificationManager!!.notify(NOTIFICATION_ID, prepareNotification())
            }
        })
        player = SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build()
        if (player != null) {
            player!!.addListener(this)
            // With no start position, seekTo(C.TIME_UNSET) plus resetPosition true starts at the
            // default position; with one, resetPosition is false so the seek is kept.
            val hasSpecifiedStartPosition = position != C.TIME_UNSET
            player!!.seekTo(position)
            player!!.prepare(mediaSource, !hasSpecifiedStartPosition, false)
        }
        // Locks are taken after the player is built and released only by destroyPlayer or
        // delayedShutdown.
        lockWiFi()
        lockCPU()
    }

    override fun onPositionDiscontinuity(reason: Int) {}

    /**
     * Each start or end of loading posts a fresh status.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        sendAnswer()
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        // The service shuts down after 20 s unless the player reaches READY again first.
        handler.postDelayed(delayedShutdown, DELAY_MILLIS.toLong())
        playbackState = PlaybackExtras.PlaybackState.PAUSE
        notificationManager!!.notify(NOTIFICATION_ID, prepareNotification())
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackStateInc: Int) {
        when (playbackStateInc) {
            Player.STATE_READY -> {
                // READY maps to BUFFERING, the state whose layout shows the pause button without
                // the progress bar.
                playbackState = PlaybackExtras.PlaybackState.BUFFERING
                handler.removeCallbacks(delayedShutdown)
                player!!.playWhenReady = true
                // Removing before posting keeps only one refresh loop running; delay 0 refreshes
                // at once.
                timerHandler.removeCallbacks(timerUpdateRunnable)
                timerHandler.postDelayed(timerUpdateRunnable, 0)
            }

            Player.STATE_ENDED -> {
                // Playback end goes through the same STOP path as the close button, which releases
                // the player and stops the service.
                playbackState = PlaybackExtras.PlaybackState.IDLE
                val intent = Intent(this, SoundExoPlayerService::class.java)
                intent.action = SERVICE_COMMAND_STOP
                onStartCommand(intent, 0, 0)
            }
        }
        // Every state change posts status, including ones not handled above.
        sendAnswer()

    }

    private fun setPlaybackSpeed(speed: Float) {
        // Pitch stays 1 while speed changes; the speed is not stored, so a newly built player
        // starts at normal speed.
        val playbackParameters = PlaybackParameters(speed, 1f)

        if (player != null) {
            player!!.playbackParameters = playbackParameters
        }
    }

    private fun seekTo(position: Long) {
        if (player != null) {
            // Clamps into range: with duration 120000, a request of 150000 seeks to 120000 and -5
            // seeks to 0; with unknown duration the seek goes to 0.
            player!!.seekTo(if (player!!.duration != C.TIME_UNSET) Math.min(Math.max(0L, position), player!!.duration) else 0L)
        }
    }

    /**
     * Notification refresh period in milliseconds.
     */
    private val UPDATE_PERIOD = 10000
    private val NOTIFICATION_ID = 8466503
    /**
     * Wait before delayedShutdown runs, in milliseconds.
     */
    private val DELAY_MILLIS = 20000
    /**
     * Intent actions routed by onStartCommand; the notification buttons send PLAY, PAUSE and STOP.
     */
    private val SERVICE_COMMAND_START = "music.action.start"
    private val SERVICE_COMMAND_PLAY = "music.action.play"
    private val SERVICE_COMMAND_PAUSE = "music.action.pause"
    private val SERVICE_COMMAND_STOP = "music.action.stop"
    /**
     * Action put on the notification's content intent that opens MainActivity.
     */
    private val SERVICE_MAIN_ACTION = "music.action.main"
    /**
     * Channel deleted when the current channel is first created.
     */
    internal var oldChannelId = "ria_radio_service_id"
    internal var channelId = "radio_service_id"
    internal var channelName = "Radio channel"
    /**
     * Written by START and read by initPlayer; C.TIME_UNSET means no start position.
     */
    internal var position = C.TIME_UNSET


    class PlaybackExtras {

        /**
         * State codes shared with listeners through the status answer; they pick the notification
         * layout.
         */
        object PlaybackState {
            const val IDLE = 0
            const val PAUSE = 10
            const val BUFFERING = 20
            const val START_FOREGROUND = 30
        }
    }

    companion object {
        /**
         * Stored in the companion, so it is shared by every service instance and survives the
         * service being destroyed.
         */
        private var playbackState = PlaybackExtras.PlaybackState.IDLE
        /**
         * Intent extra keys read by START and PLAY.
         */
        var trackNameKey = "NAME_OF_TRACK"
        var timePositionKey = "TIME_POSITION"
        var radioStreamKey = "IS_RADIO_STREAM"
        private val logTag = SoundExoPlayerService::class.java.simpleName
        /**
         * One shared status object is filled and posted for every answer.
         */
        val statusAnswer = ServiceStatusAnswer()

        private fun createDataSourceFactory(context: Context, userAgent: String, bandwidthMeter: TransferListener): DefaultDataSourceFactory {
            // The final true lets HTTP redirects switch between http and https; connect and read
            // timeouts are the library defaults.
            val httpDataSourceFactory = DefaultHttpDataSourceFactory(userAgent,
                    bandwidthMeter, DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS, DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true)
            return DefaultDataSourceFactory(context, bandwidthMeter, httpDataSourceFactory)
        }

        /**
         * Lets the media source callback set the companion state; its parameter shadows the field,
         * hence the qualified name.
         */
        private fun setPlaybackState(playbackState: Int) {
            Companion.playbackState = playbackState
        }
    }

    /**
     * The remaining Player.EventListener callbacks need no handling here.
     */
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onSeekProcessed() {
    }

    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

}
