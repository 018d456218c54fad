/*
 * Collects the user's name during onboarding and saves it before advancing the flow. An experiment
 * flag, read once per fragment, decides whether the single text field must hold both a first and a
 * last name or only a first name. The same flag picks the title and whether the last-name part is
 * shown. The continue button and the keyboard action both go through retryAction to submitName,
 * which splits and checks the text and then saves it through the user repository. The save's
 * callbacks clear the loading state, then either advance the flow on success or show an error
 * dialog on failure.
 */
package app.hallow.android.scenes.onboard

import android.os.Bundle
import android.view.View
import app.hallow.android.R
import app.hallow.android.models.User
import app.hallow.android.models.onboarding.NameOnboardingStep
import app.hallow.android.utilities.debounceAction
import databinding.FragmentNameInputBinding
import experiments.LastNameExperiment
import extensions.clearRetries
import extensions.clearViewBinding
import adapters.failOnFragmentUi
import adapters.successOnFragmentUi
import extensions.onFinally
import extensions.onImeAction
import extensions.onResumeViewRefresh
import extensions.requestFocusAndShowKeyboard
import extensions.runOnView
import adapters.showErrorDialog
import app.hallow.android.extensions.lazyViewLifecycle
import io.intercom.android.sdk.utilities.SimpleTextWatcher
import javax.inject.Inject
import app.navigation.NavigationBarVisibility as ToolbarVisibility

class NameInputFragment : OnboardFragment(
    layoutRes = R.layout.fragment_name_input,
    toolbarVisibility = ToolbarVisibility.HIDDEN
) {
    @Inject lateinit var androidCollectLastNameExperiment: LastNameExperiment

    private var loading = false

    private val binding: FragmentNameInputBinding by lazyViewLifecycle { FragmentNameInputBinding.bind(it) }

    private val retryAction = debounceAction(this, callback = ::loadData)

    private val nameStep: NameOnboardingStep get() {
        return state.currentStep as NameOnboardingStep
    }

    /**
     * Lazy, so the experiment is queried once, and the title, the visible fields and the submit
     * checks all see the same value for this fragment instance.
     */
    private val lastNameEnabled: Boolean by lazy { isLastNameExperimentOn() }

    private fun isLastNameExperimentOn(): Boolean = androidCollectLastNameExperiment.isEnabled()

    override fun releaseBinding() { clearViewBinding() }
    override fun onDestroy() {
        super.onDestroy()
        clearRetries()
    }

    override fun onResume() {
        super.onResume()
        onResumeViewRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onStepShown(state.onboardingFlow, nameStep)

        // Set initial text
        val needsLastNameText = lastNameEnabled
        // Chooses among four titles: flag on or off, crossed with new or returning user. For
        // example, flag off and a returning user gives onboarding_firstname_title_returning.
        binding.setTitle(
            if (needsLastNameText) getString(
                if (state.isNewUser) R.string.onboarding_name_title
                else R.string.onboarding_name_title_returning
            )
            else getString(
                if (state.isNewUser) R.string.onboarding_firstname_title
                else R.string.onboarding_firstname_title_returning
            )
        )
        binding.setLastNameVisible(needsLastNameText)

        binding.nameInput.requestFocusAndShowKeyboard()
        binding.nameInput.onImeAction { onNameDone() }
        // Typing clears any error from a failed check and enables continue only while the field is
        // non-empty. Whitespace-only text still enables it, and submitName rejects that case.
        binding.nameInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
                super.onTextChanged(text, start, lengthBefore, lengthAfter)
                binding.setHasError(false)
                binding.setCanContinue(!text.isNullOrEmpty())
            }
        })
        // Sets the initial enabled state, because the watcher fires only on later edits; text
        // already in the field counts.
        binding.setCanContinue(!binding.nameInput.text.isNullOrEmpty())
        binding.continueButton.setOnClickListener(::onContinueClicked)
    }

    private fun onContinueClicked(view: View) {
        retryAction()
    }

    private fun onNameDone() {
        retryAction()
    }

    private fun loadData() {
        runOnView { submitName() }
    }

    private fun submitName() {
        val entered = binding.nameInput.text.toString().trim()
        val userRepo = userRepository.get()

        val needsLastName = lastNameEnabled

        // With the flag on, the text is split at the first space: "Mary Ann Smith" gives first
        // "Mary" and last "Ann Smith", while "Mary" gives an empty last name. With the flag off,
        // the whole text is the first name and the last name is kept from the current user, or is
        // empty if there is none.
        val (first, last) = if (needsLastName) {
            val parts = entered.split(" ", limit = 2)
            Pair(parts.getOrElse(0) { "" }, parts.getOrElse(1) { "" })
        } else {
            Pair(entered, userRepo.currentUser()?.lastName.orEmpty())
        }

        // With the flag on, both parts must be non-blank; with it off, only the first must be. A
        // failed check shows the error and returns before loading starts.
        if (needsLastName && (first.isBlank() || last.isBlank())) {
            binding.setHasError(true)
            return
        } else if (!needsLastName && first.isBlank()) {
            binding.setHasError(true)
            return
        }

        setLoading(true)
        // saveFirstName is reached only when last is blank. After the check above, that means the
        // flag is off and the current user has no last name.
        val result = if (!last.isBlank()) {
            userRepo.saveFullName(first, last)
        } else {
            userRepo.saveFirstName(first, last)
        }

        // onFinally clears the loading state whichever way the save ends.
        result
            .onFinally(this, ::onSubmitFinished)
            .successOnFragmentUi(this, ::onNameSaved)
            .failOnFragmentUi(this, ::onSubmitError)
    }

    /**
     * Advances with the state unchanged; the saved User is not read here.
     */
    private fun onNameSaved(it: User) {
        viewModel.onStepCompleted(state.onboardingFlow, state.currentStep)
        viewModel.advance(state)
    }

    private fun onSubmitError(it: Exception) {
        showErrorDialog(it)
    }

    private fun onSubmitFinished() {
        setLoading(false)
    }

    /**
     * Besides the binding flag, the continue button shows its loading indicator while the save
     * runs.
     */
    private fun setLoading(loading: Boolean) = runOnView {
        this.loading = loading
        binding.setLoading(loading)
        if (loading) {
            binding.continueButton.showLoading()
        } else {
            binding.continueButton.hideLoading()
        }
    }
}
