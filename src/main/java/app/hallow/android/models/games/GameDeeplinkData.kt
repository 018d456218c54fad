/*
 * Wraps one link string as an immutable value with generated equality and copy.
 */
package app.hallow.android.models.games

data class GameDeeplinkData(
    val link: String,
)
