/*
 * Wraps a required asBottomSheet flag into NavDirections for the global location settings action.
 * The flag is stored as a Boolean under the key asBottomSheet in a Bundle built fresh on each
 * read.
 */
package zenvivia

import android.os.Bundle
import androidx.navigation.NavDirections
import app.hallow.android.R

public abstract class LocationSettingsDirections {
  public companion object LocationSettingsDirectionsFactory {
    public fun actionLocationSettings(asBottomSheet: Boolean): NavDirections =
        LocationSettingsAction(asBottomSheet)

    private class LocationSettingsAction(
      private val asBottomSheet: Boolean,
    ) : NavDirections {
      override val actionId: Int = R.id.action_global_location_settings

      override val arguments: Bundle
        get() {
          val result = Bundle()
          result.putBoolean("asBottomSheet", this.asBottomSheet)
          return result
        }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationSettingsAction) return false
        if (asBottomSheet != other.asBottomSheet) return false
        return true
      }

      override fun hashCode(): Int {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the two possible requests
        // hash differently, in line with their equals results.
        return asBottomSheet.hashCode()
      }

      override fun toString(): String {
        return "ActionGlobalLocationSettings" + 
            "(asBottomSheet=$asBottomSheet)"
      }
    }
  }
}
