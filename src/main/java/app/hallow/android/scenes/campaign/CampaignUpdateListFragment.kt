/*
 * Shows a campaign's updates in a Compose screen, driven by a CampaignDetailModel kept in Compose
 * state. The model is first read from the navigation arguments in onCreate. It is replaced
 * whenever a "post_deleted" result arrives or the create dialog saves, and each replacement is
 * also passed up through setFragmentResult under POST_UPDATE_KEY. Tapping a post navigates to its
 * details using the campaign from the current model.
 */
package app.hallow.android.scenes.campaign

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import adapters.listenForResults
import adapters.safeNavigate
import app.hallow.android.extensions.handleBackPress
import app.hallow.android.extensions.setFragmentResult
import app.hallow.android.models.Campaign
import app.hallow.android.models.CampaignDetailModel
import app.hallow.android.models.CampaignPost
import app.hallow.android.utilities.debounceValue
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import campaign.CampaignUpdateListFragmentArgs
import campaign.campaignUpdateListScreen

class CampaignUpdateListFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {

    private val argsDelegate by navArgs<CampaignUpdateListFragmentArgs>()
    /**
     * Kept as Compose state so the screen recomposes whenever setResult swaps the model; it is
     * null until onCreate reads the arguments.
     */
    private var modelState: MutableState<CampaignDetailModel?> = mutableStateOf(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        modelState.value = argsDelegate.campaignDetailModel
    }

    override fun onSceneResumed() {
        handleBackPress {
            popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listenForResults("post_deleted", ::setResult)
    }

    @Composable
    override fun Compose() {
        val contentModel = modelState.value
        // Nothing is drawn while the model is still null.
        contentModel ?: return

        campaignUpdateListScreen(
            posts = contentModel.updates,
            showCreateButton = contentModel.campaign.organizer.isSelf,
            onBack = ::popBackStack,
            onTapCreate = { onCreateUpdate(contentModel.campaign) },
            onTapUpdate = onUpdateClick
        )
    }

    /**
     * Both deletions and dialog saves come through here, so the screen and the parent's listener
     * receive the same model.
     */
    private fun setResult(newModel: CampaignDetailModel) {
        modelState.value = newModel
        setFragmentResult(POST_UPDATE_KEY, newModel)
    }

    private val onCreateUpdate: (Campaign) -> Unit = debounceValue { campaign ->
        val createDialog = CreateCampaignUpdateDialog.newInstance(campaign)
        // The dialog reports its saved model straight into setResult.
        createDialog.onSaved = ::setResult
        createDialog.show(childFragmentManager)
    }

    private val onUpdateClick: (CampaignPost) -> Unit = debounceValue { post ->
        modelState.value?.campaign?.let { campaign ->
            findNavController().safeNavigate(CampaignDirections.actionToCampaignUpdateDetails(campaign, post))
        }
    }

    companion object {
        private const val POST_UPDATE_KEY = "post_update"
    }
}
