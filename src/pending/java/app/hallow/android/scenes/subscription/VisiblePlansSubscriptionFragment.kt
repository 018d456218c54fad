/*
 * Shows a subscription paywall: a recycler list of title, plan toggles, testimonials and footer
 * built from view model state, plus subscribe and close buttons. The view model is created and
 * initialized in onCreate, and onViewCreated binds it, declares the list models, wires the buttons
 * and observes its LiveData. Nearly every observer only requests a new model build, so the builder
 * lambda re-reads the current LiveData values each time instead of receiving them. A purchase or
 * restore that yields a product goes to upgradeToProduct, and both it and cancel close the screen
 * by popping the navigation back stack.
 */
package app.hallow.android.scenes.subscription

import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.hallow.android.R
import app.hallow.android.databinding.FragmentSubscriptionBinding
import app.hallow.android.extensions.getDimensionPixels
import app.hallow.android.extensions.resetStatusBar
import app.hallow.android.extensions.safeRun
import adapters.setLightStatusBar
import app.hallow.android.extensions.updateSystemUi
import app.hallow.android.extensions.lazyViewLifecycle
import app.hallow.android.models.Product
import app.hallow.android.models.SubscriptionError
import app.hallow.android.models.SubscriptionOption
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.scenes.BaseFragment
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import zenvivia.bodyLabel
import zenvivia.headline
import zenvivia.loadingIndicator
import zenvivia.spacer
import zenvivia.subscriptionFooter
import zenvivia.subscriptionToggle
import zenvivia.testimonialCard
import zenvivia.titleText
import di2.ViewModelFactory
import nl.komponents.kovenant.ui.failUi
import reporting.logException
import app.hallow.android.utilities.runDelayed
import utils.alwaysUiSafe
import utils.colorFromAttr
import utils.logMessage
import adapters.setDebouncedClickListener
import utils.setStrikeThrough
import adapters.showToast
import utils.successUiSafe
import utils.trackCheckoutStarted
import adapters.trackEventWithValues
import utils.trackPurchase
import utils.trackScreen
import adapters.EpoxyRecyclerViewUtils.bindModels
import subscription.SubscriptionViewModel

/**
 * Open so subclasses can override upgradeToProduct, cancel and logScreenView.
 */
