package adapters

import android.view.ViewGroup
import android.webkit.WebView

/**
 * WebView extension function to push JS call for specific [methodName] with multiple parameters [params].
 *
 * @param methodName the name of the JS method to call. This should be a copy of the name in the JS file we are calling.
 * @param params the parameters to pass into the JS method to call. This should be a copy of the parameters in the JS file we are calling.
 */
fun WebView.callJavaScript2(methodName: String, vararg params: Any?) {
    // Example: callJavaScript2("f", "it's", 2) loads
    // javascript:try{f('it\'s',2)}catch(error){Android.onError(error.message);}, so a JS exception
    // reaches the "Android" interface.
    val url = StringBuilder()
        .append("javascript:")
        .append("try{")
        .append(methodName)
        .append("(")
        .apply {
            // Strings are quoted and escaped; other values go in through toString, so null becomes
            // the bare literal null.
            params.forEachIndexed { index, param ->
                if (param is String) append("'")

                // String values also get their backslashes escaped so they cannot end the JS string literal
                append(
                    if (param is String) param.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
                    else param.toString().replace("'", "\\'")
                )

                if (param is String) append("'")
                if (index < params.size - 1) append(",")
            }
        }
        .append(")}")
        .append("catch(error){")
        .append("Android.onError(error.message);")
        .append("}")

    logDebugWithTag("callJavaScript()", "url: $url")
    loadUrl(url.toString())
}

/**
 * Helper method to destroy and dereference the Web View from memory
 */
fun WebView.destroyWebView() {
    val wv = this
    try {
        val parent = wv.parent
        if (parent is ViewGroup) {
            // Detaching from the parent comes first; each later teardown step's failure is
            // swallowed along with the rest of this block.
            parent.removeView(wv)
        }
        wv.onPause()
        wv.stopLoading()
        // Loading about:blank replaces the current page before the history is cleared.
        wv.loadUrl("about:blank")
        wv.clearHistory()
        wv.webChromeClient = null
        wv.removeJavascriptInterface("Android")
    } catch (ignore: Throwable) {
        // Do nothing
    }

    try {
        // destroy sits in its own try so it still runs when an earlier teardown step throws.
        wv.destroy()
    } catch (ignore: Throwable) {
        // Do nothing
    }
}
