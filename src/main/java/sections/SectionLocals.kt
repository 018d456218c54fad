package sections

import androidx.compose.runtime.ProvidableCompositionLocal

/** The screen's navigator (pages' [pages.LocalNavigator]) under the sections package. */
val LocalNavigator: ProvidableCompositionLocal<Navigator> get() = pages.LocalNavigator
