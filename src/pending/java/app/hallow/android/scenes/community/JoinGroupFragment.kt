/*
 * Lets the user enter a group code and join a group. When a code arrives through the navigation
 * arguments, it is filled in and the join action is triggered automatically. Errors from the view
 * model open an error dialog, and a group event navigates to that group's screen.
 */
package app.hallow.android.scenes.community

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.databinding.FragmentJoinGroupBinding
import app.hallow.android.scenes.BaseFragment
import extensions.focusAndShow
import app.hallow.android.extensions.hideSoftKeyboard
import adapters.safeNavigate
import adapters.observeNonNull
import extensions.onClick
import extensions.pauseScreenTimer
import extensions.resumeScreenTimer
import adapters.showErrorDialog
import extensions.showToolbar
import app.hallow.android.extensions.lazyViewLifecycle
import utils.DelayHelper

class JoinGroupFragment: BaseFragment(R.layout.fragment_join_group) {
    private val binding: FragmentJoinGroupBinding by lazyViewLifecycle {
        FragmentJoinGroupBinding.bind(it)
    }
    private val viewModel: JoinGroupViewModel by viewModels { viewModelFactory }
    private val navArgs: JoinNavArgs by navArgs()

    override fun onPause() {
        super.onPause()
        pauseScreenTimer()
    }

    override fun onResume() {
        super.onResume()
        // On each resume the toolbar is shown and the soft keyboard is hidden before the screen
        // timer resumes.
        showToolbar(show = true)
        hideSoftKeyboard()
        resumeScreenTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel

        binding.closeButton.onClick {
            navigateBack()
        }

        when {
            // A non-null, non-empty code skips manual entry: it is written to the view model, and
            // onJoinSuccess runs 50 ms later rather than in this call. Otherwise focusAndShow is
            // applied to the code field.
            navArgs.code.isNullOrEmpty().not() -> {
                viewModel.code.value = navArgs.code
                DelayHelper.runAfter(50) {
                    viewModel.onJoinSuccess.invoke()
                }
            }
            else -> binding.groupCodeField.focusAndShow()
        }

        viewModel.errorEvent.observeNonNull(viewLifecycleOwner) {
            showErrorDialog(it)
        }

        // The emitted group becomes the group argument of the navigation.
        viewModel.groupEvent.observeNonNull(viewLifecycleOwner) {
            findNavController().safeNavigate(
                JoinGroupDirections.toGroup(
                    group = it
                )
            )
        }
    }
}
