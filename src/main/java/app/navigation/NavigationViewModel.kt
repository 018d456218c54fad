/*
 * Supplies state for the main navigation screen. Each time the signed-in user's id changes, it
 * fetches settings. On success it may post one subscription alert, and on failure it enqueues
 * `SyncSettingsWorker`. Resume and pause callbacks, run through `DataSyncer`, set two lifecycle
 * flags. They may load the most recent challenge for a welcome-back screen. A successful
 * `checkBillingStatus` registers the pause handler. Alerts and the collection reach the UI through
 * LiveData.
 */
package app.navigation

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Router
import app.hallow.android.models.BackendSubscriptionModel
import app.hallow.android.models.Collection
import app.hallow.android.models.User
import app.hallow.android.repositories.AuthRepository
import app.hallow.android.repositories.CollectionRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.SettingsStore
import app.hallow.android.repositories.SubscriptionRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.subscription.SubscriptionFlow
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.EventTracker
import app.hallow.android.utilities.FeatureFlagProvider
import app.hallow.android.utilities.Result
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.UserPolicyStateHolder
import adapters.logDebug
import adapters.logError
import adapters.logInfo
import com.velnelia.paywall.core.DownloadStatus
import com.velnelia.paywall.core.HeliumApi
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import app.hallow.android.utilities.AnalyticsTracker
import app.hallow.android.workers.SyncSettingsWorker

