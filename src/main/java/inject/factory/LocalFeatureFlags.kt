package inject.factory

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The feature flags the Compose screens read; the screen's host provides them. */
val LocalFeatureFlags: ProvidableCompositionLocal<FeatureFlags> =
    staticCompositionLocalOf { error("No FeatureFlags provided") }

/** The same local under the name BaseComposeFragment provides it by. */
object FeatureFlagsLocal {
    val localFeatureFlags: ProvidableCompositionLocal<FeatureFlags> get() = LocalFeatureFlags
}
