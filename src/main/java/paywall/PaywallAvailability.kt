package paywall

import app.hallow.android.scenes.subscription.HeliumTrigger
import subscription.PaywallReadiness

/** PaywallReadiness.isPaywallReady under the name the onboarding flow calls it by. */
suspend fun isPaywallAvailable(trigger: HeliumTrigger): Boolean = PaywallReadiness.isPaywallReady(trigger)
