/*
 * Resets hasError in the view model's name-input state whenever collect receives name text.
 */
package onboarding

class ClearLoadingCollector(private val viewModel: OnboardingViewModel2) {
    suspend fun collect(nameValue: CharSequence) {
        viewModel.applyStateUpdate { clearLoadingState() }
    }

    private fun NameInputScreenState.clearLoadingState() = copy(hasError = false)
}
