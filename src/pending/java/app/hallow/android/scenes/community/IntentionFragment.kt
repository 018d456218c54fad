/*
 * Screen for typing an intention. It passes its navigation arguments to the view model once, binds
 * that view model to the layout and focuses the text field with the keyboard shown. It closes
 * itself whenever the view model's posts emit. The close button and the back press share one exit
 * path, which asks before discarding only when typed text would be lost.
 */
package app.hallow.android.scenes.community

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import app.hallow.android.R
import app.hallow.android.databinding.FragmentIntentionBinding
import app.hallow.android.extensions.addBackPressedHandler
import app.hallow.android.extensions.closeScreen
import app.hallow.android.extensions.trackScreenView
import app.hallow.android.extensions.updateWindowState
import app.hallow.android.extensions.lazyViewLifecycle
import app.hallow.android.scenes.BaseFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import intention.IntentionFragmentArgs
import prayer.IntentionViewModel

import adapters.focusAndShowKeyboard
import utils.observe
import adapters.setDebouncedClickListener

class IntentionFragment: BaseFragment(R.layout.fragment_intention) {

    private val binding by lazyViewLifecycle { FragmentIntentionBinding.bind(it) }
    /**
     * Despite its name, this holds navigation arguments, not a view model; only its args property
     * reaches the view model.
     */
    private val sharedViewModel by navArgs<IntentionFragmentArgs>()
    private val viewModel by viewModels<IntentionViewModel> { defaultViewModelProviderFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Running this in onCreate rather than onViewCreated keeps it from repeating each time the
        // view is recreated for the same fragment instance.
        viewModel.initialize(sharedViewModel.args)
        addBackPressedHandler {
            confirmDiscardIfNeeded()
            true
        }
    }

    override fun onResume() {
        super.onResume()
        updateWindowState()
        trackScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        with(binding) {
            closeButton.setDebouncedClickListener {
                confirmDiscardIfNeeded()
            }
            intentionEditText.focusAndShowKeyboard()
        }
        // Any emission from posts, whatever its value, closes the screen without the discard
        // prompt.
        viewModel.posts.observe {
            closeIntention()
        }
    }

    private fun confirmDiscardIfNeeded() {
        // Text of only spaces counts as empty and closes at once. Any other text opens a
        // yes/cancel dialog in which cancel only dismisses it.
        if (!binding.intentionEditText.text.toString().isBlank()) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.reflect_just_checking)
                .setMessage(R.string.reflect_check_message)
                .setPositiveButton(R.string.general_word_yes) { _,_ ->
                    closeIntention()
                }
                .setNegativeButton(R.string.general_word_cancel, null)
                .show()
        } else {
            closeIntention()
        }
    }

    /**
     * Confirmed discards, empty exits and posted intentions all end here, with closeScreen running
     * before navigateBack.
     */
    private fun closeIntention() {
        closeScreen()
        navigateBack()
    }

}
