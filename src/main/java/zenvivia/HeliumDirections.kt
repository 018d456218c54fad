/*
 * Wraps a required HeliumTrigger into NavDirections for the global helium action, putting it in
 * the Bundle under the key trigger each time arguments is read. Equality and hash follow the
 * trigger alone.
 */
package zenvivia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.hallow.android.R
import app.hallow.android.scenes.subscription.HeliumTrigger
import java.io.Serializable

public abstract class HeliumDirections {
  public companion object HeliumDirectionsFactory {
    public fun actionHelium(trigger: HeliumTrigger): NavDirections = HeliumAction(trigger)

    private class HeliumAction(
      private val trigger: HeliumTrigger,
    ) : NavDirections {
      override val actionId: Int = R.id.action_global_helium

      override val arguments: Bundle
        get() {
          val result = Bundle()
          // Unlike the optional arguments in other actions here, the trigger has no silent
          // fallback. When HeliumTrigger is neither Parcelable nor Serializable, reading arguments
          // throws UnsupportedOperationException instead of returning a Bundle without it.
          if (Parcelable::class.java.isAssignableFrom(HeliumTrigger::class.java)) {
            result.putParcelable("trigger", ((trigger) as Parcelable))
          } else if (Serializable::class.java.isAssignableFrom(HeliumTrigger::class.java)) {
            result.putSerializable("trigger", ((trigger) as Serializable))
          } else {
            throw UnsupportedOperationException(HeliumTrigger::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
          }
          return result
        }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeliumAction) return false
        if (trigger != other.trigger) return false
        return true
      }

      override fun hashCode(): Int {
        // With a single field, the hash is simply the trigger's own hash.
        var result = trigger.hashCode()
        return result
      }

      override fun toString(): String {
        return "ActionGlobalHelium" + 
            "(trigger=$trigger)"
      }
    }
  }
}
