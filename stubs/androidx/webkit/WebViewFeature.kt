/*
 * Stands in for androidx.webkit's WebViewFeature (androidx.webkit:webkit, on Google's Maven, not in
 * the offline repository): the feature probe adapters.isGooglePayReady calls. It answers that the
 * WebView supports no optional feature.
 */
package androidx.webkit

object WebViewFeature {
    const val PAYMENT_REQUEST = "PAYMENT_REQUEST"

    @JvmStatic
    fun isFeatureSupported(feature: String): Boolean = false
}
