/*
 * Drives the gift-redeem screen. On creation it reads the promo code from saved navigation
 * arguments, loads its details and turns them into Compose-observable screen state. User actions
 * come in through onAction and either start a redeem request that changes that state or post
 * one-off events for the screen, such as close or regift. Every state change goes through
 * updateState, and network calls run in viewModelScope, so they end with the ViewModel.
 */
package app.gift

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgsLazy
import app.hallow.android.api.responses.ErrorResponseType
import app.hallow.android.api.responses.PromoCodeDetailsResponse
import app.hallow.android.models.User
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.SavedStateBundleProvider
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.SegmentAnalyticsTracker
import app.hallow.android.utilities.ToastPresenter
import app.hallow.android.utilities.runWithMinimumDuration
import dagger.Lazy
import kotlinx.coroutines.launch
import adapters.postEvent

class RedeemGiftViewModel(
    private val userRepository: UserRepository,
    private val toaster: ToastPresenter,
    private val tracker: Lazy<SegmentAnalyticsTracker>,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Starts in LOADING and leaves it only when handlePromoDetails resolves a gift state, so a
     * null user or an UNKNOWN redemption error keeps it there.
     */
    var state by mutableStateOf(
        RedeemGiftScreenState(
            giftState = RedeemGiftScreenState.GiftState.LOADING,
        )
    )
        private set

    /**
     * Lazily built from the SavedStateHandle; the first read calls
     * RedeemGiftFragmentArgs.fromBundle, which throws if promoCode is absent.
     */
    val args: RedeemGiftFragmentArgs by NavArgsLazy(
        RedeemGiftFragmentArgs::class,
        SavedStateBundleProvider(savedStateHandle),
    )

    private val _events = MutableLiveData<ConsumableEvent<RedeemGiftEvent>>()
    val events: LiveData<ConsumableEvent<RedeemGiftEvent>> = _events

    /**
     * Reads, reduces and writes state under one lock on this ViewModel, so two reducers running at
     * once cannot overwrite each other's changes.
     */
    private fun updateState(reducer: RedeemGiftScreenState.() -> RedeemGiftScreenState) = synchronized(this) {
        val newState = reducer.invoke(state)
        state = newState
    }

    init {
        // Reading args here means a missing promoCode throws while the ViewModel is being
        // constructed.
        val promoCodeStr = args.promoCode

        viewModelScope.launch {
            // On failure the user gets a generic error toast and the screen is asked to close,
            // with no change to state.
            when (val result = runWithMinimumDuration(500) {
                userRepository.getPromoCodeDetails(promoCodeStr)
            }) {
                is ApiResult.ApiFailure -> {
                    toaster.showGenericError()
                    _events.postEvent(RedeemGiftEvent.Close)
                }
                is ApiResult.ApiSuccess -> handlePromoDetails(result.value)
            }
        }
    }

    fun onAction(action: GivingAction) {
        when (action) {
            GivingAction.Close.INSTANCE -> _events.postEvent(RedeemGiftEvent.Close)
            GivingAction.Redeem.INSTANCE -> redeemGift()
            GivingAction.Regift.INSTANCE -> regift()
            GivingAction.ExplorePrayers.INSTANCE -> _events.postEvent(RedeemGiftEvent.ExplorePrayers)
            GivingAction.ReviewSettings.INSTANCE -> _events.postEvent(RedeemGiftEvent.ReviewSettings)
        }
    }

    private fun redeemGift() {
        tracker.get().track(
            "Tapped Redeem Gift Subscription",
            "screen_name" to "gift_sub_received",
        )

        // isRedeeming is set before the request starts and cleared after it ends on either path,
        // so the flag spans exactly the lifetime of the call.
        updateState {
            copy(
                isRedeeming = true,
            )
        }

        viewModelScope.launch {
            when (val result = userRepository.redeemPromoCode(args.promoCode)) {
                is ApiResult.ApiFailure -> {
                    // A failed redeem leaves giftState unchanged; only isRedeeming is reset below.
                    toaster.showGenericError()
                }
                is ApiResult.ApiSuccess -> {
                    updateState {
                        copy(
                            giftState = RedeemGiftScreenState.GiftState.REDEEMED_SUCCESSFUL,
                        )
                    }
                }
            }
            updateState {
                copy(isRedeeming = false)
            }
        }
    }

    private fun regift() {
        tracker.get().track(
            "Tapped Regift Gift Subscription",
            "screen_name" to "gift_sub_received",
        )
        // Carries the same promo code that was loaded in init.
        _events.postEvent(RedeemGiftEvent.Regift(args.promoCode))
    }

    private fun handlePromoDetails(promoCodeDetails: PromoCodeDetailsResponse) {
        // Without a current user the details are dropped and the state is left as it is.
        val currentUser = userRepository.getUser() ?: return

        val isLoggedIn = currentUser.hasSignedUp
        // A redemption error maps to a terminal gift state; for example ERROR_PROMO_CODE_USED_UP
        // gives ALREADY_REDEEMED, while UNKNOWN returns early without updating state. No error
        // gives CAN_REDEEM.
        val giftState = if (promoCodeDetails.redemptionError != null) {
            when (promoCodeDetails.redemptionError.getErrorType()) {
                ErrorResponseType.ERROR_PROMO_CODE_USED_UP -> RedeemGiftScreenState.GiftState.ALREADY_REDEEMED
                ErrorResponseType.ERROR_USER_ALREADY_HAS_SUBSCRIPTION -> RedeemGiftScreenState.GiftState.NOT_REDEEMABLE_BY_USER
                ErrorResponseType.UNKNOWN -> return
            }
        } else {
            RedeemGiftScreenState.GiftState.CAN_REDEEM
        }

        updateState { withPromoDetails(promoCodeDetails, currentUser, giftState, isLoggedIn) }
    }

    /**
     * Copies the loaded details onto the state. The login method shown is the phone number when
     * present, otherwise the email, and the current user is shown only when hasSignedUp is true.
     */
    private fun RedeemGiftScreenState.withPromoDetails(
        promoCodeDetails: PromoCodeDetailsResponse,
        currentUser: User,
        giftState: RedeemGiftScreenState.GiftState,
        isLoggedIn: Boolean,
    ) = copy(
        giftState = giftState,
        subscriptionText = promoCodeDetails.name,
        purchaser = promoCodeDetails.purchaser,
        currentUserName = currentUser.name,
        currentUserImage = currentUser.imageUrl,
        currentUserLoginMethod = currentUser.phone ?: currentUser.email,
        showCurrentUser = isLoggedIn,
        trialDays = promoCodeDetails.trialDays,
    )

    companion object
}
