/*
 * Builds NavDirections for the global user profile action from an optional profile object and a
 * user id. Both are written to a fresh Bundle each time arguments is read.
 */
package zenvivia

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.models.community.UserProfile
import androidx.navigation.NavDirections
import java.io.Serializable

public
abstract class UserProfileDirections private constructor() {
  private data class ActionGlobalToUserProfile(
    private val userProfile: UserProfile?,
    private val userId: Int
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_to_user_profile

    public override val arguments: Bundle get() {
      val result = Bundle()
      // The profile key is omitted only when UserProfile is neither Parcelable nor Serializable. A
      // null profile is written as a null value.
      if (Parcelable::class.java.isAssignableFrom(UserProfile::class.java)) {
        result.putParcelable("userProfile", this.userProfile)
      } else if (Serializable::class.java.isAssignableFrom(UserProfile::class.java)) {
        result.putSerializable("userProfile", this.userProfile as Serializable?)
      }
      result.putInt("userId", this.userId)
      return result
    }
  }

  public companion object {
    public
    /**
     * Calling create() with no arguments yields userProfile null and userId -1.
     */
    fun create(userProfile: UserProfile? = null, userId: Int = -1): NavDirections =
        ActionGlobalToUserProfile(userProfile, userId)
  }
}
