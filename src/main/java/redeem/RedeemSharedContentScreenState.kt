/*
 * Holds the UI state for redeeming shared content, and turns redemption availability and the
 * optional subscription option into the action button label and the price line during composition.
 * The state flags combine into isLocked, which is true until subscription information loads and
 * while a subscribe or redeem is in progress. Both texts show the gift label whenever a redemption
 * is left, and otherwise fall back to trial pricing or plain pricing.
 */
package redeem

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import app.hallow.android.models.SubscriptionOption

data class RedeemSharedContentScreenState(
    val referrerName: String? = null,
    val isSubscriptionInformationLoaded: Boolean = false,
    val contentTitle: String = "",
    val contentSubtitle: String = "",
    val numSessionsUsed: Int = 0,
    val hasRedemptionsLeft: Boolean = false,
    val isBillingDialogShown: Boolean = false,
    val isPrayerRedeemed: Boolean = false,
    val isSubscribing: Boolean = false,
    val isRedeeming: Boolean = false,
    val errorToastTextResId: Int? = null,
    val subscriptionOption: SubscriptionOption? = null,
    val imageUrl: String? = null,
) {
    /**
     * These are set once per instance; copy() builds a new instance, so they always match the
     * constructor values.
     */
    val isOutOfRedemptions = !hasRedemptionsLeft
    val isLocked = !isSubscriptionInformationLoaded || isSubscribing || isRedeeming

    val buttonText: String
        @Composable get() {
            val freeTrialOptionFromPlan = subscriptionOption?.getTrialOffer()
            val trialPeriodInDays = freeTrialOptionFromPlan?.trialPeriodInDays

            return when {
                // A redemption is still available
                hasRedemptionsLeft -> stringResource(id = R.string.redeem_gift)
                trialPeriodInDays != null -> {
                    // A trial offer implies a subscription option is present
                    val introCostFormatted =
                        subscriptionOption!!.getIntroCostFormatted(subscriptionOption.getTrialOffer())
                    stringResource(
                        id = R.string.redeem_trial_zero_dollars,
                        trialPeriodInDays,
                        introCostFormatted ?: subscriptionOption.getZeroDollarsFormatted()
                    )
                }
                else -> stringResource(id = R.string.general_phrase_subscribe_to_unlock)
            }
        }

    val priceText: String
        @Composable get() {
            val freeTrialOptionFromPlan = subscriptionOption?.getTrialOffer()
            val trialPeriodText = freeTrialOptionFromPlan?.getTrialPeriodText()
            return when {
                hasRedemptionsLeft -> stringResource(id = R.string.redeem_gift)
                // Without a subscription option there is nothing to price, so the line is left
                // empty.
                subscriptionOption == null -> ""
                trialPeriodText == null -> subscriptionOption.getPriceText()
                else -> {
                    // Monthly products show only the monthly cost after the trial; other products
                    // show the yearly cost and also the monthly cost.
                    if (subscriptionOption.product.isMonthly())
                        stringResource(
                            id = R.string.trial_free_then_plan_cost_monthly,
                            trialPeriodText,
                            subscriptionOption.getMonthlyCostFormatted()
                        )
                    else
                        stringResource(
                            id = R.string.trial_free_then_plan_cost,
                            trialPeriodText,
                            subscriptionOption.getYearlyCostFormatted(),
                            subscriptionOption.getMonthlyCostFormatted()
                        )
                }
            }
        }
}
