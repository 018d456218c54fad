package pages

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.hallow.android.models.games.GameData

/** Hands a homepage game, or the user who plays it, to the screen ([coordinator]) that opens it. */
interface HomepageGameHandler {
    fun sendHomepageUser(coordinator: Navigator)

    fun sendGameToHomepage(gameData: GameData, coordinator: Navigator)
}

val LocalHomepageGameHandler: ProvidableCompositionLocal<HomepageGameHandler> =
    staticCompositionLocalOf { error("No HomepageGameHandler provided") }
