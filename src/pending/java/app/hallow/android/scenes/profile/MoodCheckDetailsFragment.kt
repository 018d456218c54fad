/*
 * Shows one mood check and its options menu. In onCreate the view model gets the mood check and id
 * from the navigation arguments, once per fragment instance, and a failure shows a toast and
 * leaves the screen. Once the view exists, the binding gets the view model and the options
 * callback, the mood line is rewritten on each emission, and an ACTION_MOOD_CHECK_TEXT intent
 * triggers a refresh. The options dialog leads either to the edit screen or to a delete
 * confirmation.
 */
package app.hallow.android.scenes.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.databinding.FragmentMoodCheckDetailsBinding
import app.hallow.android.models.MoodCheck
import app.hallow.android.scenes.BaseFragment
import app.hallow.android.scenes.BottomNavVisibility
import app.hallow.android.scenes.moodcheck.MoodCheckDetailsFragmentDirections
import app.hallow.android.ui.MoodCheckOptionsDialog
import app.hallow.android.utilities.debounceValue
import extensions.failOnLifecycle
import extensions.receiveIntent
import extensions.setupSimpleToolbar
import extensions.showAlert
import adapters.showToast
import app.hallow.android.extensions.lazyViewLifecycle
import moodchecks.MoodCheckDetailsFragmentArgs
import moodchecks.MoodCheckDetailsViewModel
import nl.komponents.kovenant.ui.failUi

class MoodCheckDetailsFragment : BaseFragment(R.layout.fragment_mood_check_details, BottomNavVisibility.VISIBLE) {

    private val binding by lazyViewLifecycle(FragmentMoodCheckDetailsBinding::bind)
    private val viewModel: MoodCheckDetailsViewModel by viewModels { defaultViewModelProviderFactory }
    private val navArgs: MoodCheckDetailsFragmentArgs by navArgs()

    override fun setupToolbar() {
        setupSimpleToolbar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setMoodCheck may return null, and then the safe calls attach neither the toast nor the
        // back navigation; the back navigation goes through failOnLifecycle with this fragment
        // rather than plain failUi.
        viewModel.setMoodCheck(navArgs.moodCheck, navArgs.moodCheckId)?.failUi {
            showToast(2132019454)
        }?.failOnLifecycle(this) {
            navigateBack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.onOptionsClick = onOptionsClick
        // Observed with viewLifecycleOwner, so the observer ends with the current view and its
        // binding and is added again on the next onViewCreated.
        viewModel.moodCheck.observe(viewLifecycleOwner) { moodCheck ->
            binding.moodCheckDetailMoodText.text = "${ getString(moodCheck.mood.text) } ${ moodCheck.mood.emojiAsString }"
        }

        receiveIntent("ACTION_MOOD_CHECK_TEXT") {
            viewModel.refreshData(true)
        }
    }

    private val onOptionsClick: (MoodCheck) -> Unit = debounceValue(this) {
        tracker.get().track("Tapped Mood Check Options")
        val optionsDialog = MoodCheckOptionsDialog(it)
        // Both dialog observers are tied to the view lifecycle, so they stop once this fragment's
        // view is destroyed.
        optionsDialog.onEditMoodClicked.observe(viewLifecycleOwner) { check ->
            tracker.get().track("Tapped Edit Mood Check")
            onEditClick(check!!)
        }
        optionsDialog.onDeleteMoodClicked.observe(viewLifecycleOwner) {
            tracker.get().track("Tapped Delete Mood Check")
            _showDeleteDialog()
        }
        optionsDialog.show(childFragmentManager)
    }

    private val onEditClick: (MoodCheck) -> Unit = debounceValue(this) {
        val action = MoodCheckDetailsFragmentDirections.actionEditMoodCheck(it, null, null)
        findNavController().navigate(action)
    }

    private fun _showDeleteDialog() {
        showAlert(2132019453) {
            // The delete is started and the back stack popped right away, without waiting for the
            // deletion to finish.
            viewModel.deleteCheck()
            findNavController().popBackStack()
        }
    }

}
