/*
 * Holds the gift screen's UI state as an immutable value. Every field has a default, so an empty
 * constructor gives the initial screen, and changes are made by copying.
 */
package app.gift

import app.hallow.android.models.GiftHistory
import app.hallow.android.models.InAppPurchaseOption
import app.hallow.android.models.User

data class GiftScreenState(
    val loadingState: LoadingState = LoadingState.NONE,
    val updateEmailErrorMessage: String? = null,
    val user: User? = null,
    val showSponsorParish: Boolean = false,
    val emailUpdated: Boolean = false,
    val showEmailInputScreen: Boolean = false,
    val sponsorParishEmailScreen: Boolean = false,
    val showConfirmationScreen: Boolean = false,
    val sponsorParishConfirmation: Boolean = false,
    val giftOption: InAppPurchaseOption? = null,
    val giftHistory: List<GiftHistory> = listOf(),
    val showBackArrow: Boolean = false
) {
    /**
     * Names which action is in progress, with NONE meaning nothing is loading.
     */
    enum class LoadingState {
        NONE,
        LOADING_CHECKOUT,
        LOADING_CONTACT_HALLOW,
        LOADING_CHANGE_EMAIL
    }
}
