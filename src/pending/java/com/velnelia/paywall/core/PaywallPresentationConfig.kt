/*
 * Holds the options for presenting a paywall as an immutable data class. Every field has a
 * default, so `DEFAULT` equals a config built with no arguments.
 */
package com.velnelia.paywall.core

import android.app.Activity
import paywall.PresentationStyle

data class PaywallPresentationConfig(
    val fromActivityContext: Activity? = null,
    val customPaywallTraits: HeliumUserTraits? = null,
    val dontShowIfAlreadyEntitled: Boolean = false,
    val disableSystemBackNavigation: Boolean = false,
    val loadingBudgetInMs: Long? = null,
    val presentationStyle: PresentationStyle = PresentationStyle.SLIDE_UP,
    val fullscreen: Boolean = false,
) {
    companion object {
        val DEFAULT = PaywallPresentationConfig()
    }
}
