/*
 * Runs a subscription change and exposes the repository's subscription options, plus the product
 * to show as current, as LiveData. upgradeSubscription shows the chosen product at once. A
 * coroutine then checks for a stored subscription, a receipt and an offer, and asks
 * SubscriptionRepository to upgrade using the caller's Activity. Afterwards it tracks a success
 * and resets the product from the user the result yields, or from the stored subscription when
 * none comes back. Failures are logged and left as Bugsnag breadcrumbs, and any failure except a
 * user cancel posts a toast.
 */
package app.settings

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.hallow.android.R
import app.hallow.android.models.Product
import app.hallow.android.models.Subscription
import app.hallow.android.models.SubscriptionError
import app.hallow.android.models.SubscriptionOption
import app.hallow.android.models.User
import app.hallow.android.repositories.SubscriptionRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.Result
import app.hallow.android.utilities.getOrNull
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import adapters.logError
import adapters.MainThreadRunner
import kotlinx.coroutines.launch
import dagger.Lazy

class EditSubscriptionViewModel(private val userRepository: UserRepository, private val subscriptionRepository: SubscriptionRepository, private val tracker: Lazy<app.hallow.android.utilities.EventTracker>) : ViewModel() {
    val subscriptionLiveData = subscriptionRepository.subscriptionOptionsFlow.asLiveData(viewModelScope.coroutineContext)
    /**
     * currentSubscription is a getter with no backing field and reads the constructor's
     * userRepository, so using it here before its declaration is fine.
     */
    private val mutableProduct: MutableLiveData<Product?> = MutableLiveData(currentSubscription?.product)

    private fun updateProduct(user: User?) {
        // A null user means no updated user came back, so the product falls back to the stored
        // subscription.
        mutableProduct.value = if (user == null) currentSubscription?.product else user.subscription?.product
    }

    private fun logUpgradeFailure(throwable: Throwable) {
        logError("EditSubscriptionViewModel", "Subscription Failed | Error: $throwable")
        Bugsnag.leaveBreadcrumb("Upgrade Failed", mapOf("Error" to throwable), BreadcrumbType.ERROR)
        // A cancel by the user is still logged and breadcrumbed, but shows no error toast.
        if (throwable !is SubscriptionError.UserCanceled) {
            MainThreadRunner.postIntToMain(R.string.settings_edit_subscription_error_prompt, android.widget.Toast.LENGTH_LONG)
        }
    }

    fun upgradeSubscription(option: SubscriptionOption, activity: Activity) {
        // Choosing the product already shown does nothing, so a second tap on an option whose
        // upgrade is still running starts no new upgrade.
        if (mutableProduct.value != option.product) {
            // The previous product is kept so a failure can restore it, and the new one is shown
            // before the upgrade finishes.
            val lastProduct = mutableProduct.value
            mutableProduct.value = option.product
            viewModelScope.launch {
                val current = currentSubscription
                if (current == null) {
                    logUpgradeFailure(IllegalStateException("No Subscription."))
                    updateProduct(null)
                    return@launch
                }

                val latestReceipt = current.latestReceipt
                if (latestReceipt == null) {
                    logUpgradeFailure(IllegalStateException("No Latest Receipt."))
                    updateProduct(null)
                    return@launch
                }

                // A trial offer wins over the base offer, and its offerToken is what the
                // repository receives.
                val offer = option.getTrialOffer() ?: option.baseOffer
                if (offer == null) {
                    logUpgradeFailure(IllegalStateException("No Base Offer."))
                    updateProduct(null)
                    return@launch
                }

                // Read before the upgrade, so the tracking event can report the old SKU next to
                // the new one.
                val effectPreviousSubscriptionProductId = current.product.sku
                val result = subscriptionRepository.upgradeSubscription(
                    option.product,
                    offer.offerToken,
                    latestReceipt,
                    activity
                )

                if (result is Result.Success) {
                    val effectNewSubscriptionProductId = result.value.subscription?.product?.sku
                    tracker.get().trackEventWithValues(
                        "Subscription Upgraded",
                        "previous_subscription" to effectPreviousSubscriptionProductId,
                        "new_subscription" to effectNewSubscriptionProductId
                    )
                }

                // lastProduct is restored here, but updateProduct below still sets the final value
                // from whatever the result yields.
                if (result is Result.Failure) {
                    logUpgradeFailure(result.exception)
                    mutableProduct.value = lastProduct
                }
                updateProduct(result.getOrNull())
            }
        }
    }

    val productLiveData: LiveData<Product?> get() = mutableProduct

    /**
     * Read fresh from the repository on each access, so each check in upgradeSubscription sees the
     * user stored at that moment.
     */
    val currentSubscription: Subscription?
        get() = userRepository.getUser()?.subscription

    companion object
}
