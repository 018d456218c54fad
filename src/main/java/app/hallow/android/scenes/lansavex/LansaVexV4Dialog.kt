/*
 * Shows the post-prayer model as a full-screen dialog holding a scrolling column of blocks,
 * recommendation titles and a Done button. The model is read from arguments set by newInstance.
 * Block actions and Done go to the view model, whose events return in onViewCreated as deeplinks,
 * links, share sheets or a dismissal. Any dismissal hands the model back as a fragment result.
 */
package app.hallow.android.scenes.lansavex

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import adapters.openUrl
import androidx.fragment.app.viewModels
import app.hallow.android.R
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.extensions.setFragmentResult
import app.hallow.android.models.lansavex.BookLinkLansaVexBlock
import app.hallow.android.models.lansavex.CampaignCountLansaVexBlock
import app.hallow.android.models.lansavex.CelebrationLansaVexBlock
import app.hallow.android.models.lansavex.ContentLansaVexBlock
import app.hallow.android.models.lansavex.DynamicLansaVexBlock
import app.hallow.android.models.lansavex.GivingCampaignLansaVexBlock
import app.hallow.android.models.lansavex.LansaVexBlockModel
import app.hallow.android.models.lansavex.LansaVexV4Model
import app.hallow.android.models.lansavex.RecommendationLansaVexBlock
import app.hallow.android.models.lansavex.ReflectionLansaVexBlock
import app.hallow.android.models.lansavex.RoutineLansaVexBlock
import app.hallow.android.models.lansavex.SubscriptionLansaVexBlock
import app.hallow.android.scenes.share.stickerpreview.ShareDialog
import app.hallow.android.scenes.share.stickerpreview.StickerSource
import app.hallow.android.ui.FullScreenComposeDialog
import norvitra.PrimaryFullButton
import sysanor.BookLinkBlockComposable
import sysanor.CampaignCountBlock
import sysanor.CelebrationBlockComposable
import sysanor.ContentBlockComposable
import sysanor.DynamicBlockComposable
import sysanor.GivingCampaignBlock
import sysanor.RecommendationBlockComposable
import sysanor.ReflectionBlockComposable
import sysanor.RoutineBlock
import sysanor.SubscriptionBlockComposable

/**
 * The V4 post-prayer screen: the model's header and content blocks (sysanor/), its recommendations and a button that
 * closes it; the blocks' actions go to the screen's view model, whose deeplinks, links, shares and dismissal it carries
 * out. On every dismissal the model goes back to the prayer screen as POST_PRAYER_V4_RESULT.
 */
class LansaVexV4Dialog : FullScreenComposeDialog() {

    /**
     * Read from the arguments on every access, not cached. requireArguments throws when no
     * arguments were set, and the cast fails if the stored value is not a LansaVexV4Model.
     */
    private val model: LansaVexV4Model
        get() = requireArguments().getParcelable<Parcelable>(ARG_MODEL) as LansaVexV4Model

    /**
     * Scoped to this dialog, so its state survives configuration changes.
     */
    private val viewModel by viewModels<LansaVexViewModel>()

    @Composable
    override fun DialogContent() {
        val state = viewModel.state
        // Scrolling comes before padding, so the padding scrolls with the content.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            (listOfNotNull(model.headerBlock) + model.blocks).forEach { LansaVexBlock(it, state, viewModel::onAction) }
            // Recommendations show only their titles and take no action.
            model.recommendations.forEach { Text(it.title, Modifier.padding(vertical = 8.dp)) }
            // Done does not dismiss by itself. It sends DoneClick, and the dialog closes only when
            // the view model answers with a dismissing event.
            PrimaryFullButton(text = stringResource(R.string.general_word_done)) { viewModel.onAction(LansaVexAction.DoneClick) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view's lifecycle owner, so events are handled only while the view is
        // active. A deeplink is opened before the dialog closes. Links and shares leave it open,
        // with share dialogs shown as children of this one. Other events are ignored.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is LansaVexAction2.OpenDeeplink -> handleDeeplink(event.deeplink).also { dismissAllowingStateLoss() }
                LansaVexAction2.Dismiss -> dismissAllowingStateLoss()
                is LansaVexAction2.OpenLink -> requireContext().openUrl(event.uri)
                is LansaVexAction2.SharePrayer -> ShareDialog.newInstance(StickerSource.LansaVexStickerSource(event.prayer, event.referralName)).show(childFragmentManager)
                is LansaVexAction2.ShareCampaign -> ShareDialog.newInstance(StickerSource.CampaignStickerSource(event.campaign)).show(childFragmentManager)
                else -> Unit
            }
        }
    }

    /**
     * Runs for every dismissal, whatever its cause, so the result is sent even when the user
     * leaves without pressing Done.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        setFragmentResult("POST_PRAYER_V4_RESULT", model)
    }

    companion object {
        private const val ARG_MODEL = "ARG_MODEL"

        /**
         * The only place the model is put into the arguments, under the key the model getter
         * reads.
         */
        fun newInstance(model: LansaVexV4Model) = LansaVexV4Dialog().apply {
            arguments = bundleOf(ARG_MODEL to model)
        }
    }
}

/** One post-prayer block, drawn by its kind. */
@Composable
private fun LansaVexBlock(block: LansaVexBlockModel, state: LansaVexV4ScreenState, onAction: (LansaVexAction) -> Unit) {
    // Picks the composable by the block's runtime type; unknown types draw nothing. A reflection
    // block gets the user's text. A routine block shows its edit control when its first content id
    // is in contentAddedToRoutine (ids [5] with first content 5 shows it). A subscription block is
    // enabled only while no subscription is in progress.
    when (block) {
        is BookLinkLansaVexBlock -> BookLinkBlockComposable(block, onAction)
        is CampaignCountLansaVexBlock -> CampaignCountBlock(block, onAction)
        is CelebrationLansaVexBlock -> CelebrationBlockComposable(block)
        is ContentLansaVexBlock -> ContentBlockComposable(block, onAction)
        is DynamicLansaVexBlock -> DynamicBlockComposable(block, onAction)
        is GivingCampaignLansaVexBlock -> GivingCampaignBlock(block, onAction)
        is RecommendationLansaVexBlock -> RecommendationBlockComposable(block, onAction)
        is ReflectionLansaVexBlock -> ReflectionBlockComposable(block, onAction, reflection = state.userReflectionText)
        is RoutineLansaVexBlock -> RoutineBlock(block, onAction, showEdit = state.contentAddedToRoutine.any { it == block.content.firstOrNull()?.id })
        is SubscriptionLansaVexBlock -> SubscriptionBlockComposable(stringResource(R.string.settings_subscribe), block, !state.isSubscribing, onAction)
        else -> Unit
    }
}
