/*
 * Turns a StickerSource into a shareable sticker and sends it to whichever share target the user
 * picks. loadSticker records the source, starts rendering and stores the targets in state. The
 * renderer's callback or a StickerGenerated action later fills in the bitmap and background
 * colour. onAction routes a Share action by target type: milestone sources go out as a saved
 * image, all other sources mostly as text. Instagram stories always get the image. Every state
 * change goes through one locked read-modify-write helper.
 */
package app.hallow.android.scenes.share.stickerpreview

import adapters.copyToClipboard
import adapters.logDebug
import adapters.postEvent
import adapters.shareImageWithText
import adapters.shareImageToPackage
import adapters.shareText
import adapters.shareTextToPackage
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.Challenge
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.DispatcherProvider
import app.hallow.android.utilities.EventTracker
import app.hallow.android.utilities.ShareImageWriter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import share.resolver.ShareTarget
import share.resolver.ShareTargetResolver
import stickers.LoadedSticker
import stickers.StickerState
import dagger.Lazy

class StickerPreviewViewModel(
    private val stickerGenerator: StickerRenderer,
    private val bitmapSaver: ShareImageWriter,
    private val dispatchers: DispatcherProvider,
    private val tracker: Lazy<EventTracker>,
    private val packageResolver: ShareTargetResolver,
) : ViewModel() {

    /**
     * Compose-observable holder for the whole screen state; only updateStateSafely writes to it,
     * through the private setter.
     */
    private val mutableState = mutableStateOf(StickerState())
    /**
     * One-shot events for the screen, wrapped in ConsumableEvent so each one is handled once.
     */
    private val mutableUiState = MutableLiveData<ConsumableEvent<StickerPreviewEvent>>()

    /**
     * Set by loadSticker. Until then, share actions copy nothing, post no event and log no
     * analytics.
     */
    private var currentSource: StickerSource? = null

    val uiState: LiveData<ConsumableEvent<StickerPreviewEvent>> = mutableUiState

    var state: StickerState
        get() = mutableState.value
        private set(value) {
            mutableState.value = value
        }

    /**
     * Both action kinds are handled here. A StickerGenerated action applies the same colour and
     * bitmap copy as the renderer callback in onStickerReady.
     */
    fun onAction(action: StickerShareAction) {
        when (action) {
            is StickerShareAction.Share -> {
                handleShareTo(action.shareTo, action.context)
            }

            is StickerShareAction.StickerGenerated -> {
                updateStateSafely {
                    updateStateWithSticker(action, it)
                }
            }
        }
    }

    fun loadSticker(context: Context, stickerSource: StickerSource, screenName: String) {
        // Assigned before rendering starts so that share handlers and analytics see this source as
        // soon as the sticker can arrive.
        currentSource = stickerSource
        stickerGenerator.createSticker(context, stickerSource) {
            onStickerReady(it)
        }
        // This update and the renderer callback touch different fields (targets, source,
        // screenName versus colour and bitmap), so whichever runs first leaves the other's values
        // intact.
        updateStateSafely {
            withSourceAndScreen(stickerSource, screenName, it)
        }
        // Both share-text variants are computed off the main thread here; their results are not
        // kept in this class.
        viewModelScope.launch(dispatchers.io) {
            stickerSource.getShareText(context, false)
            stickerSource.getShareText(context, true)
        }
    }

    // Saves the current sticker bitmap and hands its Uri to onDelivered on the main dispatcher.
    private fun generateAndDeliverImage(context: Context, onDelivered: (Uri) -> Unit) {
        // The bitmap save runs on io, and the callback is switched back to main for intents and
        // clipboard work.
        viewModelScope.launch {
            withContext(dispatchers.io) {
                try {
                    // If no bitmap has arrived yet, the coroutine just ends and onDelivered is
                    // never called.
                    val bitmap = state.bitmap ?: return@withContext
                    val imageUri = bitmapSaver.saveBitmapForSharing(context, bitmap)
                    withContext(dispatchers.main) {
                        onDelivered(imageUri!!)
                    }
                } catch (error: Throwable) {
                    // The try covers the main-thread callback too, so a failure inside
                    // onDelivered, such as starting an activity, is logged here and not rethrown.
                    logDebug(this, "Failed to generate instagram sticker from loaded drawable", error)
                }
            }
        }
    }
    private fun updateStateWithSticker(action: StickerShareAction.StickerGenerated, state: StickerState) =
        state.copy(backgroundColor = action.sticker.colorHex, bitmap = action.sticker.bitmap)

    private fun onStickerReady(sticker: LoadedSticker) {
        updateStateSafely {
            withLoadedSticker(sticker, it)
        }
    }

    private fun withLoadedSticker(sticker: LoadedSticker, state: StickerState) =
        state.copy(backgroundColor = sticker.colorHex, bitmap = sticker.bitmap)

    private fun withSourceAndScreen(stickerSource: StickerSource, screenName: String, state: StickerState) =
        state.copy(targets = packageResolver.resolveTargets(stickerSource), source = stickerSource, screenName = screenName)

    private fun handleShareTo(shareTo: ShareTarget, context: Context) {
        // Logged before any branching, so every share attempt is tracked whether or not it ends up
        // doing anything.
        trackShareAction(shareTo.shareId)
        val source = currentSource

        // Milestone stickers are shared as images rather than as text.
        if (source is StickerSource.MilestoneStickerSource) {
            shareWithImage(shareTo, context)
            return
        }

        when (shareTo) {
            is ShareTarget.CopyLinkTarget -> {
                // Copy link asks for the text variant with the flag true; every other text share
                // passes false.
                val text = source?.getShareText(context, true)
                if (text != null) context.copyToClipboard(text)
            }

            is ShareTarget.HallowDmTarget -> emitShareInHallow()

            is ShareTarget.InstagramTarget -> shareToInstagramStory(context, shareTo)

            is ShareTarget.MoreTarget -> {
                val text = source?.getShareText(context, false)
                if (text != null) context.shareText(text = text)
            }

            else -> shareTextTo(shareTo.packageName, context)
        }
    }

    /**
     * Only reached for milestone sources, so currentSource is non-null in this method and in
     * shareImageTo.
     */
    private fun shareWithImage(shareTo: ShareTarget, context: Context) {
        when (shareTo) {
            is ShareTarget.CopyLinkTarget -> {
                val source = currentSource ?: return
                source.getShareText(context, true)?.let { context.copyToClipboard(it) }
            }

            is ShareTarget.InstagramTarget -> shareToInstagramStory(context, shareTo)

            is ShareTarget.HallowDmTarget -> error("Unsupported currently")

            else -> generateAndDeliverImage(context) { imageUri ->
                shareImageTo(context, shareTo, imageUri)
            }
        }
    }

    private fun shareImageTo(context: Context, shareTo: ShareTarget, uri: Uri) {
        val text = currentSource!!.getShareText(context, false)
        // MoreTarget opens a general chooser; any other target is sent straight to its
        // packageName.
        if (shareTo is ShareTarget.MoreTarget) {
            context.shareImageWithText(uri, text)
        } else {
            context.shareImageToPackage(uri, text, shareTo.packageName)
        }
    }

    private fun shareToInstagramStory(context: Context, shareTo: ShareTarget.InstagramTarget) {
        generateAndDeliverImage(context) { imageUri ->
            buildInstagramStoryIntent(shareTo, context, imageUri)
        }
    }

    private fun buildInstagramStoryIntent(
        shareTo: ShareTarget.InstagramTarget,
        context: Context,
        imageUri: Uri
    ) {
        // Instagram's story intent takes the sticker as an interactive asset. Both background
        // extras use the colour from the loaded sticker, so the story background is one solid
        // colour.
        val intent = Intent("com.instagram.share.ADD_TO_STORY")
            .putExtra("source_application", shareTo.appId)
            .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .setType("image/*")
            .putExtra("interactive_asset_uri", imageUri)
            .putExtra("top_background_color", state.backgroundColor)
            .putExtra("bottom_background_color", state.backgroundColor)
            .setPackage(shareTo.packageName)
        // The read grant is given explicitly to the package as well as set as an intent flag. The
        // flag alone only covers the intent's data or clip, and this Uri travels as an extra.
        context.grantUriPermission(shareTo.packageName, imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }

    /**
     * Runs on viewModelScope's default main dispatcher. The returned Job is not used by the
     * caller.
     */
    private fun shareTextTo(packageName: String, context: Context) =
        viewModelScope.launch {
            val text = currentSource?.getShareText(context, false)
            if (text != null) {
                context.shareTextToPackage(text, packageName)
            }
        }

    private fun emitShareInHallow() {
        if (currentSource != null) {
            // Only posts the event; the screen observing uiState carries out the in-app share.
            mutableUiState.postEvent(StickerPreviewEvent.ShareInHallow.INSTANCE)
        }
    }

    private fun trackShareAction(action: String) {
        currentSource?.run {
            val (screenName, props) = buildAnalyticsProperties(this)
            // For example, a PrayerStickerSource shared to copy link logs "Tapped Share Prayer".
            // Its properties are screen_name, source, prayer, has_video and action set to the
            // target's shareId.
            tracker.get().logEventWithProperties("Tapped Share $screenName", props.also { it["action"] = action })
        }
    }

    private fun updateStateSafely(update: (StickerState) -> StickerState) {
        // The read of state and the write back happen under one lock. Without it, two updates from
        // different threads could each start from the same old state, and one change would be
        // lost.
        synchronized(this) {
            state = update(state)
        }
    }

    /**
     * Returns the name fragment used in the event name plus a mutable map, so the caller can add
     * keys such as action.
     */
    fun buildAnalyticsProperties(stickerSource: StickerSource): Pair<String, MutableMap<String, Any>> {
        val props = mutableMapOf<String, Any>(
            "screen_name" to "share_sheet_view",
            "source" to state.screenName
        )

        // The when has no else branch, so a new StickerSource subtype will not compile until it
        // gets a case here.
        val screenName = when (stickerSource) {
            is StickerSource.ChallengeStickerSource -> {
                "Collection".also {
                    props["collection_id"] = stickerSource.challenge.id
                    props["has_video"] = stickerSource.challenge.hasVideo
                    props["type"] = "challenge"
                }
            }

            is StickerSource.CollectionStickerSource -> {
                "Collection".also {
                    props["collection_id"] = stickerSource.collection.id
                    props["has_video"] = stickerSource.collection.hasVideo
                    // A collection that is actually a Challenge gets the same type tag as a
                    // ChallengeStickerSource; other collections carry no type key.
                    if (stickerSource.collection is Challenge) {
                        props["type"] = "challenge"
                    }
                }
            }
            is StickerSource.CommunityChallengeStickerSource -> {
                "Community Challenge".also {
                    props["community_challenge"] = stickerSource.communityChallenge.id
                }
            }
            is StickerSource.PrayerStickerSource -> {
                "Prayer".also {
                    props["prayer"] = stickerSource.prayer.id
                    props["has_video"] = stickerSource.prayer.hasVideo
                }
            }
            is StickerSource.LansaVexStickerSource -> {
                "Session".also {
                    props["prayer"] = stickerSource.prayer.id
                    props["has_video"] = stickerSource.prayer.hasVideo
                }
            }
            is StickerSource.DailyQuoteStickerSource -> {
                "Daily Quote".also {
                    props["quote"] = stickerSource.dailyQuoteData.id
                }
            }

            is StickerSource.RadioStationStickerSource -> {
                "Radio Station".also {
                    // The station id is written under both radio_station and radio_station_id.
                    props["radio_station"] = stickerSource.radioStation.id
                    props["radio_station_id"] = stickerSource.radioStation.id
                    props["radio_station_name"] = stickerSource.radioStation.name
                }
            }
            is StickerSource.CampaignStickerSource -> {
                "Campaign".also {
                    props["campaign"] = stickerSource.campaign.id
                    props["campaign_name"] = stickerSource.campaign.name
                }
            }
            is StickerSource.CommunityDailyStickerSource -> {
                "Community Daily".also { props["daily"] = stickerSource.communityDaily.id }
            }
            is StickerSource.MilestoneStickerSource -> {
                "Milestone".also {
                    // Milestones report their own analytics type and name alongside their id.
                    props["milestone_type"] = stickerSource.milestone.analyticsType
                    props["milestone_name"] = stickerSource.milestone.analyticsName
                    props["milestone_id"] = stickerSource.milestone.id
                }
            }
        }

        return Pair(screenName, props)
    }
}
