package redeem

/** What the redeem-shared-content screen reports to its view model (RedeemSharedContentViewModel.onAction). */
sealed interface RedeemAction {
    /** The screen opened: load the subscription options once. */
    data object LoadSubscriptionOptions : RedeemAction

    /** The main button: redeem while redemptions are left, else open billing. */
    data object RedeemClicked : RedeemAction

    /** Billing was opened for the shown option: a purchase is in progress. */
    data object PurchaseClicked : RedeemAction

    /** The error toast was shown: clear it. */
    data object Reset : RedeemAction
}
