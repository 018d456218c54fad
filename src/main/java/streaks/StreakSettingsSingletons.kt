package streaks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object StreakSettingsSingletons {
  /**
   * One shared empty lambda, so the toolbar always receives the same instance on recomposition.
   */
  val toolbarContent: @Composable RowScope.() -> Unit =
    @Composable {
      // No custom toolbar content for streak settings
    }
}
