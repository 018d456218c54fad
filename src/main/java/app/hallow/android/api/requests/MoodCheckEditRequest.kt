/*
 * Holds only the text for a mood check edit; the text may be null.
 */
package app.hallow.android.api.requests

data class MoodCheckEditRequest(val text: String?)