open class VisiblePlansSubscriptionFragment :
    BaseFragment(R.layout.fragment_subscription) {

    /**
     * Must be assigned before viewModel is first read, which happens in onCreate; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Bound lazily from the fragment's root view and tied to the view lifecycle, so it is only
     * usable while the view exists.
     */
    private val binding by lazyViewLifecycle { FragmentSubscriptionBinding.bind(it) }

    private val viewModel: SubscriptionViewModel by viewModels { viewModelFactory }

    /**
     * A true dark-theme flag calls setLightStatusBar(false); false or an unset value both fall
     * back to resetStatusBar.
     */
    private fun handleDismissState() {
        binding.themeViewModel.isDarkTheme().value?.let { dismissal ->
            if (dismissal) {
                setLightStatusBar(false)
            } else {
                resetStatusBar()
            }
        } ?: resetStatusBar()
    }

    /**
     * Called with the product from a successful subscribe or restore; records the purchase under
     * "Upgrade" before leaving the screen.
     */
    open fun upgradeToProduct(product: Product) {
        trackPurchase("Upgrade", product)
        findNavController().popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, so initialization and the screen event are not
        // repeated when only the view is recreated.
        viewModel.initialize()
        logScreenView()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the list and reapplies status bar styling each time the screen returns to the
        // foreground.
        rebuildList()
        handleDismissState()
        updateSystemUi()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Exposes the view model to the layout's data binding expressions.
        binding.viewModel = viewModel

        binding.animationView.setAnimation(viewModel.animation())

        binding.closeButton.setImageResource(R.drawable.ic_close_solid_button_inverted)
        binding.priceTextView.setStrikeThrough(true)

        // This builder runs again on every requestModelBuild, reading whatever the LiveData values
        // are at that moment.
        binding.recyclerView.bindModels(this) {
            titleText {
                id("title")
                text(viewModel.title(requireContext()))
                textAlignment(1)
                marginStart(getDimensionPixels(R.dimen.padding_16))
                marginTop(getDimensionPixels(R.dimen.padding_20))
                marginEnd(getDimensionPixels(R.dimen.padding_16))
                marginBottom(getDimensionPixels(R.dimen.padding_0))
            }

            headline {
                id("label_1")
                text(SpannableStringBuilder(getString(R.string.meditate_with_god)))
                textColor(requireContext().colorFromAttr(R.attr.colorOnBackground))
                marginStart(getDimensionPixels(R.dimen.padding_32))
                marginEnd(getDimensionPixels(R.dimen.padding_32))
                marginBottom(getDimensionPixels(R.dimen.padding_16))
                textAlignment(1)
            }

            // A null loading value counts as not loading, so the plans are shown.
            if (viewModel.isLoading().value == true) {
                loadingIndicator {
                    id("loading_item")
                }
            } else {
                // A null plan list adds no rows. Null items are dropped, and IDs are keyed on the
                // SKU so a toggle keeps its identity across rebuilds; two plans sharing a SKU
                // would give two models the same ID.
                viewModel.plans().value?.let { subscriptionPlanItems ->
                    subscriptionPlanItems.filterNotNull()?.forEach { item ->
                        subscriptionToggle {
                            id("subscription_toggle_${item.option.product.sku}")
                            title(item.title)
                            description(item.description)
                            selected(item.selected)
                            badge(item.badge)
                            // Selecting changes selectedOption, whose observer triggers the
                            // rebuild that redraws the selection.
                            onClick { viewModel.selectOption(item.option) }
                        }
                    }
                }
            }

            spacer {
                id("testimonial_spacing")
                height(getDimensionPixels(R.dimen.padding_16))
            }

            // IDs come from list position, so reordering testimonials changes which model each ID
            // refers to.
            viewModel.testimonials(requireContext()).forEachIndexed { index, testimonial ->
                testimonialCard {
                    // Model ID.
                    id("testimonial_$index")
                    model(testimonial)
                    // starColor is a color resource ID, resolved to a color value here.
                    starColor(ContextCompat.getColor(requireContext(), testimonial.starColor))
                }
            }

            bodyLabel {
                // Model ID.
                id("label_5")
                text(SpannableStringBuilder(getString(R.string.subscription_subtitle)))
                textAlignment(1)
                marginTop(getDimensionPixels(R.dimen.padding_12))
                marginBottom(getDimensionPixels(R.dimen.padding_12))
                marginStart(getDimensionPixels(R.dimen.standard_margin))
                marginEnd(getDimensionPixels(R.dimen.standard_margin))
            }

            subscriptionFooter {
                // Model ID.
                id("footer_item")
                // Current values are read directly and may be null; the observers below rebuild
                // the list when they change.
                primaryText(viewModel.footerPrimaryText().value)
                secondaryText(viewModel.footerSecondaryText().value)
                // Starts a restore and closes the screen 200 ms later without waiting for the
                // result.
                onRestoreClick { _ ->
                    viewModel.restorePurchases()
                    runDelayed(200L) {
                        cancel()
                    }
                }
                onPrivacyClick { _ ->
                    val internalSafariUrl = "https://app.example/privacy-policy"
                    val customTabsIntent = CustomTabsIntent.Builder().build()
                    customTabsIntent.launchUrl(requireContext(), Uri.parse(internalSafariUrl))
                }
                onTermsClick { _ ->
                    val internalSafariUrl = "https://app.example/terms-of-service"
                    val customTabsIntent = CustomTabsIntent.Builder().build()
                    customTabsIntent.launchUrl(requireContext(), Uri.parse(internalSafariUrl))
                }
            }
        }

        // The debounced listener guards against repeated purchase starts from quick taps.
        binding.subscribeButton.setDebouncedClickListener {
            trackCheckoutStarted("sub_screen")
            // stopLoading runs on success and failure alike. On success, a result without a
            // subscription or product leaves the screen open.
            viewModel.subscribe(requireActivity()).alwaysUiSafe(this) { binding.subscribeButton.stopLoading() }.successUiSafe(this) {
                it.subscription?.product?.let(::upgradeToProduct)
            } failUi {
                // Each failure is logged and recorded as an error breadcrumb before being sorted
                // by type.
                logMessage("VisiblePlansSubscriptionScreenFragment", "Subscription Failed | Error: $it")

                // Log error in bugsnag
                Bugsnag.leaveBreadcrumb(
                    "Subscription Failed", mapOf(
                        "Error" to it
                    ), BreadcrumbType.ERROR
                )

                // NotSupported closes the screen; UserCanceled exits silently; AlreadyOwned shows
                // the error toast and also reports the exception; any other error only shows the
                // toast.
                when (it) {
                    is SubscriptionError.NotSupported -> cancel(true)
                    is SubscriptionError.UserCanceled -> return@failUi
                    is SubscriptionError.AlreadyOwned -> {
                        showToast(R.string.subscription_error_prompt)
                        BaseApplication.instance.logException(
                            "Subscription Already Owned",
                            it
                        )
                    }
                    else -> showToast(R.string.subscription_error_prompt)
                }
            }
        }

        // Records the exit before closing with subscribeClicked false.
        binding.closeButton.setDebouncedClickListener {
            trackEventWithValues("Exited Screen", "screen_name" to "subscription")
            cancel(false)
        }

        // Observers use viewLifecycleOwner so they are removed when the view is destroyed and are
        // not stacked when it is recreated.
        binding.themeViewModel.isDarkTheme().observe(viewLifecycleOwner, ::onDismissStateChanged)

        viewModel.selectedOption().observe(viewLifecycleOwner, ::onSubscriptionOptionChanged)

        viewModel.plans().observe(viewLifecycleOwner, ::onPlansChanged)

        viewModel.priceText().observe(viewLifecycleOwner, ::onFirstStringChanged)

        viewModel.isLoading().observe(viewLifecycleOwner, ::onLoadingChanged)

        // Unlike the other observers, this one closes the screen instead of rebuilding the list.
        viewModel.shouldClose().observe(viewLifecycleOwner, ::onCancelRequested)

        viewModel.footerPrimaryText().observe(viewLifecycleOwner, ::onSecondStringChanged)

        viewModel.footerSecondaryText().observe(viewLifecycleOwner, ::onThirdStringChanged)

        // Runs a restore each time the view is created; only a restored subscription carrying a
        // product leads to the upgrade path, and failures are not handled here.
        viewModel.restorePurchases().successUiSafe(this) {
            // If the user has a subscription, continue with the upgrade process.
            if (it.hasSubscription) {
                it.subscription?.product?.let { product ->
                    upgradeToProduct(product)
                }
            }
        }
    }

    /**
     * The emitted value is ignored; handleDismissState re-reads the current theme flag.
     */
    private fun onDismissStateChanged(dismissed: Boolean?) {
        handleDismissState()
    }

    private fun onSubscriptionOptionChanged(option: SubscriptionOption?) {
        rebuildList()
    }

    private fun onPlansChanged(plans: List<SubscriptionViewModel.PlanItem>?) {
        rebuildList()
    }

    private fun onFirstStringChanged(firstString: String?) {
        rebuildList()
    }

    private fun onLoadingChanged(isLoading: Boolean?) {
        rebuildList()
    }

    /**
     * Only a true value closes the screen, which then passes subscribeClicked as true.
     */
    private fun onCancelRequested(canceled: Boolean) {
        if (canceled) {
            cancel(true)
        }
    }

    private fun onSecondStringChanged(secondString: String?) {
        rebuildList()
    }

    private fun onThirdStringChanged(thirdString: String?) {
        rebuildList()
    }

    /**
     * Schedules the builder lambda from onViewCreated to run again, wrapped in safeRun.
     */
    private fun rebuildList() {
        safeRun {
            binding.recyclerView.requestModelBuild()
        }
    }

    /**
     * Closes the screen by popping the back stack inside safeRun. Callers pass true after a
     * not-supported error or a close request from the view model, and false from the close button
     * or after a restore.
     */
    open fun cancel(subscribeClicked: Boolean = false) {
        safeRun {
            findNavController().popBackStack()
        }
    }

    /**
     * Called once from onCreate; subclasses can override it to report a different screen.
     */
    open fun logScreenView() {
        trackScreen("Upgrade")
    }

    companion object
}
