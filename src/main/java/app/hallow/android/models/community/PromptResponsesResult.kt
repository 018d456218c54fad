/*
 * Wraps the list of response posts returned as results.
 */
package app.hallow.android.models.community

data class PromptResponsesResult(
    val results: List<PrayerReflectionResponsePost>
)
