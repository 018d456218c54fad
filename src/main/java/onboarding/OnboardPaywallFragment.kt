/*
 * Onboarding paywall fragment that fixes the paywall trigger to onboarding and forwards purchase
 * and cancel actions to callbacks the host sets.
 */
package onboarding

import adapters.runSafely
import adapters.trackProductEvent
import app.hallow.android.models.Product
import app.hallow.android.scenes.subscription.HallowHeliumPaywallFragment
import app.hallow.android.scenes.subscription.HeliumTrigger
import app.paywall.actions.PaywallActions

class OnboardPaywallFragment : HallowHeliumPaywallFragment(), PaywallActions {
    /**
     * Both callbacks start as empty defaults, so actions before the setters run do nothing.
     */
    private var onPurchased: () -> Unit = ::defaultPurchaseAction
    private var onBackPressed: () -> Unit = ::defaultBackAction

    fun setOnPurchased(callback: () -> Unit) {
        onPurchased = callback
    }

    fun setOnBackPressed(callback: () -> Unit) {
        onBackPressed = callback
    }

    /**
     * Records an Onboard product event before calling onPurchased, both inside runSafely.
     */
    override fun purchaseProduct(product: Product) = runSafely { dispatchPurchase(product) }

    /**
     * unableToLoadData is ignored; every cancel goes to onBackPressed.
     */
    override fun cancel(unableToLoadData: Boolean) = runSafely(::dispatchBack)

    private fun dispatchBack() {
        onBackPressed()
    }

    private fun dispatchPurchase(product: Product) {
        trackProductEvent("Onboard", product)
        onPurchased()
    }

    override fun loadTriggerFromArguments() {
        trigger = HeliumTrigger.onboarding
    }

    private fun defaultPurchaseAction() {

    }

    private fun defaultBackAction() {

    }
}
