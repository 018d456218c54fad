/*
 * Builds the ordered list of screens for the add-content flow each time a user value is emitted,
 * and stores that list together with the user in the view model's state. Which screens appear
 * depends on the flow kind in the view model's arguments, on whether a community id was passed,
 * and on whether the user's profile is complete. For group creation without a community id, it
 * asks the view model to load linkable communities once the state is updated.
 */
package app.hallow.android.scenes.community.addcontent

import app.community.addcontent.ContentField
import app.hallow.android.models.User
import app.hallow.android.models.community.AddContentToCommunityFlow
import kotlinx.coroutines.flow.FlowCollector

internal class AddContentFlowCollector(
    private val viewModel: CommunityAddContentViewModel,
) : FlowCollector<User?> {
    override suspend fun emit(value: User?) {
        handleUser(value)
    }

    private suspend fun handleUser(user: User?) {
        // A community id of -1 means no community was supplied.
        val hasCommunityId = viewModel.args.communityId != -1
        val avatars = buildList {
            when (viewModel.args.flow) {
                AddContentToCommunityFlow.ADD_CONTENT -> {
                    addAll(
                        listOf(
                            ContentField.Content,
                            ContentField.Date
                        )
                    )
                }

                AddContentToCommunityFlow.ADD_GROUP -> {
                    addAll(
                        listOf(
                            ContentField.Name,
                            ContentField.Category,
                            ContentField.Description,
                            ContentField.Image
                        )
                    )
                    // The link step is offered only when creating a group with no community id.
                    // For example, ADD_GROUP with no id and an incomplete profile yields Name,
                    // Category, Description, Image, Link, Profile, Summary.
                    if (!hasCommunityId) {
                        add(ContentField.Link)
                    }
                }
            }
            // Appended after the flow-specific steps, so the profile step always comes just before
            // Summary.
            if (!viewModel.userRepository.isProfileComplete()) {
                add(ContentField.Profile)
            }
            add(ContentField.Summary)
        }
        viewModel.updateState {
            copy(user = user, screens = avatars)
        }

        // Runs after the state update, so the Link screen is already in the list when loading
        // starts.
        if (viewModel.args.flow == AddContentToCommunityFlow.ADD_GROUP && !hasCommunityId) {
            viewModel.loadLinkableCommunities()
        }
    }
}
