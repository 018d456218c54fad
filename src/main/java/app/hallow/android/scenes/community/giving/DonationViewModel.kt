/*
 * Drives a donation payment screen by turning UI events into new immutable screen states and
 * one-time navigation results. Campaign and community details come from navigation arguments held
 * in the saved state, and they seed both the initial state and a Stripe payment sheet
 * configuration. onAction sends each event to a small reducer through updateState, which replaces
 * the whole state inside a lock, or posts a PaymentResult to observers. Paying is two-step:
 * Continue asks the repository for a client secret and stores it with the configuration, and
 * onPaymentSheetResult must then be called with the sheet's outcome to re-enable actions and
 * either show thanks, clear the sheet data or flag failure.
 */
package app.hallow.android.scenes.community.giving

import adapters.logDebug
import adapters.postEvent
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.api.CampaignRepository
import app.hallow.android.api.requests.CampaignDonationRequest
import app.hallow.android.models.CampaignDetailModel
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.AppConfig
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.DonationFeeCalculator
import app.hallow.android.utilities.EventTracker
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.SavedStateBundleProvider
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import androidx.navigation.NavArgsLazy
import app.hallow.donation.DonationPaymentFragmentArgs
import app.hallow.donation.PaymentSheetInformation
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode

class DonationViewModel(
    private val tracker: EventTracker,
    private val campaignRepository: CampaignRepository,
    private val userRepository: UserRepository,
    private val savedStateHandle: SavedStateHandle,
    private val stripeTransactionCalculator: DonationFeeCalculator,
) : ViewModel() {

    /**
     * Reads DonationPaymentFragmentArgs from a bundle backed by savedStateHandle on first access.
     * Property initializers run top to bottom, so this delegate has to be declared before
     * paymentSheetConfiguration and stateFlow, which both read campaignDetails while the object is
     * being built.
     */
    private val campaignDetailsLazy = NavArgsLazy(DonationPaymentFragmentArgs::class, SavedStateBundleProvider(savedStateHandle))
    private val campaignDetails: DonationPaymentFragmentArgs by campaignDetailsLazy
    /**
     * Every event except Back sets this, dialog dismissals and the tracking-only OtherAmountClick
     * included, and nothing resets it. Back on the amount screen reads it to choose between the
     * unsaved-details dialog and leaving.
     */
    private var userEdited = false

    /**
     * Built once at construction from the user state at that moment, and reused for every client
     * secret that reduceSetClientSecret stores. Google Pay uses the Test environment unless
     * AppConfig reports production, and the billing email is always collected.
     */
    private val paymentSheetConfiguration: PaymentSheet.Configuration = run {
        PaymentSheet.Configuration(
            merchantDisplayName = campaignDetails.community.name,
            allowsDelayedPaymentMethods = true,
            googlePay = PaymentSheet.GooglePayConfiguration(
                environment = if (!AppConfig.isProduction()) {
                    PaymentSheet.GooglePayConfiguration.Environment.Test
                } else {
                    PaymentSheet.GooglePayConfiguration.Environment.Production
                },
                countryCode = "US",
                buttonType = PaymentSheet.GooglePayConfiguration.ButtonType.Donate
            ),
            defaultBillingDetails = PaymentSheet.BillingDetails(
                address = PaymentSheet.Address(country = "US"),
                email = userRepository.userState.value?.email,
                name = userRepository.userState.value?.fullName,
                phone = userRepository.userState.value?.phone,
            ),
            billingDetailsCollectionConfiguration = PaymentSheet.BillingDetailsCollectionConfiguration(
                email = PaymentSheet.BillingDetailsCollectionConfiguration.CollectionMode.Always
            )
        )
    }

    // One-time events
    private val navigationEvents = MutableLiveData<ConsumableEvent<PaymentResult>>()
    /**
     * Refers to the same object as navigationEvents, so events posted privately reach anyone
     * observing this public name.
     */
    val navigationEventsPublic: MutableLiveData<ConsumableEvent<PaymentResult>> = navigationEvents

    /**
     * The first state preselects FIFTY and computes its fee up front. Construction throws if the
     * campaign has no giving data or getUser() returns null, because of the !! operators. The
     * legal name falls back to the community name, and email sharing starts on only for users that
     * isUSUser() reports as US users.
     */
    private val stateFlow: MutableState<DonationPaymentScreenState> = mutableStateOf(
        DonationPaymentScreenState(
            selectedAmount = DonationPaymentScreenState.DonationAmount.FIFTY,
            communityName = campaignDetails.community.name,
            communityLegalName = campaignDetails.community.legalNonprofitName ?: campaignDetails.community.name,
            campaignImageUrl = campaignDetails.campaign.image?.medium,
            campaignTitle = campaignDetails.campaign.name,
            campaignId = campaignDetails.campaign.id,
            transactionFee = stripeTransactionCalculator.formatFeeDollars(
                BigDecimal(DonationPaymentScreenState.DonationAmount.FIFTY.amountValue * 100),
                ratePercent = campaignDetails.campaign.giving!!.transactionFee.ratePercent,
                fixedCents = campaignDetails.campaign.giving!!.transactionFee.fixedCents
            ),
            isSharingEmail = userRepository.getUser()!!.isUSUser(),
            isCampaignClosed = campaignDetails.campaign.isGivingClosed,
            userEmail = userRepository.getUser()?.email.orEmpty(),
        )
    )

    /**
     * Reads stateFlow.value through the Compose State delegate, so every access returns the latest
     * state and not a copy taken earlier.
     */
    val state: DonationPaymentScreenState by stateFlow

    /**
     * This hides every dialog, the leave-without-saving one included, and leaves the screen, amounts and
     * toggles unchanged.
     */
    private fun clearState() = updateState { clearedState(it) }

    /**
     * All writes go through here. Callers should use updateState so that reading and writing
     * happen under the same lock.
     */
    private fun setState(state: DonationPaymentScreenState) {
        this.stateFlow.value = state
    }

    /**
     * The lock makes each read, update and write atomic against other updateState calls, such as
     * those from the coroutine in startDonation. Plain reads of state outside it, like the branch
     * checks in onAction, are not covered.
     */
    private fun updateState(update: (DonationPaymentScreenState) -> DonationPaymentScreenState) =
        synchronized(this) { setState(update(state)) }

    /**
     * Only the four dialog flags change, so the current screen, amounts, note and payment fields
     * stay as they are.
     */
    private fun clearedState(
        state: DonationPaymentScreenState
    ): DonationPaymentScreenState =
        state.copy(
            isAnonymousMoreInfoDialogShown = false,
            showUnsavedDonationDetailsDialog = false,
            showLeaveWithoutSavingDialog = false,
            isTransactionFeeMoreInfoDialogShown = false
        )

    // Users tapped one of the default donation amounts. Update the selected amount, update the transaction fee,
    // and clear the other amount.
    private fun reduceAmountSelected(
        action: DonationEvent.AmountSelected,
        state: DonationPaymentScreenState
    ): DonationPaymentScreenState {
        // Clearing otherAmount matters later: trackDonationPurchased reports selectedAmount only
        // while otherAmount is empty.
        return state.copy(
            selectedAmount = action.amount,
            otherAmount = "",
            transactionFee = stripeTransactionCalculator.formatFeeDollars(
                BigDecimal(action.amount.amountValue * 100),
                ratePercent = campaignDetails.campaign.giving!!.transactionFee.ratePercent,
                fixedCents = campaignDetails.campaign.giving!!.transactionFee.fixedCents
            )
        )
    }

    // Users set a custom amount in the text field. Store the custom amount and update the transaction fee.
    private fun reduceCustomAmount(
        action: DonationEvent.CustomAmountSet,
        state: DonationPaymentScreenState
    ): DonationPaymentScreenState {
        // Text that is not a whole number counts as 0 when the fee is computed. For example, "25"
        // gives 2500 cents, while "12.50" or "" gives a fee on 0 cents. selectedAmount is left as
        // it was.
        return state.copy(
            otherAmount = action.customAmount,
            transactionFee = stripeTransactionCalculator.formatFeeDollars(
                BigDecimal((action.customAmount.toIntOrNull() ?: 0) * 100),
                ratePercent = campaignDetails.campaign.giving!!.transactionFee.ratePercent,
                fixedCents = campaignDetails.campaign.giving!!.transactionFee.fixedCents
            )
        )
    }

    // Return to the donation amount screen.
    private fun reduceShowAmountStep(
        state: DonationPaymentScreenState
    ): DonationPaymentScreenState {
        // Used when a leave-without-saving dialog is confirmed on the note screen. noteOfSupport
        // is not touched, so the unsaved draft in noteTextFieldState is dropped.
        return state.copy(
            donationScreen = DonationPaymentScreenState.DonationScreen.AMOUNT
        )
    }

    // Users tapped the info icon by the transaction fee. Show the transaction fee info dialog.
    private fun reduceShowTransactionFeeInfo(
        state: DonationPaymentScreenState
    ): DonationPaymentScreenState {
        return state.copy(
            isTransactionFeeMoreInfoDialogShown = true
        )
    }

    // Users toggled whether or not they should pay the Stripe transaction fee. Set a flag on the state.
    private fun reduceNoteOfSupport(
        action: DonationEvent.SetCoverTransactionFee,
        state: DonationPaymentScreenState
    ): DonationPaymentScreenState {
        // Only the flag changes and transactionFee is not recomputed. The flag is later sent as
        // coverTransactionFee and decides whether the fee is reported when tracking.
        return state.copy(
            isPayingTransactionFee = action.isPayingTransactionFee
        )
    }

    // Users toggled whether or not they should share their email. Set a flag on the state.
    private fun reduceAnonymous(
        action: DonationEvent.SetShareEmail,
        state: DonationPaymentScreenState
    ): DonationPaymentScreenState {
        return state.copy(
            isSharingEmail = action.isSharingEmail
        )
    }

    // Open the note of support screen with the saved note as its text.
    private fun reduceOpenNoteOfSupport(
        state: DonationPaymentScreenState
    ): DonationPaymentScreenState {
        // A new TextFieldState is seeded from the saved note each time the screen opens. Edits
        // stay in this field until reduceNoteChanged copies them back, so cancelling loses them.
        return state.copy(
            noteTextFieldState = TextFieldState(state.noteOfSupport),
            donationScreen = DonationPaymentScreenState.DonationScreen.NOTE_OF_SUPPORT
        )
    }

    // Users tapped into the more info about anonymity. Update state with a new flag.
    private fun reduceSetSheetVisible(
        state: DonationPaymentScreenState
    ): DonationPaymentScreenState {
        return state.copy(
            isAnonymousMoreInfoDialogShown = true
        )
    }

    // Users tapped either the anonymous donation option or the public donation option. Update the state with that
    // information and log the choice to the analytics service.
    private fun reduceDonateAnonymity(
        action: DonationEvent.SetAnonymous,
        state: DonationPaymentScreenState
    ): DonationPaymentScreenState {
        // The analytics call runs inside the reducer, which means it happens within updateState's
        // synchronized block.
        tracker.trackEventWithValues(
            if (action.isAnonymous) {
                "Tapped Donate Anonymously"
            } else {
                "Tapped Donate Publicly"
            },
            "screen_name" to "donation_payment"
        )

        return state.copy(
            isAnonymous = action.isAnonymous
        )
    }

    // Users saved the note. Store the trimmed note text and return to the amount screen.
    private fun reduceNoteChanged(
        state: DonationPaymentScreenState
    ): DonationPaymentScreenState {
        // Surrounding whitespace is trimmed, so "  Praying for you  " is saved as "Praying for
        // you". An all-blank note becomes "", which startDonation sends as null.
        return state.copy(
            noteOfSupport = state.noteTextFieldState.text.toString().trim(),
            donationScreen = DonationPaymentScreenState.DonationScreen.AMOUNT
        )
    }

    // Users cancelled a note that has text. Ask before leaving it unsaved.
    private fun reduceShowPaymentSheet(
        state: DonationPaymentScreenState
    ): DonationPaymentScreenState {
        // The dialog flag stays set until clearState runs, on DismissDialog, Cancel,
        // ConfirmDialogAction or one of the navigation events.
        return state.copy(
            showLeaveWithoutSavingDialog = true
        )
    }

    // Users cancelled an empty note. Return to the donation amount screen.
    private fun reduceShowAmountOnly(
        state: DonationPaymentScreenState
    ): DonationPaymentScreenState {
        return state.copy(
            donationScreen = DonationPaymentScreenState.DonationScreen.AMOUNT
        )
    }

    // Users tapped back on the amount screen after editing. Show the unsaved donation details dialog.
    private fun reduceShowError(
        state: DonationPaymentScreenState
    ): DonationPaymentScreenState {
        return state.copy(
            showUnsavedDonationDetailsDialog = true
        )
    }

    // Users tapped back on the note screen while the note has text. Ask before leaving it unsaved.
    private fun reduceShowPaymentSheetOnBack(
        state: DonationPaymentScreenState
    ): DonationPaymentScreenState {
        return state.copy(
            showLeaveWithoutSavingDialog = true
        )
    }

    // The payment sheet returned a result. Re-enable the actions.
    private fun reduceEnableActions(
        state: DonationPaymentScreenState
    ): DonationPaymentScreenState {
        // Runs first for every sheet result, so actions that reduceClearErrors disabled always
        // come back on, whatever the outcome.
        return state.copy(
            enableActions = true
        )
    }

    // The payment sheet was dismissed. Clear the payment sheet information.
    private fun reduceClearNote(
        state: DonationPaymentScreenState
    ): DonationPaymentScreenState {
        return state.copy(
            paymentSheetInformation = null
        )
    }

    // Payment was successful. Set the state to thank the user.
    private fun reduceShowThankYou(
        state: DonationPaymentScreenState
    ): DonationPaymentScreenState {
        // The payment sheet data is dropped along with the screen change, so the stored client
        // secret does not outlive a completed payment.
        return state.copy(
            donationScreen = DonationPaymentScreenState.DonationScreen.THANK_YOU,
            paymentSheetInformation = null
        )
    }

    // The payment sheet failed. Clear the payment sheet information, re-enable the actions and mark the
    // payment as failed.
    private fun reduceShowErrorAndClose(
        state: DonationPaymentScreenState
    ): DonationPaymentScreenState {
        // enableActions is already true from reduceEnableActions when this runs, and setting it
        // again leaves it true.
        return state.copy(
            paymentSheetInformation = null,
            enableActions = true,
            paymentFailed = true,
        )
    }

    // Store the client secret together with the payment sheet configuration.
    private fun reduceSetClientSecret(
        clientSecret: String,
        state: DonationPaymentScreenState
    ): DonationPaymentScreenState {
        // Every new client secret is paired with the one configuration built at construction.
        return state.copy(
            paymentSheetInformation = PaymentSheetInformation(
                clientSecret,
                paymentSheetConfiguration
            )
        )
    }

    // Transaction failed and we did not initiate payment. Do two things:
    // 1. Update state to re-enable the buttons.
    // 2. Update state to reflect that payment failed.
    private fun reduceFinishPayment(
        state: DonationPaymentScreenState
    ): DonationPaymentScreenState {
        return state.copy(
            enableActions = true,
            paymentFailed = true
        )
    }

    // Prepare to start a transaction. Do two things:
    // 1. Disable the buttons.
    // 2. Clear out the flag that says payment failed.
    private fun reduceClearErrors(
        state: DonationPaymentScreenState
    ): DonationPaymentScreenState {
        return state.copy(
            enableActions = false,
            paymentFailed = false
        )
    }

    // Track that the donation payment failed.
    private fun trackPaymentFailed() {
        // Called from both failure paths: an API failure in startDonation and a Failed result from
        // the payment sheet.
        tracker.trackEventWithValues(
            "Donation Payment Failed",
            "screen_name" to "donation_payment"
        )
    }

    /**
     * Events are handled on the caller's thread. Only Continue starts asynchronous work, through
     * startDonation. userEdited is marked before dispatch, so the when block below already sees
     * the new value.
     */
    fun onAction(action: DonationEvent) {
        if (action !is DonationEvent.Back) {
            userEdited = true
        }
        when (action) {
            is DonationEvent.AmountSelected -> {
                tracker.trackEventWithValues(
                    "Tapped Donation Amount",
                    "amount" to "$${action.amount.amountValue}",
                    "screen_name" to "donation_payment"
                )
                updateState { reduceAmountSelected(action, it) }
            }
            is DonationEvent.CustomAmountSet -> {
                updateState { reduceCustomAmount(action, it) }
            }
            is DonationEvent.LeaveNoteOfSupport -> {
                tracker.trackEventWithValues(
                    "Tapped Donation Add Note",
                    "community_id" to campaignDetails.community.id,
                    "campaign_id" to campaignDetails.campaign.id,
                    "screen_name" to "donation_payment"
                )
                updateState { reduceOpenNoteOfSupport(it) }
            }
            // Branches without "is" match singleton events by equality. Those with "is" match
            // event classes that carry data.
            DonationEvent.AnonymousMoreInfo -> {
                updateState { reduceSetSheetVisible(it) }
            }
            is DonationEvent.SetAnonymous -> {
                updateState { reduceDonateAnonymity(action, it) }
            }
            DonationEvent.DismissDialog -> {
                clearState()
            }
            DonationEvent.SaveNoteOfSupport -> {
                tracker.trackEventWithValues(
                    "Tapped Save Donation Note",
                    "community_id" to campaignDetails.community.id,
                    "campaign_id" to campaignDetails.campaign.id,
                    "screen_name" to "donation_payment"
                )
                updateState { reduceNoteChanged(it) }
            }
            // Dialogs are cleared before leaving, so none is still showing if the screen comes
            // back.
            DonationEvent.ViewCommunityGuidelines -> {
                clearState()
                navigationEvents.postEvent(
                    PaymentResult.OpenCommunityGuidelines("https://community.example/community-guidelines?plain=true")
                )
            }
            DonationEvent.OnCancelNoteOfSupport -> {
                // Checks the unsaved draft and not noteOfSupport. Text of only spaces counts as
                // blank, so it goes straight back without asking.
                if (state.noteTextFieldState.text.isNotBlank()) {
                    updateState { reduceShowPaymentSheet(it) }
                } else {
                    updateState { reduceShowAmountOnly(it) }
                }
            }
            // Back has three outcomes. On the amount screen it asks first if anything was edited,
            // or leaves at once otherwise. On the note screen it asks only if the draft has text.
            // On any other screen, such as thank-you, it leaves at once.
            DonationEvent.Back -> {
                if (state.donationScreen == DonationPaymentScreenState.DonationScreen.AMOUNT) {
                    if (userEdited) {
                        updateState { reduceShowError(it) }
                    } else {
                        navigationEvents.postEvent(PaymentResult.Dismiss)
                    }
                } else if (state.donationScreen == DonationPaymentScreenState.DonationScreen.NOTE_OF_SUPPORT) {
                    if (state.noteTextFieldState.text.isNotBlank()) {
                        updateState { reduceShowPaymentSheetOnBack(it) }
                    } else {
                        updateState { reduceShowAmountOnly(it) }
                    }
                } else {
                    navigationEvents.postEvent(PaymentResult.Dismiss)
                }
            }
            // Only tracked, with no state change, though userEdited is still set above.
            DonationEvent.OtherAmountClick -> {
                tracker.trackEventWithValues(
                    "Tapped Donation Amount",
                    "amount" to "other",
                    "screen_name" to "donation_payment"
                )
            }
            // The same event means "finish" on the thank-you screen and "pay now" everywhere else.
            DonationEvent.Continue -> {
                if (state.donationScreen == DonationPaymentScreenState.DonationScreen.THANK_YOU) {
                    navigationEvents.postEvent(PaymentResult.ThankYou)
                } else {
                    startDonation()
                }
            }
            DonationEvent.Cancel -> {
                clearState()
            }
            DonationEvent.ViewTransactionFeeInfo -> {
                updateState { reduceShowTransactionFeeInfo(it) }
            }
            is DonationEvent.SetCoverTransactionFee -> {
                updateState { reduceNoteOfSupport(action, it) }
            }
            is DonationEvent.SetShareEmail -> {
                updateState { reduceAnonymous(action, it) }
            }
            DonationEvent.ViewStripeInfo -> {
                clearState()
                // The giving data must be present here, or the !! throws.
                val infoUrl = campaignDetails.campaign.giving!!.transactionFee.infoUrl
                navigationEvents.postEvent(PaymentResult.OpenInfoUrl(infoUrl))
            }
            DonationEvent.ConfirmDialogAction -> {
                // clearState does not change donationScreen, so the check that follows still sees
                // the screen on which the dialog was confirmed.
                clearState()
                if (state.donationScreen == DonationPaymentScreenState.DonationScreen.NOTE_OF_SUPPORT) {
                    updateState { reduceShowAmountStep(it) }
                } else {
                    navigationEvents.postEvent(PaymentResult.Dismiss)
                }
            }
        }
    }

    /**
     * Expects the outcome of the sheet opened with the stored paymentSheetInformation. Each branch
     * changes state after enabling actions, and only Failed sets paymentFailed.
     */
    fun onPaymentSheetResult(paymentSheetResult: PaymentSheetResult) {
        updateState { reduceEnableActions(it) }
        when (paymentSheetResult) {
            is PaymentSheetResult.Canceled -> {
                tracker.trackEventWithValues(
                    "Dismissed Stripe Donation Sheet",
                    "screen_name" to "donation_payment"
                )
                updateState { reduceClearNote(it) }
            }
            is PaymentSheetResult.Failed -> {
                updateState { reduceShowErrorAndClose(it) }
                trackPaymentFailed()
                logDebug("Donation Failed", paymentSheetResult.error)
            }
            is PaymentSheetResult.Completed -> {
                // Tracking waits for fresh campaign details so that totals include this donation.
                // The thank-you state below is set whatever this call returns, and no event is
                // sent if it fails.
                campaignRepository.getCampaignDetails(campaignDetails.campaign.id).success { model ->
                    trackDonationPurchased(model)
                }
                updateState { reduceShowThankYou(it) }
            }
        }
    }

    // Track the completed donation using the refreshed campaign giving details.
    private fun trackDonationPurchased(model: CampaignDetailModel) {
        // If the refreshed campaign has no giving data, nothing is tracked.
        model.campaign.giving?.let { giving ->
            val donationAmount = if (state.otherAmount.isEmpty()) {
                state.selectedAmount.amountValue
            } else {
                state.otherAmount
            }
            // Progress is raised divided by goal, clamped to 0 to 1, then scaled: 750 of 1000
            // gives 75.0, and 1500 of 1000 gives 100.0. total_charged turns grossed-up cents into
            // dollars with two decimals, rounding half up, so 5150 cents gives "51.50".
            tracker.trackEventWithValues(
                "Donation Purchased",
                "community_id" to campaignDetails.community.id,
                "user_id" to userRepository.userState.value?.id,
                "giving_campaign_id" to campaignDetails.campaign.id,
                "donation_amount" to donationAmount,
                "is_anonymous" to state.isAnonymous,
                "has_note_of_support" to state.noteOfSupport.isNotBlank(),
                "has_hallow_match" to (giving.hallowMatch != null),
                "campaign_goal_amount" to giving.goalAmountRounded,
                "percent_progress_towards_goal" to giving.currentTotalRaisedIncludingMatchRounded
                    .toFloat()
                    .div(giving.goalAmountRounded)
                    .coerceIn(0F, 1F)
                    .times(100),
                "fee_covered" to state.isPayingTransactionFee,
                "fee_coverage" to if (state.isPayingTransactionFee) state.transactionFee else null,
                "total_charged" to stripeTransactionCalculator.grossUpAmount(
                    BigDecimal(state.otherAmountValue * 100),
                    ratePercent = campaignDetails.campaign.giving!!.transactionFee.ratePercent,
                    fixedCents = campaignDetails.campaign.giving!!.transactionFee.fixedCents
                ).divide(BigDecimal("100"), 2, RoundingMode.HALF_UP).toPlainString(),
                "screen_name" to "donation_payment"
            )
        }
    }

    /**
     * The steps run in order: track the tap, disable actions and clear the failure flag, then
     * request a client secret. The request reads state when the coroutine runs, so it uses the
     * values current at that point.
     */
    private fun startDonation() {
        tracker.trackEventWithValues(
            "Tapped Donation Pay Now",
            "community_id" to campaignDetails.community.id,
            "user_id" to userRepository.userState.value?.id,
            "giving_campaign_id" to campaignDetails.campaign.id,
            "screen_name" to "donation_payment"
        )

        updateState { reduceClearErrors(it) }

        viewModelScope.launch {
            val result = campaignRepository.donateToCampaign(
                communityId = campaignDetails.community.id.toLong(),
                campaignId = campaignDetails.campaign.id,
                request = CampaignDonationRequest(
                    sendAnonymous = state.isAnonymous,
                    amountInCents = BigDecimal(state.otherAmountValue * 100),
                    noteOfSupport = state.noteOfSupport.takeIf { it.isNotBlank() },
                    coverTransactionFee = state.isPayingTransactionFee,
                    shouldStoreEmail = state.isSharingEmail
                )
            )

            when (result) {
                is ApiResult.ApiSuccess -> {
                    // Storing non-null paymentSheetInformation is the only step that hands on the
                    // client secret. onPaymentSheetResult clears it again afterward.
                    updateState { reduceSetClientSecret(result.value.clientSecret, it) }
                }
                is ApiResult.ApiFailure -> {
                    // No sheet data is stored on failure, so the actions are re-enabled here and
                    // paymentFailed is set, with no sheet result to follow.
                    trackPaymentFailed()
                    updateState { reduceFinishPayment(it) }
                }
            }
        }
    }
}
