/*
 * Stands in for androidx.webkit's WebSettingsCompat (androidx.webkit:webkit, not in the offline
 * repository): the payment-request switch the payments web view sets when WebViewFeature reports
 * the feature, which the WebViewFeature stand-in never does.
 */
package androidx.webkit

import android.webkit.WebSettings

object WebSettingsCompat {
    @JvmStatic
    fun setPaymentRequestEnabled(settings: WebSettings, enabled: Boolean) = Unit
}
