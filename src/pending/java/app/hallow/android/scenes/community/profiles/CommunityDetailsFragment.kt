/*
 * Shows a community's details in a Compose screen and sends each user action either to the view
 * model or to a navigation handler defined here. onCreate sets up the view model from the
 * navigation arguments, so the handlers can read the community id from it. Each handler is wrapped
 * with debounceAction or debounceValue, bound to this fragment.
 */
package app.hallow.android.scenes.community.profiles

import navigation.navigateTo
import extensions.onScreenResumed
import extensions.popBack
import extensions.sendResult

import communityprofiles.CommunityDetailsArgs
import communitydetails.CommunityDetailsScreen
import communityprofiles.CommunityDetailsViewModel

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.hallow.android.R
import app.hallow.android.models.FlaggableType
import app.hallow.android.scenes.ComposeFragment
import app.hallow.android.scenes.flagging.FlagRecordDialog
import app.hallow.android.scenes.viewModels

import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.debounceValue

class CommunityDetailsFragment : ComposeFragment() {

    private val viewModel: CommunityDetailsViewModel by viewModels()
    private val navArgs: CommunityDetailsArgs by navArgs()

    /**
     * Opens the community destination for whatever id the view model holds when the handler runs.
     */
    private val navigateToCommunity = debounceAction(this) {
        CommunityDetailsFragmentDirections.toCommunity(viewModel.communityId).also { directions ->
            this.findNavController().navigateTo(directions)
        }
    }

    private val selectCommunityTab = debounceValue(this) {
        // The non-null assertion needs the community to be loaded already; if it is still null
        // when this runs, it throws. The result is sent before the pop back.
        sendResult("SWITCH_FILTERED_TAB_TO_COMMUNITY", viewModel.community!!)

        this.findNavController().popBack()
    }

    private val onCloseClick = debounceValue(this) {
        // Go back if the community list is the previous screen, otherwise open it
        val previousBackStackEntry = findNavController().previousBackStackEntry

        // With no previous entry the check is false, so this opens the community list with this
        // community's id.
        if (previousBackStackEntry?.destination?.id == R.id.communityListFragment) {
            this.popBackStack()
        } else {
            CommunityDetailsFragmentDirections.toCommunityList(communityId = viewModel.communityId).also {
                findNavController().navigateTo(it)
            }
        }
    }

    private val onFlagClick = debounceValue(this) {
        // The open dialog is dismissed first, then the flag dialog for this community's id is
        // shown in the child fragment manager.
        viewModel.onDismissDialog()
        FlagRecordDialog.newInstance(recordId = viewModel.communityId, type = FlaggableType.COMMUNITY).show(childFragmentManager)
    }

    @Composable
    override fun Compose() {
        CommunityDetailsScreen(
            state = viewModel.state,
            onLoad = viewModel::onLoad,
            onJoinClick = viewModel::joinCommunity,
            onCloseClick = onCloseClick,
            onCommunityClick = navigateToCommunity,
            onMoreClick = viewModel::onMoreClick,
            onBackClick = this::popBackStack,
            onUseAsCurrentCommunityClick = selectCommunityTab,
            onDismissDialog = viewModel::onDismissDialog,
            onFlagClick = onFlagClick,
            onLeaveClick = viewModel::onLeaveCommunity,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including recreation, before the Compose content reads the view
        // model's state.
        viewModel.setup(navArgs.communityId, navArgs.communityName)
    }

    override fun onResume() {
        super.onResume()

        onScreenResumed()
    }
}
