package blockedusers

import app.hallow.android.models.community.UserProfile
import components.LoadMoreState
import components.LoadState

data class BlockedUsersScreenState(

  /**
   * The list of profiles which have been blocked by the logged
   * in user.
   */
  val blockedUsers: List<UserProfile> = emptyList(),

  /**
   * The load state of the collection of profiles which
   * have been blocked.
   */
  val loadingState: LoadState = LoadState.Unloaded,

  /**
   * The loading state of the infinite scroll of this
   * collection.
   */
  val infiniteScrollState: LoadMoreState = LoadMoreState.ReachedEndOfList,

  /**
   * The next page of blocked profiles.
   */
  val nextPage: Int = 0,

  val userToUnblock: UserProfile? = null,

  val isToastVisible: Boolean = false
)
