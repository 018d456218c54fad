/*
 * Shows one group's details and member list, and lets members be removed by swiping and have their
 * roles changed. The group from the navigation arguments is handed to the view model in onCreate.
 * Whenever the view model's data or members live data change, the Epoxy list is rebuilt after
 * layout. The list holds one header, then a member row and divider per user, with the current user
 * first. Data is refreshed and events registered on every resume, and events are unregistered in
 * onDestroy.
 */
package app.hallow.android.scenes.community

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.hallow.android.R
import app.hallow.android.models.Group
import app.hallow.android.models.GroupUser
import app.hallow.android.scenes.BaseFragment
import app.hallow.android.scenes.ViewModelFactoryProducer
import app.hallow.android.ui.MemberRoleAlertDialog
import com.airbnb.epoxy.EpoxyViewHolder
import databinding.GroupDetailsBinding
import zenvivia.DividerModel
import zenvivia.GroupHeaderModel
import zenvivia.MemberRowModel
import extensions.*
import nl.komponents.kovenant.ui.failUi
import utils.SwipeCallback
import app.hallow.android.utilities.debounceValue

class GroupDetailsFragment : BaseFragment(R.layout.group_details) {

    private val binding: GroupDetailsBinding by viewBinding(GroupDetailsBinding::bind)
    private val viewModel: GroupDetailsViewModel by viewModels(factoryProducer = ViewModelFactoryProducer(this))

    private val navArgs: GroupDetailsFragmentArgs by navArgs()

    /**
     * Opens the invite screen for a group. It is called from the header's invite action, and the
     * handler is wrapped by debounceValue, tied to this fragment.
     */
    private val onGroupSelected: (Group) -> Unit = debounceValue(this) { group ->
        val directions = GroupDetailsDirections.toInvite(false, group)
        findNavController().navigate(directions)
    }

    /**
     * Swipe rules for the member list: only rows that pass checkCanRemove can be swiped, and a
     * finished swipe removes that row's user.
     */
    private inner class MemberSwipeCallback(context: Context) : SwipeCallback(context) {

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: EpoxyViewHolder): Int {
            val model = viewHolder.model
            var swipeDirs = 0
            if (model != null && model is MemberRowModel && checkCanRemove(model)) {
                swipeDirs = ItemTouchHelper.LEFT
            }
            // Drag flags are always 0. Swipe is LEFT only for removable member rows, so the
            // header, dividers and your own row get 0 and cannot be swiped at all.
            return makeMovementFlags(0, swipeDirs)
        }

