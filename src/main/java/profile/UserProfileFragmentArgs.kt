/*
 * Carries a screen's navigation arguments, an optional user profile and a user id, and compares
 * them by value. fromBundle rebuilds them from a Bundle and fills in defaults for any missing key.
 */
package profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.hallow.android.models.community.UserProfile
import java.io.Serializable

class UserProfileFragmentArgs(
  public val userProfile: UserProfile?,
  public val userId: Int
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class.java != other::class.java) return false
    other as UserProfileFragmentArgs
    if (this.userProfile != other.userProfile) return false
    if (this.userId != other.userId) return false
    return true
  }

  override fun hashCode(): Int {
    // Combines both fields with the usual 31 multiplier, counting a null profile as 0, so equal
    // arguments hash alike.
    var result = userProfile?.hashCode() ?: 0
    result = 31 * result + userId
    return result
  }

  override fun toString(): String {
    return "UserProfileFragmentArgs(userProfile=$userProfile" + ", userId=$userId" + ")"
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): UserProfileFragmentArgs {
      // Set before reading so that the profile can be unmarshalled with this class's loader.
      bundle.setClassLoader(UserProfileFragmentArgs::class.java.getClassLoader())
      val __userProfile : UserProfile?
      if (bundle.containsKey("userProfile")) {
        // Checked at run time; a profile type that is neither Parcelable nor Serializable makes
        // the read throw.
        if (Parcelable::class.java.isAssignableFrom(UserProfile::class.java) ||
            Serializable::class.java.isAssignableFrom(UserProfile::class.java)) {
          __userProfile = bundle.get("userProfile") as UserProfile?
        }
        else {
          throw UnsupportedOperationException(UserProfile::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      }
      else {
        __userProfile = null
      }
      val __userId : Int
      if (bundle.containsKey("userId")) {
        __userId = bundle.getInt("userId")
      }
      else {
        // A missing userId becomes -1, just as a missing userProfile becomes null above.
        __userId = -1
      }
      return UserProfileFragmentArgs(__userProfile, __userId)
    }
  }
}
