/*
 * Lists mood checks in a recycler view driven by the view model's Epoxy controller. The toolbar
 * icon opens the create flow, and clicks surfaced through the view model's onMoodCheckClick open
 * the details screen. viewModel.onResume runs on every resume, including when coming back from
 * those screens.
 */
package app.hallow.android.scenes.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.hallow.android.R
import app.hallow.android.databinding.FragmentMoodChecksListBinding
import app.hallow.android.models.MoodCheck
import app.hallow.android.scenes.BaseFragment
import app.hallow.android.scenes.BottomNavVisibility
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.debounceValue
import extensions.addAppBarAutoElevation
import extensions.observeNotNull
import extensions.setupSimpleToolbar
import app.hallow.android.extensions.lazyViewLifecycle
import generated.NavGraphDirections
import moodchecks.MoodChecksListViewModel

class MoodChecksListFragment : BaseFragment(R.layout.fragment_mood_checks_list, BottomNavVisibility.VISIBLE) {

    private val binding by lazyViewLifecycle(FragmentMoodChecksListBinding::bind)
    private val viewModel: MoodChecksListViewModel by viewModels { defaultViewModelProviderFactory }

    override fun setupToolbar() {
        setupSimpleToolbar()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.apply {
            setOnRefreshListener {
                navigateBack()
            }
            setActionHidden(true)
            setIconHidden(false)
            setIcon(2131231088)
            toolbarIconClicks(onCreateClick)
        }
        // The adapter is the view model's controller, so it outlives this view and is reattached
        // on each onViewCreated.
        binding.recyclerView.setAdapter(viewModel.moodCheckController)
        binding.recyclerView.apply {
            addAppBarAutoElevation()
        }
        // Only non-null clicks navigate, and the observer is bound to viewLifecycleOwner, so it is
        // registered anew with each view.
        viewModel.onMoodCheckClick.observeNotNull(viewLifecycleOwner) {
            onDetailsClick(it)
        }
    }

    private val onCreateClick: () -> Unit = debounceAction(this) {
        val action = NavGraphDirections.CreateMoodCheckFlow()
        findNavController().navigate(action)
    }

    private val onDetailsClick: (MoodCheck) -> Unit = debounceValue(this) {
        // Both the id and the object are passed; the details screen hands both to its view model's
        // setMoodCheck.
        val action = MoodChecksListFragmentDirections.actionMoodCheckDetail(it.id, it)
        findNavController().navigate(action)
    }

}
