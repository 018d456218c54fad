/*
 * Runs the onboarding step that asks for the user's first name. When the view is created, the
 * fragment reports the step as viewed, picks a heading for new or existing users, focuses the
 * field, and sends both the keyboard done action and the submit button to one debounced handler.
 * That handler checks the trimmed input and calls updateName with the stored last name. A success
 * callback records the step and advances the flow, and a failure callback shows an error dialog.
 * The input mode is applied in onResume and cleared in onDestroy.
 */
package app.hallow.android.scenes.onboard

import android.os.Bundle
import android.view.View
import app.hallow.android.R
import app.hallow.android.databinding.FragmentNameInputV2Binding
import app.hallow.android.models.onboarding.NameOnboardingStep
import app.hallow.android.scenes.BottomNavVisibility
import app.hallow.android.utilities.debounceAction
import nl.komponents.kovenant.ui.alwaysUi
import adapters.alwaysOnFragmentUi
import adapters.failOnFragmentUi
import adapters.successOnFragmentUi
import extensions.applyInputMode
import extensions.clearInputMode
import extensions.focusInput
import extensions.initDefaults
import extensions.onDoneAction
import app.hallow.android.extensions.runOnActivityUiThread
import adapters.showErrorDialog
import adapters.showToast
import app.hallow.android.extensions.lazyViewLifecycle

class NameInputv2Fragment : OnboardingFragment(R.layout.fragment_name_input_v2, BottomNavVisibility.HIDDEN) {

    private val binding by lazyViewLifecycle { FragmentNameInputV2Binding.bind(it) }

    private var isLoading: Boolean = false

    override fun onInit() {
        initDefaults()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearInputMode()
    }

    override fun onResume() {
        super.onResume()
        applyInputMode()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onboardingViewModel().onStepViewed(onboardingState().onboardingFlow, getOnboardingStep())

        // The heading depends on isNewUser: true shows user_name_heading_v2, and false shows the
        // _existing variant.
        binding.setHeading(if (onboardingState().isNewUser) getString(R.string.user_name_heading_v2) else getString(R.string.user_name_heading_v2_existing))
        binding.inputField.focusInput()
        // The done action and the button call the same debounced onContinue, so a double tap or a
        // tap plus done is meant to start one save.
        binding.inputField.onDoneAction { onContinue() }
        binding.submitButton.setOnClickListener { onContinue() }
    }

    private fun getOnboardingStep() : NameOnboardingStep {
        // This cast requires the current step to be a NameOnboardingStep, or Kotlin throws
        // ClassCastException.
        return onboardingState().currentStep as NameOnboardingStep
    }

    // Saves the entered first name, keeping the stored last name, then moves on.
    private val onContinue = debounceAction {
        runOnActivityUiThread {
            // Trimming turns "  Ann " into "Ann". Whitespace-only input becomes empty and is
            // rejected by the isBlank check below.
            val name = binding.inputField.text.toString().trim()

            if (name.isBlank()) {
                showToast(R.string.user_name_empty_error)
                return@runOnActivityUiThread
            }

            val userRepository = userRepositoryProvider().get()
            val user = userRepository.currentUser()
            // If there is no current user or no last name, an empty string is sent as the last
            // name.
            val lastName = user?.lastName ?: ""
            // Loading is switched on before the request, and the always callback switches it off
            // on both success and failure.
            setLoading(true)

            userRepository.updateName(name, lastName)
                    .alwaysOnFragmentUi(this) {
                        setLoading(false)
                    }
                    .successOnFragmentUi(this) {
                        // The step is marked completed before moveToNextStep, so the completion
                        // applies to the step that was current before advancing.
                        onboardingViewModel().onStepCompleted(onboardingState().onboardingFlow, onboardingState().currentStep)
                        onboardingViewModel().moveToNextStep(onboardingState())
                    }
                    .failOnFragmentUi(this) {
                        showErrorDialog(it)
                    }
        }
    }

    private fun setLoading(loading: Boolean) {
        // Wrapping the work in runOnActivityUiThread lets setLoading be called from promise
        // callbacks as well as from the UI.
        runOnActivityUiThread {
            this.isLoading = loading
            binding.setLoading(loading)

            if (loading) {
                binding.submitButton.showLoading()
            } else {
                binding.submitButton.hideLoading()
            }
        }
    }
}
