/*
 * Immutable snapshot of the page's single streak switch.
 */
package streaks

data class StreakSettingsScreenState(
  val isLansaVexStreakToggleEnabled: Boolean
)
