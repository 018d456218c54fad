/*
 * Runs a subscription purchase. It uses the given offer or the option's base offer, logs the
 * attempt, and asks SubscriptionRepository to buy the product with that offer's token. The outcome
 * is mapped to an ApiResult. An AlreadyOwned error becomes a subscription sync, and the user from
 * that sync is the success value. Any other failure, including a failed sync, is returned as
 * ApiFailure rather than thrown.
 */
package app.hallow.android.utilities

import android.app.Activity
import app.hallow.android.R
import app.hallow.android.models.Offer
import app.hallow.android.models.SubscriptionError
import app.hallow.android.models.SubscriptionOption
import app.hallow.android.models.User
import app.hallow.android.repositories.SubscriptionRepository
import app.hallow.android.scenes.BaseApplication
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import adapters.logWarningWithTag
import adapters.showResource

class SubscriptionPurchaser(
    private val subscriptionRepository: SubscriptionRepository
) {
    suspend fun purchase(option: SubscriptionOption, offer: Offer?, activity: Activity): ApiResult<User> {
        val offerToUse = offer ?: option.baseOffer

        // Without an offer there is no token to buy with. The failure is logged, left as a Bugsnag
        // breadcrumb and returned before any tracking or purchase call.
        if (offerToUse == null) {
            val throwable = IllegalStateException("No Base Offer.")
            logWarningWithTag("SubscriptionPurchaser", "Subscription Failed | Error: $throwable")
            Bugsnag.leaveBreadcrumb("Subscription Failed", mapOf("Error" to throwable), BreadcrumbType.ERROR)
            return ApiResult.ApiFailure(throwable)
        }

        BaseApplication.instance.tracker.get().logEventWithProperties(
            "SubscriptionPurchaser.purchase()",
            mapOf(
                "product" to option.product.sku,
                "offer_id" to offerToUse.id,
                "period_text" to offerToUse.getTrialPeriodText()
            )
        )

        val chargeResult = subscriptionRepository.purchaseProduct(option.product, offerToUse.offerToken, activity)

        return when(chargeResult) {
            is ApiResult.ApiSuccess -> ApiResult.ApiSuccess(chargeResult.value)
            is ApiResult.ApiFailure -> {
                // Exceptions from the sync, from getOrThrow or from the rethrow of other errors
                // all end in the catch below. That makes every failure path return ApiFailure
                // instead of propagating.
                try {
                    when(chargeResult.exception) {
                        is SubscriptionError.AlreadyOwned -> {
                            showResource(R.string.subscription_syncing_prompt)

                            val syncResult = subscriptionRepository.syncSubscription()

                            ApiResult.ApiSuccess(syncResult.getOrThrow())
                        }
                        else -> throw chargeResult.exception
                    }
                } catch (e: Throwable) {
                    return ApiResult.ApiFailure(e)
                }
            }
        }
    }

    companion object
}
