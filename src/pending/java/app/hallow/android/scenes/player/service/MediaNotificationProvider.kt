package app.hallow.android.scenes.player.service

import ab.b_2
import ab.bg_2
import ab.m8_2
import ab.mg_2
import ab.w8_2
import adapters.supportsNotificationChannels
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.IconCompat
import app.hallow.android.R
import app.hallow.android.utilities.CachedImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.model.r0_2

/**
 * Builds the player notification with its buttons, compact view, timing and artwork; it is always
 * posted under id 100.
 */
open class MediaNotificationProvider(private val context: Context, private val scope: CoroutineScope = CoroutineScope(
    Dispatchers.Default
)) : m8_2.b_2 {
    /**
     * Lazy, so the loader is created on the first notification and uses the provider's scope.
     */
    private val artworkLoader by lazy { CachedImageLoader(context, scope) }

    /**
     * Every custom action is reported as not handled.
     */
    override fun b(session: w8_2, action: String, extras: Bundle): Boolean {
        return false
    }

    override fun a(
        mediaSession: w8_2,
        customLayout: com.google.common.collect.ImmutableList,
        actionFactory: m8_2.a_2,
        onNotificationChangedCallback: m8_2.b_2.a_2
    ): m8_2 {
        if (supportsNotificationChannels()) {
            ensureAudioChannel(context)
        }

        val player = mediaSession.l()
        // Previous and next use the same command numbers, 7 and 9, that buildActions gives those
        // buttons.
        val actions = buildActions(
            context = context,
            isPlaying = player.c0(),
            hasSkipBack = player.b0().c(11),
            hasSkipForward = player.b0().c(12),
            hasPrevious = player.b0().c(7),
            hasNext = player.b0().c(9)
        )

        // onArtworkLoaded reuses this same builder, so the later update keeps every field set
        // here.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)

        // Must run before d(): it also adds the buttons to builder in list order, and the indices
        // point into the actions list.
        val compactViewCommandIndices = buildCompactViewIndices(mediaSession, actions, builder, actionFactory)

        val style = bg_2(mediaSession)
            .w(*compactViewCommandIndices)

        val elapsedRealtimeEpochOffsetMs = elapsedPlaybackMillis(player)
        // elapsedPlaybackMillis returns this sentinel when the time should not be shown.
        val showPlaybackTime = elapsedRealtimeEpochOffsetMs != -9223372036854775807L

        val notificationBuilder = builder
            .u(player.K0().a)
            .t(player.K0().g)
            .R(player.K0().f)
            .W(if (showPlaybackTime) elapsedRealtimeEpochOffsetMs else 0)
            .M(showPlaybackTime)
            .T(showPlaybackTime)
            .s(mediaSession.n())
            .w(actionFactory.c(mediaSession, 3L))
            .I(true)
            .O(R.drawable.ic_hallow_icon_small)
            .Q(style)
            .J(-1)
            .V(1)
            .H(false)

        // Loading is asynchronous; the notification returned below has no artwork, and the
        // callback sends a rebuilt one once the bitmap arrives.
        artworkLoader.loadImage(player.K0().m) { bitmap ->
            onArtworkLoaded(builder, onNotificationChangedCallback, bitmap)
        }

        // The artwork update uses the same id 100, so it replaces this notification.
        return m8_2(100, notificationBuilder.d())
    }

    private fun onArtworkLoaded(
        builder: NotificationCompat.Builder,
        callback: m8_2.b_2.a_2,
        bitmap: Bitmap
    ) {
        builder.C(bitmap)
        callback.a(m8_2(100, builder.d()))
    }

    /**
     * Now minus t0(): a clock of 1,000,000 and t0() of 30,000 give 970,000. Only when x0() is
     * true, n() and Q0() are false and g().a is exactly 1f.
     */
    private fun elapsedPlaybackMillis(player: r0_2): Long {
        return if (player.x0() && !player.n() && !player.Q0() && player.g().a == 1f) {
            System.currentTimeMillis() - player.t0()
        } else {
            -9223372036854775807L
        }
    }

    private fun buildCompactViewIndices(
        mediaSession: w8_2,
        actions: List<b_2>,
        builder: NotificationCompat.Builder,
        actionFactory: m8_2.a_2
    ): IntArray {
        // Three compact slots; -1 marks an empty one.
        val compactViewCommandIndices = IntArray(3) { -1 }
        var compactViewIndex = 0

        for (i in actions.indices) {
            val action = actions[i]
            if (action.a != null) { // Override the command button with a custom one
                builder.b(actionFactory.b(mediaSession, action))
            } else if (action.b != -1) { // Use the standard command button (valid commands)
                builder.b(actionFactory.d(mediaSession, IconCompat.k(context, action.d), action.f, action.b))
            }

            if (compactViewIndex < 3) {
                val proposedIndex = action.g.getInt("androidx.media3.session.command.COMPACT_VIEW_INDEX", -1)
                // Proposals outside 0..2 are ignored; a repeated index keeps the later action, yet
                // both count toward the three-slot limit.
                if (proposedIndex >= 0 && proposedIndex < 3) {
                    compactViewCommandIndices[proposedIndex] = i
                    compactViewIndex++
                } else if (action.b == 1 && compactViewIndex == 0) {
                    compactViewCommandIndices[0] = i
                }
            }
        }

        // omit trailing unset indices
        for (i in compactViewCommandIndices.indices) {
            // Cuts at the first empty slot, so a gap drops later slots too: [0, -1, 2] becomes
            // [0].
            if (compactViewCommandIndices[i] == -1) {
                return compactViewCommandIndices.copyOf(i)
            }
        }
        return compactViewCommandIndices
    }


    private fun ensureAudioChannel(context: Context) {
        // Runs on every build, before the channel check.
        cancelAudioNotification(context)

        val notificationManager = NotificationManagerCompat.from(context)

        // The channel is created once; an existing channel keeps its settings.
        if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            // Low importance with no lights, vibration or sound, shown in full on the lock screen.
            val channel = NotificationChannel(
                CHANNEL_ID,
                context.getString(R.string.audio_channel_name),
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                enableLights(false) // Disable LED
                enableVibration(false) // Disable vibration
                setSound(null, null) // Disable sound
            }
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun cancelAudioNotification(context: Context) {
        NotificationManagerCompat.from(context).deleteNotificationChannel("hallowplayer.CURRENT_AUDIO")
    }


    companion object {
        /**
         * Shared by the builder and the channel, so both must use the same id.
         */
        private const val CHANNEL_ID = "hallow.audio"

        private val PLAY_ICON = R.drawable.exo_notification_play
        private val PAUSE_ICON = R.drawable.exo_notification_pause
        private val REWIND_ICON = R.drawable.exo_notification_rewind
        private val FAST_FORWARD_ICON = R.drawable.exo_notification_fastforward
        private val PREVIOUS_ICON = R.drawable.exo_notification_previous
        private val NEXT_ICON = R.drawable.exo_notification_next


        /**
         * Order is previous, skip back, play/pause, skip forward, next. Compact indices count from
         * 0 in that order; previous takes one only without skip back and next only without skip
         * forward, so at most three are handed out. With all five, skip back is 0, play/pause 1,
         * skip forward 2.
         */
        fun buildActions(
            context: Context,
            isPlaying: Boolean,
            hasSkipBack: Boolean,
            hasSkipForward: Boolean,
            hasPrevious: Boolean,
            hasNext: Boolean
        ): List<b_2> {
            val actions = mutableListOf<b_2>()
            var compactViewCommandIndex = 0

            // Add previous button
            if (hasPrevious) {
                val compactViewArgs = Bundle()
                actions.add(
                    b_2.b_3()
                        .f(PREVIOUS_ICON)
                        .c(context.getString(R.string.button_description_previous_track))
                        .h(7)
                        .e(compactViewArgs.apply {
//                            Start the previous button in the compact view if there is no rewind button
                            if (!hasSkipBack) {
                                compactViewArgs.putInt("androidx.media3.session.command.COMPACT_VIEW_INDEX", compactViewCommandIndex++)
                            }
                        })
                        .a()
                )
            }

            if (hasSkipBack) {
                val compactViewArgs = Bundle()
                // Skip buttons carry a custom session command instead of a command number.
                val skipBackSessionCommand = mg_2("COMMAND_SEEK_BACKWARD", Bundle.EMPTY)
                actions.add(b_2.b_3().f(REWIND_ICON)
                    .c(context.getString(R.string.button_description_skip_back_15))
                    .i(skipBackSessionCommand)
                    .e(compactViewArgs.apply {
                        putInt("androidx.media3.session.command.COMPACT_VIEW_INDEX", compactViewCommandIndex++)
                    })
                    .a()
                )
            }

            // Add play/pause button
            val playPauseResId = if (isPlaying) PAUSE_ICON else PLAY_ICON
            val playPauseStringResId = if (isPlaying) R.string.notification_pause else R.string.notification_play
            val compactViewArgs = Bundle()
            actions.add(
                b_2.b_3()
                    .f(playPauseResId)
                    .c(context.getString(playPauseStringResId))
                    .h(1)
                    .e(compactViewArgs.apply {
                        putInt("androidx.media3.session.command.COMPACT_VIEW_INDEX", compactViewCommandIndex++)
                    }).a()
            )

            if (hasSkipForward) {
                val compactViewArgs = Bundle()
                val skipForwardSessionCommand = mg_2("COMMAND_SEEK_FORWARD", Bundle.EMPTY)
                actions.add(b_2.b_3().f(FAST_FORWARD_ICON)
                    .c(context.getString(R.string.button_description_skip_forward_15))
                    .i(skipForwardSessionCommand)
                    .e(compactViewArgs.apply {
                        putInt("androidx.media3.session.command.COMPACT_VIEW_INDEX", compactViewCommandIndex++)})
                    .a()
                )
            }

            // Add next button
            if (hasNext) {
                val compactViewArgs = Bundle()
                actions.add(
                    b_2.b_3()
                        .f(NEXT_ICON)
                        .c(context.getString(R.string.button_description_skip_track))
                        .h(9)
                        .e(compactViewArgs.apply {
//                            Start the next button in the compact view if there is no fast-forward button
                            if (!hasSkipForward) {
                                compactViewArgs.putInt("androidx.media3.session.command.COMPACT_VIEW_INDEX", compactViewCommandIndex++)
                            }
                        }).a()
                )
            }

            return actions
        }
    }

}
