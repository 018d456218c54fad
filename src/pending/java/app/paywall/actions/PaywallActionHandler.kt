/*
 * Turns paywall UI actions into billing calls and listener events, and reports each outcome on the
 * `PaywallEventListener`. The only state it holds is `selectedProductId`: `selectProduct` sets it
 * and `makePurchase` reads it, so a product should be selected before a purchase starts.
 * `makePurchase` chooses one of two purchase routes. Product IDs in `stripeProductIds`, or ones
 * the delegate supports, go straight to the delegate by ID; any other ID is resolved through
 * `productLoader` first. The billing result is then mapped to a paywall `PurchaseResult`, and a
 * matching event is sent for each case.
 */
package app.paywall.actions

import app.billing.BillingDelegate
import app.billing.PurchaseInfo
import app.billing.ProductLoader
import app.billing.StripeCheckoutDelegate
import app.paywall.events.CustomPaywallAction
import app.paywall.events.PaywallButtonPressedEvent
import app.paywall.events.PaywallDismissedEvent
import app.paywall.events.PaywallOpenFailedEvent
import app.paywall.events.PaywallUnavailableReason
import app.paywall.events.PurchaseCancelled
import app.paywall.events.PurchaseFailed
import app.paywall.events.PurchasePending
import app.paywall.events.PurchasePressed
import app.paywall.events.PurchaseRestoreFailed
import app.paywall.events.PurchaseRestored
import app.paywall.events.PurchaseSucceeded
import kotlinx.serialization.json.JsonObject
import paywall.PurchaseResult
import logging.Logger

/**
 * Handles actions dispatched from a paywall.
 *
 * Supported actions:
 * - [makePurchase] - Initiates a purchase for the selected product
 * - [restorePurchases] - Restores previous purchases through the billing delegate
 * - [selectProduct] - Updates which product will be purchased when [makePurchase] is called
 * - [dismiss] - Hides the paywall and sends a [PaywallDismissedEvent] to the listener
 * - [dismissAll] - Hides the paywall and sends a [PaywallDismissedEvent] marked as dismissing all
 * - [onCtaPress] - Sends a [PaywallButtonPressedEvent] to the listener
 * - [showSecondaryPaywall] - Asks the listener for a paywall by UUID and reports a failure if none matches
 * - [onCustomAction] - Forwards arbitrary custom actions to the listener
 * - [showPaywall] - Prepares the listener and makes the paywall visible
 *
 * @param triggerName The trigger that caused this paywall to open.
 * @param paywallTemplateName The name of the paywall template being displayed.
 * @param delegate The billing delegate for restore/purchase operations.
 * @param logger Logger for debug output.
 * @param productLoader Loads product information for purchases.
 * @param isFallback Whether this is a fallback paywall.
 * @param stripeProductIds Product IDs configured for Stripe checkout.
 * @param callback Listener for paywall events and actions.
 */
