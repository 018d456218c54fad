/*
 * Shows a full-screen Compose dialog for adding an intention, built from a list of communities, a
 * list of friend avatar strings and an optional community id passed as fragment arguments.
 * newInstance packs these into the arguments bundle, and onCreate reads them back and hands them
 * to AddIntentionViewModel, calling setCommunityId before initialize. DialogContent renders
 * AddIntentionContent from the view model's state and routes each user action to a view-model
 * method, except closing, which runs the onDismiss callback and then dismisses the dialog.
 */
package app.hallow.android.scenes.community.intentions

import addintention.AddIntentionContent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.hallow.android.models.community.Community
import app.hallow.android.ui.FullScreenComposeDialog
import adapters.SdkVersion

class AddIntentionFragment : FullScreenComposeDialog() {

    companion object {
        fun newInstance(
            communities: List<Community>,
            friendsAvatars: List<String>,
            communityId: Int?
        ): AddIntentionFragment {
            return AddIntentionFragment().apply {
                // These keys must match the ones onCreate reads back.
                val bundle = bundleOf(
                    "communities" to communities,
                    "friendsAvatars" to friendsAvatars,
                    "community_id" to communityId
                )
                arguments = bundle
            }
        }
    }

    /**
     * Runs when the user closes the dialog, just before it is dismissed with state loss allowed.
     */
    var onDismiss: () -> Unit = {}
    /**
     * Scoped to this fragment through viewModels(), so one instance serves both DialogContent and
     * onCreate.
     */
    private val viewModel: AddIntentionViewModel by viewModels()
    /**
     * Filled in onCreate from the arguments; each list stays empty if its argument is absent.
     */
    private var communities: List<Community> = listOf()
    private var friendsAvatars: List<String> = listOf()

    @Composable
    override fun DialogContent() {
        AddIntentionContent(
            state = viewModel.uiState(),
            onTextFieldFocus = viewModel::textFieldFocus,
            onColorSelectorClick = viewModel::onColorSelectorClick,
            onColorSelected = viewModel::onColorSelected,
            onColorSaved = viewModel::onColorSaved,
            onDismiss = {
                onDismiss()
                dismissAllowingStateLoss()
            },
            onDone = viewModel::done,
            onSelectCommunity = viewModel::selectCommunity,
            onSheetDismissed = viewModel::sheetDismissed,
            onCommunitiesSaved = viewModel::onCommunitiesSaved,
            onPostIntention = viewModel::postIntention,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing communities or avatars dismiss the dialog, but the setup below still runs with
        // the empty default lists.
        arguments?.let { args ->
            if (SdkVersion.isAtLeastTiramisu()) {
                args.getParcelableArrayList("communities", Community::class.java)
            } else {
                args.getParcelableArrayList<Community>("communities")
            }
        }?.let { communities = it } ?: dismissAllowingStateLoss()
        arguments?.getStringArrayList("friendsAvatars")?.let { friendsAvatars = it } ?: dismissAllowingStateLoss()
        // A null community_id reads back from the bundle as 0, the same value used when there are
        // no arguments.
        viewModel.setCommunityId(arguments?.getInt("community_id") ?: 0)
        viewModel.initialize(communities, friendsAvatars)
    }
}
