/*
 * Private composables that render GiftScreen with fixed, hand-built GiftScreenState values, so the
 * screen can be shown in separate configurations without live data. Each filled composable builds
 * the same sample User and LoadingState.NONE, then changes one part of the state: a purchase
 * option with history, the email-input flag, or the confirmation flag. onAction gets one of three
 * top-level functions that take a GiftAction and do nothing, so every action the screen raises is
 * dropped.
 */
package app.gift

import androidx.compose.runtime.Composable
import app.gift.GiftScreenState.LoadingState
import app.hallow.android.models.GiftHistory
import app.hallow.android.models.InAppPurchaseOption
import app.hallow.android.models.Product
import app.hallow.android.models.User
import java.util.Date

/**
 * Takes a GiftAction and returns without effect; it is passed by reference as onAction so that
 * screen events go nowhere.
 */
private fun ignoreDismiss(it: GiftAction) {}

/**
 * Has the same empty body as ignoreDismiss; the previews differ only in which of these handlers
 * they pass.
 */
private fun ignoreGiftClick(it: GiftAction) {}

private fun ignoreRedeemClick(it: GiftAction) {}

/**
 * Has an empty body, so it emits no UI.
 */
@Composable
private fun showEmptyPreview() {
}

@Composable
private fun showPurchaseOptionPreview() {
    // The User is built from positional arguments, and the same list appears in all three
    // previews, so a change to User's constructor has to be made in each one. giftOption holds
    // 69.99 USD. giftHistory has two entries that share a promo code: the first has a null
    // redemption and the second has a Redemption dated now.
    GiftScreen(
        state = GiftScreenState(
            loadingState = LoadingState.NONE,
            user = User(
                1,
                "pat@mail.example",
                null,
                "John",
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                "jo",
                null,
                listOf(),
                null,
                null,
                false,
                false,
                null,
                false,
                false,
                "I am a bio that is very long and should be truncated at some point maybe not.",
                null,
            ),
            showSponsorParish = true,
            giftOption = InAppPurchaseOption(product = Product(sku = ""), amount = 69.99f, currencyCode = "USD"),
            giftHistory = listOf(
                GiftHistory(purchaseDate = Date(), promoCode = "ABC123", redemption = null),
                GiftHistory(
                    purchaseDate = Date(),
                    promoCode = "ABC123",
                    redemption = GiftHistory.Redemption(date = Date())
                ),
            )
        ),
        onAction = ::ignoreDismiss,
    )
}

@Composable
private fun showRedeemedPreview() {
    // Uses the same user and loading state as above, with no giftOption or history given, and sets
    // showEmailInputScreen to true.
    GiftScreen(
        state = GiftScreenState(
            loadingState = LoadingState.NONE,
            user = User(
                1,
                "pat@mail.example",
                null,
                "John",
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                "jo",
                null,
                listOf(),
                null,
                null,
                false,
                false,
                null,
                false,
                false,
                "I am a bio that is very long and should be truncated at some point maybe not.",
                null,
            ),
            showSponsorParish = true,
            showEmailInputScreen = true
        ),
        onAction = ::ignoreGiftClick,
    )
}

@Composable
private fun showUserPreview() {
    // Uses the same base state again, with showConfirmationScreen set to true instead of the
    // email-input flag.
    GiftScreen(
        state = GiftScreenState(
            loadingState = LoadingState.NONE,
            user = User(
                1,
                "pat@mail.example",
                null,
                "John",
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                "jo",
                null,
                listOf(),
                null,
                null,
                false,
                false,
                null,
                false,
                false,
                "I am a bio that is very long and should be truncated at some point maybe not.",
                null,
            ),
            showSponsorParish = true,
            showConfirmationScreen = true
        ),
        onAction = ::ignoreRedeemClick,
    )
}
