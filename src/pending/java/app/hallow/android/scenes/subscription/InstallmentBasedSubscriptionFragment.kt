/*
 * Shows subscription product cards from SubscriptionViewModel and lets the user subscribe or close
 * the screen. onViewCreated sets up the card list, the buttons and the LiveData observers. A
 * change to the products, the selection, the headline, the subtitle or either price calls
 * refreshContent, which rebuilds the cards and copies the prices into the binding. Purchase
 * outcomes go through observeResults: a failure is logged and then either closes the screen or
 * shows a toast, and a success calls finishWithProduct. The screen also loads the user when its
 * view is created and leaves at once if that user already has a subscription with a product.
 */
package app.hallow.android.scenes.subscription

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.hallow.android.R
import app.hallow.android.databinding.FragmentSubscriptionBinding
import app.hallow.android.models.Product
import app.hallow.android.models.SubscriptionError
import app.hallow.android.models.User
import app.hallow.android.utilities.Outcome
import base.BaseFragment
import base.BottomBarVisibility
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import dagger.hilt.android.AndroidEntryPoint
import inject.factory.Experiment
import extensions.hideLoadingDialog
import adapters.logError
import extensions.logException
import app.hallow.android.extensions.observeAll
import adapters.observeNonNull
import adapters.runSafely
import adapters.setThrottledClickListener
import extensions.showLoadingDialog
import adapters.showToast
import extensions.trackCheckoutStarted
import adapters.trackEventWithValues
import extensions.trackPurchase
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.EpoxyRecyclerViewUtils.bindModels
import javax.inject.Inject
import kotlinx.coroutines.launch
import subscription.SubscriptionViewModel
import subscriptions.addSubscriptionModels

/*
* Screen that shows installment-based subscription pricing.
* All payment-based CTA cards are shown on one subscription screen.
* Tapping the subscribe button starts the purchase flow.
* */
@AndroidEntryPoint
open class InstallmentBasedSubscriptionFragment : BaseFragment(R.layout.fragment_subscription, BottomBarVisibility.HIDDEN) {

    /**
     * Read once in onViewCreated; when it is enabled, the close icon is swapped for the arrow
     * variant.
     */
    @Inject lateinit var arrowOnCtaSubScreenExperiment: Experiment

    /**
     * Built from the fragment's view on first access, so the refreshes in onResume depend on
     * onViewCreated having already run.
     */
    private val binding: FragmentSubscriptionBinding by lazyViewLifecycle { FragmentSubscriptionBinding.bind(it) }

    private val viewModel: SubscriptionViewModel by viewModels()