class PaywallActionHandler(
    private val triggerName: String,
    private val paywallTemplateName: String,
    private val delegate: BillingDelegate,
    private val logger: Logger,
    private val productLoader: ProductLoader,
    private val isFallback: Boolean,
    private val stripeProductIds: Set<String>,
    private val callback: PaywallEventListener
) : PaywallActions {
    /**
     * Starts empty, and `makePurchase` never checks it, so a purchase before any `selectProduct`
     * call sends events and billing requests with an empty product ID.
     */
    private var selectedProductId = ""

    /**
     * Each path below sends `PurchasePressed` first and then exactly one outcome event (failed,
     * cancelled, pending or succeeded), unless a called method throws.
     */
    override suspend fun makePurchase(): PurchaseResult {
        logger.d("Action fired: makePurchase()")
        // Takes a snapshot because the function suspends, so a `selectProduct` call during the
        // purchase cannot change the ID used in later events.
        val productId = selectedProductId
        callback.send(
            PurchasePressed(
                productId,
                triggerName,
                paywallTemplateName,
                timestamp = System.currentTimeMillis(),
                fallback = isFallback
            )
        )

        // Assigned in both branches. Null marks the direct-by-ID route, and that later decides how
        // purchase info is looked up in the `Purchased` case.
        val productInfo: ProductInfo?
        val purchaseResult = if (productId in stripeProductIds || delegate.isProductSupported(productId)) {
            productInfo = null
            delegate.makePurchaseByProductId(productId)
        } else {
            // Only reached for IDs that are neither Stripe products nor supported by the delegate;
            // the loader must resolve the product details, base plan and offer.
            productInfo = productLoader.loadProduct(productId)
            if (productInfo == null) {
                val message = "Could not find matching product for $productId"
                callback.send(
                    PurchaseFailed(
                        productId,
                        triggerName,
                        paywallTemplateName,
                        timestamp = System.currentTimeMillis(),
                        fallback = isFallback,
                        error = message
                    )
                )
                // Returns before the delegate is called, so no cancelled, pending or succeeded
                // event can follow for this attempt.
                return PurchaseResult.Failed
            }
            delegate.purchase(
                productInfo.productDetails,
                productInfo.basePlanId,
                productInfo.offerId
            )
        }

        // Converts the billing-layer result into the paywall's own `PurchaseResult` with the
        // same-named case. The `when` has no `else` branch, so every billing result type must be
        // one of these four cases.
        return when (purchaseResult) {
            app.billing.PurchaseResult.Cancelled -> {
                callback.send(
                    PurchaseCancelled(
                        productId,
                        triggerName,
                        paywallTemplateName,
                        timestamp = System.currentTimeMillis(),
                        fallback = isFallback
                    )
                )
                PurchaseResult.Cancelled
            }
            
            is app.billing.PurchaseResult.Failed -> {
                // The error text is the exception's `localizedMessage`, which can be null.
                callback.send(
                    PurchaseFailed(
                        productId,
                        triggerName,
                        paywallTemplateName,
                        timestamp = System.currentTimeMillis(),
                        fallback = isFallback,
                        error = purchaseResult.exception.localizedMessage
                    )
                )
                PurchaseResult.Failed
            }
            
            app.billing.PurchaseResult.Pending -> {
                callback.send(
                    PurchasePending(
                        productId,
                        triggerName,
                        paywallTemplateName,
                        timestamp = System.currentTimeMillis(),
                        fallback = isFallback
                    )
                )
                PurchaseResult.Pending
            }
            
            // With the direct route (`productInfo` null), purchase info comes only from a
            // `StripeCheckoutDelegate`; any other delegate yields null. With the loader route,
            // Stripe info counts only when its `productDetails` equal the loaded ones; otherwise
            // `findPurchase` supplies the token and order ID, and if it finds nothing the result
            // is null.
            app.billing.PurchaseResult.Purchased -> {
                // Prefer the delegate's purchase info when it matches the loaded product,
                // otherwise build it from the purchase found by the product loader.
                val purchaseInfo = if (productInfo != null) {
                    (delegate as? StripeCheckoutDelegate)?.getPurchaseInfo()?.takeIf { it.productDetails == productInfo.productDetails }
                        ?: productLoader.findPurchase(productId)?.let { purchase ->
                            PurchaseInfo(
                                productInfo.productDetails,
                                productInfo.basePlanId,
                                productInfo.offerId,
                                purchase.purchaseToken,
                                purchase.orderId
                            )
                        }
                } else {
                    (delegate as? StripeCheckoutDelegate)?.getPurchaseInfo()
                }

                // Sent even when `purchaseInfo` is null, in which case the purchase token and
                // order ID are both null.
                callback.send(
                    PurchaseSucceeded(
                        productId,
                        triggerName,
                        paywallTemplateName,
                        timestamp = System.currentTimeMillis(),
                        fallback = isFallback,
                        productPurchaseToken = purchaseInfo?.purchaseToken,
                        orderId = purchaseInfo?.orderId
                    )
                )
                PurchaseResult.Purchased
            }
        }
    }

    /**
     * The Boolean from `connectBilling` is the only success test; no product or selection is
     * consulted here.
     */
    override suspend fun restorePurchases(): Boolean {
        logger.d("Action fired: restorePurchases()")
        val result = delegate.connectBilling()
        if (result) {
            // The success event uses a fixed product name rather than `selectedProductId`.
            callback.send(
                PurchaseRestored(
                    "HELIUM_GENERIC_PRODUCT",
                    triggerName,
                    paywallTemplateName,
                    timestamp = System.currentTimeMillis(),
                    fallback = isFallback
                )
            )
        } else {
            // Here `timestamp` is passed in the first position, so the trigger and template names
            // fill the second and third parameters of `PurchaseRestoreFailed`.
            callback.send(
                PurchaseRestoreFailed(
                    timestamp = System.currentTimeMillis(),
                    triggerName,
                    paywallTemplateName,
                    fallback = isFallback
                )
            )
        }
        return result
    }

    /**
     * Stores the ID without validation; the last call before `makePurchase` wins.
     */
    override fun selectProduct(productId: String) {
        logger.d("Action fired: selectProduct($productId)")
        selectedProductId = productId
    }

    override fun dismiss() {
        logger.d("Action fired: dismiss()")
        // Visibility is set to false before the dismissal event is sent.
        callback.setVisible(false)
        callback.send(
            PaywallDismissedEvent(
                timestamp = System.currentTimeMillis(),
                triggerName,
                paywallTemplateName,
                fallback = isFallback,
                dismissAll = false
            )
        )
    }

    /**
     * Identical to `dismiss` except that the event carries `dismissAll = true`.
     */
    override fun dismissAll() {
        logger.d("Action fired: dismissAll()")
        callback.setVisible(false)
        callback.send(
            PaywallDismissedEvent(
                timestamp = System.currentTimeMillis(),
                triggerName,
                paywallTemplateName,
                fallback = isFallback,
                dismissAll = true
            )
        )
    }

    override fun onCtaPress(contentComponentName: String) {
        logger.d("Action fired: onCTAPress($contentComponentName)")
        callback.send(
            PaywallButtonPressedEvent(
                timestamp = System.currentTimeMillis(),
                triggerName,
                paywallTemplateName,
                fallback = isFallback,
                buttonName = contentComponentName
            )
        )
    }

    /**
     * Calls `prepare` before making the paywall visible. Unlike the other actions, it logs nothing
     * and sends no event.
     */
    override fun showPaywall() {
        callback.prepare()
        callback.setVisible(true)
    }

    override fun showSecondaryPaywall(uuid: String) {
        logger.d("Action fired: showSecondaryPaywall($uuid)")
        // This method only reports a failure; when the listener does have the paywall, nothing
        // more happens here.
        val hasPaywall = callback.hasPaywall(uuid)
        if (!hasPaywall) {
            // For example, trigger `"onboarding"` becomes `"onboarding_second_try"`. The event
            // always sets `fallback` to true and leaves the template name empty, whatever
            // `isFallback` is.
            val final_name = "${triggerName}_second_try"
            val error = PaywallUnavailableReason.SECOND_TRY_NO_MATCH.value
            val message = "Second try - no paywall found for trigger or uuid $uuid."
            callback.send(
                PaywallOpenFailedEvent(
                    timestamp = System.currentTimeMillis(),
                    triggerName = final_name,
                    templateName = "",
                    fallback = true,
                    paywallVersionId = null,
                    paywallTemplateName = null,
                    message = message,
                    error = error
                )
            )
        }
    }

    /**
     * The action name and params are passed to the listener unchanged; the log line also prints
     * the full params object.
     */
    override fun onCustomAction(actionName: String, params: JsonObject) {
        logger.d("Action fired: onCustomAction($actionName with $params)")
        callback.send(
            CustomPaywallAction(
                timestamp = System.currentTimeMillis(),
                triggerName,
                paywallTemplateName,
                fallback = isFallback,
                actionName,
                params
            )
        )
    }
}
