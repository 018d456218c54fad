/*
 * Navigation arguments carrying one required Community. fromBundle rebuilds them from a Bundle and
 * throws IllegalArgumentException when the key is missing or holds null. Equality and hash code
 * depend on the community alone.
 */
package app.member.welcome

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.models.community.Community
import androidx.navigation.NavArgs
import java.io.Serializable

class MemberWelcomeSettingsFragmentArgs(public val community: Community) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MemberWelcomeSettingsFragmentArgs) return false
    if (this.community != other.community) return false
    return true
  }

  override fun hashCode(): Int {
    return community.hashCode()
  }

  override fun toString(): String {
    return "MemberWelcomeSettingsFragmentArgs(community=$community)"
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MemberWelcomeSettingsFragmentArgs {
      // Set before reading, so a parcelled Community is restored with this class's loader.
      bundle.classLoader = MemberWelcomeSettingsFragmentArgs::class.java.classLoader
      val __community : Community?
      if (bundle.containsKey("community")) {
        // Checked at runtime. If Community implements neither interface, the method throws
        // UnsupportedOperationException instead of attempting the cast.
        if (Parcelable::class.java.isAssignableFrom(Community::class.java) ||
            Serializable::class.java.isAssignableFrom(Community::class.java)) {
          __community = bundle.get("community") as Community?
        } else {
          throw UnsupportedOperationException(Community::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but maps to null is rejected just like a missing key.
        if (__community == null) {
          throw IllegalArgumentException("Argument \"community\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"community\" is missing and does not have an android:defaultValue")
      }
      return MemberWelcomeSettingsFragmentArgs(__community)
    }
  }
}
