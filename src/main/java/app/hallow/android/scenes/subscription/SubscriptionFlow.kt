/*
 * Picks which purchase or paywall screen to show and stops at the first option that applies. Each
 * public entry point launches a coroutine in the calling fragment's view lifecycle scope, so
 * pending checks and navigation are cancelled if that view is destroyed. The collection and prayer
 * paywalls try these in order: a community promo, then a welcome-back offer when requested, then
 * web payments when Google Pay is ready and the web subscription flag is on, then the Helium
 * paywall, and last the subscription screen. If the subscription screen should not show, an error
 * dialog appears that can open Intercom. The promo, payments and welcome-back helpers all read the
 * current user from the same repository, and the promo and payments helpers also read trial
 * eligibility from the same repository.
 */
package app.hallow.android.scenes.subscription

import android.content.Context
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.hallow.android.models.Collection
import app.hallow.android.models.Prayer
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.repositories.SubscriptionOptionRepository
import app.hallow.android.repositories.SubscriptionRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.payments.PaymentsWebDialog
import app.hallow.android.scenes.payments.PaymentsWebFragment
import app.hallow.android.scenes.payments.config.PaymentsConfig
import app.hallow.android.scenes.subscription.unlock.UnlockForFreeDialog
import app.hallow.android.ui.SubscriptionDialog
import app.hallow.android.ui.SubscriptionErrorDialog
import app.hallow.android.utilities.SubscriptionOptionSelector
import app.hallow.android.utilities.getOrNull
import adapters.isGooglePayReady
import adapters.safeNavigate
import adapters.runWhenReady
import adapters.trackContactUsTapped
import app.navigation.BaseSceneFragment
import com.velnelia.paywall.core.DownloadStatus
import com.velnelia.paywall.core.HeliumApi
import zenvivia.HeliumDirections
import zenvivia.PaymentsNavDirections
import zenvivia.SubscriptionDirections
import inject.factory.FeatureFlags
import io.intercom.android.sdk.Intercom
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import subscription.PaywallReadiness.isPaywallReady

/**
 * Keeps no mutable state of its own, so every decision is recomputed from the injected
 * repositories and feature flags on each call. Intercom is injected lazily and is only resolved
 * when the error dialog's positive button is tapped.
 */
