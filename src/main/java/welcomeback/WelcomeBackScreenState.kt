/*
 * Holds the immutable state of the welcome-back offer screen and derives its button and price
 * strings from the loaded subscription option and its offer tagged "welcomeback". Both strings
 * read resources, so they can only be read during composition.
 */
package welcomeback

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import app.hallow.android.models.SubscriptionOption

data class WelcomeBackScreenState(
    val contentTitle: String = "",
    val contentSubtitle: String = "",
    val imageUrl: String? = null,
    val isSubscribed: Boolean = false,
    val isBillingDialogShown: Boolean = false,
    val subscriptionOption: SubscriptionOption? = null,
    val isSubscribing: Boolean = false,
    val isSubscriptionInformationLoaded: Boolean = false,
    val errorToastTextResId: Int? = null,
) {
    val isSubscribeEnabled = !isSubscriptionInformationLoaded || isSubscribing
    val welcomeBackOffer = subscriptionOption?.getTaggedOffer("welcomeback")
    val trialPeriodText = welcomeBackOffer?.getTrialPeriodText()

    /**
     * Shows the trial-redemption text only when both the trial length in days and the formatted
     * intro cost exist; if either is missing, or no option is loaded, it falls back to the generic
     * subscribe phrase.
     */
    val buttonText: String
        @Composable get() {
            val trialPeriodInDays = welcomeBackOffer?.trialPeriodInDays
            val introCost = subscriptionOption?.getIntroCostFormatted(welcomeBackOffer)
            return if (trialPeriodInDays != null && introCost != null) {
                stringResource(R.string.redeem_trial_zero_dollars, trialPeriodInDays, introCost)
            } else {
                stringResource(R.string.general_phrase_subscribe_to_unlock)
            }
        }

    val priceText: String
        @Composable get() {
            val trialPeriodText = welcomeBackOffer?.getTrialPeriodText()
            // No option gives an empty string. An offer without trial text shows the plain price.
            // A monthly product with a trial shows only the monthly cost, and any other product
            // shows yearly and monthly cost.
            return when {
                subscriptionOption == null -> ""
                trialPeriodText == null -> subscriptionOption.getPriceText()
                subscriptionOption.product.isMonthly() -> stringResource(
                    R.string.trial_free_then_plan_cost_monthly, trialPeriodText,
                    subscriptionOption.getMonthlyCostFormatted())
                else -> stringResource(R.string.trial_free_then_plan_cost, trialPeriodText,
                    subscriptionOption.getYearlyCostFormatted(), subscriptionOption.getMonthlyCostFormatted())
            }
        }
}
