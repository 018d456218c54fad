/*
 * Holds one immutable snapshot of the donation flow's UI: the preset or typed amount, campaign and
 * community details, which step is showing, dialog and fee flags, and payment sheet data. New
 * states come from copying with changed fields, and the amount to charge is derived from
 * otherAmount and selectedAmount.
 */
package app.hallow.android.scenes.community.giving

import androidx.compose.foundation.text.input.TextFieldState
import app.hallow.donation.PaymentSheetInformation

data class DonationPaymentScreenState(
    val selectedAmount: DonationAmount = DonationAmount.FIFTY,
    val communityName: String = "",
    val communityLegalName: String = "",
    val campaignImageUrl: String? = null,
    val campaignTitle: String = "",
    val campaignId: Long = 0,
    val isAnonymous: Boolean = false,
    val noteOfSupport: String = "",
    val otherAmount: String = "",
    val noteTextFieldState: TextFieldState = TextFieldState(),
    val isAnonymousMoreInfoDialogShown: Boolean = false,
    val donationScreen: DonationScreen = DonationScreen.AMOUNT,
    val paymentSheetInformation: PaymentSheetInformation? = null,
    val enableActions: Boolean = true,
    val showUnsavedDonationDetailsDialog: Boolean = false,
    val showLeaveWithoutSavingDialog: Boolean = false,
    val paymentFailed: Boolean = false,
    val transactionFee: String = "",
    val isPayingTransactionFee: Boolean = false,
    val isSharingEmail: Boolean = false,
    val isTransactionFeeMoreInfoDialogShown: Boolean = false,
    val isCampaignClosed: Boolean = false,
    val userEmail: String = "",
) {
    /**
     * The steps of the flow; a new state starts on AMOUNT.
     */
    enum class DonationScreen {
        AMOUNT, NOTE_OF_SUPPORT, THANK_YOU
    }

    /**
     * Each preset carries its whole-number amount, which otherAmountValue falls back to when no
     * other amount has been typed.
     */
    enum class DonationAmount(val amountValue: Int) {
        TEN(10), TWENTY(20), FIFTY(50), ONE_HUNDRED(100), TWO_HUNDRED(200), FIVE_HUNDRED(500)
    }

    /**
     * Built again for every instance; it lists all six presets in ascending order.
     */
    val amountOptions: List<DonationAmount> = listOf(
        DonationAmount.TEN, DonationAmount.TWENTY,
        DonationAmount.FIFTY, DonationAmount.ONE_HUNDRED,
        DonationAmount.TWO_HUNDRED, DonationAmount.FIVE_HUNDRED,
    )

    /**
     * A typed amount wins over the preset. For example, otherAmount "75" gives 75, while an empty
     * otherAmount with the default FIFTY gives 50.
     */
    val otherAmountValue: Int get() = if (otherAmount.isNotEmpty()) otherAmount.toInt() else selectedAmount.amountValue
}
