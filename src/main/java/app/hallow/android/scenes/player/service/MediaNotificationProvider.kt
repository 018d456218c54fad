/*
 * Builds the media-style notification for a media3 session. createNotification makes sure the
 * audio channel exists. It gets the button list from buildActions using the player's available
 * commands, adds those buttons to the builder and picks up to three compact-view slots. It then
 * fills text and the playback clock from the player, and returns notification 100. Artwork loads
 * asynchronously; when it arrives, onArtworkLoaded sets it as the large icon on the same builder
 * and reports notification 100 again through the callback. handleCustomCommand always returns
 * false, so this provider handles no custom actions itself.
 */
package app.hallow.android.scenes.player.service

import androidx.media3.session.CommandButton
import androidx.media3.session.MediaStyleNotificationHelper
import androidx.media3.session.MediaNotification
import androidx.media3.session.SessionCommand
import androidx.media3.session.MediaSession
import adapters.SdkVersion.isAtLeastO as supportsNotificationChannels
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
import androidx.media3.common.Player

open class MediaNotificationProvider(private val context: Context, private val scope: CoroutineScope = CoroutineScope(
    Dispatchers.Default
)) : MediaNotification.Provider {
    /**
     * Built lazily on the first artwork request and runs on the injected scope,
     * Dispatchers.Default by default.
     */
    private val artworkLoader by lazy { CachedImageLoader(context, scope) }

    override fun handleCustomCommand(session: MediaSession, action: String, extras: Bundle): Boolean {
        return false
    }

    override fun createNotification(
        mediaSession: MediaSession,
        customLayout: com.google.common.collect.ImmutableList<CommandButton>,
        actionFactory: MediaNotification.ActionFactory,
        onNotificationChangedCallback: MediaNotification.Provider.Callback
    ): MediaNotification {
        // Channels are only touched when supportsNotificationChannels returns true; on other
        // devices the builder gets CHANNEL_ID with no channel created.
        if (supportsNotificationChannels()) {
            ensureAudioChannel(context)
        }

        val player = mediaSession.player
        // Each flag is true when the player's available commands contain that command number, so a
        // button appears only for commands the player currently allows.
        val actions = buildActions(
            context = context,
            isPlaying = player.isPlaying,
            hasSkipBack = player.availableCommands.contains(11),
            hasSkipForward = player.availableCommands.contains(12),
            hasPrevious = player.availableCommands.contains(7),
            hasNext = player.availableCommands.contains(9)
        )

        // The artwork callback also uses this builder, so the later rebuild keeps every setting
        // made below.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)

        // Must run before build(): it also adds the buttons to builder in list order, and the indices
        // point into the actions list.
        val compactViewCommandIndices = buildCompactViewIndices(mediaSession, actions, builder, actionFactory)

        val style = MediaStyleNotificationHelper.MediaStyle(mediaSession)
            .setShowActionsInCompactView(*compactViewCommandIndices)

        val elapsedRealtimeEpochOffsetMs = elapsedPlaybackMillis(player)
        // elapsedPlaybackMillis returns this value when no clock should be shown; any other value
        // is used as the notification time.
        val showPlaybackTime = elapsedRealtimeEpochOffsetMs != -9223372036854775807L

        // With showPlaybackTime false, when is set to 0 and both the time and the chronometer are
        // hidden.
        val notificationBuilder = builder
            .setContentTitle(player.mediaMetadata.title)
            .setContentText(player.mediaMetadata.description)
            .setSubText(player.mediaMetadata.subtitle)
            .setWhen(if (showPlaybackTime) elapsedRealtimeEpochOffsetMs else 0)
            .setShowWhen(showPlaybackTime)
            .setUsesChronometer(showPlaybackTime)
            .setContentIntent(mediaSession.sessionActivity)
            .setDeleteIntent(actionFactory.createMediaActionPendingIntent(mediaSession, 3L))
            .setOnlyAlertOnce(true)
            .setSmallIcon(R.drawable.ic_hallow_icon_small)
            .setStyle(style)
            .setPriority(-1)
            .setVisibility(1)
            .setOngoing(false)

        // Each createNotification call starts a new load; the lambda may run after this method
        // returns.
        artworkLoader.loadImage(player.mediaMetadata.artworkUri) { bitmap ->
            onArtworkLoaded(builder, onNotificationChangedCallback, bitmap)
        }

        // Uses the same id as onArtworkLoaded, so the update with artwork replaces this
        // notification instead of adding a second one.
        return MediaNotification(100, notificationBuilder.build())
    }

    private fun onArtworkLoaded(
        builder: NotificationCompat.Builder,
        callback: MediaNotification.Provider.Callback,
        bitmap: Bitmap
    ) {
        builder.setLargeIcon(bitmap)
        // The rebuilt notification has the text and buttons from the createNotification call that
        // started the load, plus the bitmap.
        callback.onNotificationChanged(MediaNotification(100, builder.build()))
    }

    /**
     * Now minus the content position: a clock of 1,000,000 and a position of 30,000 give 970,000.
     * Only while playing, outside an ad, on a non-dynamic item and at exactly 1x speed.
     */
    private fun elapsedPlaybackMillis(player: Player): Long {
        // The chronometer counts up from when, so setting when to now minus the position makes it
        // show the position. Any speed other than exactly 1f, such as 1.5f, gives the no-clock
        // value, because that count would drift.
        return if (player.isPlaying && !player.isPlayingAd && !player.isCurrentMediaItemDynamic && player.playbackParameters.speed == 1f) {
            System.currentTimeMillis() - player.contentPosition
        } else {
            -9223372036854775807L
        }
    }

    /**
     * Adds every action to builder in list order and returns the compact-view slots, each holding
     * a position in actions.
     */
    private fun buildCompactViewIndices(
        mediaSession: MediaSession,
        actions: List<CommandButton>,
        builder: NotificationCompat.Builder,
        actionFactory: MediaNotification.ActionFactory
    ): IntArray {
        // -1 marks a slot that is not set.
        val compactViewCommandIndices = IntArray(3) { -1 }
        var compactViewIndex = 0

        for (i in actions.indices) {
            val action = actions[i]
            // Seek buttons carry session commands and go through the custom-action path; previous,
            // play/pause and next carry player commands and use createMediaAction.
            if (action.sessionCommand != null) { // Override the command button with a custom one
                builder.addAction(actionFactory.createCustomActionFromCustomCommandButton(mediaSession, action))
            } else if (action.playerCommand != -1) { // Use the standard command button (valid commands)
                builder.addAction(actionFactory.createMediaAction(mediaSession, IconCompat.createWithResource(context, action.iconResId), action.displayName, action.playerCommand))
            }

            // compactViewIndex counts the slots filled by proposed indices.
            if (compactViewIndex < 3) {
                val proposedIndex = action.extras.getInt("androidx.media3.session.command.COMPACT_VIEW_INDEX", -1)
                if (proposedIndex >= 0 && proposedIndex < 3) {
                    // Example with all five buttons: actions are previous, rewind, play, forward,
                    // next. Rewind proposes 0, play 1 and forward 2, so the result is [1, 2, 3].
                    compactViewCommandIndices[proposedIndex] = i
                    compactViewIndex++
                } else if (action.playerCommand == 1 && compactViewIndex == 0) {
                    compactViewCommandIndices[0] = i
                }
            }
        }

        // omit trailing unset indices
        for (i in compactViewCommandIndices.indices) {
            if (compactViewCommandIndices[i] == -1) {
                // Cuts at the first unset slot, so a set slot after a gap is dropped too. Example:
                // [0, 1, -1] becomes [0, 1].
                return compactViewCommandIndices.copyOf(i)
            }
        }
        return compactViewCommandIndices
    }


    private fun ensureAudioChannel(context: Context) {
        // Runs on every notification build, before the current channel is checked.
        cancelAudioNotification(context)

        val notificationManager = NotificationManagerCompat.from(context)

        // The channel is only created when missing, so an existing channel keeps its settings.
        if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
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
        // This id differs from CHANNEL_ID, so the current audio channel is not affected.
        NotificationManagerCompat.from(context).deleteNotificationChannel("hallowplayer.CURRENT_AUDIO")
    }


    companion object {
        /**
         * The builder and ensureAudioChannel both use this id, so they refer to the same channel.
         */
        private const val CHANNEL_ID = "hallow.audio"

        private val PLAY_ICON = R.drawable.exo_notification_play
        private val PAUSE_ICON = R.drawable.exo_notification_pause
        private val REWIND_ICON = R.drawable.exo_notification_rewind
        private val FAST_FORWARD_ICON = R.drawable.exo_notification_fastforward
        private val PREVIOUS_ICON = R.drawable.exo_notification_previous
        private val NEXT_ICON = R.drawable.exo_notification_next


        /**
         * Orders buttons as previous, rewind, play/pause, forward, next. Each compact index comes
         * from compactViewCommandIndex++ and is stored before the increment, so slots fill
         * consecutively from 0. Previous gets a slot only without rewind, and next only without
         * forward. That leaves at most one slot on each side of play/pause, never more than three
         * in total. Example: previous, play and next with no seek buttons give slots 0, 1 and 2.
         */
        fun buildActions(
            context: Context,
            isPlaying: Boolean,
            hasSkipBack: Boolean,
            hasSkipForward: Boolean,
            hasPrevious: Boolean,
            hasNext: Boolean
        ): List<CommandButton> {
            val actions = mutableListOf<CommandButton>()
            var compactViewCommandIndex = 0

            // Add previous button
            if (hasPrevious) {
                // Each button gets its own Bundle, so compact-view extras are not shared between
                // buttons.
                val compactViewArgs = Bundle()
                actions.add(
                    CommandButton.Builder()
                        .setIconResId(PREVIOUS_ICON)
                        .setDisplayName(context.getString(R.string.button_description_previous_track))
                        .setPlayerCommand(7)
                        .setExtras(compactViewArgs.apply {
//                            Start the previous button in the compact view if there is no rewind button
                            if (!hasSkipBack) {
                                compactViewArgs.putInt("androidx.media3.session.command.COMPACT_VIEW_INDEX", compactViewCommandIndex++)
                            }
                        })
                        .build()
                )
            }

            if (hasSkipBack) {
                val compactViewArgs = Bundle()
                val skipBackSessionCommand = SessionCommand("COMMAND_SEEK_BACKWARD", Bundle.EMPTY)
                actions.add(CommandButton.Builder().setIconResId(REWIND_ICON)
                    .setDisplayName(context.getString(R.string.button_description_skip_back_15))
                    .setSessionCommand(skipBackSessionCommand)
                    .setExtras(compactViewArgs.apply {
                        putInt("androidx.media3.session.command.COMPACT_VIEW_INDEX", compactViewCommandIndex++)
                    })
                    .build()
                )
            }

            // Add play/pause button
            val playPauseResId = if (isPlaying) PAUSE_ICON else PLAY_ICON
            val playPauseStringResId = if (isPlaying) R.string.notification_pause else R.string.notification_play
            val compactViewArgs = Bundle()
            actions.add(
                CommandButton.Builder()
                    .setIconResId(playPauseResId)
                    .setDisplayName(context.getString(playPauseStringResId))
                    .setPlayerCommand(1)
                    .setExtras(compactViewArgs.apply {
                        putInt("androidx.media3.session.command.COMPACT_VIEW_INDEX", compactViewCommandIndex++)
                    }).build()
            )

            if (hasSkipForward) {
                val compactViewArgs = Bundle()
                val skipForwardSessionCommand = SessionCommand("COMMAND_SEEK_FORWARD", Bundle.EMPTY)
                actions.add(CommandButton.Builder().setIconResId(FAST_FORWARD_ICON)
                    .setDisplayName(context.getString(R.string.button_description_skip_forward_15))
                    .setSessionCommand(skipForwardSessionCommand)
                    .setExtras(compactViewArgs.apply {
                        putInt("androidx.media3.session.command.COMPACT_VIEW_INDEX", compactViewCommandIndex++)})
                    .build()
                )
            }

            // Add next button
            if (hasNext) {
                val compactViewArgs = Bundle()
                actions.add(
                    CommandButton.Builder()
                        .setIconResId(NEXT_ICON)
                        .setDisplayName(context.getString(R.string.button_description_skip_track))
                        .setPlayerCommand(9)
                        .setExtras(compactViewArgs.apply {
//                            Start the next button in the compact view if there is no fast-forward button
                            if (!hasSkipForward) {
                                compactViewArgs.putInt("androidx.media3.session.command.COMPACT_VIEW_INDEX", compactViewCommandIndex++)
                            }
                        }).build()
                )
            }

            return actions
        }
    }

}
