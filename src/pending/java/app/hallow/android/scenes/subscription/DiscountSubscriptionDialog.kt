/*
 * Shows a trial subscription offer in a transparent bottom-sheet dialog and runs its purchase. The
 * SubscriptionOption comes in through the fragment arguments, and Compose reads it back and
 * derives the trial offer that the content displays. Tapping purchase launches a coroutine that
 * calls SubscriptionPurchaser. A remembered MutableState flag is shared between the composable and
 * startPurchase, and it marks the call as in progress so the content can reflect it. Every
 * dismissal goes through onDismiss, which tracks the exit and posts a result, and onStart expands
 * the surrounding sheet once layout is done.
 */
package app.hallow.android.scenes.subscription

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.hallow.android.R
import app.hallow.android.models.Offer
import app.hallow.android.models.Product
import app.hallow.android.models.SubscriptionError
import app.hallow.android.models.SubscriptionOption
import app.hallow.android.ui.WrappedScreenDialog
import app.hallow.android.utilities.PurchaseResult
import app.hallow.android.utilities.SubscriptionPurchaser
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.BreadcrumbType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import components.DiscountSubscriptionContent
import sheets.BottomSheetContainer
import javax.inject.Inject
import kotlinx.coroutines.launch
import locals.LocalAudioPlayerState
import md.LocalAnalyticsTracker as LocalTracker
import utils.Logger
import utils.setResult
import adapters.showToast
import utils.supportsTypedParcelables

class DiscountSubscriptionDialog : WrappedScreenDialog(isTransparent = true) {

    companion object {

        private const val ARG_OPTION = "ARG_OPTION"

        /**
         * The option goes into the arguments bundle rather than a field, so Compose can read it
         * back under ARG_OPTION after the fragment is recreated.
         */
        fun newInstance(
            option: SubscriptionOption
        ): DiscountSubscriptionDialog {
            val dialog = DiscountSubscriptionDialog()
            dialog.arguments = bundleOf(
                ARG_OPTION to option,
            )
            return dialog
        }

    }

    @Inject
    lateinit var subscriptionPurchaser: SubscriptionPurchaser

    private fun onCloseTapped() {
        tracker.get().track(
            "Tapped Close",
            "screen_name" to "14_day_trial_dialog"
        )
        dismissAllowingStateLoss()
    }

    /**
     * The flag is set true before the suspending purchase and false only after it returns, so it
     * stays true for the whole billing flow.
     */
    private fun startPurchase(
        option: SubscriptionOption,
        offer: Offer,
        purchasing: MutableState<Boolean>,
    ) {
        tracker.get().trackScreen("14_day_trial_dialog")
        lifecycleScope.launch {
            purchasing.value = true
            purchase(option.product, offer)
            purchasing.value = false
        }
    }

    /**
     * Only Success and Failure lead to any action here. Success dismisses the dialog after
     * tracking, and any other result type leaves the dialog as it is.
     */
    private suspend fun purchase(product: Product, offer: Offer) {
        val result = subscriptionPurchaser.purchase(
            product,
            offer,
            requireActivity()
        )

        if (result is PurchaseResult.Success) {
            tracker.get().trackSubscriptionSheet(requireContext(), "extended-trial-bottom-sheet", product)
            dismissAllowingStateLoss()
        }

        if (result is PurchaseResult.Failure) {
            Logger.error("SubscriptionFragment", "Subscription Failed | Error: ${result.error}", result.error)
            Bugsnag.leaveBreadcrumb(
                "Subscription Failed",
                mapOf(
                    "Error" to result.error,
                    "screen_name" to "14_day_trial_dialog"
                ),
                BreadcrumbType.ERROR
            )

            // UserCanceled keeps the dialog open without a toast, so the user can retry.
            // NotSupported dismisses without a toast, AlreadyOwned shows a toast and records the
            // error, and every other error only shows a toast.
            when (result.error) {
                is SubscriptionError.NotSupported -> {
                    dismissAllowingStateLoss()
                }
                is SubscriptionError.UserCanceled -> {}
                is SubscriptionError.AlreadyOwned -> {
                    showToast(R.string.something_went_wrong)
                    Logger.recordError(
                        this,
                        "Subscription Already Owned",
                        result.error
                    )
                }
                else -> {
                    showToast(R.string.something_went_wrong)
                }
            }

        }
    }

    @Composable
    fun Compose() {
        val option = arguments?.let {
            // Newer platforms use the typed getParcelable and older ones use the deprecated call
            // with a safe cast. A missing or mismatched value yields null on either path.
            if (supportsTypedParcelables()) {
                it.getParcelable(ARG_OPTION, SubscriptionOption::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(ARG_OPTION) as? SubscriptionOption
            }
        }

        // The trial offer is looked up on the option, and a null result is treated the same as a
        // missing option.
        val offer = option?.getTrialOffer(true)

        // Without both values there is nothing to render or buy, so the dialog closes and the
        // composable emits nothing.
        if (option == null || offer == null) {
            // We can't handle null offer/product
            dismissAllowingStateLoss()
            return
        }

        // The flag is remembered across recompositions and passed by reference to startPurchase.
        // Reading purchasing.value below makes the content recompose when the coroutine flips it.
        val purchasing = remember { mutableStateOf(false) }
        // The remember is keyed on this, option and offer, so the callback is rebuilt only when
        // one of them changes and otherwise stays stable for the content.
        val onPurchase = remember(this, option, offer) {
            {
                startPurchase(
                    option,
                    offer,
                    purchasing = purchasing
                )
            }
        }

        val onClose = remember(this) {
            {
                onCloseTapped()
            }
        }

        DiscountSubscriptionContent(
            product = option,
            offer = offer,
            purchasing = purchasing.value,
            onPurchase = onPurchase,
            onClose = onClose
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view leaves the window, which ties its lifetime
            // to the dialog's view instead of to the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                // The tracker and audio player state are exposed as composition locals, so the
                // content can use them without taking parameters.
                CompositionLocalProvider(
                    LocalTracker provides tracker,
                    LocalAudioPlayerState provides audioPlayerState
                ) {
                    BottomSheetContainer {
                        Compose()
                    }
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        tracker.get().track("Exited Screen", "screen_name" to "14_day_trial_dialog")
        // The result is posted as true on every dismissal, whether it follows a purchase, the
        // close button or an outside tap.
        setResult("RESULT_DISCOUNT_DIALOG", true)
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()

        // Expand the surrounding bottom sheet once the view is laid out
        view?.let { rootView ->
            rootView.post {
                val parent = rootView.parent as? View
                val layoutParams = parent?.layoutParams as? CoordinatorLayout.LayoutParams
                val behavior = layoutParams?.behavior as? BottomSheetBehavior<*>
                behavior?.apply {
                    setFitToContents(false)
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both outside touches and the back action can cancel the dialog, and either path still
        // ends in onDismiss.
        dialog?.apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }

    }
}
