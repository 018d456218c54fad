/*
 * Stands in for the paywall SDK's HeliumPaywallView (the SDK is not served and its engine, the
 * controllers and the web-view renderer, is not in the tree; see HeliumApi). There is never a
 * paywall to show: the view stays empty, and loading a trigger reports the paywall as failed to
 * open and dismissed to the handlers the host gave it, then tells the host's dispatcher to dismiss,
 * so the host's own fallback runs. Nothing is ever bought.
 */
package com.velnelia.paywall.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.paywall.actions.NavigationDispatcher
import app.paywall.actions.NavigationEvent
import app.paywall.events.EventListener
import app.paywall.events.PaywallDismissed
import app.paywall.events.PaywallOpenFailed

class HeliumPaywallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private var eventListener: EventListener? = null
    private var currentTrigger: String? = null
    private var dismissed = false

    fun setPaywallEventHandlers(eventListener: EventListener) {
        this.eventListener = eventListener
    }

    /** Reported after the current call returns, so a host may load from its view setup. */
    fun loadPaywall(trigger: String, navigationDispatcher: NavigationDispatcher) {
        currentTrigger = trigger
        dismissed = false
        post {
            // A hidePaywall before this runs has already reported the dismissal.
            if (dismissed) return@post
            dismissed = true
            val now = System.currentTimeMillis()
            eventListener?.onEvent(
                PaywallOpenFailed(now, trigger, "", false, null, null, "No paywall available", "noPaywall")
            )
            eventListener?.onEvent(PaywallDismissed(now, trigger, "", false, false))
            navigationDispatcher.dispatch(NavigationEvent.Dismiss())
        }
    }

    /** Does nothing when no trigger has been loaded. */
    fun hidePaywall() {
        val trigger = currentTrigger ?: return
        dismissed = true
        eventListener?.onEvent(PaywallDismissed(System.currentTimeMillis(), trigger, "", false, false))
    }
}