class NavigationViewModel(
  private val userRepository: UserRepository,
  private val subscriptionRepository: SubscriptionRepository,
  private val contentRepository: CollectionRepository,
  val authRepository: AuthRepository,
  val router: Router,
  val analyticsTracker: dagger.Lazy<EventTracker>,
  private val tracker: EventTracker,
  private val dataSynchronizer: DataSyncer,
  private val settingsRepository: SessionStore,
  private val application: Application,
  private val settingsApiRepository: SettingsStore,
  private val subscriptionCoordinator: SubscriptionFlow,
  private val mixpanelTester: FeatureFlagProvider,
  userPolicyChecker: UserPolicyStateHolder,
) : ViewModel() {

  /**
   * Both flags only ever become true. A resume triggers a refresh only after a pause has run, and
   * a pause only after a resume.
   */
  private var wasBackgrounded: Boolean = false
  private var wasForegrounded: Boolean = false

  var pendingDeeplink: Deeplink? = null

  var deeplinkPending = false

  val userPolicyFlow = userPolicyChecker.blockedFromCommunity

  private val _collections: MutableLiveData<Collection?> = MutableLiveData()
  val collectionsView: LiveData<Collection?> = _collections

  /**
   * Wrapped in `ConsumableEvent` so an observer can handle each alert once, even after
   * re-observing.
   */
  private val _billingFailedAlerts: MutableLiveData<ConsumableEvent<BackendSubscriptionModel.Type>> = MutableLiveData()
  val billingFailedAlertsView: LiveData<ConsumableEvent<BackendSubscriptionModel.Type>> = _billingFailedAlerts

  private val _accessLostAlerts: MutableLiveData<ConsumableEvent<Boolean>> = MutableLiveData()
  val accessLostAlertsView: LiveData<ConsumableEvent<Boolean>> = _accessLostAlerts

  init {
    viewModelScope.launch {
      // Re-fetch the settings each time the signed-in user changes
      userRepository.userState.distinctUntilChangedBy { user -> user?.id }.collect {
        val result = settingsApiRepository.getSettingsForKey()
        // Only `Success` or `Failure` act. Any other result leaves alerts unposted and no worker
        // enqueued.
        if (result is Result.Success<*>) showSubscriptionAlerts()
        if (result is Result.Failure<*>) {
          SyncSettingsWorker.enqueue(application)
        }
      }
    }
  }

  /**
   * At most one alert per call, and billing-failed wins. With both flags true, only the billing
   * alert posts. The access-lost flag stays true, so that alert can show on a later call.
   */
  private fun showSubscriptionAlerts() {
    val settings = settingsApiRepository.getGlobalSettings()
    val showBillingFailedAlert = settings.showSubscriptionBillingFailed == true
    val showAccessLostAlert = settings.showSubscriptionAccessLost == true
    if (showBillingFailedAlert) {
      val subscriptionType =
        this.user?.subscription?.getParsedType() ?: BackendSubscriptionModel.Type.UNKNOWN
      // `setValue` requires the main thread. This runs inside the `viewModelScope` collector.
      _billingFailedAlerts.value = ConsumableEvent(subscriptionType)
      settings.showSubscriptionBillingFailed = false
    } else if (showAccessLostAlert) {
      _accessLostAlerts.value = ConsumableEvent(true)
      settings.showSubscriptionAccessLost = false
    }
  }

  /**
   * Subscribers and metered-trial users are skipped. A null user passes both checks, because null
   * is not equal to true.
   */
  private fun refreshCollections() {
    if (this.user?.hasSubscription == true) return
    if (this.user?.meteredTrial == true) return

    viewModelScope.launch {
      if (!subscriptionCoordinator.isWelcomeBackEligible()) return@launch

      contentRepository.getMostRecentChallenge().success { collection ->
        settingsRepository.hasViewedWelcomeBackScreen = true
        _collections.value = collection
      }
    }
  }

  private fun resumeDeeplinkCheck() {
    // Example: the first resume only sets `wasForegrounded`. A later pause sees it true,
    // refreshes, and sets `wasBackgrounded`. The next resume then refreshes too, until the
    // welcome-back flag is set.
    if (wasBackgrounded && !settingsRepository.hasViewedWelcomeBackScreen) refreshCollections()
    wasForegrounded = true
  }

  private fun pauseDeeplinkCheck() {
    if (wasForegrounded && !settingsRepository.hasViewedWelcomeBackScreen) refreshCollections()
    wasBackgrounded = true
  }

  suspend fun checkBillingStatus(activity: Activity): ApiResult<User> {
    // A null user, or one whose `hasSignedUp` is null or false, gets a `Failure` without calling
    // the repository.
    if (this.user?.hasSignedUp != true) return Result.Failure(IllegalStateException("Not applicable."))
    return subscriptionRepository.showInAppMessages(activity)
      .also { result ->
        if (result is Result.Success) {
          logDebug("NavigationViewModel", "checkBillingStatus() | success: ${result.value}")
          // Only a successful billing check starts the pause handler.
          registerPauseHandler()
        }
      }
  }

  val user: User?
    get() = userRepository.getUser()

  fun observeHeliumDownloads(helium: HeliumApi) {
    // Each call starts another collector, so calling this twice logs every status twice.
    viewModelScope.launch {
      helium.getEventTracker()
        .collect { downloadStatus ->
          when (downloadStatus) {
            is DownloadStatus.NotYetDownloaded -> logInfo("HeliumDownloadLogger", "Not yet downloaded")
            is DownloadStatus.Downloading -> logInfo("HeliumDownloadLogger", "Downloading")
            is DownloadStatus.DownloadFailure -> logError("HeliumDownloadLogger", "Download failure")
            is DownloadStatus.DownloadSuccess -> logInfo("HeliumDownloadLogger", "Download success")
          }
        }
    }
  }

  fun registerResumeHandler() {
    // `resumeDeeplinkCheck` runs through the callback handed to `refreshUser`. When that callback
    // fires depends on `DataSyncer`.
    dataSynchronizer.refreshUser(viewModelScope) {
      this.resumeDeeplinkCheck()
    }
  }

  fun registerPauseHandler() {
    // `pauseDeeplinkCheck` runs through the callback handed to `syncSubscriptions`.
    dataSynchronizer.syncSubscriptions(viewModelScope) {
      this.pauseDeeplinkCheck()
    }
  }

  override fun onCleared() {
    super.onCleared()
    logDebug("NavigationViewModel", "onCleared()")
  }

  companion object
}