    /**
     * Re-applies the prices and the loading dialog each time the screen comes back to the
     * foreground, so they match the ViewModel's current values.
     */
    override fun onResume() {
        super.onResume()

        refreshContent()
        refreshSubscribeState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.subscriptionBackgroundAnimation.setAnimation(viewModel.backgroundAnimation)

        if (arrowOnCtaSubScreenExperiment.isEnabled) {
            binding.closeIcon = R.drawable.ic_close_with_arrow
        }

        // Initialize sub cards
        binding.recyclerView.bindModels(this) {
            // Passes ::cancel as the cards' callback and the same "installment_upgrade" label that
            // finishWithProduct sends to trackPurchase.
            addSubscriptionModels(
                requireContext(),
                viewModel,
                viewModel.productCards(requireContext()),
                ::cancel,
                "installment_upgrade",
            )
        }

        // Subscribe now button
        binding.subscribeButton.setThrottledClickListener {
            // Checkout is tracked before the purchase starts; the result comes back later through
            // the subscriptionResult observer, not from this call.
            trackCheckoutStarted("sub_screen")
            viewModel.subscribe(requireActivity())
        }

        // Close button
        binding.closeButton.setThrottledClickListener {
            // Two analytics events are sent before the screen closes, because cancel pops the back
            // stack right away.
            trackEventWithValues("Tapped Close", "screen_name" to "subscription", "show_14_day_trial" to "false")
            trackEventWithValues("Exited Screen", "screen_name" to "subscription")
            cancel()
        }

        // Loading state
        binding.subscriptionLoadingView.isLoading.observe(viewLifecycleOwner) { refreshSubscribeState() }

        // Rebuild the cards and prices when any of these change.
        observeAll(
            viewModel.products,
            viewModel.selectedProduct,
            viewModel.headline,
            viewModel.subtitle,
            viewModel.displayPrice,
            viewModel.trialPrice,
        ) { refreshContent() }

        // Subscription result
        viewModel.subscriptionResult.observeResults()

        // If we are accidentally navigated into this screen but user has an active sub
        viewLifecycleOwner.lifecycleScope.launch {
            // loadUser suspends; a non-success outcome is ignored and the screen stays open. The
            // screen closes only when hasSubscription is true and the subscription has a product.
            when (val result = viewModel.loadUser()) {
                is Outcome.Success -> {
                    val user = result.value
                    if (user.hasSubscription) {
                        user.subscription?.product?.let { finishWithProduct(it) }
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Wraps popBackStack in runSafely. The failure handler calls it with unableToLoadData = true
     * when the error is NotSupported.
     */
    open fun cancel(unableToLoadData: Boolean = false) {
        runSafely {
            findNavController().popBackStack()
        }
    }

    private fun LiveData<Outcome<User>>.observeResults() {
        // Stops the button's loading state first, so the button is reset whatever the outcome is.
        observeNonNull(viewLifecycleOwner) { result ->
            binding.subscribeButton.stopLoading()

            when (result) {
                is Outcome.Failure -> {
                    val error = result.error
                    logError("InstallmentBasedSubscriptionFragment", "Subscription Failed | Error: $error")
                    Bugsnag.leaveBreadcrumb(
                        "Subscription Failed",
                        mapOf("Error" to error),
                        BreadcrumbType.ERROR,
                    )

                    // NotSupported closes the screen, UserCanceled is left silent, AlreadyOwned
                    // shows a toast and also logs an exception, and every other error shows only
                    // the generic toast.
                    when (error) {
                        is SubscriptionError.NotSupported -> {
                            cancel(unableToLoadData = true)
                        }
                        is SubscriptionError.UserCanceled -> {
                            // User-Canceled
                        }
                        is SubscriptionError.AlreadyOwned -> {
                            // Show an error toast
                            showToast(R.string.subscription_error_generic)
                            logException(
                                "Subscription Already Owned",
                                error,
                            )
                        }
                        else -> {
                            showToast(R.string.subscription_error_generic)
                        }
                    }
                }
                is Outcome.Success -> {
                    val user = result.value
                    // A success with no subscription product leaves the screen open.
                    user.subscription?.product?.let {
                        finishWithProduct(it)
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Runs inside runSafely. The prices are the LiveData's current values, which are copied as
     * they are, including null.
     */
    private fun refreshContent() = runSafely {
        binding.recyclerView.requestModelBuild()

        binding.displayPrice = viewModel.displayPrice.value
        binding.subscriptionTrialPrice = viewModel.trialPrice.value
    }

    private fun refreshSubscribeState() {
        // A null loading value is treated the same as false, so the dialog is hidden until
        // isLoading emits true.
        val loading = binding.subscriptionLoadingView.isLoading.value
        if (loading != null) {
            if (loading) showLoadingDialog(false) else hideLoadingDialog()
        } else {
            hideLoadingDialog()
        }
    }

    /**
     * Records the purchase with the same label the cards use, then leaves the screen. Unlike
     * cancel, popBackStack here is not wrapped in runSafely.
     */
    open fun finishWithProduct(product: Product) {
        trackPurchase(
            "installment_upgrade", product,
        )
        findNavController().popBackStack()
    }

    companion object
}
