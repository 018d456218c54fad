/*
 * Adds a list of content items and three display texts to an onboarding step.
 */
package app.hallow.android.models.onboarding

interface MultiSelectStep : OnboardingStep {
    val content: List<OnboardingStepContent>
    val titleText: String
    val subtitleText: String
    val buttonText: String
}
