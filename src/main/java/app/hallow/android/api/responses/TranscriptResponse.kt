/*
 * Carries a nullable transcript string parsed from an API response.
 */
package app.hallow.android.api.responses

data class TranscriptResponse (
        val transcript: String?
)
