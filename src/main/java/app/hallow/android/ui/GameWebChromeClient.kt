/*
 * Writes each WebView console message, with its line number and source, to the debug log under the
 * "GameDialog" tag. Returning true marks the message as handled.
 */
package app.hallow.android.ui

import adapters.logDebugWithTag
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

class GameWebChromeClient internal constructor() : WebChromeClient() {
    override fun onConsoleMessage(cm: ConsoleMessage): Boolean {
        logDebugWithTag("GameDialog", "${cm.message()} @ ${cm.lineNumber()}: ${cm.sourceId()}")
        return true
    }
}
