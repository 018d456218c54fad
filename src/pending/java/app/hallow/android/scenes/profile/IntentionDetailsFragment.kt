/*
 * Shows one intention, loaded by the intention and user ids from the navigation args, and offers
 * edit and delete through an options dialog. Loading starts in onCreate. The view is then bound to
 * the view model, and a result listener refreshes the data when a mood-check text result arrives.
 * Choosing an option opens a dialog that either forwards to an edit dialog or deletes the
 * intention and leaves the screen.
 */
package app.hallow.android.scenes.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.databinding.FragmentIntentionDetailsBinding
import app.hallow.android.models.Intention
import app.hallow.android.scenes.BaseFragment
import app.hallow.android.scenes.BottomNavVisibility
import app.hallow.android.ui.EditIntentionDialog
import app.hallow.android.ui.IntentionOptionsDialog
import app.hallow.android.utilities.debounceItemAction
import adapters.failOnFragmentUi
import extensions.initDefaults
import adapters.listenForResults
import adapters.showToast
import app.hallow.android.extensions.lazyViewLifecycle
import intention.IntentionArgs
import prayer.IntentionViewModel
import nl.komponents.kovenant.ui.failUi

class IntentionDetailsFragment : BaseFragment(R.layout.fragment_intention_details, BottomNavVisibility.VISIBLE) {

    private val binding by lazyViewLifecycle { FragmentIntentionDetailsBinding.bind(it) }

    private val viewModel: IntentionViewModel by viewModels()
    private val args: IntentionArgs by navArgs()

    override fun onInit() {
        initDefaults()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // loadIntention can return null. The safe calls then skip both failure handlers.
        viewModel
            .loadIntention(args.intentionId, args.userId)
            ?.failUi {
                showToast(R.string.no_internet)
            }
            ?.failOnFragmentUi(this) {
                reloadIntention()
            }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setViewModel(viewModel)
        binding.setOnOptionsClick(onOptionsClick)

        // Each result posted under "ACTION_MOOD_CHECK_TEXT" triggers refreshData(true).
        listenForResults("ACTION_MOOD_CHECK_TEXT") {
            viewModel.refreshData(true)
        }
    }

    private val onOptionsClick = debounceItemAction { intention: Intention ->
        analyticsTrackerProvider().get().trackEvent("Tapped Intention Options")
        val dialog = IntentionOptionsDialog(intention)
        // The observers are tied to viewLifecycleOwner, so they stop when the fragment's view is
        // destroyed.
        dialog.editEvents.observe(viewLifecycleOwner) {
            analyticsTrackerProvider().get().trackEvent("Tapped Edit Intention")
            // The !! requires each edit event to carry a non-null intention, which is then passed
            // to the edit dialog.
            onEditClick.invoke(it!!)
        }
        dialog.deleteEvents.observe(viewLifecycleOwner) {
            analyticsTrackerProvider().get().trackEvent("Tapped Delete Intention")
            viewModel.deleteIntention()

            // The screen navigates up right after deleteIntention is called, without waiting on
            // any result.
            findNavController().navigateUp()
        }
        dialog.show(childFragmentManager)
    }

    private val onEditClick = debounceItemAction { intention: Intention ->
        val dialog = EditIntentionDialog.factory.newInstance(text = intention.text)
        dialog.setOnSave { text -> viewModel.updateText(text) }
        dialog.show(childFragmentManager)
    }

}
