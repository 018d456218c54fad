/*
 * Displays a paged list of a parish's members. The view model loads by parish id, and its
 * controller is attached to the recycler view with inset dividers.
 */
package app.hallow.android.scenes.community

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.databinding.FragmentGroupUsersListBinding
import app.hallow.android.scenes.BaseFragment
import app.hallow.android.ui.InsetDividerDecoration
import adapters.dpToPx
import extensions.hideToolbar
import extensions.resumeScreenTimer
import extensions.track
import app.hallow.android.extensions.lazyViewLifecycle

class GroupUsersListFragment: BaseFragment(R.layout.fragment_group_users_list) {
    private val binding: FragmentGroupUsersListBinding by lazyViewLifecycle {
        FragmentGroupUsersListBinding.bind(it)
    }
    private val viewModel: GroupUsersViewModel by viewModels { viewModelFactory }
    private val navArgs: UsersNavArgs by navArgs()

    override fun setupToolbar() {
        hideToolbar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading and the screen-view event happen in onCreate, so each runs once per fragment
        // instance, not on every view recreation.
        viewModel.load(navArgs.parishId)

        track("Viewed Screen",
            "screen_name" to "parish_member_list",
            "parish_id" to navArgs.parishId,
            "parish_name" to navArgs.parishName
        )
    }

    override fun onResume() {
        super.onResume()
        resumeScreenTimer()
        // This runs on every resume, including the first one right after the load in onCreate, so
        // the list is refreshed whenever the user returns to this screen.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 54 dp is converted to whole pixels for this context and used as the divider inset.
        val padding = 54.dpToPx(requireContext()).toInt()

        binding.toolbar.onBackClick {
            navigateBack()
        }

        binding.recyclerView.addItemDecoration(InsetDividerDecoration(requireContext(), padding))
        binding.recyclerView.setController(viewModel.controller)
    }
}
