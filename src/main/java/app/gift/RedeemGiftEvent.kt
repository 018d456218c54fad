package app.gift

/** What the redeem-gift screen does next, as its view model posts it: leave, regift the code, or open prayers or settings. */
sealed interface RedeemGiftEvent {
    data object Close : RedeemGiftEvent
    data class Regift(val code: String) : RedeemGiftEvent
    data object ExplorePrayers : RedeemGiftEvent
    data object ReviewSettings : RedeemGiftEvent
}
