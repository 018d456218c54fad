/*
 * Runs the create-group screen. The view model gets the navigation source before any view exists,
 * the layout binds directly to the view model, and the group name field takes focus with the
 * keyboard shown. Errors from the view model open an error dialog, and each emitted group
 * navigates to its detail screen with the same source. The keyboard is hidden on pause, and resume
 * updates the system bars, locks orientation and tracks the screen.
 */
package app.hallow.android.scenes.community

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.databinding.FragmentAddGroupBinding
import app.hallow.android.scenes.BaseFragment
import app.hallow.android.extensions.hideSoftKeyboard
import extensions.lockOrientation
import adapters.safeNavigate
import extensions.observe
import extensions.onDebouncedClick
import adapters.showErrorDialog
import adapters.focusAndShowKeyboard
import extensions.trackScreen
import extensions.updateSystemBars
import app.hallow.android.extensions.lazyViewLifecycle

class AddGroupFragment : BaseFragment(R.layout.fragment_add_group) {

  private val viewModel: AddGroupViewModel by viewModels()
  private val binding by lazyViewLifecycle(FragmentAddGroupBinding::bind)
  private val args: AddGroupArgs by navArgs()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Set in onCreate rather than onViewCreated so it runs once per fragment instance and not
    // again each time the view is rebuilt.
    viewModel.setSource(args.source)
  }

  override fun onPause() {
    super.onPause()
    hideSoftKeyboard()
  }

  override fun onResume() {
    super.onResume()
    updateSystemBars(true)
    lockOrientation()
    trackScreen()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.viewModel = viewModel

    binding.closeButton.onDebouncedClick { navigateUp() }

    binding.groupNameTextField.focusAndShowKeyboard()

    // Both observers use viewLifecycleOwner, so they stop when the view is destroyed and are not
    // doubled when the view is rebuilt.
    observe(viewModel.errors, viewLifecycleOwner) { showErrorDialog(it) }

    observe(viewModel.group, viewLifecycleOwner) { group ->
      val action = AddGroupFragmentDirections.toGroupDetail(group, args.source, true)
      findNavController().safeNavigate(action)
    }
  }

  companion object {}
}
