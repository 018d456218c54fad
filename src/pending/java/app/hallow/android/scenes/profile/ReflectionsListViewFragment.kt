package app.hallow.android.scenes.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import databinding.ReflectionsListBinding as FragmentReflectionsListBinding
import app.hallow.android.models.Journal
import app.hallow.android.scenes.prayer.PrayerNavigator
import app.hallow.android.ui.SpacingItemDecoration
import app.hallow.android.utilities.throttleValue
import app.navigation.BaseSceneFragment
import app.navigation.NavigationBarVisibility as SceneVisibility
import coordinators.PrayerOptionsMenuStateCoordinator
import dagger.hilt.android.AndroidEntryPoint
import app.hallow.android.extensions.handleDeeplink
import adapters.safeNavigate
import adapters.observeWithOwner
import app.hallow.android.extensions.lazyViewLifecycle
import javax.inject.Inject
import reflections.ReflectionsListViewFragmentArgs
import app.journal.ui.JournalViewModel as ReflectionsListViewModel

@AndroidEntryPoint
class ReflectionsListViewFragment : BaseSceneFragment(R.layout.fragment_reflections_list, SceneVisibility.VISIBLE) {

  override fun handleDeeplinkOnCreate() {
    handleDeeplink()
  }

  private val binding by lazyViewLifecycle { FragmentReflectionsListBinding.bind(it) }

  @Inject lateinit var prayerOptionsMenuStateCoordinator: PrayerOptionsMenuStateCoordinator

  private val viewModel by viewModels<ReflectionsListViewModel>()
  private val navArgs by navArgs<ReflectionsListViewFragmentArgs>()

  /**
   * Throttled so that repeated taps or signals push the detail screen only once.
   */
  private val openReflectionById: (Int) -> Unit = throttleValue(this) { id: Int ->
    findNavController().safeNavigate(ReflectionsListViewFragmentDirections.actionReflectionDetail(reflectionId = id))
  }

  // A null journal opens the editor for a new reflection
  private val openJournalDetail: (Journal?) -> Unit = throttleValue(this) { journal: Journal? ->
    val dir = ReflectionsListViewFragmentDirections.actionReflectionDetail(journal = journal)
    findNavController().safeNavigate(dir)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Clearing the arguments stops a recreated fragment from opening the same reflection again.
    // navArgs was already read by this check, so reflectionId is still available after the clear.
    if (navArgs.hasReflectionId) {
      arguments?.clear()
      openReflectionById(navArgs.reflectionId)
    }
  }

  override fun onResume() {
    super.onResume()
    // Reloads the list on every resume, including when coming back from the detail screen.
    viewModel.refresh()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.toolbar.apply {
      setOnBackClickListener { popBackStack() }
      setIconHidden(false)
      setIcon(R.drawable.ic_add)
      // The add icon passes null, which opens an empty editor.
      setOnIconClickListener { openJournalDetail(null) }
    }

    binding.recyclerView.addItemDecoration(SpacingItemDecoration(requireContext()))
    binding.recyclerView.adapter = viewModel.adapter

    // Observers are bound to viewLifecycleOwner, so they end with the view and are not added twice
    // when the view is recreated.
    viewModel.journalClicks.observeWithOwner(viewLifecycleOwner) { journal -> openJournalDetail(journal) }
    viewModel.prayerClicks.observeWithOwner(viewLifecycleOwner) { prayer ->
      PrayerNavigator.navigateToPrayer(requireHostActivity(), prayer)
    }
    viewModel.prayerLongClicks.observeWithOwner(viewLifecycleOwner) {
      prayerOptionsMenuStateCoordinator.showOptions(this, it)
    }
  }
}
