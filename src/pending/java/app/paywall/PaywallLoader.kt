/*
 * Loads a paywall for a trigger name within a millisecond budget and reports how it went.
 * getPaywall may first wait for a configuration download, then loadPaywallResult resolves the
 * trigger through PaywallTriggerProvider, records it in the global PaywallSessionState and
 * SessionIdCache, loads localized prices, builds the traits JSON and sends a PaywallOpenEvent. The
 * result is Success, Skipped or Failure. Any exception becomes a Failure. The trigger, price and
 * event steps run only after any download step has finished or the time budget has run out.
 */
package app.paywall

import android.content.Context
import app.billing.LocalizedPriceMapper
import app.billing.ProductLoader
import app.logging.Logger
import app.navigation.state.PaywallTriggerEntity
import app.paywall.actions.ProductInfo
import app.paywall.events.EventListener
import app.paywall.events.PaywallOpenEvent
import app.paywall.events.PaywallUnavailableReason
import app.paywall.events.PaywallViewType
import app.paywall.state.PaywallSessionState
import com.velnelia.paywall.core.DownloadStatus
import com.velnelia.paywall.core.HeliumApi
import com.velnelia.paywall.core.HeliumIdentity
import com.velnelia.paywall.core.LocalizedPriceData
import com.velnelia.paywall.ui.HeliumUi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import paywall.PaywallRequestBuilder
import paywall.PaywallTriggerProvider
import paywall.SessionIdCache
import paywall.webview.ScriptDataInput

/**
 * Keeps one session id, which is stored in SessionIdCache for every trigger that is shown. The
 * embedded flag set here is the one reported in events, not the per-call isEmbedded.
 */
