/*
 * Drives the gift screen by keeping one immutable GiftScreenState in Compose state and turning
 * user actions into state changes, repository calls and one-shot LiveData events. On creation it
 * follows the user stream, fetches the gift purchase option and loads the gift history, each in
 * its own coroutine. The UI sends taps through onAction and starts billing through purchase with
 * an Activity. Each network helper sets a loading state first and sets it back to NONE when it
 * ends. Success paths either reload the history or raise the confirmation screen. Every state
 * write goes through the synchronized update helper, so each change copies the latest value.
 */
package app.gift

import adapters.showResource
import adapters.logErrorWithTag
import app.hallow.android.utilities.AnalyticsTracker
import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.R
import app.hallow.android.api.adapters.NetworkPromise
import app.hallow.android.api.responses.GiftHistoryResponse
import app.hallow.android.models.GiftHistory
import app.hallow.android.models.Product
import app.hallow.android.models.SubscriptionError
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.repositories.InAppRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.Result
import app.hallow.android.utilities.navArgs
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.BreadcrumbType
import kotlinx.coroutines.launch

class GiftViewModel(
    private val tracker: dagger.Lazy<AnalyticsTracker>,
    private val userRepository: UserRepository,
    private val communityRepository: CommunityRepository,
    private val inAppRepository: InAppRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Read from the saved state; fromSettings only decides whether the back arrow is shown.
     */
    private val args: GiftFragmentArgs by savedStateHandle.navArgs()

    // region state
    private val state = mutableStateOf(GiftScreenState(showBackArrow = args.fromSettings))
    /**
     * Returns a snapshot, so compare or copy it rather than holding it across suspensions, since
     * any update replaces the whole object.
     */
    fun getState() = state.value

    /**
     * Locks on the view model so reading the current value, transforming it and writing the copy
     * happen as one step.
     */
    @Synchronized
    private fun MutableState<GiftScreenState>.update(transform: (GiftScreenState) -> GiftScreenState) {
        state.value = transform(getState())
    }
    // endregion

    // region events
    private val finishSource = MutableLiveData<ConsumableEvent<Boolean>>()
    /**
     * These sources are set through value, which LiveData allows only on the main thread;
     * viewModelScope runs on the main dispatcher, so the writes inside coroutines below meet that
     * rule.
     */
    val finishEvent: LiveData<ConsumableEvent<Boolean>> = finishSource

    private val contactSource = MutableLiveData<ConsumableEvent<Boolean>>()
    val contactEvent: LiveData<ConsumableEvent<Boolean>> = contactSource

    private val changeEmailSource = MutableLiveData<ConsumableEvent<Boolean>>()
    val changeEmailEvent: LiveData<ConsumableEvent<Boolean>> = changeEmailSource

    private val messageSource = MutableLiveData<ConsumableEvent<String>>()
    val messageEvent: LiveData<ConsumableEvent<String>> = messageSource

    private val shareSource = MutableLiveData<ConsumableEvent<GiftHistory>>()
    val shareEvent: LiveData<ConsumableEvent<GiftHistory>> = shareSource
    // endregion

    // region init
    init {
        viewModelScope.launch {
            userRepository.userState.collect { user ->
                state.update { it.copy(user = user) }
                // Kept as a separate update because applyRegionFlag reads the user from
                // getState(), not from its receiver, so the new user must already be stored when
                // it runs.
                state.update { it.applyRegionFlag() }
            }
        }
        // Computed from whatever user is in state at this moment, and recomputed on every later
        // user emission. No user gives false.
        state.update { it.applyRegionFlag() }
        viewModelScope.launch {
            val optionResult = inAppRepository.syncGiftOptions()
            if (optionResult is Result.Success) {
                // Picks the option whose SKU matches the gift product; with no match giftOption
                // becomes null and purchase does nothing, while a failed sync leaves giftOption
                // unchanged.
                val sponsorOption = optionResult.value
                    .firstOrNull { it.product.sku == Product.giftProduct.sku }
                state.update { it.copy(giftOption = sponsorOption) }
            }
        }
        viewModelScope.launch {
            loadGiftHistory()
        }
    }

    // endregion

    // region actions
    fun onAction(action: GiftAction) {
        when (action) {
            GiftAction.Finish -> finishSource.value = ConsumableEvent(true)
            GiftAction.Contact -> {
                val email = getState().user?.email
                // With no email on file, the user is first sent to the email input with
                // sponsorParishEmailScreen set, so a later successful submitEmail comes back here
                // through Contact.
                if (email == null) {
                    state.update { it.withSuccessFlag() }
                    onAction(GiftAction.EnterEmail)
                } else {
                    contactHallow()
                }
            }
            GiftAction.EnterEmail -> {
                state.update { it.withSavedFlag() }
            }
            is GiftAction.SubmitEmail -> {
                viewModelScope.launch { submitEmail(action.email) }
            }
            GiftAction.EmailUpdated -> {
                state.update { it.withDialogFlag() }
            }
            GiftAction.ChangeEmail -> {
                val email = getState().user?.email
                if (email == null) {
                    // Clearing sponsorParishEmailScreen routes the later submitEmail success away
                    // from the contact request.
                    state.update { it.withCleared() }
                    onAction(GiftAction.EnterEmail)
                } else {
                    changeEmailSource.value = ConsumableEvent(true)
                }
            }
            is GiftAction.Message -> {
                messageSource.value = ConsumableEvent(action.message)
            }
            is GiftAction.GiftHistoryShare -> shareSource.value = ConsumableEvent(action.giftHistory)
            else -> {
                // Any other action starts a history reload and, without waiting for it, clears the
                // loading state and every email and confirmation flag.
                viewModelScope.launch { loadGiftHistory() }
                state.update { it.withActionNone() }
            }
        }
    }

    // endregion

    // region helpers
    fun purchase(activity: Activity) {
        // Without a synced gift option there is nothing to buy, so no loading state is shown.
        val option = getState().giftOption ?: return
        state.update { it.withLoadingCheckout() }
        viewModelScope.launch {
            val result = inAppRepository.purchase(
                option = option,
                activity = activity
            )
            (result as? Result.Success)?.let {
                loadGiftHistory()
                // sponsorParishConfirmation false marks the confirmation as a purchase rather than
                // a parish sponsorship request.
                state.update { it.copy(showConfirmationScreen = true, sponsorParishConfirmation = false) }
            }
            if (result is Result.Failure) {
                val error = result.exception
                logErrorWithTag("GiftViewModel", "In-App Purchase Failed | Error: $error")
                Bugsnag.leaveBreadcrumb(
                    "In-App Purchase Failed",
                    mapOf("Error" to error),
                    BreadcrumbType.ERROR
                )
                when (error) {
                    is SubscriptionError.UserCanceled -> { /* No error message needed */ }
                    is SubscriptionError.AlreadyOwned -> {
                        // Resync the purchase options, then reload the gift history
                        val restore = inAppRepository.syncGiftOptions()
                        if (restore is Result.Success) loadGiftHistory()
                    }
                    is SubscriptionError.NotSupported -> finishSource.value = ConsumableEvent(true)
                    else -> showResource(R.string.general_phrase_unknown_error)
                }
            }
            // Runs on success and on every failure branch, so the checkout spinner always ends.
            state.update { it.withNoneAction() }
        }
    }

    private fun changeEmail() {
        viewModelScope.launch {
            state.update { it.copy(loadingState = GiftScreenState.LoadingState.LOADING_CHANGE_EMAIL) }
            // On success the confirmation is shown as a gift confirmation; on failure only a
            // generic message appears.
            val result = userRepository.resendGift()
            (result as? Result.Success)?.let {
                state.update { it.copy(showConfirmationScreen = true, sponsorParishConfirmation = false) }
            }
            if (result is Result.Failure) {
                showResource(R.string.general_phrase_unknown_error)
            }
            state.update { it.withNoneAction() }
        }
    }

    private fun contactHallow() {
        viewModelScope.launch {
            state.update { it.copy(loadingState = GiftScreenState.LoadingState.LOADING_CONTACT_HALLOW) }
            val result = communityRepository.sponsorParish()
            (result as? Result.Success)?.let {
                // sponsorParishConfirmation true lets the confirmation screen tell a sponsorship
                // request apart from a gift.
                state.update { it.copy(showConfirmationScreen = true, sponsorParishConfirmation = true) }
            }
            if (result is Result.Failure) {
                showResource(R.string.general_phrase_unknown_error)
            }
            state.update { it.withNoneAction() }
        }
    }

    /**
     * A failed request is ignored, so the last loaded history stays on screen.
     */
    private suspend fun loadGiftHistory() {
        val result = userRepository.getGiftHistory()
        (result as? Result.Success)?.let { response ->
            state.update { it.withGiftHistory(response.value) }
        }
    }

    private suspend fun submitEmail(email: String) {
        // Clears any earlier error message so a stale one is not shown while the new request runs.
        state.update { it.withLoadingChangeEmail() }
        // Captured before the request because withLoadedFlag sets emailUpdated to true on success,
        // which would make every later check true.
        val wasEmailUpdated = getState().emailUpdated
        val result = userRepository.updateEmailWithoutVerification(email = email)
        (result as? Result.Success)?.let {
            state.update { it.withLoadedFlag() }
            when {
                // The sponsor flow resumes the contact request; an email that was already updated
                // once resends the gift; otherwise ChangeEmail runs, which emits changeEmailEvent
                // if the user now has an email.
                getState().sponsorParishEmailScreen -> onAction(GiftAction.Contact)
                wasEmailUpdated -> changeEmail()
                else -> onAction(GiftAction.ChangeEmail)
            }
        }
        if (result is Result.Failure) {
            // Only API errors carry a message worth showing inline under the email field; anything
            // else gets the generic error.
            when (val error = result.exception) {
                is NetworkPromise.ApiException -> state.update { it.withErrorMessage(error) }
                else -> showResource(R.string.general_phrase_unknown_error)
            }
        }
        // Runs after success and failure alike. On success, a helper started above may still be
        // running with its own loading state.
        state.update { it.withNoneAction() }
    }
    // endregion

    // region extensions
    private fun GiftScreenState.applyRegionFlag() = copy(
        showSponsorParish = getState().user?.run { isUSUser() || isCanadaUser() }
            ?: false
    )

    /**
     * Marks that the email being entered belongs to the sponsor parish flow.
     */
    private fun GiftScreenState.withSuccessFlag() =
        copy(sponsorParishEmailScreen = true)

    private fun GiftScreenState.withSavedFlag() =
        copy(showEmailInputScreen = true)

    /**
     * Same fields as withLoadedFlag; both close the email input and record that the email was
     * updated.
     */
    private fun GiftScreenState.withDialogFlag() =
        copy(emailUpdated = true, showEmailInputScreen = false)

    private fun GiftScreenState.withCleared() =
        copy(sponsorParishEmailScreen = false)

    /**
     * Full reset used when the screen returns to its idle state: no spinner, no email input and no
     * confirmation.
     */
    private fun GiftScreenState.withActionNone() = copy(
        loadingState = GiftScreenState.LoadingState.NONE,
        emailUpdated = false,
        showEmailInputScreen = false,
        showConfirmationScreen = false,
        sponsorParishConfirmation = false)

    private fun GiftScreenState.withLoadingCheckout() =
        copy(loadingState = GiftScreenState.LoadingState.LOADING_CHECKOUT)

    private fun GiftScreenState.withNoneAction() =
        copy(loadingState = GiftScreenState.LoadingState.NONE)

    private fun GiftScreenState.withLoadingChangeEmail() = copy(
        loadingState = GiftScreenState.LoadingState.LOADING_CHANGE_EMAIL,
        updateEmailErrorMessage = null)

    private fun GiftScreenState.withLoadedFlag() =
        copy(emailUpdated = true, showEmailInputScreen = false)

    /**
     * Stores the throwable's message as is, so a message-less error leaves the field null and
     * shows nothing.
     */
    private fun GiftScreenState.withErrorMessage(error: Throwable) =
        copy(updateEmailErrorMessage = error.message)

    /**
     * Replaces the whole list rather than merging with the previous history.
     */
    private fun GiftScreenState.withGiftHistory(response: GiftHistoryResponse) =
        copy(giftHistory = response.gifts)
    // endregion

    companion object
}
