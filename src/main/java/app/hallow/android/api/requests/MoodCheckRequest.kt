/*
 * Pairs a mood integer with optional text; the text may be null.
 */
package app.hallow.android.api.requests

data class MoodCheckRequest(val mood: Int, val text: String?)
