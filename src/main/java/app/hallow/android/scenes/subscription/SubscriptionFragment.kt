/*
 * Shows a subscription paywall and runs the purchase from it, using two view models whose
 * `isMeteredTrial` flag picks the path. When that flag is true, the trial path supplies the header
 * text, the list models and the purchase call; otherwise the regular path does. A change in any
 * observed value rebuilds the list and reapplies the header. Purchase results from both view
 * models go through one observer, which either finishes the upgrade or handles the error. The
 * screen closes by popping the back stack: on back, on upgrade, when there are no options, or on a
 * trial notice during a metered trial.
 */
package app.hallow.android.scenes.subscription

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.hallow.android.R
import databinding.FragmentSubscriptionBinding
import app.hallow.android.models.Product
import app.hallow.android.models.SubscriptionError
import app.hallow.android.models.User
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.Result
import app.hallow.android.utilities.debounceValue
import app.navigation.InjectedBaseScene
import app.navigation.NavigationBarVisibility
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.BreadcrumbType
import inject.factory.FeatureFlags
import dialog.AlertDialogBuilder
import javax.inject.Inject
import kotlinx.coroutines.launch
import subscription.SubscriptionViewModel2
import subscription.SubscriptionViewModel
import subscription.PaywallModels.addPaywallModels
import subscription.PaywallModels.addTrialPaywallModels
import adapters.logError
import adapters.logError as logException
import app.hallow.android.extensions.observeAll
import adapters.observeWithOwner
import adapters.resetScene as resetSceneTheme
import app.hallow.android.extensions.runIfViewAttached
import adapters.setDebouncedClickListener
import adapters.setSceneLightTheme
import adapters.showToast
import adapters.trackEvent
import adapters.trackEventWithValues as trackEventWithProperty
import adapters.trackProductEvent
import adapters.trackScreenEvent
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.EpoxyRecyclerViewUtils.bindModels

open class SubscriptionFragment : InjectedBaseScene(R.layout.fragment_subscription, NavigationBarVisibility.HIDDEN) {
    /** Whether the screen may be left without subscribing; the onboarding flow's subclass allows it. */
    open val skippable: Boolean = false
    /**
     * Bound from the fragment's view, so code that may run when no view exists goes through
     * `runIfViewAttached`.
     */
    private val binding by lazyViewLifecycle(FragmentSubscriptionBinding::bind)
    /**
     * Supplies the regular paywall's text, options and purchase when `isMeteredTrial` is not true.
     */
    private val subscriptionViewModel: SubscriptionViewModel2 by viewModels()
    /**
     * Owns `isMeteredTrial`, which every branch in this class reads to choose between the two
     * paths.
     */
    private val billingViewModel: SubscriptionViewModel by viewModels()

    @Inject lateinit var featureFlags: FeatureFlags

    private var subscribed = false
    open val source: String
        get() = "upgrade"

    /**
     * Handed to the trial list models. For each value it gets, it sets `interactive` only while
     * the trial flag is true, and it always tracks the value as on or off.
     */
    private val loadingState = debounceValue(lifecycleScope) { enabled: Boolean ->
        if (billingViewModel.isMeteredTrial.value == true) {
            billingViewModel.interactive.value = enabled
        }
        trackEventWithProperty("Toggled Trial Reminder", "value" to if (enabled) "on" else "off")
    }

