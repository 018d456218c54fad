package factories

import android.os.Bundle
import androidx.navigation.NavArgs

/** The friends list's navigation arguments: whose list to show (-1: the signed-in user's). */
data class FriendsListActivityArgs(
  val userId: Int = -1
) : NavArgs {
  fun toBundle(): Bundle = Bundle().apply { putInt("userId", userId) }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FriendsListActivityArgs =
      FriendsListActivityArgs(bundle.getInt("userId", -1))
  }
}
