/*
 * Runs a screen where the user redeems a shared prayer or, once redemptions run out, buys a
 * subscription. All UI state lives in one immutable RedeemSharedContentScreenState. Every change
 * goes through updateState, which applies a copy-based transformer under a lock. The UI sends
 * RedeemAction values to onAction and calls the prayer setter, setProgress, setMessage and
 * purchaseSubscription directly. Network work runs in viewModelScope and ends as further state
 * updates. A successful purchase reaches observers once, through liveData, as a ConsumableEvent
 * carrying the User.
 */
package redeem

import android.app.Activity
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.R
import app.hallow.android.api.responses.RedeemPrayerResponse
import app.hallow.android.models.Prayer
import app.hallow.android.models.SubscriptionError
import app.hallow.android.models.SubscriptionOption
import app.hallow.android.models.User
import app.hallow.android.repositories.PrayerRepository
import app.hallow.android.repositories.SubscriptionRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.AvailableOptions
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.DispatcherProvider
import app.hallow.android.utilities.SubscriptionOptionSelector
import app.hallow.android.utilities.SubscriptionPurchaser
import adapters.logError
import adapters.logWarningWithTag
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.BreadcrumbType
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.hallow.android.utilities.EventTracker

class RedeemSharedContentViewModel(
  private val prayerRepository: PrayerRepository,
  private val dispatchers: DispatcherProvider,
  private val subscriptionRepository: SubscriptionRepository,
  private val availableSubscriptionOptionsRetriever: SubscriptionOptionSelector,
  private val tracker: dagger.Lazy<EventTracker>,
  private val subscriptionPurchaser: SubscriptionPurchaser,
  private val userRepository: UserRepository,
) : ViewModel() {
  /**
   * A non-null prayer copies its title, label and medium image into state, while null leaves the
   * previous values on screen. redeemPrayer dereferences it with !!, so it must be set before
   * RedeemClicked arrives with redemptions left.
   */
  var prayer: Prayer? = null
    set(value) {
      field = value
      if (value == null) return
      updateState { withPrayer(value, it) }
    }
  private var progress: Int = 0
  private var message: String? = null

  /**
   * Compose snapshot state, so UI code reading `state` during composition recomposes after each
   * setState.
   */
  private val stateFlow = mutableStateOf(RedeemSharedContentScreenState())
  private val mutableLiveData = MutableLiveData<ConsumableEvent<User>>()
  val liveData: LiveData<ConsumableEvent<User>> = mutableLiveData

  val state: RedeemSharedContentScreenState get() = stateFlow.value

  /**
   * With redemptions left the redeem request starts at once. Otherwise only the billing dialog
   * flag is set, and any purchase waits for the user.
   */
  private fun onRedeemClicked() {
    if (state.hasRedemptionsLeft) {
      redeemPrayer()
    } else {
      updateState { withLoading(it) }
    }
  }

  private fun showSubscriptionError(exception: Throwable) {
    // UserCanceled maps to null, so no toast appears. Every other error, including AlreadyOwned
    // (which is also logged), shows the same prompt. In all cases withErrorMessage clears
    // isSubscribing.
    val textRes = when (exception) {
      is SubscriptionError.NotSupported -> R.string.subscription_error_prompt
      is SubscriptionError.UserCanceled -> null
      is SubscriptionError.AlreadyOwned -> {
        logError("Subscription Already Owned", exception)
        R.string.subscription_error_prompt
      }
      else -> R.string.subscription_error_prompt
    }
    updateState { withErrorMessage(textRes, it) }
  }

  private fun observeSubscriptionOptionsIfNeeded() {
    // The flag is set only on the first successful result, so repeated LoadSubscriptionOptions
    // actions sent before options arrive can each start another collector.
    if (!state.isSubscriptionInformationLoaded) {
      observeSubscriptionOptions()
    }
  }

  private fun observeSubscriptionOptions() {
    viewModelScope.launch {
      // The screen view is tracked only once per collection
      var viewed = false
      // Collection lasts until viewModelScope is cancelled. Failures are only tracked and leave
      // state untouched, while each success replaces the default option.
      availableSubscriptionOptionsRetriever.getSubscriptionOptionsFlow().collect { result ->
        when (result) {
          is ApiResult.ApiFailure<*> -> tracker.get().trackEventWithValues("Sync Subscription Options Failed", "error" to result.exception.message)
          is ApiResult.ApiSuccess<*> -> {
            // Tracks the view at the first success seen while redemptions remain. A success with
            // none left does not consume the one-time flag.
            if (!viewed && state.hasRedemptionsLeft) {
              viewed = true
              tracker.get().trackEventWithValues("Viewed Screen", "screen_name" to "redeem_shared_content")
            }
            updateState { withSubscriptionOptions(result, it) }
          }
        }
      }
    }
  }

  /**
   * Reset clears only the error toast, so it is not shown again. Every other field keeps its
   * value.
   */
  private fun withDefaults(state: RedeemSharedContentScreenState): RedeemSharedContentScreenState {
    return state.copy(
      errorToastTextResId = null,
    )
  }

  private fun redeemPrayer() {
    // isRedeeming is set on the calling thread before the request so the UI reacts immediately.
    // The result is applied back on the main dispatcher.
    updateState { withRedeemed(it) }
    viewModelScope.launch(dispatchers.io) {
      val result = prayerRepository.redeemPrayer(prayer!!.id)
      withContext(dispatchers.main) {
        when (result) {
          is ApiResult.ApiSuccess<*> -> updateState { withRedeemResult(result, it) }
          is ApiResult.ApiFailure<*> -> updateState { withRedeemFailure(it) }
        }
      }
    }
  }

  private fun setState(n: RedeemSharedContentScreenState) {
    stateFlow.value = n
  }

  /**
   * Read, transform and write happen under one lock, so updates from the IO and main dispatchers
   * cannot overwrite each other's changes.
   */
  private fun updateState(update: (RedeemSharedContentScreenState) -> RedeemSharedContentScreenState) = synchronized(this) {
    setState(update(state))
  }

  private fun withPrayer(prayer: Prayer, state: RedeemSharedContentScreenState): RedeemSharedContentScreenState {
    return state.copy(
      contentTitle = prayer.title,
      contentSubtitle = prayer.labelDesc,
      imageUrl = prayer.images.medium,
    )
  }

  fun onAction(action: RedeemAction) {
    when (action) {
      RedeemAction.LoadSubscriptionOptions -> observeSubscriptionOptionsIfNeeded()
      RedeemAction.RedeemClicked -> onRedeemClicked()
      RedeemAction.PurchaseClicked -> updateState { withPurchaseInProgress(it) }
      // `.let { }` makes the when an expression, so the compiler requires a branch for every
      // RedeemAction case.
      RedeemAction.Reset -> updateState { withDefaults(it) }
    }.let { }
  }

  /**
   * Runs on viewModelScope's default dispatcher, with the activity handed to the purchaser.
   * isSubscribing is cleared only on the failure path; on success the UI is expected to react to
   * the liveData event.
   */
  fun purchaseSubscription(activity: Activity, subscriptionOption: SubscriptionOption) {
    viewModelScope.launch {
      val offer = subscriptionOption.getTrialOffer()
      val result = subscriptionPurchaser.purchase(subscriptionOption, offer, activity)
      if (result is ApiResult.ApiSuccess) {
        mutableLiveData.value = ConsumableEvent(result.value)
      }
      if (result is ApiResult.ApiFailure) {
        val exception = result.exception
        logWarningWithTag(TAG, "Subscription Failed | Error: $exception")
        // The breadcrumb records the exception alongside the warning log before it is mapped to a
        // toast.
        Bugsnag.leaveBreadcrumb("Subscription Failed", mapOf("Error" to exception), BreadcrumbType.ERROR)
        showSubscriptionError(exception)
      }
    }
  }

  fun setProgress(value: Int) {
    progress = value
    updateState { withProgress(value, it) }
  }

  /**
   * The value surfaces in state as referrerName.
   */
  fun setMessage(value: String?) {
    message = value
    updateState { withMessage(value, it) }
  }

  /**
   * For example, i = 9 gives hasRedemptionsLeft true, and i = 10 gives false. This flag decides
   * between redeeming and opening billing.
   */
  private fun withProgress(i: Int, state: RedeemSharedContentScreenState): RedeemSharedContentScreenState {
    return state.copy(
      numSessionsUsed = i,
      hasRedemptionsLeft = i < 10,
    )
  }

  companion object {
    private const val TAG = "RedeemSharedContentViewModel"
  }

  private fun withMessage(s: String?, state: RedeemSharedContentScreenState): RedeemSharedContentScreenState {
    return state.copy(
      referrerName = s,
    )
  }

  private fun withLoading(state: RedeemSharedContentScreenState): RedeemSharedContentScreenState {
    return state.copy(
      isBillingDialogShown = true,
    )
  }

  private fun withErrorMessage(textRes: Int?, state: RedeemSharedContentScreenState): RedeemSharedContentScreenState {
    return state.copy(
      isSubscribing = false,
      errorToastTextResId = textRes,
    )
  }

  private fun withPurchaseInProgress(state: RedeemSharedContentScreenState): RedeemSharedContentScreenState {
    return state.copy(
      isBillingDialogShown = false,
      isSubscribing = true,
    )
  }

  private fun withRedeemed(state: RedeemSharedContentScreenState): RedeemSharedContentScreenState {
    return state.copy(isRedeeming = true)
  }

  private fun withRedeemResult(result: ApiResult.ApiSuccess<*>, state: RedeemSharedContentScreenState): RedeemSharedContentScreenState {
    // Assumes the success value is a RedeemPrayerResponse. A request that succeeds with success =
    // false still shows the failure toast.
    val response = result.value as RedeemPrayerResponse
    return state.copy(
      isPrayerRedeemed = response.success,
      isRedeeming = false,
      errorToastTextResId = if (response.success) {
        null
      } else {
        R.string.prayer_redemption_failed_message
      },
    )
  }

  private fun withRedeemFailure(state: RedeemSharedContentScreenState): RedeemSharedContentScreenState {
    return state.copy(
      isRedeeming = false,
      errorToastTextResId = R.string.prayer_redemption_failed_message,
    )
  }

  private fun withSubscriptionOptions(result: ApiResult.ApiSuccess<*>, state: RedeemSharedContentScreenState): RedeemSharedContentScreenState {
    // Assumes the success value is AvailableOptions, and only its defaultOption is kept in state.
    val avaliableOptions = result.value as AvailableOptions
    return state.copy(
      isSubscriptionInformationLoaded = true,
      subscriptionOption = avaliableOptions.defaultOption,
    )
  }
}
