/*
 * Lists the user actions the donation payment screen can report as one sealed set, so a when over
 * DonationEvent must handle each case. The object cases carry no data. The data classes carry the
 * chosen preset amount, the raw custom amount text, or the new on/off state for the transaction
 * fee, email sharing and anonymity.
 */
package app.hallow.android.scenes.community.giving

sealed interface DonationEvent {
    data object Back : DonationEvent

    data class AmountSelected(val amount: DonationPaymentScreenState.DonationAmount) : DonationEvent

    data object OtherAmountClick : DonationEvent
    data class CustomAmountSet(val customAmount: String) : DonationEvent


    data object ViewTransactionFeeInfo : DonationEvent
    data class SetCoverTransactionFee(val isPayingTransactionFee: Boolean) : DonationEvent

    data object LeaveNoteOfSupport : DonationEvent
    data object SaveNoteOfSupport : DonationEvent
    data object OnCancelNoteOfSupport : DonationEvent

    data object ViewStripeInfo : DonationEvent
    data class SetShareEmail(val isSharingEmail: Boolean) : DonationEvent

    data object AnonymousMoreInfo : DonationEvent
    data class SetAnonymous(val isAnonymous: Boolean) : DonationEvent
    data object ViewCommunityGuidelines : DonationEvent

    data object Continue : DonationEvent
    data object Cancel : DonationEvent

    data object ConfirmDialogAction : DonationEvent
    data object DismissDialog : DonationEvent
}