class SubscriptionFlow(
    private val subscriptionOptionRepository: SubscriptionOptionRepository,
    private val availableSubscriptionOptionsRetriever: SubscriptionOptionSelector,
    private val userRepository: UserRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val intercom: dagger.Lazy<Intercom>,
    private val featureFlags: FeatureFlags,
    private val communityRepository: CommunityRepository
) {

    /**
     * Shows nothing unless the user is welcome-back eligible. An eligible user gets the web
     * payments sheet when checkUnlockEligibility passes, and the unlock-for-free dialog otherwise.
     */
    fun showUnlockForFreeDialog(
        from: BaseSceneFragment,
        contentType: String,
        contentTitle: String,
        contentDescription: String,
        imageUrl: String,
        contentColor: String,
        onDismiss: () -> Unit = {}
    ) {
        from.runWhenReady {
            from.viewLifecycleOwner.lifecycleScope.launch {
                // An ineligible user sees no dialog, and onDismiss is never invoked in that case.
                if (!isWelcomeBackEligible()) return@launch
                val gpReady = checkUnlockEligibility(from.requireContext())

                if (gpReady) {
                    // Welcome Back eligible + GP ready → payments sheet
                    showWelcomeBackPayments(from, contentType, contentTitle, contentDescription, imageUrl, contentColor)
                } else {
                    // Welcome Back eligible but GP not ready → "unlock for free" dialog
                    from.runWhenReady {
                        val dialog = UnlockForFreeDialog.newInstance(contentTitle, contentDescription, imageUrl)
                        // Only this branch receives the dismiss callback; the payments sheet path
                        // ignores onDismiss.
                        dialog.onDismissCallback = onDismiss
                        dialog.show(from.childFragmentManager)
                    }
                }
            }
        }
    }

    /**
     * Always uses the startup trigger. It tries web payments first, then Helium if its flag is on,
     * then the subscription screen or the error dialog.
     */
    fun showStartupPaywall(from: BaseSceneFragment) {
        from.viewLifecycleOwner.lifecycleScope.launch {
            val googlePayAvailable = from.requireContext().isGooglePayReady()
            if (googlePayAvailable && featureFlags.webSubscriptionEnabled) {
                navigateToPaymentsConfig(from)
                return@launch
            }

            if (featureFlags.heliumEnabled) {
                // Wait for the paywall SDK's current state; if it is not the expected one yet, give it three more seconds.
                val heliumStatus = HeliumApi.api.getEventTracker().first()
                // first() suspends until the tracker emits, and only that first emitted status is
                // compared.
                val statusReady = heliumStatus == DownloadStatus.DownloadSuccess
                if (!statusReady) {
                    // Any status other than DownloadSuccess causes a single 3000 ms pause. The
                    // status is not read again afterwards; readiness is checked once whatever
                    // happened.
                    delay(TimeUnit.SECONDS.toMillis(3L))
                }
                // If the paywall is still not ready after the pause, control falls through to the
                // subscription screen rather than retrying.
                if (isPaywallReady(HeliumTrigger.startup())) {
                    from.findNavController().safeNavigate(HeliumDirections.actionHelium(HeliumTrigger.startup()))
                    return@launch
                }
            }

            // The error dialog here is shown with the default no-op close callback.
            if (!subscriptionOptionRepository.shouldShowSubscriptionDialog()) {
                showSubscriptionError(from)
                return@launch
            }

            from.findNavController().safeNavigate(SubscriptionDirections.create())
        }
    }

    // Analytics properties attached to a community (partner) promo payment.
    private fun buildAnalyticProperties(config: PaymentsConfig.ParishPromo) = arrayOf(
        PaymentsWebFragment.PaymentAnalyticProperty("state", "partner_offer"),
        PaymentsWebFragment.PaymentAnalyticProperty("source", "upgrade"),
        PaymentsWebFragment.PaymentAnalyticProperty("community_id", config.communityId.toString()),
        PaymentsWebFragment.PaymentAnalyticProperty("package_tier", config.packageTier),
        PaymentsWebFragment.PaymentAnalyticProperty("promo_code", config.promoCode),
    )

    /**
     * Shows the subscription dialog directly in the child fragment manager rather than navigating.
     * onErrorDialogClose only runs if the error dialog is shown instead.
     */
    fun showSubscriptionDialog(
        from: BaseSceneFragment,
        onErrorDialogClose: () -> Unit = {}
    ) {
        from.viewLifecycleOwner.lifecycleScope.launch {
            if (!subscriptionOptionRepository.shouldShowSubscriptionDialog()) {
                showSubscriptionError(from, onErrorDialogClose)
                return@launch
            }

            SubscriptionDialog().show(from.childFragmentManager)
        }
    }

    private fun showSubscriptionError(
        from: BaseSceneFragment,
        onErrorDialogClose: () -> Unit = {}
    ) {
        // requireContext throws if the fragment is no longer attached to a context.
        SubscriptionErrorDialog
            .create(from.requireContext())
            .apply {
                setOnPositiveClick {
                    from.trackContactUsTapped("Subscription Error Dialog")
                    (intercom.get() as Intercom).present()
                    // This runs after Intercom is presented, so callers see the close callback
                    // from both buttons.
                    onErrorDialogClose()
                }
                setOnNegativeClick { onErrorDialogClose() }
            }
            .show(from.childFragmentManager)
    }

    /**
     * Applies the full five-step order. Each step that succeeds returns, so at most one screen is
     * shown per call.
     */
    fun showCollectionPaywall(
        from: BaseSceneFragment,
        heliumTrigger: HeliumTrigger,
        collection: Collection,
        communityId: Int?,
        showWelcomeBackDialog: Boolean = false,
        onErrorDialogClose: () -> Unit = {}
    ) {
        from.viewLifecycleOwner.lifecycleScope.launch {
            // 1. Check community promo
            val promoConfig = fetchPromoConfig(
                title = collection.title,
                colorHex = collection.images.colorHex,
                medium = collection.images.medium,
                parishIdentifier = communityId,
            )

            // A promo wins over every later step, even when the user would also qualify for
            // welcome back.
            if (promoConfig != null) {
                val action = PaymentsNavDirections.actionGlobalPaymentsWeb(
                    config = promoConfig,
                    additionalAnalyticsProperties = buildAnalyticProperties(promoConfig),
                )
                from.findNavController().safeNavigate(action)
                return@launch
            }

            // 2. Check welcome back offer
            if (showWelcomeBackDialog && isWelcomeBackEligible()) {
                // showUnlockForFreeDialog re-checks eligibility and reads the user again in its
                // own coroutine. onErrorDialogClose is not passed on, so the unlock dialog keeps
                // its default no-op dismiss callback.
                showUnlockForFreeDialog(
                    from,
                    collection.type.toString(),
                    collection.title,
                    collection.shortDesc,
                    collection.images.large,
                    collection.images.colorHex
                )
                return@launch
            }

            // 3. Check Google Pay
            val googlePayAvailable = from.requireContext().isGooglePayReady()
            if (googlePayAvailable && featureFlags.webSubscriptionEnabled) {
                navigateToPaymentsConfig(from)
                return@launch
            }

            // 4. Check Helium
            if (isPaywallReady(heliumTrigger) && featureFlags.heliumEnabled) {
                // Reached only when isPaywallReady passed for this trigger and the Helium flag is
                // on. Unlike the startup path, there is no wait for a download status.
                from.findNavController().safeNavigate(HeliumDirections.actionHelium(heliumTrigger))
                return@launch
            }

            // 5. Fallback to the subscription dialog
            if (!subscriptionOptionRepository.shouldShowSubscriptionDialog()) {
                showSubscriptionError(from, onErrorDialogClose)
                return@launch
            }
            // Reached only when every earlier step declined and the subscription dialog is
            // allowed.
            from.findNavController().safeNavigate(SubscriptionDirections.create())
        }
    }

    /**
     * Same order as the collection paywall. Here the unlock content type comes from the
     * contentType argument, which defaults to "default", and the description comes from labelDesc.
     */
    fun showPrayerPaywall(
        from: BaseSceneFragment,
        heliumTrigger: HeliumTrigger,
        prayer: Prayer,
        showWelcomeBackDialog: Boolean = false,
        communityId: Int? = null,
        contentType: String = "default",
        onErrorDialogClose: () -> Unit = {}
    ) {
        from.viewLifecycleOwner.lifecycleScope.launch {
            val promoConfig = fetchPromoConfig(
                title = prayer.title,
                colorHex = prayer.images.colorHex,
                medium = prayer.images.medium,
                parishIdentifier = communityId,
            )

            if (promoConfig != null) {
                val action = PaymentsNavDirections.actionGlobalPaymentsWeb(
                    config = promoConfig,
                    additionalAnalyticsProperties = buildAnalyticProperties(promoConfig),
                )
                from.findNavController().safeNavigate(action)
                return@launch
            }

            if (showWelcomeBackDialog && isWelcomeBackEligible()) {
                showUnlockForFreeDialog(
                    from,
                    contentType,
                    prayer.title,
                    prayer.labelDesc,
                    prayer.images.large,
                    prayer.images.colorHex
                )
                return@launch
            }

            val googlePayAvailable = from.requireContext().isGooglePayReady()
            if (googlePayAvailable && featureFlags.webSubscriptionEnabled) {
                navigateToPaymentsConfig(from)
                return@launch
            }

            // The readiness check for the given trigger runs before the flag is read. Both must
            // hold before navigating.
            if (isPaywallReady(heliumTrigger) && featureFlags.heliumEnabled) {
                from.findNavController().safeNavigate(HeliumDirections.actionHelium(heliumTrigger))
                return@launch
            }

            if (!subscriptionOptionRepository.shouldShowSubscriptionDialog()) {
                showSubscriptionError(from, onErrorDialogClose)
                return@launch
            }

            from.findNavController().safeNavigate(SubscriptionDirections.create())
        }
    }

    /**
     * Has no promo or welcome-back steps, so it starts at the web payments check.
     */
    fun showPaywall(
        from: BaseSceneFragment,
        heliumTrigger: HeliumTrigger,
        onErrorDialogClose: () -> Unit = {}
    ) {
        from.viewLifecycleOwner.lifecycleScope.launch {
            val googlePayAvailable = from.requireContext().isGooglePayReady()
            if (googlePayAvailable && featureFlags.webSubscriptionEnabled) {
                navigateToPaymentsConfig(from)
                return@launch
            }

            if (isPaywallReady(heliumTrigger) && featureFlags.heliumEnabled) {
                from.findNavController().safeNavigate(HeliumDirections.actionHelium(heliumTrigger))
                return@launch
            }

            if (!subscriptionOptionRepository.shouldShowSubscriptionDialog()) {
                showSubscriptionError(from, onErrorDialogClose)
                return@launch
            }

            from.findNavController().safeNavigate(SubscriptionDirections.create())
        }
    }

    fun showWelcomeBackPayments(
        from: BaseSceneFragment,
        contentType: String,
        contentTitle: String,
        contentDescription: String,
        imageUrl: String,
        contentColor: String
    ) {
        // The price id and promo code are fixed here. Only the content fields come from the
        // caller.
        val config = PaymentsConfig.WelcomeBackTrial(
            priceId = "KD4REK",
            promoCode = "android_welcome_back",
            contentType = contentType,
            contentTitle = contentTitle,
            contentDescription = contentDescription,
            contentImageUrl = imageUrl,
            contentColor = contentColor,
            isUnlockContent = true
        )
        // Holds only the source property, unlike the promo path, which also sends partner,
        // community, tier and promo-code properties.
        val analyticsProperties = listOf(
            PaymentsWebFragment.PaymentAnalyticProperty("source", "upgrade")
        )
        // The dialog is shown from a coroutine launched once runWhenReady fires, so it is tied to
        // the current view lifecycle.
        from.runWhenReady {
            from.viewLifecycleOwner.lifecycleScope.launch {
                PaymentsWebDialog.newInstance(
                    config = config,
                    paymentAnalyticProperties = analyticsProperties
                ).show(from.childFragmentManager)
            }
        }
    }

    /**
     * Builds the default payments config from two facts: trial eligibility and whether the user's
     * subscription has expired.
     */
    private suspend fun navigateToPaymentsConfig(from: BaseSceneFragment) {
        val oldYearlyTrialEligible = subscriptionRepository.isOldYearlyTrialEligible()
        // A null user counts as not expired, because null == true is false.
        val isExpired = userRepository.getUser()?.hasExpiredSubscription == true
        val paymentsDirectionId =
            PaymentsConfig.Default.createConfig(oldYearlyTrialEligible, isExpired)

        val action = PaymentsNavDirections.actionGlobalPaymentsWeb(config = paymentsDirectionId)
        from.findNavController().safeNavigate(action)
    }

    // True when Google Pay is ready and web payments are enabled.
    suspend fun checkUnlockEligibility(context: Context): Boolean {
        val googlePayAvailable = context.isGooglePayReady()
        val paymentsWebAllowed = featureFlags.webSubscriptionEnabled

        // Both must hold. The paywall methods inline the same test before calling
        // navigateToPaymentsConfig.
        return googlePayAvailable && paymentsWebAllowed
    }

    /**
     * Returns null when the community lookup takes longer than one second, when its result is a
     * failure, or when no promo is available. The two repository reads run before the timeout
     * starts, so they are not bounded by it.
     */
    suspend fun fetchPromoConfig(
        title: String,
        colorHex: String,
        medium: String,
        parishIdentifier: Int?,
    ): PaymentsConfig.ParishPromo? {
        val oldYearlyTrialEligible = subscriptionRepository.isOldYearlyTrialEligible()
        val user = userRepository.getUser()

        // True if the user is on a metered trial or has an expired subscription. A null user gives
        // false.
        val isEligible = (user?.meteredTrial == true || user?.hasExpiredSubscription == true)

        return withTimeoutOrNull(1.seconds) {
            // This is false only when the user is eligible for the old yearly trial and the
            // previous line was false. For example, old=true and eligible=false gives false, while
            // old=true and eligible=true gives true.
            val fetchMonthly = !oldYearlyTrialEligible || isEligible
            communityRepository.getBestAvailableCommunityPromo(
                fetchMonthly,
                parishIdentifier,
            ).getOrNull()?.let {
                // Promo and community fields come from the lookup result; title, color and image
                // come from the caller's content.
                PaymentsConfig.ParishPromo(
                    priceId = it.promo.priceId,
                    promoCode = it.promo.promoCode,
                    packageTier = it.promo.packageTier,
                    isTrial = it.promo.isTrial,
                    contentTitle = title,
                    contentColor = colorHex,
                    contentImageUrl = medium,
                    communityImageUrl = it.community.imageUrl,
                    communityName = it.community.name,
                    communityId = it.community.id,
                )
            }
        }
    }

    /**
     * Requires both the user's welcome-back flag and an available offer tagged "welcomeback". A
     * null user gives false.
     */
    suspend fun isWelcomeBackEligible(): Boolean {
        val user = userRepository.getUser()
        val canViewWelcomeBackTrial = user?.canViewWelcomeBackTrial == true
        // Queried even when the user flag is false, because both values are computed before they
        // are combined.
        val hasWelcomeBackOffer = availableSubscriptionOptionsRetriever.hasTaggedOffer("welcomeback")
        return canViewWelcomeBackTrial && hasWelcomeBackOffer
    }

    companion object
}
