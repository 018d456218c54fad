/*
 * Carries a single status string parsed from an alert response.
 */
package app.hallow.android.api.responses

data class AlertResponse(
    val status: String,
)
