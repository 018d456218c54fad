/*
 * Receives JSON messages from the paywall page through a JavaScript interface, turns each into a
 * call on the PaywallActions delegate, and answers the page by message id. postMessage parses the
 * text and launches handleMessage in the given scope. Each branch checks its arguments, calls the
 * delegate and replies through sendResponse, which posts to the WebView's thread and calls
 * window.handleNativeResponse. Purchases end in handlePurchaseResult, and a successful purchase or
 * restore calls finish after the reply is queued.
 */
package paywall.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.paywall.actions.PaywallActions
import com.velnelia.paywall.core.handler.WebMessage
import com.velnelia.paywall.ui.HeliumDialogActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import paywall.RestorePurchaseConfigProperties

/**
 * purchaseConfigProvider is asked only when a restore fails, to build the error dialog; a null
 * result shows no dialog.
 */
class WebMessageBridge(
    private val context: Context,
    private val webView: WebView,
    private val delegate: PaywallActions,
    private val purchaseConfigProvider: () -> RestorePurchaseConfigProperties?,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * The page calls this on a WebView background thread, not the main thread, so the work goes to
     * the coroutine scope and replies are posted back to the view.
     */
    @JavascriptInterface
    fun postMessage(jsonMessage: String) {
        // Any message whose raw text contains this exact substring, written without spaces, is
        // dropped before parsing, wherever the substring appears.
        if (jsonMessage.contains("\"type\":\"logging\"")) return

        val message =
            try {
                Json.decodeFromString(WebMessage.serializer(), jsonMessage)
            } catch (e: Exception) {
                // Text that is not valid JSON or does not fit WebMessage is dropped with no reply,
                // so the page never hears back for that id.
                return
            }
        coroutineScope.launch {
            handleMessage(message)
        }
    }

    /**
     * stringArg gives null for a missing key or a JSON null, and the text of numbers or booleans,
     * e.g. 42 becomes "42"; an object or array there makes jsonPrimitive throw. Branches that need
     * an argument send no reply when it is missing.
     */
    private suspend fun handleMessage(message: WebMessage) {
        when (message.type) {
            "cta-pressed" -> {
                message.stringArg("componentName")?.let { componentName ->
                    delegate.onCtaPressed(componentName)
                    sendResponse(message.messageId, mapOf("status" to "success"))
                }
            }
            "dismiss-all" -> {
                delegate.dismissAll()
                sendResponse(message.messageId, mapOf("status" to "success"))
            }
            "restore-purchases" -> {
                // On failure the page gets "failed" first, then a dialog is opened from the
                // application context when config is available.
                val isSuccessfulRestore = delegate.restorePurchases()
                if (isSuccessfulRestore) {
                    sendResponse(message.messageId, mapOf("status" to "success"))
                    // The reply is queued on the view before finish runs.
                    delegate.finish()
                } else {
                    sendResponse(message.messageId, mapOf("status" to "failed"))
                    // show error dialog that restore purchase failed?
                    purchaseConfigProvider()?.let { props ->
                        context.applicationContext.startActivity(
                            HeliumDialogActivity.createIntent(context, props),
                        )
                    }
                }
            }
            "custom-action" -> {
                // params must be a JSON object, or jsonObject throws; success needs both
                // actionName and params.
                val params = message.data["params"]?.jsonObject
                val actionName = message.stringArg("actionName")
                if (params != null && actionName != null) {
                    delegate.onCustomAction(actionName, params)
                    sendResponse(message.messageId, mapOf("status" to "success"))
                } else {
                    sendResponse(message.messageId, mapOf("status" to "error", "message" to "Missing actionName or params"))
                }
            }
            "show-secondary-paywall" -> {
                message.stringArg("uuid")?.let { uuid ->
                    delegate.showSecondaryPaywall(uuid)
                    sendResponse(message.messageId, mapOf("status" to "success"))
                }
            }
            "subscribe" -> {
                // The product is optional: without it, purchase runs with whatever product is
                // already selected.
                message.stringArg("product")?.let { product ->
                    delegate.selectProduct(product)
                }

                val result = delegate.purchase()
                handlePurchaseResult(message, result)
            }
            "dismiss" -> {
                delegate.dismiss()
                sendResponse(message.messageId, mapOf("status" to "success"))
            }
            "select-product" -> {
                message.stringArg("productId")?.let { productId ->
                    delegate.selectProduct(productId)
                    // The reply echoes the selected id back to the page.
                    sendResponse(message.messageId, mapOf("status" to "success", "selectedProduct" to productId))
                }
            }
            "navigate" -> {
                // Any target string is opened as an external view intent in a new task.
                message.stringArg("target")?.let { target ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(target))
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.setComponent(null)
                    intent.setSelector(null)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        sendResponse(message.messageId, mapOf("status" to "error", "message" to "No app can handle target"))
                        // Returns from the let block only, so the success reply below is skipped.
                        return@let
                    }
                    sendResponse(message.messageId, mapOf("status" to "success"))
                }
            }
            else -> {
                // This reply has no status key, unlike every other reply.
                sendResponse(message.messageId, mapOf("message" to "Unknown message type"))
            }
        }
    }

    private fun handlePurchaseResult(
        message: WebMessage,
        result: PurchaseResult,
    ) {
        // Purchased and Restored reply and then call finish; Cancelled, Pending and Failed only
        // reply.
        when (result) {
            is PurchaseResult.Purchased -> {
                sendResponse(message.messageId, mapOf("status" to "purchased"))
                delegate.finish()
            }
            is PurchaseResult.Restored -> {
                sendResponse(message.messageId, mapOf("status" to "restored"))
                delegate.finish()
            }
            is PurchaseResult.Cancelled -> {
                sendResponse(message.messageId, mapOf("status" to "cancelled"))
            }
            is PurchaseResult.Pending -> {
                sendResponse(message.messageId, mapOf("status" to "pending"))
            }
            is PurchaseResult.Failed -> {
                sendResponse(message.messageId, mapOf("status" to "failed"))
            }
        }
    }

    // Backslashes and single quotes are escaped so the values fit into the
    // single-quoted JS string literals of the response call.
    private fun sendResponse(
        messageId: String,
        data: Map<String, String?>,
    ) {
        // evaluateJavascript must run on the WebView's thread, so both the encoding and the call
        // are posted to it.
        webView.post {
            val json = Json.encodeToString(MapSerializer(String.serializer(), String.serializer().nullable), data)
            // Backslashes are doubled before quotes are escaped; otherwise the backslash added for
            // a quote would itself be doubled. Example: the value say "hi" encodes to {"m":"say
            // \"hi\""}, becomes {"m":"say \\"hi\\""} inside the literal, and JavaScript reads that
            // back as the JSON text JSON.parse expects.
            val safe =
                json
                    .replace("\\", "\\\\")
                    .replace("'", "\\'")
            val safeMessageId =
                messageId
                    .replace("\\", "\\\\")
                    .replace("'", "\\'")
            // Null map values arrive in the page as JSON null.
            webView.evaluateJavascript("window.handleNativeResponse('$safeMessageId', JSON.parse('$safe'))", null)
        }
    }

    // Reads a message argument as a plain string.
    private fun WebMessage.stringArg(key: String): String? = data[key]?.jsonPrimitive?.contentOrNull

    companion object
}
