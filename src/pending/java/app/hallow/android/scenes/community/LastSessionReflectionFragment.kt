/*
 * Lets the user write a reflection on a session loaded by the id from the navigation args, and
 * leaves the screen when the view model posts reflections or emits a close event. The close button
 * and the back press both go through one check: non-blank text opens a discard dialog, and empty
 * text exits at once. Every exit path ends in onExitRequested, which hides the keyboard and
 * navigates back.
 */
package app.hallow.android.scenes.community

import G3.FragmentLastSessionReflectionBinding
import L3.hideBottomNavigation
import app.hallow.android.extensions.hideSoftKeyboard
import adapters.observeWithOwner
import L3.observeValue
import L3.setOnBackPressedHandler
import adapters.setDebouncedClickListener
import L3.setupMultilineInput
import adapters.focusAndShowKeyboard
import app.hallow.android.extensions.lazyViewLifecycle
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.scenes.BaseFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class LastSessionReflectionFragment : BaseFragment(R.layout.fragment_last_session_reflection)
{
    private val binding by lazyViewLifecycle { FragmentLastSessionReflectionBinding.bind(it) }
    private val sessionArgs by navArgs<LastSessionArgs>()
    private val viewModel: LastSessionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // Loading happens in onCreate rather than onViewCreated, so it is not repeated when only
        // the view is recreated.
        viewModel.loadSession(sessionArgs.lastSessionId)
        // Back press is always consumed here
        setOnBackPressedHandler {
            onCloseRequested()
            true
        }
    }

    override fun onResume()
    {
        super.onResume()
        focusAndShowKeyboard()
        hideBottomNavigation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)

        binding.closeButton.setDebouncedClickListener { onCloseRequested() }
        binding.reflectionEditText.setupMultilineInput()

        // Any emission of postedReflections exits the screen; the posted value itself is ignored.
        viewModel.postedReflections.observeWithOwner { onExitRequested() }
        viewModel.closeEvent.observeValue(viewLifecycleOwner) { onExitRequested() }
    }

    private fun onCloseRequested()
    {
        // Text of only whitespace, such as "   ", counts as empty and exits without the dialog.
        if (!binding.reflectionEditText.text.toString().isBlank())
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.share_session_discard_session_dialog_title)
                .setMessage(R.string.share_session_discard_session_dialog_message)
                .setPositiveButton(R.string.share_session_discard_session_dialog_confirm) { _, _ -> onExitRequested() }
                .setNegativeButton(R.string.cancel, null)
                .show()
        else onExitRequested()
    }

    private fun onExitRequested()
    {
        // onResume opens the keyboard, so it is closed here before leaving.
        hideSoftKeyboard()
        navigateBack()
    }

    companion object
}
