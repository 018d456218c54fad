/*
 * Hosts the donation payment Compose screen with the navigation bar hidden and reacts to the
 * PaymentResult values the screen reports. Stripe's PaymentConfiguration is set up with the app's
 * publishable key in onCreate, before the screen is composed. Both link results open their url in
 * a Custom Tab. Dismiss pops the back stack, while ThankYou first publishes true under the key
 * donation_payment_result and then pops.
 */
package app.hallow.android.scenes.community.giving

import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.Composable
import app.hallow.android.utilities.AppConfig
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility as NavBarVisibility
import com.stripe.android.PaymentConfiguration
import adapters.enableEdgeToEdge
import adapters.resetScene
import adapters.setNavigationResult

class DonationPaymentFragment : BaseComposeFragment(NavBarVisibility.HIDDEN) {

    private val paymentResultHandler = { event: PaymentResult -> handleEvent(event) }

    private fun handleEvent(event: PaymentResult) {
        when (event) {
            is PaymentResult.OpenCommunityGuidelines -> {
                CustomTabsIntent.Builder()
                    .build()
                    .launchUrl(requireContext(), Uri.parse(event.url))
            }
            PaymentResult.Dismiss -> {
                this@DonationPaymentFragment.popBackStack()
            }
            PaymentResult.ThankYou -> {
                // The result is set before popBackStack so it is already in place for the
                // destination being returned to; Dismiss leaves without setting any result.
                setNavigationResult("donation_payment_result", true)
                this@DonationPaymentFragment.popBackStack()
            }
            is PaymentResult.OpenInfoUrl -> {
                CustomTabsIntent.Builder()
                    .build()
                    .launchUrl(requireContext(), Uri.parse(event.url))
            }
        }
    }

    @Composable
    override fun Compose() {
        DonationPaymentScreen(
            onNavigation = paymentResultHandler,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PaymentConfiguration.init(requireContext(), AppConfig.stripePublishableKey())

        tracker.get().trackScreenViewed("donation_screen")
    }

    override fun onResume() {
        super.onResume()
        // The scene reset and edge-to-edge layout are applied again on every resume, not only when
        // the fragment is first created.
        this.resetScene()
        this.enableEdgeToEdge()
    }

    companion object
}
