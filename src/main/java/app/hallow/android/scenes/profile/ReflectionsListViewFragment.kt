/*
 * Shows the user's reflections list and turns taps on it into navigation. The view model owns the
 * recycler adapter and three click streams: journal taps open the journal screen, prayer taps go
 * to sceneInjector, and long presses open the prayer options menu. The list is refreshed on every
 * resume. Route arguments are read on creation, and when they ask for a new journal the journal
 * screen opens once for the given prayer id. Navigation lambdas are wrapped by throttleValue,
 * bound to this fragment.
 */
package app.hallow.android.scenes.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import app.hallow.android.R
import databinding.ReflectionsListBinding as FragmentReflectionsListBinding
import app.hallow.android.models.Journal
import app.hallow.android.deeplink.AutoPlayCommand
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.navigation.ReflectionsListRoute
import app.hallow.android.ui.SpacingItemDecoration
import app.hallow.android.utilities.throttleValue
import app.navigation.InjectedBaseScene
import app.navigation.NavigationBarVisibility as SceneVisibility
import app.feed.PrayerOptionsHandler
import dagger.hilt.android.AndroidEntryPoint
import app.hallow.android.extensions.handleDeeplink
import adapters.observeWithOwner
import app.hallow.android.extensions.lazyViewLifecycle
import javax.inject.Inject
import navigation2.navigateToJournal
import app.journal.ui.JournalViewModel as ReflectionsListViewModel

@AndroidEntryPoint
class ReflectionsListViewFragment : InjectedBaseScene(R.layout.fragment_reflections_list, SceneVisibility.VISIBLE) {

  override fun onDeeplink(deeplink: Deeplink) {
    handleDeeplink(deeplink)
  }

  /**
   * Built from the fragment's view by lazyViewLifecycle, so it is only read from onViewCreated
   * onward.
   */
  private val binding by lazyViewLifecycle { FragmentReflectionsListBinding.bind(it) }

  @Inject lateinit var prayerOptionsMenuStateCoordinator: PrayerOptionsHandler

  private val viewModel by viewModels<ReflectionsListViewModel>()
  /**
   * Lazily read from the ReflectionsListRoute back stack entry on first use, which is in onCreate;
   * getBackStackEntry throws if that route is not on the back stack.
   */
  private val navArgs by lazy { findNavController().getBackStackEntry<ReflectionsListRoute>().toRoute<ReflectionsListRoute>() }

  /**
   * Used only by onCreate, when the route asks to create a journal for a prayer.
   */
  private val openReflectionById: (Int) -> Unit = throttleValue(this) { id: Int ->
    findNavController().navigateToJournal(prayerId = id)
  }

  // A null journal opens the editor for a new reflection
  private val openJournalDetail: (Journal?) -> Unit = throttleValue(this) { journal: Journal? ->
    findNavController().navigateToJournal(journal = journal)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Clearing the arguments stops a recreated fragment from opening the same reflection again.
    // navArgs was already read by this check, so prayerId is still available after the clear.
    if (navArgs.createJournal) {
      arguments?.clear()
      openReflectionById(navArgs.prayerId)
    }
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so returning from the journal screen reloads the list.
    viewModel.refresh()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.toolbar.apply {
      setOnBackClickListener { popBackStack() }
      setIconHidden(false)
      setIcon(R.drawable.ic_add)
      setOnIconClickListener { openJournalDetail(null) }
    }

    binding.recyclerView.addItemDecoration(SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.half_standard_padding)))
    // The adapter lives in the view model, so a recreated view reattaches the same adapter and its
    // data.
    binding.recyclerView.adapter = viewModel.adapter

    // Observers are tied to viewLifecycleOwner, so each recreated view registers its own set.
    viewModel.journalClicks.observeWithOwner(viewLifecycleOwner) { journal -> openJournalDetail(journal) }
    // Prayers picked from the list open with AutoPlayCommand.NONE.
    viewModel.prayerClicks.observeWithOwner(viewLifecycleOwner) { prayer ->
      sceneInjector.onPrayerSelected(prayer, AutoPlayCommand.NONE, null)
    }
    // The fragment itself is passed as the host for the options menu.
    viewModel.prayerLongClicks.observeWithOwner(viewLifecycleOwner) {
      prayerOptionsMenuStateCoordinator.showPrayerOptions(this, it)
    }
  }
}