        override fun onSwiped(viewHolder: EpoxyViewHolder, direction: Int) {
            // Any other model type is ignored. getMovementFlags already gives non-member rows no
            // swipe direction.
            val model = viewHolder.model as? MemberRowModel ?: return
            trackTap("Tapped Remove Member")
            removeMember(model.user())
        }
    }

    /**
     * Returns true only for a non-null row that is not the current user's, and only when the view
     * model says members can be managed. For example, a leader swiping their own row gets false
     * because isMe is true.
     */
    private fun checkCanRemove(model: MemberRowModel?): Boolean {
        var canRemove = false
        if (model != null) {
            if (viewModel.canManageMembers()) {
                val isMe = model.isMe()
                if (!isMe) {
                    canRemove = true
                }
            }
        }
        return canRemove
    }

    /**
     * Both live data observers call this. The model rebuild is queued through runAfterLayout
     * rather than requested at once.
     */
    private fun resetList() {
        runAfterLayout {
            binding.recyclerView.requestModelBuild()
        }
    }

    private fun removeMember(user: GroupUser) {
        // The removal result is a promise. Only its failure is handled here, by showing the error
        // on the UI thread through failUi.
        viewModel.removeUser(user)
                .failUi {
                    showError(it)
                }
    }

    override fun onReturn() {
        navigateBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackEvent("Viewed Group Details", "group" to navArgs.group.id)

        // Runs in onCreate, before onViewCreated builds the list that reads viewModel.data.
        viewModel.setGroup(navArgs.group)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEvents()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including on return from settings, invite or profile screens, so
        // the member list is reloaded each time.
        viewModel.refreshData()
        registerEvents()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel

        val context = requireContext()
        // 74 dp converted to pixels, used as each divider's start margin so dividers are inset
        // from the row start.
        val dividerSize = dpToPx(74, context)

        binding.header.setOnCloseClick {
            trackEvent("Tapped Close", "screen" to "group_member_details")
            closeScreen()
        }

        binding.recyclerView.withModelsSafe(this) {
            val thisScreen = this@GroupDetailsFragment
            // Until group data exists, nothing is added and the list stays empty.
            val group = viewModel.data.value ?: return@withModelsSafe
            val list = group.users ?: emptyList()

            // Add group details header model
            val header = GroupHeaderModel()
            // The id includes isLeader, so a change in leadership yields a new header model id.
            header.id("group_details_${group.isLeader}")
            header.name(group.name)
            header.emoji(group.emoji)
            val members = viewModel.members.value ?: emptyList()
            header.members(members)
            header.isLeader(group.isLeader)
            // Invite is offered to leaders, or to anyone when the group's invites feature is on.
            header.showInvite(group.isLeader || group.features.invites)
            header.onInvite {
                thisScreen.trackEvent("Tapped Invite", "screen" to "group_member_details")
                onGroupSelected(group)
            }
            header.onSettings {
                thisScreen.trackTap("Tapped Group Settings")
                val directions = GroupDetailsDirections.toGroupSettings(group)
                thisScreen.findNavController().safeNavigate(directions)
            }
            header.onShare {
                val directions = GroupDetailsDirections.toShareGroup(group)
                thisScreen.findNavController().safeNavigate(directions)
            }
            add(header)

            // Sort by name, then current user first
            val sortedUsers = list
                    .sortedBy { user -> user.fullName }
                    .sortedByDescending { user -> viewModel.currentUserId() == user.id }

            // Add member models
            sortedUsers.forEach { user ->
                val row = MemberRowModel()
                // Row ids are user ids and divider ids add "_divider", so the two never collide
                // across rebuilds.
                row.id(user.id)
                row.user(user)
                row.isCurrentUser(viewModel.currentUserId() == user.id)
                row.isLeaderOf(group.isLeader)
                // Only the current user's own row navigates, to their profile. Taps on other rows
                // do nothing.
                row.onClick { _ ->
                    if (viewModel.currentUserId() == user.id) {
                        val directions = GroupDetailsDirections.toCurrentUserProfile()
                        thisScreen.findNavController().safeNavigate(directions)
                    }
                }
                row.onRoleClick { _ ->
                    thisScreen.trackEvent("Tapped Role", "value" to if (user.isLeader) "Admin" else "Member")

                    // The dialog starts from the user's current leader flag, and the chosen role
                    // goes to setLeader.
                    val dialog = MemberRoleAlertDialog.Factory.create(user.isLeader)
                    dialog.setOnRoleSelected { role -> viewModel.setLeader(user, role) }
                    dialog.show(thisScreen.childFragmentManager)
                }
                add(row)

                val divider = DividerModel()
                divider.id("${user.id}_divider")
                divider.marginStart(dividerSize.toInt())
                divider.setMarginTop(0)
                divider.height(thisScreen.dimenPx(R.dimen.divider_height))
                divider.marginBottom(0)
                add(divider)
            }
        }

        // Slide left to remove group member
        val simpleItemTouchCallback =
                MemberSwipeCallback(requireContext())
        // Attaches the swipe rules above to the same RecyclerView the models are built into.
        ItemTouchHelper(simpleItemTouchCallback).attachToRecyclerView(binding.recyclerView)

        // Observers
        viewModel.data.observe(viewLifecycleOwner) { resetList() }
        // Either source changing triggers a full list rebuild through resetList.
        viewModel.members.observe(viewLifecycleOwner) { resetList() }
    }

}
