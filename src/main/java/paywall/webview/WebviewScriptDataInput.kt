/*
 * Two strings that are spliced, unescaped, as JavaScript values into the paywall's injected
 * script.
 */
package paywall.webview

data class WebviewScriptDataInput(
    val mergedContext: String,
    val localizedPrices: String,
)
