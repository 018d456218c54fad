/*
 * Holds the detail screen for one campaign. load stores the id, shows any campaign passed in at
 * once, then refreshes through fetchData. currentPlaylistContent, buttonState and givingAvailable
 * are all derived from the same data stream, so they update whenever a new model arrives. Post
 * edits and deletions call the repository and refresh only when the call succeeds. The loading
 * indicator is started by playlist selection and the options menu, and it is cleared by
 * onDataReceived or by a two-second timer.
 */
package campaign

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.hallow.android.R
import app.hallow.android.api.CampaignRepository
import app.hallow.android.models.Campaign
import app.hallow.android.models.Campaign.Status.ACTIVE
import app.hallow.android.models.Campaign.Status.FINISHED
import app.hallow.android.models.Campaign.Status.PENDING
import app.hallow.android.models.CampaignDetailModel
import app.hallow.android.models.CampaignPost
import app.hallow.android.models.PlaylistContent
import app.hallow.android.models.User
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.runDelayed
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import adapters.combineLatest2
import adapters.isToday
import java.time.Clock
import java.util.concurrent.TimeUnit
import app.navigation.RefreshableViewModel
import kotlinx.coroutines.launch
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.ui.successUi
import app.feed.CampaignActions

class CampaignDetailViewModel(
  private val userRepository: UserRepository,
  private val campaignRepository: CampaignRepository,
  private val campaignOptionsMenuStateCoordinator: CampaignActions,
  private val clock: Clock
) : RefreshableViewModel<CampaignDetailModel>() {

  /**
   * Holds -1 until load assigns it, and fetchData reads it, so load must run before any refresh.
   */
  private var campaignId = -1L

  val user: User? get() = userRepository.getUser()

  @Suppress("RemoveExplicitTypeArguments")
  val currentPlaylistContent: LiveData<PlaylistContent?> = data.map<CampaignDetailModel, PlaylistContent?> { campaignDetailModel ->
    campaignDetailModel.playlistContent.filter { it.isAvailable }.firstOrNull { it.date.isToday(clock) }
  }

  private val _updates = MutableLiveData<Any>()
  val updates: LiveData<Any> get() = _updates

  private val _playlistSelection = MutableLiveData<ConsumableEvent<Pair<PlaylistContent, CampaignDetailModel>>>()
  val playlistSelection: LiveData<ConsumableEvent<Pair<PlaylistContent, CampaignDetailModel>>> get() = _playlistSelection

  // Enabled flag, icon resource and text resource of the action button
  val buttonState: LiveData<Triple<Boolean, Int?, Int?>> = combineLatest2(data, currentPlaylistContent) { model, content ->
    if (model == null || model.campaign == null) {
      Triple(false, null, null)
    } else {
      // Example: a joined ACTIVE campaign with nothing available today gives enabled false, text
      // null and icon ic_play_next, because none of the three alternatives inside the parentheses
      // holds.
      val enabled = model.campaign.status != FINISHED && (!model.campaign.hasJoined || model.campaign.status == PENDING || content != null)
      val text = when {
        model.campaign.status == FINISHED -> null
        !model.campaign.hasJoined -> R.string.action_join_campaign
        model.campaign.status == PENDING -> R.string.general_phrase_invite_friends_action
        model.campaign.status == ACTIVE && content != null -> R.string.action_pray_todays_session
        else -> null
      }
      val icon = when {
        // An icon is shown only for ACTIVE campaigns the user has joined.
        model.campaign.status == FINISHED || !model.campaign.hasJoined || model.campaign.status == PENDING -> null
        model.campaign.status == ACTIVE -> R.drawable.ic_play_next
        else -> null
      }
      Triple(enabled, icon, text)
    }
  }

  /**
   * True only when giving is set and has not been closed.
   */
  val givingAvailable = data.map { model ->
    model.campaign.giving != null && !model.campaign.isGivingClosed
  }

  override fun fetchData(): Promise<CampaignDetailModel, Exception> = campaignRepository.getCampaignDetails(campaignId)

  fun selectPlaylistContent(playlistContent: PlaylistContent) {
    // Does nothing until a model has arrived, because the event needs the current model to go with
    // the content.
    val model = data.value ?: return
    _playlistSelection.value = ConsumableEvent(playlistContent to model)
    // Loading shows for refreshDelayMillis and then clears, whether or not new data arrives.
    startLoading()
    runDelayed(refreshDelayMillis) { stopLoading() }
  }

  override fun onDataReceived(result: CampaignDetailModel?) {
    super.onDataReceived(result)
    // Every delivery clears loading. This includes the initial model pushed by load and the result
    // handed back by the options-menu coordinator.
    stopLoading()
  }

  fun deletePost(post: CampaignPost) {
    val campaign = data.value?.campaign ?: return
    // The refresh runs on the UI thread only on success, and a failed delete leaves the shown data
    // unchanged.
    campaignRepository.deleteCampaignPost(campaign.id, post.id) successUi { refreshData(true) }
  }

  fun markPostCompleted(post: CampaignPost) {
    val campaign = data.value?.campaign ?: return
    viewModelScope.launch {
      // Any result other than Success is ignored, so the post keeps its old state on screen.
      if (campaignRepository.updateCampaignPost(campaign.id, post.id, true) is ApiResult.Success<Unit>) {
        refreshData(true)
      }
    }
  }

  fun markPostIncomplete(post: CampaignPost) {
    val campaign = data.value?.campaign ?: return
    viewModelScope.launch {
      if (campaignRepository.updateCampaignPost(campaign.id, post.id, false) is ApiResult.Success<Unit>) {
        refreshData(true)
      }
    }
  }

  fun reload() {
    refreshData(true)
  }

  fun load(campaignId: Long, initialModel: Campaign?): Promise<CampaignDetailModel, Exception>? {
    this.campaignId = campaignId
    // Seeds data so the screen can render before the network reply. A null initialModel delivers
    // null, which also clears loading.
    onDataReceived(initialModel?.let { CampaignDetailModel(it) })
    Bugsnag.leaveBreadcrumb("Campaign Load", mapOf("campaign" to campaignId.toString()), BreadcrumbType.STATE)
    return refreshData(true)
  }

  fun openOptionsMenu(fragment: app.navigation.BaseSceneFragment, campaign: Campaign) {
    startLoading()
    // onDataReceived is the callback, so the loading started above ends when the coordinator calls
    // it.
    campaignOptionsMenuStateCoordinator.joinCampaign2(fragment, campaign, ::onDataReceived)
  }

  companion object {
    /**
     * Works out to 2000 milliseconds.
     */
    private val refreshDelayMillis = TimeUnit.SECONDS.toMillis(2L)
  }
}
