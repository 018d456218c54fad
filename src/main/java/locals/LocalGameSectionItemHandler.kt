package locals

import androidx.compose.runtime.ProvidableCompositionLocal
import pages.HomepageGameHandler

/** The homepage game handler's local ([pages.LocalHomepageGameHandler]) under the name the game layouts read. */
val LocalGameSectionItemHandler: ProvidableCompositionLocal<HomepageGameHandler> get() = pages.LocalHomepageGameHandler
