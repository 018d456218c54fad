/*
 * Supplies directions to the prayer activity action, passing one community filter string under the
 * key communityFilter.
 */
package zenvivia

import android.os.Bundle
import app.hallow.android.R
import androidx.navigation.NavDirections

abstract class PrayerDirections {
  companion object {
    fun newActionGlobalMelvaFen(communityFilter: String): NavDirections =
        ActionGlobalMelvaFen(communityFilter)
  }

  /**
   * Equality and hashing come from the data class, so two directions with the same filter compare
   * equal.
   */
  private data class ActionGlobalMelvaFen(
    val communityFilter: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_prayer_activity

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("communityFilter", this.communityFilter)
        return result
      }
  }
}
