/*
 * Holds the state behind a community challenge detail screen. It loads a challenge by id and
 * derives the available sessions, the accessible sessions and an incomplete flag from each loaded
 * model. It then combines these with user state and a welcome-back eligibility check to choose the
 * main action button's icon and label. Joining goes through the repository, pushes the refreshed
 * model through onDataReceived, and then replays the tap as an already-joined one, which emits a
 * joined event. loadChallenge must run first so that fetchData and analytics see the right id.
 * Selections and joins reach the screen as one-shot ConsumableEvents.
 */
package subscription2

import adapters.MainThreadRunner
import adapters.combineLatest6
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.feed.CommunityChallengeActions
import app.hallow.android.R
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.CommunityChallengeDetailModel
import app.hallow.android.models.CommunityPlaylistContent
import app.hallow.android.models.User
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.communitychallenge.CommunityChallengeFragment
import app.hallow.android.scenes.subscription.SubscriptionFlow
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.runDelayed
import app.hallow.android.utilities.EventLogger
import app.hallow.android.utilities.launchPromise
import app.navigation.RefreshableViewModel
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.BreadcrumbType
import kotlinx.coroutines.launch
import nl.komponents.kovenant.Promise
import java.util.concurrent.TimeUnit
import dagger.Lazy

class CommunityChallengeDetailViewModel(
  userRepository: UserRepository,
  private val communityRepository: CommunityRepository,
  private val communityChallengeOptionsMenuStateCoordinator: CommunityChallengeActions,
  private val subscriptionCoordinator: SubscriptionFlow,
  private val tracker: Lazy<EventLogger>
) : RefreshableViewModel<CommunityChallengeDetailModel>() {

  companion object {
    /**
     * This is two seconds, the time loading stays shown after a joined event is emitted.
     */
    private val FINISHED_LOADING_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(2)
  }

  /**
   * This stays -1 until loadChallenge sets it, and fetchData and the join analytics both read it.
   */
  private var communityChallengeId = -1L

  private val mutablePlaylistContentEvents = MutableLiveData<ConsumableEvent<CommunityPlaylistContent>>()
  val playlistContentEvents: LiveData<ConsumableEvent<CommunityPlaylistContent>> = mutablePlaylistContentEvents

  private val mutableJoinedEvents = MutableLiveData<ConsumableEvent<CommunityPlaylistContent>>()
  val joinedEvents: LiveData<ConsumableEvent<CommunityPlaylistContent>> = mutableJoinedEvents

  /**
   * challenge and both content lists map the same data, so each new model updates all three
   * together.
   */
  val challenge: LiveData<CommunityChallenge?> = data.map { it.communityChallenge }

  val availableContent: LiveData<List<CommunityPlaylistContent>> = data.map { filterAvailableContent(it) }

  val accessibleContent: LiveData<List<CommunityPlaylistContent>> = data.map { filterAccessibleContent(it) }

  /**
   * This is true when at least one available item is not completed, and false for an empty or null
   * list.
   */
  val hasIncompleteContent: LiveData<Boolean> = availableContent.map { containsIncompleteContent(it) }

  /**
   * This emits the eligibility check once, in the ViewModel's scope. buildButtonState treats
   * anything other than true as not eligible.
   */
  private val subscriptionStatus: LiveData<Boolean> = liveData(context = viewModelScope.coroutineContext) {
    emit(subscriptionCoordinator.isWelcomeBackEligible())
  }

  /**
   * Any change to user, challenge, content or eligibility flows through buildButtonState, and the
   * result is a nullable pair of icon resource and label resource.
   */
  val buttonState: LiveData<Pair<Int?, Int>?> = combineLatest6(
      userRepository.userState.asLiveData(viewModelScope.coroutineContext),
      challenge,
      availableContent,
      accessibleContent,
      hasIncompleteContent,
      subscriptionStatus
    ) { user, challenge, availableContent, accessibleContent, hasIncompleteContent, subscriptionStatus ->
      buildButtonState(
        user,
        challenge,
        availableContent,
        accessibleContent,
        hasIncompleteContent,
        subscriptionStatus
      )
    }

  /**
   * The result is false when the list is null or when every item is completed.
   */
  private fun containsIncompleteContent(currentPlaylistContent: List<CommunityPlaylistContent>?): Boolean {
    return currentPlaylistContent?.firstOrNull { !it.isCompleted } != null
  }

  private fun filterAvailableContent(details: CommunityChallengeDetailModel): List<CommunityPlaylistContent> {
    return details.playlistContent.filter { it.isAvailable }
  }

  private fun filterAccessibleContent(details: CommunityChallengeDetailModel): List<CommunityPlaylistContent> {
    return details.playlistContent.filter { it.content.hasAccess }
  }

  // Pair of optional icon resource and label resource for the main action button.
  private fun buildButtonState(
    user: User?,
    challenge: CommunityChallenge?,
    availableContent: List<CommunityPlaylistContent>?,
    accessibleContent: List<CommunityPlaylistContent>?,
    hasIncompleteContent: Boolean?,
    subscriptionStatus: Boolean?
  ): Pair<Int?, Int>? {
    // This prefers the first incomplete accessible item and otherwise takes the first accessible
    // item. It is null only when accessibleContent is null or empty.
    val nextContent = accessibleContent?.firstOrNull { !it.isCompleted } ?: accessibleContent?.firstOrNull()
    // Metered-trial users, and expired subscribers who are not welcome-back eligible, get the
    // plain unlock label. Everyone else is offered a free trial.
    val unlockText = if (user?.meteredTrial == true
      || (user?.hasExpiredSubscription == true && subscriptionStatus != true)
    ) {
      R.string.unlock_to_begin
    } else {
      R.string.unlock_with_free_trial
    }

    // A challenge that has not been joined always gets the join label. For example, a joined
    // challenge with one incomplete available item, one accessible item and challenge access shows
    // the play-next icon and label. The same case without access shows only the unlock label, and
    // once every available item is completed the label becomes invite friends.
    return when {
      challenge?.hasJoined == true -> {
        when {
          hasIncompleteContent != true -> null to R.string.general_phrase_invite_friends
          availableContent?.firstOrNull() == null -> null
          nextContent == null -> null to unlockText
          challenge.hasAccess -> {
            R.drawable.ic_play_next to R.string.chapter_details_play_next_session
          }
          else -> null to unlockText
        }
      }
      else -> null to R.string.challenge_details_join_challenge
    }
  }

  /**
   * hasJoined defaults to the loaded challenge's flag, and nothing happens before a challenge is
   * loaded. When not joined, the method logs analytics and joins asynchronously. When joined, it
   * emits a joined event and shows loading for two seconds.
   */
  fun handleContentJoin(playlistContent: CommunityPlaylistContent, hasJoined: Boolean = challenge.value?.hasJoined ?: false) {
    val communityChallenge = challenge.value ?: return
    when (hasJoined) {
      false -> {
        // This maps the challenge status onto the content_state analytics value, and it covers
        // every status without an else branch.
        val categoryStatus = when(communityChallenge.status) {
          CommunityChallenge.Status.PENDING -> "waitlist"
          CommunityChallenge.Status.ACTIVE -> "live"
          CommunityChallenge.Status.FINISHED -> "self-paced"
        }

        tracker.get().logEvent(
            "Tapped Join Content",
            "is_community_content" to true,
            "community_id" to communityChallenge.community.id,
            "collection_id" to communityChallenge.baseCollectionId,
            "challenge_id" to communityChallengeId,
            "content_state" to categoryStatus,
            "content_type" to "challenge",
            "content_sub_type" to "community_challenge",
            "screen_name" to "community_challenge_detail"
        )
        // The join suspends, so it runs in viewModelScope and is cancelled along with the
        // ViewModel.
        viewModelScope.launch {
          joinCommunityChallenge(communityChallenge.id, playlistContent)
        }
      }
      else -> {
        mutableJoinedEvents.value = ConsumableEvent(playlistContent)
        startLoading()
        runDelayed(FINISHED_LOADING_DELAY_MILLIS) {
          stopLoading()
        }
      }
    }
  }

  /**
   * On success, the refreshed model is published before handleContentJoin re-enters with hasJoined
   * forced to true, so the screen receives a joined event for the same content.
   */
  private suspend fun joinCommunityChallenge(communityChallengeId: Long, playlistContent: CommunityPlaylistContent) {
    val result = communityRepository.joinCommunityChallengeAndRefresh(communityChallengeId)
    when (result) {
      is ApiResult.ApiSuccess -> {
        onDataReceived(result.value)
        handleContentJoin(playlistContent, true)
      }
      else -> {}
    }

    // Only an ApiFailure surfaces to the user, as a long toast posted to the main thread. Other
    // non-success results end silently.
    if (result is ApiResult.ApiFailure) {
      val exception = result.exception
      MainThreadRunner.postIntToMain(R.string.general_phrase_challenge_joined_error_message, Toast.LENGTH_LONG)
    }
  }

  /**
   * Every delivery ends loading, including the initial model, join results and options-menu
   * refreshes.
   */
  override fun onDataReceived(result: CommunityChallengeDetailModel?) {
    super.onDataReceived(result)

    stopLoading()
  }

  /**
   * This reads communityChallengeId at call time, so it depends on loadChallenge having set the
   * id.
   */
  override fun fetchData(): Promise<CommunityChallengeDetailModel, Exception> = viewModelScope.launchPromise {
    communityRepository.getCommunityChallenge(communityChallengeId)
  }

  fun selectPlaylistContent(content: CommunityPlaylistContent) {
    mutablePlaylistContentEvents.value = ConsumableEvent(content)
  }

  /**
   * Records the id, shows the passed initial model at once (null when none is given), leaves a
   * Bugsnag breadcrumb, then returns the promise from refreshData(true).
   */
  fun loadChallenge(communityChallengeId: Long, initialModel: CommunityChallenge?): Promise<CommunityChallengeDetailModel, Exception>? {
    this.communityChallengeId = communityChallengeId

    onDataReceived(initialModel?.let { CommunityChallengeDetailModel(initialModel) })
    Bugsnag.leaveBreadcrumb(
      "Community Challenge Load",
      mapOf(
        "communityChallengeId" to "$communityChallengeId"
      ),
      BreadcrumbType.STATE
    )

    return refreshData(true)
  }

  /**
   * The model the coordinator hands back replaces the current data through onDataReceived.
   */
  fun showOptionsMenu(fragment: CommunityChallengeFragment, communityChallenge: CommunityChallenge) {
    // Loading stays shown until the coordinator's callback delivers data through onDataReceived.
    startLoading()
    communityChallengeOptionsMenuStateCoordinator.refreshChallenge(fragment, communityChallenge, "community_challenge_detail") {
      onDataReceived(it)
    }
  }
}
