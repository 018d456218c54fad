/*
 * Builds navigation directions away from a user profile screen. A factory, reached through the
 * companion's shared FACTORY, returns each destination as a private NavDirections data class. That
 * class packs its arguments into a fresh Bundle each time they are read and carries the matching
 * action id, so callers only ever handle the NavDirections type.
 */
package app.hallow.android.scenes.community.profiles.user

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.R.id as ViewIds
import app.hallow.android.models.community.UserProfile
import androidx.navigation.NavDirections
import java.io.Serializable

public abstract class ProfileActions private constructor() {
  public companion object {
    public val FACTORY: ProfileActionsFactory = ProfileActionsFactory()
  }

  private data class ActionToFriendsList(
    val userId: Int,
  ) : NavDirections {
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("userId", this.userId)
        return result
      }

    override val actionId: Int = ViewIds.action_to_friends_list
  }

  private data class ActionToPrayForUser(
    val user: UserProfile,
  ) : NavDirections {
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on UserProfile's declared class, so the same branch is taken on every
        // call. Parcelable wins when both interfaces apply, and if neither applies, every read of
        // arguments throws.
        if (Parcelable::class.java.isAssignableFrom(UserProfile::class.java)) {
          result.putParcelable("user", this.user as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserProfile::class.java)) {
          result.putSerializable("user", this.user as Serializable)
        } else {
          throw UnsupportedOperationException("${UserProfile::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override val actionId: Int = ViewIds.action_to_pray_for_user
  }

  public class ProfileActionsFactory {
    public fun actionToFriendsList(userId: Int): NavDirections = ActionToFriendsList(userId)

    public fun actionToPrayForUser(user: UserProfile): NavDirections = ActionToPrayForUser(user)
  }
}
