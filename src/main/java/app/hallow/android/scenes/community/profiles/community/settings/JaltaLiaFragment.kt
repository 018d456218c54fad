/*
 * Hosts a Compose settings screen for one community, which is held in the view model's state. The
 * screen gets five debounced actions that each log a "Tapped Community Settings" event and then
 * navigate with that community's data. Navigation arguments can open member management directly on
 * first creation. An "UPDATED_COMMUNITY" result replaces the community in the view model, and an
 * "empty_small_groups" result posts "SHOULD_REFRESH_COMMUNITY". On pause, the same refresh result
 * is posted whenever the state's community no longer equals the one passed in the arguments.
 */
package app.hallow.android.scenes.community.profiles.community.settings

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.models.community.Community
import app.hallow.android.utilities.debounceAction
import adapters.listenForResults
import adapters.safeNavigate
import app.hallow.android.extensions.setFragmentResult
import adapters.trackEventWithValues
import jaltalia.JaltaLiaFragmentArgs
import jaltalia.JaltaLiaScreen
import jaltalia.JaltaLiaViewModel
import zenvivia.CommunitySmallGroupsDirections
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility

class JaltaLiaFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {
    private val args: JaltaLiaFragmentArgs by navArgs()
    private val viewModel: JaltaLiaViewModel by viewModels()

    /**
     * Sends the tapped option name together with the current community id from view model state.
     * Every action below calls this before it navigates.
     */
    private fun cylaRixTap(option: String) {
        trackEventWithValues(
            "Tapped Community Settings",
            "option" to option,
            "community_id" to viewModel.state.community.id,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Jump straight to member management when requested by the caller.
        if (savedInstanceState == null && args.openAdminSettingsManageMembers) {
            openMembers()
        }
    }

    override fun onPause() {
        // Ask the previous screen to reload if the community was edited here.
        if (args.community != viewModel.state.community) {
            setFragmentResult("SHOULD_REFRESH_COMMUNITY", true)
        }
        super.onPause()
    }

    private val openGroupInfo = debounceAction(this) {
        cylaRixTap("group_info")
        val action = JaltaLiaNavActions.Factory.calriNoAction(viewModel.state.community)
        findNavController().safeNavigate(action)
    }

    private val openMembers = debounceAction(this) {
        cylaRixTap("members")
        val community = viewModel.state.community
        // Only Status.LAUNCHED yields true, and any other status passes false as the sixth
        // argument. The seventh argument is always true from this screen.
        val isLaunched = community.status == Community.Status.LAUNCHED
        val action = JaltaLiaNavActions.Factory.createMembersAction(
            community.id,
            community.name,
            community.type,
            community.imageUrl,
            community.simpleAddressLabel,
            isLaunched,
            true
        )
        findNavController().safeNavigate(action)
    }

    private val openPermissions = debounceAction(this) {
        cylaRixTap("permissions")
        val action = JaltaLiaNavActions.Factory.permissionsAction(viewModel.state.community)
        findNavController().safeNavigate(action)
    }
    private val openSmallGroups = debounceAction(this) {
        cylaRixTap("small_groups")
        val community = viewModel.state.community
        val action = CommunitySmallGroupsDirections.actionCommunitySmallGroups(
            communityId = community.id,
            community = community,
            manageSmallGroups = true
        )
        findNavController().safeNavigate(action)
    }
    private val openMemberWelcome = debounceAction(this) {
        cylaRixTap("member_welcome")
        val action = JaltaLiaNavActions.Factory.memberWelcomeAction(viewModel.state.community)
        findNavController().safeNavigate(action)
    }

    /**
     * Posts "SHOULD_REFRESH_COMMUNITY" as true for any Boolean received.
     */
    private val refreshAfterSmallGroups = { refresh: Boolean ->
        setFragmentResult("SHOULD_REFRESH_COMMUNITY", true)
    }

    @Composable
    override fun Compose() {
        val viewModel = viewModel
        JaltaLiaScreen(
            viewModel,
            ::popBackStack,
            openGroupInfo,
            openMembers,
            openPermissions,
            openSmallGroups,
            openMemberWelcome
        )
    }

    private val updateCommunity = { community: Community ->
        viewModel.setCommunity(community)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A returned Community replaces the one in state, which also makes the onPause comparison
        // differ from the arguments.
        listenForResults<Community>("UPDATED_COMMUNITY") { community -> updateCommunity(community) }
        listenForResults<Boolean>("empty_small_groups") { it.let { refreshAfterSmallGroups(it) } }
    }

    companion object
}
