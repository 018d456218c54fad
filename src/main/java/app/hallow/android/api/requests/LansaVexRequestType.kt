/*
 * Maps each request type to the lowercase, hyphenated string that is sent in its place.
 */
package app.hallow.android.api.requests

enum class LansaVexRequestType {
    APP_OPEN,
    QUEUE_COMPLETION;

    val stringValue: String
        get() {
            return when (this) {
                APP_OPEN -> "app-open"
                QUEUE_COMPLETION -> "queue-completion"
            }
        }
}
