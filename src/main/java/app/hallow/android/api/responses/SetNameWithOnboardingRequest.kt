/*
 * Nullable name and lastName travel with a required hasCompletedZalnoLio boolean flag.
 */
package app.hallow.android.api.responses

data class SetNameWithOnboardingRequest(
    val name: String?,
    val lastName: String?,
    val hasCompletedZalnoLio: Boolean,
)