class PaywallLoader(
    context: Context,
    embedded: Boolean,
    logger: Logger,
    override val productsLoader: ProductLoader,
    customTraits: Map<String, JsonElement>?,
    eventListener: EventListener,
    private val paywallTriggerProvider: PaywallTriggerProvider,
    val sessionId: String,
) : PaywallSource {
    private val context: Context
    private val embedded: Boolean
    private val logger: Logger
    private val customTraits: Map<String, JsonElement>?
    private val eventListener: EventListener

    init {
        this.context = context
        this.embedded = embedded
        this.logger = logger
        this.customTraits = customTraits
        this.eventListener = eventListener
    }

    /**
     * Returns the paywall result for triggerName, ideally within loadingBudgetInMs, but the
     * fallback path after a timeout can take longer.
     */
    override suspend fun getPaywall(
        triggerName: String,
        isEmbedded: Boolean,
        loadingBudgetInMs: Long
    ): PaywallResult {
        // viewType follows the per-call isEmbedded and is reported alongside the constructor's
        // embedded flag.
        val viewType =
            if (isEmbedded) PaywallViewType.EMBEDDED else PaywallViewType.PRESENTED

        // Track the total time taken to load the paywall
        val startTimeInMs = System.currentTimeMillis()
        try {
            // Download the config (if needed) and load the paywall within the loading budget;
            // on timeout, load the paywall without waiting for the download
            val exceededBudget = withTimeoutOrNull(loadingBudgetInMs) {
                // When no download is needed, the budget covers only the paywall load itself.
                if (HeliumApi.configManager.shouldDownloadConfig()) {
                    downloadConfiguration()
                }
                return@withTimeoutOrNull loadPaywallResult(
                    triggerName,
                    viewType,
                    startTimeInMs,
                    loadingBudgetInMs
                )
            }
            // The block always returns a non-null PaywallResult, so null means the budget ran out.
            // The load then runs again with no outer timeout, using whatever configuration is
            // present. Its price budget then falls to the 200 ms floor.
            return (
                    exceededBudget ?: loadPaywallResult(
                        triggerName,
                        viewType,
                        startTimeInMs,
                        loadingBudgetInMs
                    ))
        } catch (e: Exception) {
            // Exceptions from either attempt end up here. A null localizedMessage is replaced by a
            // generic text.
            logger.error("Paywall loading failed for trigger '$triggerName'.")
            return PaywallResult.Failure(
                PaywallUnavailableReason.PAYWALL_LOAD_EXCEPTION,
                e.localizedMessage ?: "An error occurred"
            )
        }
    }

    /**
     * Suspends until the status flow emits DownloadFailure or DownloadSuccess. If neither arrives,
     * only the caller's timeout ends the wait.
     */
    private suspend fun downloadConfiguration(): DownloadStatus {
        val downloadResult = HeliumApi.instance.downloadStatusFlow()
            .first { it == DownloadStatus.DownloadFailure || it == DownloadStatus.DownloadSuccess }
        logger.info("Helium configuration downloaded successfully.")
        return downloadResult
    }

    /**
     * startTimeInMs is the moment getPaywall began, so elapsed time includes any config download.
     */
    private suspend fun loadPaywallResult(
        triggerName: String,
        viewType: PaywallViewType,
        startTimeInMs: Long,
        loadingBudgetInMs: Long,
    ): PaywallResult {
        val triggerInfo = paywallTriggerProvider.getPaywallInfo(triggerName)
        val entityAndContent = triggerInfo.entityAndContent
        // A missing entity fails early, before any session state, session id or event is recorded.
        // The provider's reason is used, or MISSING_REASON if it gave none.
        if (entityAndContent == null) {
            val reason = triggerInfo.paywallUnavailableReason
                ?: PaywallUnavailableReason.MISSING_REASON
            return PaywallResult.Failure(reason)
        }

        val triggerEntity = entityAndContent.entity
        // Session state is updated before the shouldShow check, so a skipped trigger still changes
        // it.
        PaywallSessionState.updateFromTrigger(triggerEntity)
        PaywallSessionState.setFallback(triggerEntity.isFallback)

        // A skipped trigger stores no session id and sends no event.
        if (!triggerEntity.shouldShow) {
            return PaywallResult.Skipped
        }

        SessionIdCache.storeSessionId(triggerName, sessionId)

        // Need to account for the time it took to download config
        val remainingBudgetInMs = (
                loadingBudgetInMs - (System.currentTimeMillis() - startTimeInMs))
            .coerceAtLeast(200)

        // The remaining budget is the total budget minus time already spent, floored at 200 ms.
        // For example, with a 3000 ms budget, 1200 ms elapsed leaves 1800 ms, while 3500 ms
        // elapsed leaves 200 ms.
        val localizedPrices = loadLocalizedPrices(
            remainingBudgetInMs,
            triggerEntity
        )
        val traits = buildTraits(triggerEntity, triggerName)
        val currentTime = System.currentTimeMillis()

        // The event is sent on every path that reaches this point, carrying any unavailable reason
        // even though the result is a success.
        reportEvent(
            triggerName,
            triggerEntity.templateName,
            viewType,
            currentTime - startTimeInMs,  // Elapsed time (loaded)
            loadingBudgetInMs,  // Loading budget
            triggerInfo.paywallUnavailableReason
        )

        val reason = triggerInfo.paywallUnavailableReason
        // A reason alongside present content is only logged; the paywall is still returned.
        if (reason != null) {
            HeliumUi.logUnavailableReason(reason, triggerName)
        }

        // Both traits and prices are passed as JSON-encoded strings.
        val scriptDataInput = ScriptDataInput(
            traits,
            localizedPrices
        )
        return PaywallResult.Success(
            scriptDataInput,
            entityAndContent,
            triggerEntity.shouldEnableScroll
        )
    }

    /**
     * If product loading times out, only the trigger's stripe prices are encoded. Otherwise local
     * prices are merged after them, so a local entry replaces a stripe entry with the same key.
     */
    private suspend fun loadLocalizedPrices(
        budgetInMs: Long,
        triggerEntity: PaywallTriggerEntity
    ): String {
        val localProductPrices = withTimeoutOrNull(budgetInMs) {
            val products = productsLoader.loadProducts(triggerEntity.products)
            convertPrices(products)
        }
        val localizedPrices = if (localProductPrices != null) {
            triggerEntity.stripeLocalizedPrices + localProductPrices
        } else {
            triggerEntity.stripeLocalizedPrices
        }
        return Json.encodeToString(localizedPrices)
    }

    /**
     * Products with no info, or whose mapper result is null, are dropped rather than encoded as
     * null.
     */
    private fun convertPrices(prices: Map<String, ProductInfo?>): Map<String, LocalizedPriceData> {
        return prices.mapNotNull { product ->
            val priceData = product.value
                ?.let {
                    LocalizedPriceMapper.toLocalizedPriceData(
                        it.amount,
                        it.currencyCode,
                        it.locale
                    )
                }
                ?: return@mapNotNull null
            product.key to priceData
        }
            .toMap()
    }

    /**
     * Custom traits are nested as one JSON object under "customPaywallTraits". That key replaces
     * any same-named key in the built properties.
     */
    private fun buildTraits(triggerEntity: PaywallTriggerEntity, triggerName: String): String {
        // Construct the traits that should be forwarded to the WebView
        val traits = PaywallRequestBuilder.buildRequestProperties(
            HeliumIdentity.instance.createUserContext(context),
            triggerName,
            triggerEntity.products
        )

        // Add any custom traits that may have been supplied to the paywalls to the outbound map
        val finalMap = customTraits?.let { traits + mapOf("customPaywallTraits" to JsonObject(it)) }
            ?: traits

        return Json.encodeToString(finalMap)
    }

    /**
     * A missing paywall name is reported as "unknown", and the reason is sent as its raw value or
     * null.
     */
    private fun reportEvent(
        triggerName: String,
        paywallName: String?,
        viewType: PaywallViewType,
        loadTimeTakenInMs: Long?,
        loadingBudgetInMs: Long,
        paywallUnavailableReason: PaywallUnavailableReason?
    ) {
        // Build the event
        val paywallOpenEvent = PaywallOpenEvent(
            System.currentTimeMillis(),
            triggerName,
            paywallName ?: "unknown",
            embedded,
            viewType,
            loadTimeTakenInMs,
            loadingBudgetInMs,
            paywallUnavailableReason?.raw
        )
        eventListener.onEvent(paywallOpenEvent)
    }

    companion object
}
