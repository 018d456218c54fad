/*
 * Builds NavDirections for the global settings action from a settings command, which defaults to
 * SettingsCommand.NONE, and an optional Deeplink. Each read of arguments stores both in a fresh
 * Bundle, choosing Parcelable or Serializable storage from each declared class. Equality and hash
 * use both values.
 */
package zenvivia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.SettingsCommand
import java.io.Serializable

public abstract class SettingsDirections {
  public companion object SettingsDirectionsFactory {
    public fun actionSettings(settingsCommand: SettingsCommand = SettingsCommand.NONE,
        deeplink: Deeplink? = null): NavDirections = SettingsAction(settingsCommand, deeplink)

    private class SettingsAction(
      private val settingsCommand: SettingsCommand,
      private val deeplink: Deeplink?,
    ) : NavDirections {
      override val actionId: Int = R.id.action_global_settings

      override val arguments: Bundle
        get() {
          val result = Bundle()
          // settingsCommand is non-null, yet a class matching neither interface leaves it out
          // instead of throwing, unlike the required arguments of the helium and longboarding
          // actions.
          if (Parcelable::class.java.isAssignableFrom(SettingsCommand::class.java)) {
            result.putParcelable("settingsCommand", ((settingsCommand) as Parcelable))
          } else if (Serializable::class.java.isAssignableFrom(SettingsCommand::class.java)) {
            result.putSerializable("settingsCommand", ((settingsCommand) as Serializable))
          }
          // A null deeplink is stored as a null entry; a type matching neither interface writes no
          // deeplink key.
          if (Parcelable::class.java.isAssignableFrom(Deeplink::class.java)) {
            result.putParcelable("deeplink", ((deeplink) as Parcelable?))
          } else if (Serializable::class.java.isAssignableFrom(Deeplink::class.java)) {
            result.putSerializable("deeplink", ((deeplink) as Serializable?))
          }
          return result
        }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SettingsAction) return false
        if (settingsCommand != other.settingsCommand) return false
        if (deeplink != other.deeplink) return false
        return true
      }

      override fun hashCode(): Int {
        var result = settingsCommand.hashCode()
        // A null deeplink adds 0, so the hash of a default request is 31 times the hash of
        // SettingsCommand.NONE.
        result = 31 * result + (deeplink?.hashCode() ?: 0)
        return result
      }

      override fun toString(): String {
        return "ActionGlobalSettings" + 
            "(settingsCommand=$settingsCommand," +
            " deeplink=$deeplink)"
      }
    }
  }
}
