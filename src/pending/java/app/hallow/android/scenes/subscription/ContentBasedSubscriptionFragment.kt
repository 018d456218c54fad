/*
 * Shows a content-upgrade paywall for a collection or prayer passed in navigation arguments and
 * starts purchases through ContentUpgradeViewModel. onCreate records when the screen opened, and
 * both the primary CTA event and the exit event report seconds spent from that time. onViewCreated
 * observes close events and subscription results, then fetches the user. Any success carrying a
 * subscription product tracks the purchase and navigates up. Failures are logged, left as a
 * breadcrumb, and turned into a dialog, a toast, or nothing.
 */
package app.hallow.android.scenes.subscription

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.models.Product
import app.hallow.android.models.SubscriptionError
import app.hallow.android.models.User
import app.hallow.android.models.section.SectionCollection
import app.hallow.android.models.section.SectionDataItem
import app.hallow.android.models.section.SectionPrayer
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.utilities.SubscriptionResult
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import contentupgrade.ContentUpgradeArgs
import contentupgrade.ContentUpgradeScreen
import contentupgrade.ContentUpgradeViewModel
import adapters.logError
import extensions.observeEvents
import adapters.setLightStatusBar
import extensions.showNotSupportedDialog
import adapters.showToast
import adapters.trackEventWithValues
import extensions.trackPurchase
import kotlinx.coroutines.launch
import reporting.ErrorReporter
import java.util.concurrent.TimeUnit

class ContentBasedSubscriptionFragment : BaseComposeFragment(navigationBarVisibility = NavigationBarVisibility.HIDDEN) {
    private val viewModel: ContentUpgradeViewModel by viewModels()
    private val args: ContentUpgradeArgs by navArgs()
    /**
     * Stays -1 until onCreate runs; both seconds_spent values are measured from it.
     */
    private var screenOpenedAt: Long = -1L

    override fun configureWindow() {
        this.setLightStatusBar(resources.getBoolean(R.bool.is_hallow_charcoal), true)
    }

    @Composable
    override fun Compose() {
        // The collection argument wins over the prayer; if both are null the composable returns
        // early and draws nothing.
        val sectionDataItem: SectionDataItem = args.collection
            ?.let(::SectionCollection)
            ?: args.prayer
                ?.let(::SectionPrayer)
            ?: return
        val subscriptionOption = viewModel.subscriptionState().subscriptionOption
        // Refresh whenever the selected subscription option changes
        LaunchedEffect(subscriptionOption) { viewModel.refresh() }
        ContentUpgradeScreen(
            subscriptionState = viewModel.subscriptionState(),
            item = sectionDataItem,
            onSubscribeRequested = ::subscribeUser,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenOpenedAt = System.currentTimeMillis()
    }

    override fun onDestroy() {
        // seconds_spent truncates toward zero, so a screen open for 90,500 ms reports "90".
        trackEventWithValues(
            "Exited Screen",
            "screen_name" to "sub_screen_content_upgrade",
            "is_employee_version" to viewModel.subscriptionState().isEmployee,
            "seconds_spent" to TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - screenOpenedAt)
                .toString(),
        )
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // closeEvent is observed with the view lifecycle owner, so it stops delivering when the
        // view is destroyed, even if the fragment lives on.
        viewModel
            .closeEvent
            .observe(viewLifecycleOwner, ::handleCloseFlag)

        observeSubscriptionState(viewModel.userResult)

        // Launched in the view's lifecycle scope, so the fetch is cancelled if the view goes away
        // before it finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = viewModel.fetchUser()
            if (result is SubscriptionResult.Success) {
                val user = result.entity
                if (user.hasSubscription) {
                    // A user who already holds a subscription with a product leaves the screen at
                    // once. If hasSubscription is true but the subscription or its product is
                    // null, nothing happens and the paywall stays.
                    user.subscription?.product?.let(::onPurchased)
                }
            }
        }
    }

    private fun onNotSupported() {
        // The navigate-up is passed as a callback, so the screen pops only after the dialog hands
        // control back.
        showNotSupportedDialog { findNavController().navigateUp() }
    }

    /**
     * Both the initial fetch and the observed subscription result end here, so the purchase is
     * tracked before the screen is popped.
     */
    private fun onPurchased(product: Product) {
        viewModel.subscriptionState().isEmployee.let { isEmployeeVersion ->
            trackPurchase(
                "Content Upgrade",
                product,
                "is_employee_version" to isEmployeeVersion,
            )
        }

        findNavController().navigateUp()
    }

    private fun observeSubscriptionState(liveData: LiveData<SubscriptionResult<User>>) {
        liveData
            .observeEvents(viewLifecycleOwner, ::handleSubscriptionResult)
    }

    private fun handleSubscriptionResult(result: SubscriptionResult<User>) {
        // A success whose user has no subscription product neither tracks nor navigates.
        if (result is SubscriptionResult.Success) {
            result
                .entity
                .subscription
                ?.product
                ?.let(::onPurchased)
        }

        if (result is SubscriptionResult.Failure) {
            val error = result.error
            logError(
                "ContentBasedSubscriptionFragment",
                "Subscription Failed | Error: $error",
            )
            Bugsnag.leaveBreadcrumb(
                "Subscription Failed",
                mapOf(
                    "Error" to error,
                ),
                BreadcrumbType.ERROR,
            )
            // NotSupported shows the dialog and pops; UserCanceled is silent; AlreadyOwned shows
            // the generic toast and also reports to ErrorReporter; any other error gets only the
            // toast.
            when (error) {
                is SubscriptionError.NotSupported -> {
                    onNotSupported()
                }
                is SubscriptionError.UserCanceled -> Unit
                is SubscriptionError.AlreadyOwned -> {
                    showToast(R.string.alertdialogue_uhoh_message)

                    ErrorReporter.report(
                        application = BaseApplication.instance,
                        message = "Subscription Already Owned",
                        error = error,
                    )
                }
                else -> showToast(R.string.alertdialogue_uhoh_message)
            }
        }
    }

    /**
     * A false flag is ignored; a true flag reuses the not-supported path, so the dialog shows and
     * the screen then pops.
     */
    private fun handleCloseFlag(shouldClose: Boolean) {
        if (shouldClose) {
            onNotSupported()
        }
    }

    private fun subscribeUser() {
        trackEventWithValues(
            "Tapped Primary CTA",
            "screen_name" to "sub_screen_content_upgrade",
            "is_employee_version" to viewModel.subscriptionState().isEmployee,
            "seconds_spent" to TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - screenOpenedAt)
                .toString(),
        )

        viewLifecycleOwner.lifecycleScope.launch {
            launch {
            }
        }

        // requireActivity throws if the fragment is not attached. No return value is read here;
        // results reaching this fragment come through the userResult observer set up in
        // onViewCreated.
        viewModel.startPurchase(requireActivity())
    }

    companion object
}
