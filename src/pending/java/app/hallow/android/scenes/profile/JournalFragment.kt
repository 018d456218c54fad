/*
 * Edits a journal entry and handles its save, delete and discard flows. onCreate seeds
 * JournalViewModel from navigation arguments and installs a back handler. onViewCreated binds the
 * view model and click handlers to the layout and watches for requests to focus the title. Saving
 * first checks the title and body lengths, then waits for the view model's save event before
 * leaving. Delete goes through an options dialog and a confirmation. Every exit path goes through
 * exitScreen.
 */
package app.hallow.android.scenes.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.databinding.FragmentJournalBinding
import app.hallow.android.models.Journal
import app.hallow.android.models.Prayer
import app.hallow.android.ui.JournalOptionsDialog
import app.hallow.android.utilities.debounceConsumer
import base.BaseFragment
import app.navigation.NavigationBarVisibility as NavBarVisibility
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import extensions.addBackHandler
import extensions.collectFlow
import extensions.collectOnceOnStart
import extensions.confirmDialog
import extensions.fromResource
import app.hallow.android.extensions.hideSoftKeyboard
import app.hallow.android.extensions.getNavigationActivity
import extensions.onFragmentResume
import app.hallow.android.extensions.runIfViewAttached
import adapters.setDebouncedClickListener
import adapters.focusAndShowKeyboard
import adapters.trackEvent
import extensions.trackSource
import extensions.updateNavigation
import app.hallow.android.extensions.lazyViewLifecycle
import journal.JournalArgs
import app.journal.ui.JournalViewModel
import navigation.openPrayer

class JournalFragment : BaseFragment(R.layout.fragment_journal, NavBarVisibility.HIDDEN) {

  /**
   * Binds to the current view and is rebuilt for each new view lifecycle, so it must only be read
   * while a view exists.
   */
  private val binding: FragmentJournalBinding by lazyViewLifecycle { FragmentJournalBinding.bind(it) }
  private val viewModel: JournalViewModel by viewModels { defaultViewModelProviderFactory }
  private val args by navArgs<JournalArgs>()

  private val onPrayerClick: (Prayer) -> Unit = debounceConsumer {
    hideSoftKeyboard()
    navController.openPrayer(it)
    trackSource("Journal")
  }

  private val onJournalClick: (Journal) -> Unit = debounceConsumer {
    hideSoftKeyboard()

    trackEvent("Viewed Journal Options")

    // The dialog's delete event is observed with the view lifecycle owner, so the observer is
    // removed when the view is destroyed.
    JournalOptionsDialog(it, viewModel.user?.name).run {
      deleteEvent.observe(this@JournalFragment.viewLifecycleOwner) { confirmDelete() }
      show(this@JournalFragment.childFragmentManager)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    trackEvent("Viewed Journal Entry")

    // Runs before any view exists, so the binding in onViewCreated reads state that is already set
    // up.
    viewModel.setup(args.mode, args.journal, args.prompt)

    // Returning true consumes every back press, so the screen is left only through exitScreen.
    addBackHandler {
      confirmDiscardIfChanged()
      true
    }
  }

  override fun onResume() {
    super.onResume()

    onFragmentResume()

    updateNavigation()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.viewModel = viewModel
    binding.onJournalClick = onJournalClick
    binding.onPrayerClick = onPrayerClick
    binding.saveButton.setDebouncedClickListener { confirmSave() }

    viewModel.titleFocusEvents.collectFlow(this) { shouldFocus ->
      if (shouldFocus) {
        // Only true emissions move focus to the title and open the keyboard; false is ignored.
        focusAndShowKeyboard(binding.titleEditText)
      }
    }
  }

  // MENU EVENTS

  private fun confirmDelete() {
    confirmDialog(R.string.delete) {
      viewModel.delete()

      exitScreen()
    }
  }

  // ACTIONS

  private fun confirmSave() {
    // Skips the whole save attempt when no view is attached, because it reads the binding and
    // requireContext.
    runIfViewAttached {
      hideSoftKeyboard()

      val title = viewModel.title
      val body = viewModel.body

      when {
        // The title is checked first, so a 300-character title with an oversized body shows only
        // the title dialog.
        title.length > 255 -> {
          MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.title_long)
            .setMessage(R.string.message_title_long)
            .setPositiveButton(R.string.okay) { _, _ -> }
            .show()
        }
        body.length > 20_000 -> {
          // For a 20,050-character body, the message is formatted with 50, the number of
          // characters over the limit.
          val message =
            String.fromResource(requireContext(), R.string.message_content_long, body.length - 20_000)

          MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.title_long)
            .setMessage(message)
            .setPositiveButton(R.string.okay) { _, _ -> }
            .show()
        }
        else -> {
          binding.saveButton.showLoading()

          // The spinner stays up until the first saveEvents emission after the fragment is
          // started; that single emission hides it and exits.
          viewModel.saveEvents.collectOnceOnStart(this@JournalFragment) {
            binding.saveButton.hideLoading()

            exitScreen()
          }
        }
      }
    }
  }

  // BACK HANDLER

  private fun confirmDiscardIfChanged() {
    // Only the body is compared, so a changed title alone exits without a prompt.
    if (viewModel.originalBody != viewModel.body) {
      MaterialAlertDialogBuilder(requireContext())
        .setTitle(R.string.discard_changes_title)
        .setMessage(R.string.discard_changes_message)
        .setPositiveButton(R.string.discard_changes_confirm) { _, _ ->
          exitScreen()
        }
        .setNegativeButton(R.string.discard_changes_nevermind, null)
        .show()
    } else {
      exitScreen()
    }
  }

  private fun exitScreen() {
    // The safe call skips the refresh when there is no navigation activity, but the back stack is
    // still popped.
    getNavigationActivity?.refreshNavigation()
    popBackStack()
  }
}
