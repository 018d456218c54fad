package app.gift

import app.hallow.android.models.GiftHistory

/** What the gift screen asks of GiftViewModel.onAction. */
sealed interface GiftAction {
    /** Leaves the gift screen. */
    data object Finish : GiftAction
    /** Sponsors a parish or school: asks for an email first when the user has none. */
    data object Contact : GiftAction
    /** Opens the email input. */
    data object EnterEmail : GiftAction
    data class SubmitEmail(val email: String) : GiftAction
    data object EmailUpdated : GiftAction
    /** Buys a gift for friends and family: asks for an email first when the user has none. */
    data object ChangeEmail : GiftAction
    data class Message(val message: String) : GiftAction
    /** Back from the confirmation to the gift list. */
    data object Done : GiftAction
    data object CloseEmailInput : GiftAction
    /** Shares the redeem link of a purchased gift. */
    data class GiftHistoryShare(val giftHistory: GiftHistory) : GiftAction
}
