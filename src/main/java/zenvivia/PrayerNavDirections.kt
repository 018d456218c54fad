/*
 * Builds the navigation request for the global prayer action. The companion factory supplies
 * defaults for everything except prayerId and wraps the values in a private data class. The
 * arguments getter of that class copies the values into a new Bundle on each read, using the
 * property names as keys.
 */
package zenvivia

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.deeplink.AutoPlayCommand
import app.hallow.android.models.Prayer
import androidx.navigation.NavDirections
import java.io.Serializable

public class PrayerNavDirections private constructor() {
  @Suppress("ClassName")
  private data class ActionGlobalPrayer(
    public val prayerId: Int,
    public val prayer: Prayer?,
    public val autoPlayCommand: AutoPlayCommand,
    public val guideOverrideId: Int,
    public val communityId: Int,
    public val referrerName: String?,
    public val isFromShareDeeplink: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_prayer

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("prayerId", this.prayerId)
      // The optional prayer is stored as Parcelable if its class allows it, otherwise as
      // Serializable. If it were neither, the key would be left out.
      if (Parcelable::class.java.isAssignableFrom(Prayer::class.java)) {
        result.putParcelable("prayer", this.prayer as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Prayer::class.java)) {
        result.putSerializable("prayer", this.prayer as Serializable?)
      }
      // autoPlayCommand is never null, so the casts here are non-null. It defaults to
      // AutoPlayCommand.NONE in the factory.
      if (Parcelable::class.java.isAssignableFrom(AutoPlayCommand::class.java)) {
        result.putParcelable("autoPlayCommand", this.autoPlayCommand as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AutoPlayCommand::class.java)) {
        result.putSerializable("autoPlayCommand", this.autoPlayCommand as Serializable)
      }
      // Both ints default to -1 in the factory, so that value reaches the Bundle whenever a caller
      // does not pass one.
      result.putInt("guideOverrideId", this.guideOverrideId)
      result.putInt("communityId", this.communityId)
      // putString accepts a null referrerName, so the key is present with a null value.
      result.putString("referrerName", this.referrerName)
      result.putBoolean("isFromShareDeeplink", this.isFromShareDeeplink)
      return result
    }
  }

  public companion object {
    /**
     * For example, actionGlobalPrayer(12) gives prayerId 12, a null prayer and referrer,
     * AutoPlayCommand.NONE, -1 for guideOverrideId and communityId, and isFromShareDeeplink false.
     */
    public fun actionGlobalPrayer(
      prayerId: Int,
      prayer: Prayer? = null,
      autoPlayCommand: AutoPlayCommand = AutoPlayCommand.NONE,
      guideOverrideId: Int = -1,
      communityId: Int = -1,
      referrerName: String? = null,
      isFromShareDeeplink: Boolean = false
    ): NavDirections = ActionGlobalPrayer(
      prayerId,
      prayer,
      autoPlayCommand,
      guideOverrideId,
      communityId,
      referrerName,
      isFromShareDeeplink
    )
  }
}
