/*
 * Bundles a mood's id, its quote tagged with a MoodEmoji, and a list of prayers.
 */
package app.hallow.android.models

data class Mood(val id: Long, val quote: Quote, val recommendations: List<Prayer>) {
    data class Quote(val id: Long, val mood: MoodEmoji, val text: String, val reference: String)
}
