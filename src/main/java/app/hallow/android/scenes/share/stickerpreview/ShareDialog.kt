/*
 * Shows a full-screen Compose share screen for a sticker source and can open a direct-message
 * thread with the shared item. newInstance puts the source and screen name into the arguments, and
 * DialogContent reads them back. Sharing inside the app opens ShareToChatDialog as a child.
 * onViewCreated registers navigateToShare for that child's "shareMessageChannelId" result, and
 * navigateToShare takes its item from the view model state.
 */
package app.hallow.android.scenes.share.stickerpreview

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.hallow.android.models.Challenge
import app.hallow.android.models.Collection
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.DefaultCollection
import app.hallow.android.models.Prayer
import app.hallow.android.scenes.community.dms.share.ShareToChatDialog
import app.hallow.android.ui.FullScreenComposeDialog
import adapters.isAtLeastTiramisu
import adapters.listenForChildResult
import navigation2.directMessageThread

class ShareDialog : FullScreenComposeDialog() {

    private val viewModel by viewModels<StickerPreviewViewModel>()

    companion object {
        fun newInstance(
            stickerSource: StickerSource,
            screenName: String = "share_audio_view",
        ) = ShareDialog().apply {
            // DialogContent reads these same two keys back, so any rename must happen in both
            // places.
            arguments = bundleOf(
                "stickerData" to stickerSource,
                "screenName" to screenName,
            )
        }
    }

    private fun showShareToChat(event: StickerPreviewEvent.ShareInHallow) {
        // The event adds nothing here; the picker is shown through childFragmentManager so that
        // its result reaches the listener registered in onViewCreated.
        ShareToChatDialog.newInstance().show(childFragmentManager)
    }

    @Composable
    override fun DialogContent() {
        val dismiss = remember(this) { ::dismissAllowingStateLoss }
        val bundle = requireArguments()
        // API 33 and up use the typed lookup; older versions read an untyped Parcelable and cast
        // it, which gives null when it is not a StickerSource.
        val parcelable = if (isAtLeastTiramisu()) {
            bundle.getParcelable("stickerData", StickerSource::class.java)
        } else {
            bundle.getParcelable<Parcelable>("stickerData") as? StickerSource
        }
        // This throws if the argument is missing or of another type, so the dialog must be built
        // with newInstance.
        val sticker = parcelable!!
        val screenName = requireArguments().getString("screenName", "share_audio_view")

        ShareDialogScreen(
            onDismiss = dismiss,
            stickerSource = sticker,
            screenName = screenName,
            onShareWithHallow = ::showShareToChat,
        )
    }

    private fun navigateToShare(channelId: Int) {
        val state = viewModel.state.source ?: return
        var prayer: Prayer? = null
        var collection: Collection? = null
        var communityChallenge: CommunityChallenge? = null
        when (state) {
            is StickerSource.CollectionStickerSource -> collection = state.collection
            is StickerSource.PrayerStickerSource -> prayer = state.prayer
            is StickerSource.LansaVexStickerSource -> prayer = state.prayer
            is StickerSource.ChallengeStickerSource -> collection = state.challenge
            is StickerSource.CommunityChallengeStickerSource -> communityChallenge = state.communityChallenge
            else -> return
        }
        // Pass the collection on without its prayer list
        val strippedCollection = when (collection) {
            is Challenge -> collection.copy(prayers = emptyList())
            is DefaultCollection -> collection.copy(prayers = emptyList())
            null -> null
        }
        findNavController().directMessageThread(
            channelId = channelId,
            prayerToShare = prayer,
            collectionToShare = strippedCollection,
            communityChallengeToShare = communityChallenge,
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        listenForChildResult("shareMessageChannelId", ::navigateToShare)
    }
}