    /**
     * Base answer is `subscribed`; subclasses may override it to seed the loading state
     * differently.
     */
    protected open fun isSubscribed(): Boolean = subscribed

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so the loading state is ready when the first observers
        // attach.
        subscriptionViewModel.setLoading(isSubscribed())
    }

    override fun onDestroy() {
        // Fires once when the fragment is destroyed, not each time its view is torn down.
        trackEventWithProperty("Exited Screen", "screen_name" to "subscription")
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on resume so the header and theme match data or app bar changes made while
        // paused.
        scheduleHeaderUpdate()
        refreshState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.animationView.setAnimation(subscriptionViewModel.layoutResId)

        setupRecyclerView()

        binding.loadingButton.setDebouncedClickListener {
            trackScreenEvent("sub_screen")
            startSubscribeFlow()
        }
        binding.backButton.setDebouncedClickListener {
            cancel()
        }

        // The theme follows app bar visibility each time it changes.
        binding.appBar.showing.observe(viewLifecycleOwner) {
            refreshState()
        }

        // Fifteen sources, eight from the regular view model and seven from the trial one, share
        // one callback that rebuilds the list and header.
        observeAll(
            subscriptionViewModel.emptyState,
            subscriptionViewModel.priceText,
            subscriptionViewModel.subscribeText,
            subscriptionViewModel.selectedOption,
            subscriptionViewModel.subscriptionOptions,
            subscriptionViewModel.yearlyCostText,
            subscriptionViewModel.isMeteredTrialSource,
            subscriptionViewModel.yearlyCostOffsetText,
            billingViewModel.visibleOptions,
            billingViewModel.selectedOption,
            billingViewModel.priceDescription,
            billingViewModel.titleText,
            billingViewModel.loading,
            billingViewModel.interactive,
            billingViewModel.isMeteredTrial,
        ) {
            scheduleHeaderUpdate()
        }

        subscriptionViewModel.hasNoOptionsLive.observe(viewLifecycleOwner) {
            // No options leaves nothing to buy, so the screen closes with `unableToLoadData` set.
            if (it) cancel(true)
        }

        billingViewModel.trialNotice.observe(viewLifecycleOwner) {
            val meteredTrial = billingViewModel.isMeteredTrial.value == true
            // A trial notice closes the screen only during a metered trial. For example, a notice
            // with `isMeteredTrial` false or null leaves it open.
            if (it && meteredTrial) cancel(true)
        }

        observeSubscriptionResult(subscriptionViewModel.purchaseResult)
        observeSubscriptionResult(billingViewModel.purchaseResult)
        // Checks for an existing subscription on entry. A user who already has one with a product
        // is treated as upgraded, and the screen pops. A failure, a missing subscription or a
        // missing product does nothing.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = subscriptionViewModel.syncSubscription()
            if (result is Result.Success) {
                val user = result.value
                if (user.hasSubscription) {
                    user.subscription?.product?.let { onUpgradeComplete(it) }
                }
            }
        }
    }

    /**
     * Both purchase streams share this handler. It stops the button's loading on every result,
     * success included.
     */
    private fun observeSubscriptionResult(liveData: LiveData<ConsumableEvent<ApiResult<User>>>) {
        liveData.observeWithOwner(viewLifecycleOwner) { result ->
            binding.loadingButton.stopLoading()
            if (result is Result.Success) {
                result.value.subscription?.product?.let { onUpgradeComplete(it) }
            }
            if (result is Result.Failure) {
                val e = result.exception
                logError("SubscriptionFragment", "Subscription Failed | Error: $e")
                Bugsnag.leaveBreadcrumb("Subscription Failed", mapOf("Error" to e), BreadcrumbType.ERROR)
                // `NotSupported` closes the screen, `UserCanceled` stays silent, `AlreadyOwned`
                // shows a toast and is logged, and any other error only shows a toast.
                when (e) {
                    is SubscriptionError.NotSupported -> cancel(true)
                    is SubscriptionError.UserCanceled -> Unit
                    is SubscriptionError.AlreadyOwned -> {
                        showToast(R.string.subscription_error_prompt)
                        liveData.logException("Subscription Already Owned", e)
                    }
                    else -> showToast(R.string.subscription_error_prompt)
                }
            }
        }
    }

    /**
     * `requestModelBuild` reruns the builder block from `setupRecyclerView`, so the list picks up
     * the current view model values.
     */
    private fun scheduleHeaderUpdate() = runIfViewAttached {
        binding.recyclerView.requestModelBuild()
        applyHeaderLayout()
    }

    private fun applyHeaderLayout() {
        // A null flag counts as not a trial, so the regular view model's text is used.
        val trial = billingViewModel.isMeteredTrial.value == true
        if (!trial) {
            binding.titleText = subscriptionViewModel.subscribeText.value
            binding.subtitleText = subscriptionViewModel.priceText.value
        } else {
            binding.titleText = billingViewModel.titleText.value
            binding.subtitleText = billingViewModel.priceDescription.value
        }
        // Screen height in dp. For example, 500 clears the ratio and sets height 0, which lets
        // constraints size the image. 600 sets a 32:10 ratio. 750 and above leave the layout as it
        // is. Non-trial screens are never touched here.
        val height = resources.configuration.screenHeightDp
        if (trial) {
            // Shrink the backing image on short screens
            if (height < 555) {
                binding.animationView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    dimensionRatio = null
                    this.height = 0
                }
            } else if (height < 750) {
                binding.animationView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    dimensionRatio = "32:10"
                }
            }
        }
    }

    private fun setupRecyclerView() {
        // The flag is read on every build, so a change in trial state swaps the model set on the
        // next rebuild.
        binding.recyclerView.bindModels(this) {
            if (billingViewModel.isMeteredTrial.value == true) {
                addTrialPaywallModels(
                    requireContext(),
                    billingViewModel,
                    subscriptionViewModel.getTestimonials(requireContext()),
                    loadingState,
                    this@SubscriptionFragment::cancel,
                    source,
                )
            } else {
                addPaywallModels(
                    requireContext(),
                    subscriptionViewModel,
                    subscriptionViewModel.getTestimonials(requireContext()),
                    this@SubscriptionFragment::cancel,
                    source,
                )
            }
        }
    }

    /**
     * The light theme is turned off while the app bar is showing and reset otherwise. A null
     * `showing` counts as not showing.
     */
    fun refreshState() {
        if (binding.appBar.showing.value == true) {
            setSceneLightTheme(false)
        } else {
            resetSceneTheme()
        }
    }

    /**
     * The base version ignores `unableToLoadData`, and it pops only while a view is attached.
     */
    open fun cancel(unableToLoadData: Boolean = false) {
        runIfViewAttached {
            findNavController().popBackStack()
        }
    }

    /**
     * Tracks the product before popping. Unlike `cancel`, this pop is not guarded by a view check.
     */
    open fun onUpgradeComplete(product: Product) {
        trackProductEvent("Upgrade", product)
        findNavController().popBackStack()
    }

    /**
     * Continue goes on to the purchase, while cancel only stops the button's loading.
     */
    private fun showDisclaimerDialog() {
        trackEvent("Viewed Sub Neg Option Disclaimer")
        val title = getString(R.string.terms_conditions)
        val banner = getString(R.string.sub_screen_subscription_product_acknowledgement)
        AlertDialogBuilder(requireContext()).apply {
            title(text = title)
            message(text = banner)
            positiveButton(buttonText = getString(R.string.general_word_continue)) {
                trackEvent("Accepted Sub Neg Option Disclaimer")
                startPurchaseFlow()
            }
            negativeButton(buttonText = getString(R.string.general_word_cancel)) {
                binding.loadingButton.stopLoading()
            }
        }.show()
    }

    private fun startSubscribeFlow() {
        // With the flag on, the purchase waits until the disclaimer is accepted.
        if (featureFlags.subNegativeOptionRuleEnabled) {
            showDisclaimerDialog()
            return
        }
        startPurchaseFlow()
    }

    private fun startPurchaseFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            launch { }
        }
        // A null or false trial flag routes the purchase to the regular view model. Only a true
        // flag uses the trial one.
        if (billingViewModel.isMeteredTrial.value != true) {
            subscriptionViewModel.purchase(requireActivity())
            return
        }
        billingViewModel.purchase(requireActivity())
    }

    companion object
}
