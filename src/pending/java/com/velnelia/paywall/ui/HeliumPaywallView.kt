/*
 * Hosts a paywall WebView inside a FrameLayout. The WebView comes from a PaywallSdk that is
 * created only when HeliumApi is initialized and its api is a HeliumController; otherwise the
 * public methods do nothing through safe calls. loadPaywall records the trigger and entitlement
 * flag, applies the loading background, and stores the WebView that the SDK returns. That WebView
 * is attached only when the SDK's state flow emits Ready, at which point the collector applies the
 * paywall background and fades out the shimmer shown during Loading. Both state collection and
 * event listeners need a LifecycleOwner, so a listener set before one is found is parked until
 * onAttachedToWindow finds it. Detaching removes the WebView and dispatches a close event.
 */
package com.velnelia.paywall.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.paywall.Background
import app.paywall.GradientPoint
import app.paywall.PaywallLoadState
import app.paywall.PaywallParameters
import app.paywall.PaywallSdk
import app.paywall.PaywallSession
import app.paywall.SecondTryListener
import app.paywall.actions.NavigationDispatcher
import app.paywall.events.EventDispatcher
import app.paywall.events.EventListener
import app.paywall.events.PaywallCloseEvent
import app.userContext.UserTraitsConverter
import com.velnelia.paywall.core.HeliumApi
import com.velnelia.paywall.core.HeliumController
import com.velnelia.paywall.core.HeliumUserTraits
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Android View for displaying paywalls.
 */
class HeliumPaywallView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr) {
        private var paywallSdk: PaywallSdk? = null
        private var paywallContent: WebView? = null
        private var shimmerView: View? = null
        // This is looked up during construction, usually before the view is attached, so it is
        // often null. onAttachedToWindow tries again.
        private var lifecycleScope: LifecycleOwner? = findViewTreeLifecycleOwner()
        private var pendingEventListener: EventListener? = null
        private var navigationDispatcher: NavigationDispatcher? = null
        private var currentTrigger: String? = null
        private var currentPaywall: PaywallSession? = null
        private var dontShowIfEntitledFlag: Boolean = false

        init {
            if (HeliumApi.isInitialized) {
                // If the api is not a HeliumController, paywallSdk stays null and findPaywall
                // returns null.
                val controller = HeliumApi.api as? HeliumController
                paywallSdk = controller?.createPaywallManager()
            }

            attachPendingListener()

            val layoutParams =
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT,
                )

