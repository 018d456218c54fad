package extensions

import android.webkit.WebView

/** Stops the page and frees the web view once its screen is gone; it is not used again. */
fun WebView.release() {
    stopLoading()
    removeAllViews()
    destroy()
}
