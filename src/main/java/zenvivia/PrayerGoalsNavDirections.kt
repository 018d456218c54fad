/*
 * Builds the navigation request for the global prayer goals action. It wraps an id and an optional
 * goal in a private data class whose arguments getter writes them into a fresh Bundle.
 */
package zenvivia

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.models.PrayerGoal
import androidx.navigation.NavDirections
import java.io.Serializable

public class PrayerGoalsNavDirections private constructor() {
  @Suppress("ClassName")
  private data class ActionGlobalPrayerGoals(
    public val prayerGoalId: Long,
    public val prayerGoal: PrayerGoal?
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_prayer_goals

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putLong("prayerGoalId", this.prayerGoalId)
      // The type test looks at the class, not the value. So if PrayerGoal were neither Parcelable
      // nor Serializable, reading arguments would throw even when prayerGoal is null.
      if (Parcelable::class.java.isAssignableFrom(PrayerGoal::class.java)) {
        result.putParcelable("prayerGoal", this.prayerGoal as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(PrayerGoal::class.java)) {
        result.putSerializable("prayerGoal", this.prayerGoal as Serializable?)
      } else {
        throw UnsupportedOperationException(PrayerGoal::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  public companion object {
    /**
     * There are no defaults, so both values must be passed. A null prayerGoal is allowed and is
     * stored under its key as null.
     */
    public fun actionGlobalPrayerGoals(prayerGoalId: Long, prayerGoal: PrayerGoal?):
        NavDirections = ActionGlobalPrayerGoals(prayerGoalId, prayerGoal)
  }
}