            // By default the view fills its parent. A parent that adds it with its own params
            // replaces these.
            setLayoutParams(layoutParams)
        }

        private fun attachPendingListener() {
            val lifecycleOwner = lifecycleScope ?: return
            // The collector runs in the owner's lifecycleScope, so it stops when that owner is
            // destroyed. collectLatest cancels handling of an older state once a newer one
            // arrives.
            lifecycleOwner.lifecycleScope.launch {
                paywallSdk?.stateFlow?.collectLatest { loadStateChange ->
                    when (loadStateChange) {
                        PaywallLoadState.Idle -> Unit
                        PaywallLoadState.Loading -> showShimmer()
                        is PaywallLoadState.Progress -> Unit
                        PaywallLoadState.Ready -> {
                            // Ready relies on currentPaywall and paywallContent, which loadPaywall
                            // sets. If either is still null, that part of the update is skipped
                            // for this emission.
                            currentPaywall?.background?.let { this@HeliumPaywallView.applyBackground(it) }
                            paywallContent?.let { paywallContent -> showWebView(paywallContent) }
                        }
                    }
                }
            }
            pendingEventListener?.let { listener ->
                paywallSdk?.getLifecycleDispatcher()?.addListener(lifecycleOwner, listener)
            }
            // The parked listener is registered at most once and then dropped, even when no SDK
            // was available.
            pendingEventListener = null
        }

        /**
         * Configure a handler for second try events
         * @param secondTryListener The SecondTryListener to configure
         */
        fun setSecondTryListener(secondTryListener: SecondTryListener) {
            paywallSdk?.secondTryListener = secondTryListener
        }

        /**
         * Find a configured paywall
         * @param trigger The identifier that loads the paywall
         */
        fun findPaywall(trigger: String) = paywallSdk?.findPaywall(trigger)

        fun loadPaywall(
            trigger: String,
            navigationDispatcher: NavigationDispatcher,
            loadingBudgetInMs: Long? = null,
            customPaywallTraits: HeliumUserTraits? = null,
            dontShowIfAlreadyEntitled: Boolean = false,
        ) {
            // A null loading budget falls back to the store timeout. Custom traits are converted
            // only when they are given.
            loadPaywall(
                PaywallParameters(
                    trigger = trigger,
                    dontShowIfEntitledFlag,
                    true,
                    loadingBudgetInMs ?: HeliumApi.store.timeoutMs,
                    customPaywallTraits?.let { UserTraitsConverter.instance.convert(it) },
                    dontShowIfAlreadyEntitled,
                ),
                navigationDispatcher,
            )
        }

        fun loadPaywall(
            paywallParameters: PaywallParameters,
            navigationDispatcher: NavigationDispatcher,
        ) {
            currentTrigger = paywallParameters.trigger
            // The trigger and the flag are kept for hidePaywall and for the close event sent on
            // detach.
            dontShowIfEntitledFlag = paywallParameters.dontShowIfEntitledFlag

            currentPaywall = findPaywall(paywallParameters.trigger)
            // The loading background shows right away. On Ready it is replaced by the paywall's
            // own background, if one exists.
            currentPaywall?.loadingBackground?.let { applyBackground(it) }

            this.navigationDispatcher = navigationDispatcher

            val webView =
                paywallSdk?.presentPaywallView(
                    context,
                    paywallParameters,
                    navigationDispatcher,
                )
            // The WebView is only stored here. showWebView adds it to the layout on Ready.
            paywallContent = webView
        }

        companion object {
            /**
             * This is an extension on any View, not only on this class, so other views can reuse
             * the same background mapping.
             */
            fun View.applyBackground(
                uiBackground: Background,
            ) {
                when (uiBackground) {
                    is Background.LinearGradient -> {
                        // Only the stop colors are passed, in order. Any other data held by the
                        // stops is not used.
                        val colors =
                            uiBackground.stops
                                .map {
                                    it.color
                                }.toIntArray()
                        val orientation =
                            gradientOrientation(
                                uiBackground.startPoint,
                                uiBackground.endPoint,
                            )

                        val drawable =
                            GradientDrawable(
                                orientation,
                                colors,
                            )

                        background = drawable
                    }

                    is Background.Color2 -> {
                        setBackgroundColor(uiBackground.color)
                    }
                }
            }

            /**
             * Only the signs of the x and y differences pick one of eight orientations. For
             * example, start (0.2, 0) and end (0.8, 1) give TL_BR even though the angle is not 45
             * degrees. Identical points fall through to TOP_BOTTOM.
             */
            private fun gradientOrientation(
                start: GradientPoint,
                end: GradientPoint,
            ): GradientDrawable.Orientation =
                when {
                    start.y < end.y && start.x == end.x ->
                        GradientDrawable.Orientation.TOP_BOTTOM

                    start.y > end.y && start.x == end.x ->
                        GradientDrawable.Orientation.BOTTOM_TOP

                    start.x < end.x && start.y == end.y ->
                        GradientDrawable.Orientation.LEFT_RIGHT

                    start.x > end.x && start.y == end.y ->
                        GradientDrawable.Orientation.RIGHT_LEFT

                    start.x < end.x && start.y < end.y ->
                        GradientDrawable.Orientation.TL_BR // top-left to bottom-right

                    start.x > end.x && start.y > end.y ->
                        GradientDrawable.Orientation.BR_TL // bottom-right to top-left

                    start.x > end.x && start.y < end.y ->
                        GradientDrawable.Orientation.TR_BL // top-right to bottom-left

                    start.x < end.x && start.y > end.y ->
                        GradientDrawable.Orientation.BL_TR // bottom-left to top-right

                    else -> GradientDrawable.Orientation.TOP_BOTTOM
                }
        }

        private fun showShimmer() {
            // The null check keeps repeated Loading states from stacking more than one shimmer.
            if (shimmerView == null) {
                val shimmerLayout = ShimmerLayout.create(context)
                addView(shimmerLayout)
                shimmerView = shimmerLayout
            }
        }

        private fun showWebView(webView: WebView) {
            // A view can have only one parent, so the WebView is detached from any earlier
            // container before it is added here at full size.
            if (webView.parent != this) {
                val webViewParent = webView.parent as? ViewGroup
                webViewParent?.removeView(webView)
                addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            }

            // The shimmer fades over 300 ms and is removed when the fade ends. With no shimmer,
            // nothing happens.
            shimmerView?.animate()?.alpha(0f)?.setDuration(300)?.withEndAction {
                hideShimmer()
            }?.start()
        }

        private fun hideShimmer() {
            shimmerView?.let { removeView(it) }
            shimmerView = null
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()

            // The lookup runs only while no owner is known. When init already found an owner, it
            // has already started the collection.
            if (lifecycleScope == null) {
                lifecycleScope = findViewTreeLifecycleOwner()
                attachPendingListener()
            }
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            // Removing the WebView lets a later Ready or another container attach it again.
            paywallContent?.let { webView ->
                val parent = webView.parent as? ViewGroup
                parent?.removeView(webView)
            }

            // If no paywall was loaded, the close event uses "unknown" for the name and an empty
            // trigger for the template lookup.
            if (HeliumApi.isInitialized) {
                val event =
                    PaywallCloseEvent(
                        dateLocked = System.currentTimeMillis(),
                        paywallName = currentTrigger ?: "unknown",
                        paywallTemplateName =
                            HeliumApi.api
                                .getPaywall(
                                    currentTrigger ?: "",
                                )?.paywallTemplateName ?: "unknown",
                        dontShowIfAlreadyEntitled = dontShowIfEntitledFlag,
                    )

                paywallSdk?.getLifecycleDispatcher()?.dispatch(event)
            }
        }

        fun hidePaywall() {
            // Without a loaded trigger this returns early and nothing is dismissed.
            paywallSdk?.dismissPaywall(currentTrigger ?: return, true)
        }

        fun setPaywallEventHandlers(eventListener: EventDispatcher) {
            val lifecycleOwner = lifecycleScope
            if (lifecycleOwner == null) {
                // Only the most recent parked listener is kept; a later call before an owner is
                // found replaces it.
                pendingEventListener = eventListener
                return
            }
            paywallSdk
                ?.getLifecycleDispatcher()
                ?.addListener(lifecycleOwner, eventListener)
        }
    }
