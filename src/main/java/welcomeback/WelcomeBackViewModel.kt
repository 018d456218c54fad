/*
 * Drives the welcome-back offer screen by keeping one Compose-observed WelcomeBackScreenState that
 * changes only through updateState and copy-based extension helpers. DialogShown starts loading
 * subscription options through a flow collector, which reports analytics and stores the default
 * option. The primary button opens the billing dialog, and SubscribeClick closes it and marks a
 * purchase in progress. purchase then either sends the resulting user as a one-shot event through
 * screenState or turns the failure into an error toast, which ErrorToastShown clears.
 */
package welcomeback

import android.app.Activity
import adapters.logError
import adapters.logInfoWithTag
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.R
import app.hallow.android.models.Offer
import app.hallow.android.models.SubscriptionError
import app.hallow.android.models.SubscriptionOption
import app.hallow.android.models.User
import app.hallow.android.repositories.SubscriptionRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.ApiResult.ApiFailure
import app.hallow.android.utilities.ApiResult.ApiSuccess
import app.hallow.android.utilities.AvailableOptions
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.SubscriptionOptionSelector
import app.hallow.android.utilities.SubscriptionPurchaser
import app.hallow.android.utilities.SegmentAnalyticsTracker as Tracker
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import dagger.Lazy

class WelcomeBackViewModel @Inject constructor(
    private val availableSubscriptionOptionsRetriever: SubscriptionOptionSelector,
    private val subscriptionRepository: SubscriptionRepository,
    private val tracker: Lazy<Tracker>,
    private val subscriptionPurchaser: SubscriptionPurchaser,
    private val userRepository: UserRepository,
) : ViewModel() {

    /**
     * Backed by Compose state so composables reading state recompose on every replacement; the
     * setter is private so outside code changes it only through onAction and setContentInfo.
     */
    private val mutableState = mutableStateOf(WelcomeBackScreenState())
    var state: WelcomeBackScreenState
        get() = mutableState.value
        private set(value) {
            mutableState.value = value
        }

    /**
     * Wraps the purchased user in ConsumableEvent so an observer that resubscribes, for example
     * after a configuration change, can tell the event was already handled.
     */
    private val mutableScreenState = MutableLiveData<ConsumableEvent<User>>()
    val screenState: LiveData<ConsumableEvent<User>> = mutableScreenState

    /**
     * Sent as the "source" analytics value when options load, so it has to be set before the
     * dialog is shown to affect that event.
     */
    var source: String = "welcome_back"

    fun onAction(action: WelcomeBackAction) {
        when (action) {
            WelcomeBackAction.DialogShown -> loadIfNeeded()
            WelcomeBackAction.SubscribeClick -> updateState { it.setSubscribing() }
            WelcomeBackAction.PrimaryButtonClick -> updateState { it.showBillingDialog() }
            WelcomeBackAction.ErrorToastShown -> updateState { it.resetTransient() }
        }
    }

    /**
     * A failed load never sets the loaded flag, so the next DialogShown retries; after one
     * successful emission, later dialogs skip the request.
     */
    private fun loadIfNeeded() {
        if (!state.isSubscriptionInformationLoaded) loadSubscriptionOptions()
    }

    private fun loadSubscriptionOptions() {
        viewModelScope.launch {
            availableSubscriptionOptionsRetriever.getSubscriptionOptionsFlow()
                .collect(SubscriptionOptionsCollector(this@WelcomeBackViewModel))
        }
    }

    /**
     * The launched coroutine is tied to the view model scope, so a purchase still pending when the
     * view model is cleared is cancelled and neither branch runs.
     */
    fun purchase(activity: Activity, subscriptionOption: SubscriptionOption, offer: Offer?) {
        viewModelScope.launch {
            val result = subscriptionPurchaser.purchase(subscriptionOption, offer, activity)
            if (result is ApiSuccess)
                mutableScreenState.value = ConsumableEvent(result.value)
            if (result is ApiFailure) {
                val error = result.exception
                logInfoWithTag(TAG, "Subscription Failed | Error: $error")
                Bugsnag.leaveBreadcrumb("Subscription Failed", mapOf("Error" to error),
                    BreadcrumbType.ERROR)
                handleSubscriptionError(error)
            }
        }
    }

    /**
     * UserCanceled maps to null, so a cancelled purchase shows no toast but still clears
     * isSubscribing; AlreadyOwned is also logged as an error before showing the generic prompt.
     */
    private fun handleSubscriptionError(exception: Throwable) {
        val errorTextResId: Int? = when (exception) {
            is SubscriptionError.NotSupported -> R.string.subscription_error_prompt
            is SubscriptionError.UserCanceled -> null
            is SubscriptionError.AlreadyOwned -> { logError("Subscription Already Owned", exception); R.string.subscription_error_prompt }
            else -> R.string.subscription_error_prompt
        }
        updateState { it.updateErrorToast(errorTextResId) }
    }

    fun setContentInfo(contentTitle: String, contentSubtitle: String, imageUrl: String) {
        updateState { it.withContentInfo(contentTitle, contentSubtitle, imageUrl) }
    }

    /**
     * Nested so it can reach the view model's private tracker, repositories and updateState
     * without widening their visibility.
     */
    private class SubscriptionOptionsCollector constructor(private val viewModel: WelcomeBackViewModel) :
        FlowCollector<ApiResult<AvailableOptions>> {

        override suspend fun emit(value: ApiResult<AvailableOptions>) {
            when (value) {
                is ApiSuccess -> {
                    // "sub_option_1" repeats the default SKU, and
                    // "has_had_platform_subscription_trial" is the negation of old yearly-trial
                    // eligibility.
                    viewModel.tracker.get().trackEventWithValues(
                        "Viewed Subscription Screen",
                        "default_sub_option" to value.value.defaultOption?.product?.sku,
                        "sub_option_1" to value.value.defaultOption?.product?.sku,
                        "sub_option_2" to value.value.otherOption?.product?.sku,
                        "is_metered_trial" to viewModel.userRepository.getUser()?.meteredTrial,
                        "has_had_platform_subscription_trial" to !viewModel.subscriptionRepository.isOldYearlyTrialEligible(),
                        "has_expired_sub" to viewModel.userRepository.getUser()?.hasExpiredSubscription,
                        "trial_was_offered" to true,
                        "source" to viewModel.source,
                        "state" to "welcome_back_offer",
                        "screen_name" to "subscription",
                    )
                    // Only the default option is stored; the other option appears only in the
                    // analytics event.
                    viewModel.updateState { it.applySubscriptionOptions(value.value) }
                }
                is ApiFailure -> viewModel.tracker.get().trackEventWithValues(
                    "Sync Subscription Options Failed",
                    "error" to value.exception.message)
            }
        }

        /**
         * withSubscriptionInformation is a member extension of the view model, so with(viewModel)
         * supplies it as the dispatch receiver.
         */
        private fun WelcomeBackScreenState.applySubscriptionOptions(options: AvailableOptions) =
            with(viewModel) { withSubscriptionInformation(options.defaultOption) }
    }

    private fun WelcomeBackScreenState.withSubscriptionInformation(
        option: SubscriptionOption?
    ) = copy(isSubscriptionInformationLoaded = true, subscriptionOption = option)

    /**
     * Also ends the subscribing state, so any failure re-enables the purchase flow whether or not
     * a toast follows.
     */
    private fun WelcomeBackScreenState.updateErrorToast(
        errorTextResId: Int?
    ) = copy(isSubscribing = false, errorToastTextResId = errorTextResId)

    private fun WelcomeBackScreenState.setSubscribing() = copy(isSubscribing = true, isBillingDialogShown = false)

    private fun WelcomeBackScreenState.withContentInfo(contentTitle: String, contentSubtitle: String, imageUrl: String?) =
        copy(contentTitle = contentTitle, contentSubtitle = contentSubtitle, imageUrl = imageUrl)

    private fun WelcomeBackScreenState.showBillingDialog() = copy(isBillingDialogShown = true)

    private fun WelcomeBackScreenState.resetTransient() = copy(errorToastTextResId = null)

    /**
     * Locking on the view model makes each read-modify-write of state atomic, so concurrent
     * updates from the collector, purchase and UI actions cannot overwrite one another.
     */
    private fun updateState(update: (WelcomeBackScreenState) -> WelcomeBackScreenState) {
        synchronized(this) {
            state = update(state)
        }
    }

    companion object {
        private const val TAG = "WelcomeBackViewModel"
    }
}
