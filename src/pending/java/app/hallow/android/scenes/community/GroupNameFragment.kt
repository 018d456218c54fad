/*
 * Lets the user rename a group that arrives through navigation arguments. The name field starts
 * with the group's current name. Edits to that field and taps on the save button both run the same
 * save action. Saving sends the new name with the group's existing features to the repository. It
 * closes the screen on success and shows an error alert on failure. The keyboard is shown on
 * resume and hidden on destroy.
 */
package app.hallow.android.scenes.community

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.databinding.FragmentGroupNameBinding
import app.hallow.android.models.Group
import app.hallow.android.repositories.GroupRepository
import app.hallow.android.scenes.BaseFragment
import app.hallow.android.utils.alert
import app.hallow.android.extensions.hideSoftKeyboard
import app.hallow.android.utils.initBindingListeners
import app.hallow.android.utils.onFail
import adapters.successOnFragmentUi
import app.hallow.android.utils.onTextChanged
import adapters.setDebouncedClickListener
import adapters.focusAndShowKeyboard
import app.hallow.android.utils.toast
import adapters.trackEventWithValues
import app.hallow.android.extensions.lazyViewLifecycle
import app.hallow.android.utilities.debounceAction
import javax.inject.Inject

class GroupNameFragment : BaseFragment(R.layout.fragment_group_name) {

    private val binding by lazyViewLifecycle(FragmentGroupNameBinding::bind)
    
    private val args: GroupNameFragmentArgs by navArgs()
    
    @Inject
    lateinit var groupRepository: GroupRepository

    override fun onBindingReady() {
        initBindingListeners()
    }

    /**
     * Shared by the text listener and the save button, so both paths apply the same empty-name
     * check and send the same request.
     */
    private val saveAction: () -> Unit = debounceAction(this) {
        val name = binding.inputName.text.toString()

        // An empty name is never sent; the user gets a toast instead and the screen stays open.
        if (name.isNotEmpty()) {
            hideSoftKeyboard()
            binding.saveButton.startLoading()

            // The group's current features from the navigation argument are sent alongside the new
            // name.
            groupRepository.updateGroup(args.group.id,
                Group.Json(name = name, features = args.group.features))
                .successOnFragmentUi(this) {
                    finishScreen()
                }
                .onFail(this) {
                    alert(R.string.error_title, getString(R.string.alert_unknown_error))
                }
        } else {
            toast(R.string.alert_required_name)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Hides the keyboard that onResume opened once the fragment goes away.
        hideSoftKeyboard()
    }

    override fun onResume() {
        super.onResume()

        focusAndShowKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The field is filled before the text listener is attached, so setting the initial name
        // does not start a save.
        binding.inputName.setText(args.group.name)

        binding.inputName.onTextChanged {
            saveAction()
        }

        binding.backButton.setDebouncedClickListener { _ ->
            trackEventWithValues("Tapped Close", "screen_name" to "group_name")
            finishScreen()
        }
        binding.saveButton.setOnClickListener {  saveAction() }
    }
}
