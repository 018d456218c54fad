/*
 * Immutable state for the redeem-gift screen. Every field has a default, so an empty constructor
 * gives CAN_REDEEM, no purchaser, empty texts, zero trial days and no redeeming in progress.
 */
package app.gift

import app.hallow.android.models.community.UserProfile

data class RedeemGiftScreenState(
    val giftState: GiftState = GiftState.CAN_REDEEM,
    val subscriptionText: String = "",
    val purchaser: UserProfile? = null,
    val currentUserName: String = "",
    val currentUserImage: String? = null,
    val currentUserLoginMethod: String? = null,
    val showCurrentUser: Boolean = false,
    val trialDays: Int = 0,
    val isRedeeming: Boolean = false,
) {
    enum class GiftState {
        LOADING,
        CAN_REDEEM,
        NOT_REDEEMABLE_BY_USER,
        ALREADY_REDEEMED,
        REDEEMED_SUCCESSFUL
    }
}
