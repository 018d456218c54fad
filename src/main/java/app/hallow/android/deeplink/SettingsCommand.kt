/*
 * Maps a settings sub-path text to a command, with NONE as the fallback.
 */
package app.hallow.android.deeplink

enum class SettingsCommand(val text: String) {
    THEME("themes"),
    PROFILE("profile"),
    EMAIL("email"),
    PHONE("phone"),
    LEGAL("legal"),
    LANGUAGE("language"),
    LOCATION("location"),
    SUBSCRIPTIONS("subscriptions"),
    NOTIFICATIONS("notifications"),
    NONE("");

    companion object {
        /**
         * An exact, case-sensitive match on text. Null, unknown text and the empty string all give
         * NONE.
         */
        fun raw(text: String?): SettingsCommand = entries.find { it.text == text } ?: NONE
    }
}
