/*
 * Rebuilds a prayer screen's navigation arguments from a Bundle, reading each key in turn and
 * applying a default when an optional key is absent. Only prayerId is required. Otherwise prayer
 * and referrerName fall back to null, autoPlayCommand to AutoPlayCommand.NONE, guideOverrideId and
 * communityId to -1, and isFromShareDeeplink to false. The resulting data class then carries the
 * parsed values as NavArgs.
 */
package prayer

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.deeplink.AutoPlayCommand
import app.hallow.android.models.Prayer
import androidx.navigation.NavArgs
import java.io.Serializable

public data class PrayerFragmentArgs(
  public val prayerId: Int,
  public val prayer: Prayer?,
  public val autoPlayCommand: AutoPlayCommand,
  public val guideOverrideId: Int,
  public val communityId: Int,
  public val referrerName: String?,
  public val isFromShareDeeplink: Boolean,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PrayerFragmentArgs {
      // Setting the class loader before any read lets the Bundle unparcel Prayer and
      // AutoPlayCommand, which need the app's classes rather than the framework's.
      bundle.classLoader = PrayerFragmentArgs::class.java.classLoader
      val __prayerId : Int
      // A missing prayerId stops parsing with IllegalArgumentException because it has no default.
      if (bundle.containsKey("prayerId")) {
        __prayerId = bundle.getInt("prayerId")
      } else {
        throw IllegalArgumentException("Required argument \"prayerId\" is missing and does not have an android:defaultValue")
      }
      val __prayer : Prayer?
      if (bundle.containsKey("prayer")) {
        // The type check guards the cast, throwing UnsupportedOperationException if Prayer is
        // neither Parcelable nor Serializable; a key that is present but holds null still gives a
        // null prayer.
        if (Parcelable::class.java.isAssignableFrom(Prayer::class.java) ||
            Serializable::class.java.isAssignableFrom(Prayer::class.java)) {
          __prayer = bundle.get("prayer") as Prayer?
        } else {
          throw UnsupportedOperationException(Prayer::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __prayer = null
      }
      val __autoPlayCommand : AutoPlayCommand?
      if (bundle.containsKey("autoPlayCommand")) {
        if (Parcelable::class.java.isAssignableFrom(AutoPlayCommand::class.java) ||
            Serializable::class.java.isAssignableFrom(AutoPlayCommand::class.java)) {
          __autoPlayCommand = bundle.get("autoPlayCommand") as AutoPlayCommand?
        } else {
          throw UnsupportedOperationException(AutoPlayCommand::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike prayer, autoPlayCommand is non-null, so a key that is present but holds null is
        // rejected, while an absent key takes NONE below.
        if (__autoPlayCommand == null) {
          throw IllegalArgumentException("Argument \"autoPlayCommand\" is marked as non-null but was passed a null value.")
        }
      } else {
        __autoPlayCommand = AutoPlayCommand.NONE
      }
      val __guideOverrideId : Int
      if (bundle.containsKey("guideOverrideId")) {
        __guideOverrideId = bundle.getInt("guideOverrideId")
      } else {
        // For example, a bundle holding only prayerId = 7 yields guideOverrideId -1, communityId
        // -1, null prayer and referrerName, NONE and false.
        __guideOverrideId = -1
      }
      val __communityId : Int
      if (bundle.containsKey("communityId")) {
        __communityId = bundle.getInt("communityId")
      } else {
        __communityId = -1
      }
      val __referrerName : String?
      if (bundle.containsKey("referrerName")) {
        __referrerName = bundle.getString("referrerName")
      } else {
        __referrerName = null
      }
      val __isFromShareDeeplink : Boolean
      if (bundle.containsKey("isFromShareDeeplink")) {
        __isFromShareDeeplink = bundle.getBoolean("isFromShareDeeplink")
      } else {
        __isFromShareDeeplink = false
      }
      // Positional order must match the constructor, since the three Int values prayerId,
      // guideOverrideId and communityId would silently swap if it were changed.
      return PrayerFragmentArgs(__prayerId, __prayer, __autoPlayCommand, __guideOverrideId,
          __communityId, __referrerName, __isFromShareDeeplink)
    }
  }
}
