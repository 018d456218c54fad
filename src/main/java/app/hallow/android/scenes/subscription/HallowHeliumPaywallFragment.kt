/*
 * Shows a remote paywall view as a full-screen navigation scene and closes the scene when the
 * paywall is dismissed or a purchase completes. onCreate reads the trigger from the navigation
 * arguments before any view work. onViewCreated then records a viewed event, pads for the
 * navigation bar, wires the paywall callbacks and finally loads the paywall for that trigger.
 * Dismissal goes through cancel. A successful purchase goes through handlePurchasedProductId and
 * purchaseProduct, which refresh the user, record a product event and pop the back stack on the
 * activity UI thread.
 */
package app.hallow.android.scenes.subscription

import adapters.PaddingState
import app.hallow.android.extensions.addBackPressHandler
import adapters.logDebugWithTag
import adapters.logWarnWithTag
import app.hallow.android.extensions.runOnActivityUiThread
import adapters.setPaddingInsetsListener
import adapters.setSceneLightTheme
import adapters.toRect
import adapters.toSnakeCase
import adapters.trackEventWithValues
import adapters.trackProductEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.models.Product
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.SubscriptionRepository
import app.hallow.android.repositories.UserRepository
import com.velnelia.paywall.ui.HeliumPaywallView
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.navigation.InjectedBaseScene
import app.navigation.NavigationBarVisibility
import app.paywall.actions.NavigationDispatcher
import app.paywall.actions.NavigationEvent
import app.paywall.events.CustomPaywallAction
import app.paywall.events.EventDispatcher
import app.paywall.events.PaywallClose
import app.paywall.events.PaywallDismissed
import app.paywall.events.PaywallOpen
import app.paywall.events.PaywallOpenFailed
import app.paywall.events.PurchaseSucceeded
import subscription.PaywallFragmentArgs

/**
 * Implements NavigationDispatcher so the fragment itself can be handed to loadPaywall; subclasses
 * may override cancel, purchaseProduct and loadTriggerFromArguments.
 */
open class HallowHeliumPaywallFragment : InjectedBaseScene(
    0,
    NavigationBarVisibility.HIDDEN
), NavigationDispatcher {
    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var subscriptionRepository: SubscriptionRepository

    @Inject
    lateinit var settingsRepository: SessionStore

    /**
     * Assigned in onViewCreated; the back handler and the paywall callbacks read it afterwards.
     */
    private lateinit var paywallView: HeliumPaywallView
    /**
     * Set in onCreate and read by the viewed event, loadPaywall and purchaseProduct, so it must be
     * assigned before any of them runs.
     */
    lateinit var trigger: HeliumTrigger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadTriggerFromArguments()
        // The stored counter goes up once per fragment creation, including when the system
        // recreates the fragment.
        settingsRepository.paywallViewcount = settingsRepository.paywallViewcount + 1
        // Returning true consumes the back press; the paywall is asked to hide rather than the
        // scene being popped here.
        addBackPressHandler {
            paywallView.hidePaywall()
            true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_helium_paywall, container, false)
    }

    override fun onSceneResumed() {
        setSceneLightTheme(resources.getBoolean(R.bool.isLightTheme))
    }

    /**
     * Track the view being navigated away from.
     */
    override fun onDestroy() {
        trackEventWithValues("Exited Screen", "screen_name" to "subscription")
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Repository reads run in lifecycleScope, so they are cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch {
            val user = userRepository.getUser()
            val isOldYearlyTrialEligible = subscriptionRepository.isOldYearlyTrialEligible()

            // has_had_platform_subscription_trial is the inverse of eligibility, so an eligible
            // user reports false. The source is the same snake-cased trigger plus "_helium" string
            // that purchaseProduct tracks.
            trackEventWithValues(
                "Viewed Subscription Screen",
                "is_metered_trial" to user?.meteredTrial,
                "has_had_platform_subscription_trial" to !isOldYearlyTrialEligible,
                "has_expired_sub" to user?.hasExpiredSubscription,
                "source" to "${trigger.value.toSnakeCase()}_helium",
                "state" to "toggle",
                "screen_name" to "subscription"
            )
        }

        paywallView = view.requireViewById(R.id.helium_paywall_view)

        paywallView.setPaddingInsetsListener { view: View, windowInsets: WindowInsets, initialPadding: PaddingState ->
            // Bottom padding is only half of the bottom window inset
            val navBottomInset = windowInsets.toRect().bottom / 2
            view.setPadding(
                initialPadding.left,
                initialPadding.top,
                initialPadding.right,
                navBottomInset
            )
        }

        // Only dismissal and purchase success change navigation; the other callbacks only log.
        paywallView.setPaywallEventHandlers(
            EventDispatcher(
                onPaywallOpen = { event: PaywallOpen ->
                    logDebugWithTag(
                        "HallowHeliumPaywallFragment",
                        "Paywall opened: $event"
                    )
                },
                onPaywallClose = { event: PaywallClose ->
                    logDebugWithTag(
                        "HallowHeliumPaywallFragment",
                        "Paywall closed: $event"
                    )
                },
                onPaywallDismissed = { event: PaywallDismissed ->
                    logDebugWithTag(
                        "HallowHeliumPaywallFragment",
                        "Paywall dismissed: $event"
                    )
                    cancel()
                },
                onPurchaseSucceeded = { event: PurchaseSucceeded ->
                    logDebugWithTag(
                        "HallowHeliumPaywallFragment",
                        "Purchase succeeded on paywall: $event"
                    )

                    handlePurchasedProductId(event.productId)
                },
                onPaywallOpenFailed = { event: PaywallOpenFailed ->
                    logWarnWithTag(
                        "HallowHeliumPaywallFragment",
                        "Paywall open failed: $event"
                    )
                },
                onCustomPaywallAction = { event: CustomPaywallAction ->
                    logDebugWithTag(
                        "HallowHeliumPaywallFragment",
                        "Custom paywall action: $event"
                    )
                }
            )
        )

        // Called last so the insets listener and event handlers are in place before the paywall
        // starts reporting events.
        paywallView.loadPaywall(trigger.value, this)
    }

    override fun dispatch(navigationEvent: NavigationEvent) {
        // Commands are not handled on this screen
    }

    /**
     * The flag is accepted for overriders. Popping is posted via runOnActivityUiThread, so paywall
     * callbacks can call this.
     */
    open fun cancel(unableToLoadData: Boolean = false) {
        // Posting to the UI thread lets paywall callbacks call this whatever thread they arrive
        // on.
        runOnActivityUiThread {
            popBackStack()
        }
    }

    open fun purchaseProduct(product: Product) {
        runOnActivityUiThread {
            // The tracking and the pop share one UI-thread block, so the product event is recorded
            // before the scene leaves.
            trackProductEvent(
                "${trigger.value.toSnakeCase()}_helium",
                product
            )

            popBackStack()
        }
    }

    open fun loadTriggerFromArguments() {
        // navArgs reads this fragment's arguments bundle, and reading value throws if no arguments
        // were set.
        val args = navArgs<PaywallFragmentArgs>().value

        this.trigger = args.trigger
    }

    private fun handlePurchasedProductId(productId: String) {
        // An id such as "yearly:true" gives the plan id "yearly" and a second part of "true".
        val parts = productId.split(":")
        val planId = parts[0]
        val isTrialStarting = parts[1]

        // The current user is refreshed after a purchase, before the scene is popped through
        // purchaseProduct.
        userRepository.refreshMe()

        // The Product carries only the plan id; the rest of the event's id is not passed on.
        purchaseProduct(Product(planId))
    }

    companion object
}
