/*
 * Holds the single navigation argument, a user profile, and rebuilds it from a Bundle, rejecting a
 * missing key or a null value.
 */
package notifications

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.models.community.UserProfile
import androidx.navigation.NavArgs
import java.io.Serializable

data class PrayForUserFragmentArgs(
    val user: UserProfile
) : NavArgs {

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): PrayForUserFragmentArgs {
      // Sets the class loader before reading so that the profile object stored in the bundle can
      // be deserialized.
      bundle.classLoader = PrayForUserFragmentArgs::class.java.classLoader
      if (bundle.containsKey("user").not()) {
        throw IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue")
      }
      // The check depends only on the type, not on any value, so a UserProfile that is neither
      // Parcelable nor Serializable makes every call fail.
      if (Parcelable::class.java.isAssignableFrom(UserProfile::class.java) || Serializable::class.java.isAssignableFrom(
            UserProfile::class.java
          )
      ) {
        val user = bundle.get("user") as UserProfile? ?: throw IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.")
        return PrayForUserFragmentArgs(user)
      } else {
        throw UnsupportedOperationException(UserProfile::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
    }
  }
}
