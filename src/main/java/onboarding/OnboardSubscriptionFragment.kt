/*
 * Subscription screen shown inside onboarding that reports its outcome through two replaceable
 * callbacks. onSkip covers cancelling, dismissing the error dialog and the contact-support path,
 * and onContinue runs after a purchase completes. Both default to doing nothing, so the hosting
 * flow must assign them before the user can act.
 */
package onboarding

import adapters.runWhenFragmentAlive
import adapters.trackContactUsTapped
import adapters.trackEvent
import adapters.trackProductEvent
import app.hallow.android.models.Product
import app.hallow.android.scenes.subscription.SubscriptionFragment
import app.hallow.android.ui.SubscriptionErrorDialog
import io.intercom.android.sdk.Intercom
import javax.inject.Inject
import dagger.Lazy

class OnboardSubscriptionFragment : SubscriptionFragment() {
    var onSkip: () -> Unit = { ignoreSkip() }
    var onContinue: () -> Unit = { ignoreContinue() }

    @Inject
    lateinit var intercom: Lazy<Intercom>

    override val skippable: Boolean = true

    /**
     * When data failed to load, the skip waits until the user answers the error dialog; otherwise
     * it is logged and taken at once.
     */
    override fun cancel(unableToLoadData: Boolean) {
        runWhenFragmentAlive(this) {
            if (unableToLoadData) {
                SubscriptionErrorDialog.create(requireContext())
                    .apply {
                        // Opening the Intercom messenger is followed by skipFlow, so both dialog
                        // buttons end the step.
                        setOnPositiveClick {
                            this@OnboardSubscriptionFragment.trackContactUsTapped("Subscription Error Dialog")
                            intercom.get().present()
                            skipFlow()
                        }

                        setOnNegativeClick {
                            skipFlow()
                        }
                    }
                    .show(childFragmentManager)

            } else {
                trackEvent("Subscription Skipped")
                skipFlow()
            }
        }
    }

    override fun onUpgradeComplete(product: Product) {
        runWhenFragmentAlive(this) {
            trackProductEvent("Onboard", product)
            onContinue.invoke()
        }
    }

    override val source: String
        get() = "onboard"

    private fun skipFlow() {
        onSkip.invoke()
    }

    private fun ignoreSkip() {}

    private fun ignoreContinue() {}
}
