/*
 * Supplies argument-free NavDirections for the global streak action, identified only by its action
 * id.
 */
package zenvivia

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.hallow.android.R

public abstract class StreakDirections {
  public companion object StreakDirectionsFactory {
    public fun actionStreak(): NavDirections = ActionOnlyNavDirections(R.id.action_global_streak)
  }
}
