/*
 * Rebuilds the navigation arguments from a Bundle. fromBundle reads each key only if present: a
 * missing communityId is an error, while the other three fall back to the same defaults the
 * constructor declares.
 */
package app.community.join

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.hallow.android.models.community.Community
import java.io.Serializable

data class JoinedCommunityFragmentArgs(
  val communityId: Int,
  val community: Community? = null,
  val showPreferencesScreen: Boolean = true,
  val ignoreSettingsApiValue: Boolean = false
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): JoinedCommunityFragmentArgs {
      // Sets the loader used to unmarshal Bundle contents, so that app classes such as Community
      // can be resolved when the community value is read.
      bundle.classLoader = JoinedCommunityFragmentArgs::class.java.classLoader
      val __communityId : Int
      // A missing communityId throws rather than defaulting, because getInt alone would silently
      // return 0.
      if (bundle.containsKey("communityId")) {
        __communityId = bundle.getInt("communityId")
      } else {
        throw IllegalArgumentException("Required argument \"communityId\" is missing and does not have an android:defaultValue")
      }
      val __community : Community?
      if (bundle.containsKey("community")) {
        // The check runs against the Community class, not the stored value, so it throws whenever
        // the key is present but Community implements neither interface, even if the stored value
        // is null.
        if (Parcelable::class.java.isAssignableFrom(Community::class.java) ||
            Serializable::class.java.isAssignableFrom(Community::class.java)) {
          // A key stored with a null value casts to null, the same result as an absent key.
          __community = bundle.get("community") as Community?
        } else {
          throw UnsupportedOperationException(Community::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __community = null
      }
      val __showPreferencesScreen : Boolean
      if (bundle.containsKey("showPreferencesScreen")) {
        __showPreferencesScreen = bundle.getBoolean("showPreferencesScreen")
      } else {
        // Absent keys use true here and false below, matching the constructor defaults.
        __showPreferencesScreen = true
      }
      val __ignoreSettingsApiValue : Boolean
      if (bundle.containsKey("ignoreSettingsApiValue")) {
        __ignoreSettingsApiValue = bundle.getBoolean("ignoreSettingsApiValue")
      } else {
        __ignoreSettingsApiValue = false
      }
      return JoinedCommunityFragmentArgs(__communityId, __community, __showPreferencesScreen,
          __ignoreSettingsApiValue)
    }
  }
}
