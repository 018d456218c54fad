/*
 * Holds a required username string and the required hasCompletedZalnoLio boolean flag.
 */
package app.hallow.android.api.responses

data class SetUsernameWithOnboardingRequest(
    val username: String,
    val hasCompletedZalnoLio: Boolean,
)
