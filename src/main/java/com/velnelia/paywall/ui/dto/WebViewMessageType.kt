/*
 * Lists four message kinds: dismiss, subscribe, CTA pressed and none.
 */
package com.velnelia.paywall.ui.dto

enum class WebViewMessageType {
    DISMISS,
    SUBSCRIBE,
    CTA_PRESSED,
    NONE,
}
