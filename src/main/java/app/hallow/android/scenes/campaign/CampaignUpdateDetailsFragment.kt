/*
 * Shows one campaign update and lets the viewer delete it after confirming. Compose reads the
 * campaign and update from the navigation arguments. It gives CampaignUpdateDetailsScreen the
 * post, whether the viewer organizes the campaign, a back callback and a delete callback. A delete
 * request passes through a debounced handler to a confirmation dialog and then to the repository.
 * Success posts the returned CampaignDetailModel as the "post_deleted" fragment result and pops
 * the screen; on failure a network error dialog may offer a retry of the same delete.
 */
package app.hallow.android.scenes.campaign

import android.content.DialogInterface
import adapters.failOnFragmentUi
import adapters.invokeIfNotNetworkError
import adapters.runWhenResumed
import app.hallow.android.extensions.setFragmentResult
import adapters.setSceneLightTheme
import adapters.showNetworkErrorDialog
import adapters.successOnFragmentUi
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.api.CampaignRepository
import app.hallow.android.models.Campaign
import app.hallow.android.models.CampaignDetailModel
import app.hallow.android.models.CampaignPost
import app.hallow.android.utilities.debouncedValue
import campaign.CampaignUpdateDetailsFragmentArgs
import campaign.CampaignUpdateDetailsScreen
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import javax.inject.Inject
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility

class CampaignUpdateDetailsFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {

    @Inject
    lateinit var campaignRepository: CampaignRepository

    /**
     * This holds navigation arguments, not a view model; both the campaign and the update come
     * from it.
     */
    private val viewModel by navArgs<CampaignUpdateDetailsFragmentArgs>()
    private val deleteUpdateHandler = debouncedValue<Pair<Campaign, CampaignPost>> { showDeleteConfirmation(it) }

    private fun showDeleteConfirmation(campaignPostPair : Pair<Campaign, CampaignPost>) {
        val (campaign, post) = campaignPostPair

        AlertDialogBuilder(requireContext())
            .setTitle(R.string.campaign_updates_confirm_deletion)
            .setMessage(R.string.campaign_updates_confirm_deletion_subtitle)
            .setPositiveButton(R.string.campaign_updates_yes_delete) { dialogInterface, i ->
                onDeleteConfirmed(campaign, post, dialogInterface, i)
            }
            .setNegativeButton(R.string.campaign_updates_cancel, null)
            .show()
    }

    private fun onDeleteConfirmed(
        campaign: Campaign,
        post: CampaignPost,
        dialogInterface: DialogInterface,
        int: Int
    ) {
        deleteCampaignUpdate(campaign, post)
    }

    private fun handleBackPressed() {
        setSceneLightTheme()
    }

    private fun handleDeleteError(campaign: Campaign, post: CampaignPost, exception: Throwable) {
        exception.showNetworkErrorDialog(requireContext()) {
            retryDelete(campaign, post)
        }
    }

    private fun retryDelete(campaign: Campaign, post: CampaignPost) {
        deleteCampaignUpdate(campaign, post)
    }

    override fun onSceneResumed() {
        // The light scene theme is applied only once the fragment is resumed, on every scene
        // resume.
        runWhenResumed { handleBackPressed() }
    }

    @Composable
    override fun Compose() {
        val campaign = viewModel.campaign
        val post = viewModel.campaignUpdate
        // Creator status comes from the campaign's organizer, not from whoever wrote the update.
        val isCreator = campaign.organizer.isSelf

        CampaignUpdateDetailsScreen(
            post,
            isCreator,
            ::popBackStack,
            { onDeleteRequested(campaign, post) })
    }

    private fun onDeleteRequested(campaign: Campaign, post: CampaignPost) {
        deleteUpdateHandler(campaign to post)
    }

    private fun deleteCampaignUpdate(campaign: Campaign, update: CampaignPost) {
        campaignRepository.deleteCampaignPost(campaign.id, update.id)
            .successOnFragmentUi(this, ::onDeleteSuccess)
            .failOnFragmentUi(this) { onDeleteFailure(campaign, update, it) }
    }

    private fun onDeleteSuccess(campaignDetailModel: CampaignDetailModel) {
        // The result is set before popping, so the previous destination can read the updated
        // campaign model under the "post_deleted" key.
        setFragmentResult("post_deleted", campaignDetailModel)
        popBackStack()
    }

    private fun onDeleteFailure(campaign: Campaign, post: CampaignPost, e: Exception) {
        // invokeIfNotNetworkError decides whether handleDeleteError runs. When it does, retry
        // calls deleteCampaignUpdate again with the same pair, so the error dialog can come back
        // after each retry that fails.
        e.invokeIfNotNetworkError { handleDeleteError(campaign, post, it) }
    }

    companion object
}
