/*
 * Maps an optional text to a command: "play", "join" and "next" must match exactly, and null or
 * anything else gives NONE.
 */
package app.hallow.android.deeplink

enum class AutoPlayCommand(val raw: String?) {
    PLAY("play"),
    JOIN("join"),
    NEXT("next"),
    NONE(null);

    companion object {
        fun raw(text: String?) =
            when (text) {
                "play" -> PLAY
                "join" -> JOIN
                "next" -> NEXT
                else -> NONE
            }
    }
}
