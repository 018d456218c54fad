/*
 * Coordinates the paywall runtime: it starts analytics, downloads the remote paywall configuration
 * and fallback bundles, and answers which paywall, if any, a trigger should show. Startup work
 * runs on a background scope, and `downloadStatus` moves from not-yet-downloaded to downloading to
 * success or failure, which gates `getPaywall`, `isTriggerEnabled` and the reasons given for
 * missing paywalls. A trigger is resolved against `configurationRepository`, then checked for
 * eligibility and content in `bundleRepository`, then falls back twice. Paywall controllers
 * created here report events back through a wrapping listener that also records experiment
 * allocations. Product loads refresh a per-trigger cache that is read before any download has
 * finished.
 */
package com.velnelia.paywall.core

import app.analytics.AnalyticsSink
import app.analytics.BaseCoreAnalyticsData
import app.analytics.SegmentAnalyticsSink
import android.content.Context
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import app.billing.BillingManager
import app.billing.BillingRepository
import billing.ProductRepository
import billing.ProductsCache
import billing.ProductsLocalizationCache
import app.billing.PurchaseRecordCache
import com.velnelia.paywall.core.experiment.AllocationManager
import com.velnelia.paywall.core.identity.model.CodableUserContext
import app.navigation.state.BundleListResult
import domain.ContentLookupResult
import app.navigation.state.LoadResult
import domain.PaywallContent
import app.navigation.state.PaywallTriggerEntity
import app.navigation.state.RouteStore
import app.navigation.state.StateSession
import app.navigation.state.TriggerResult
import domain.resolvePath
import eligibility.EligibilityChecker
import eligibility.EntityEligibility
import eligibility.IneligibilityReason
import app.paywall.events.EventListener
import event.HeliumEvent
import app.paywall.events.InitializeCalledEvent
import app.paywall.events.PaywallOpenEvent
import app.paywall.events.PaywallUnavailableReason
import app.paywall.events.PaywallsDownloadError
import app.paywall.events.PaywallsDownloadSuccess
import experiment.AllocationStorage
import experiment.AllocationTracker
import experiment.ExperimentInfo
import experiment.ExperimentInfoMapper
import experiment.ExperimentInfoMapperImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import manager.DefaultPaywallController
import app.paywall.PaywallController
import network.PaywallRequest
import paywall.CanShowPaywallResult
import paywall.EventDispatcherApi
import paywall.MeasureUtilsKt
import paywall.PaywallEntityAndContent
import paywall.PaywallEntityAndContentResult
import paywall.PaywallInfo
import paywall.ProductsLoadingResult
import paywall.RestorePurchaseConfig
import helium.userdata.LocaleResult
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implements the public paywall API and serves as the event dispatcher that paywall controllers
 * report to. The coroutine scope defaults to a supervisor job on the default dispatcher, so one
 * failing startup task does not cancel the others.
 */
public class HeliumController(
    private val clientApiKey: String,
    private val context: Context,
    private val bundleRepository: StateSession,
    private val identityManager: HeliumIdentity,
    private val configurationRepository: RouteStore,
    private val logger: Logger,
    private val restorePurchaseConfig: RestorePurchaseConfig,
    private val experimentMapper: ExperimentInfoMapper = ExperimentInfoMapperImpl(),
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
) : HeliumApi, MeasureUtilsKt, EventDispatcherApi {

    /**
     * Receives every event passed to `onHeliumEvent` and forwards it to the listeners registered
     * through `addEventListener`.
     */
    private val eventManager = EventDispatcher()
    /**
     * Written only by `downloadConfiguration`; it stays `NotYetDownloaded` until that coroutine
     * starts, and `mapIneligibility` reads it to explain a missing entity.
     */
    private val downloadStatus = MutableStateFlow<DownloadStatus>(DownloadStatus.NotYetDownloaded)
    private val downloadStatusStateFlow: StateFlow<DownloadStatus> = downloadStatus.asStateFlow()

    // Set once a configuration download completes without an error.
    private val downloadFailed = AtomicBoolean(false)
    /**
     * Holds weak references so that tracking a controller here does not keep it alive. Every
     * access that iterates the list synchronizes on the list itself.
     */
    private val activePaywallManagers =
        Collections.synchronizedList(mutableListOf<WeakReference<PaywallController>>())
    private val billingClient: BillingManager by lazy { BillingManager.instance(context) }
    private val localizedProductsCache: ProductsCache = ProductsLocalizationCache(context)
    /**
     * The product-load callback rebuilds the per-trigger localization cache after each completed
     * product load, not only after a configuration download.
     */
    private val productRepository: ProductRepository by lazy {
        BillingRepository(billingClient, PurchaseRecordCache.create(context), logger).apply {
            onProductsLoadComplete = { refreshLocalizations() }
        }
    }
    /**
     * Receives the raw experiment lookup instead of `getExperimentInfoForTrigger`, because
     * enrichment reads allocation data from this same tracker.
     */
    private val experimentTracker: AllocationTracker by lazy {
        AllocationManager(AllocationStorage.create(context), ::onHeliumEvent, ::getRawExperimentInfo)
    }

    /**
     * Startup runs as part of construction, so the first download begins as soon as an instance
     * exists.
     */
    init {
        init()
    }

    /**
     * The store country code is fetched inside the same coroutine as the download and before it,
     * so the code is stored before the request is built if it is found. If that fetch throws, the
     * error is only logged and the download still runs. Fallback bundle setup and web view warm-up
     * are launched separately, so their timing relative to the download is not fixed.
     */
    fun init() {
        val initStartTime = System.currentTimeMillis()
        val analytics = SegmentAnalyticsSink(
            context,
            endpoint = AnalyticsSink.getDefaultEndpoint(context),
            baseDataProvider = { BaseCoreAnalyticsData.create() },
            experimentInfoProvider = ::getExperimentInfoForTrigger
        )
        assignAnalyticsBridge(analytics)
        val timestamp = System.currentTimeMillis()
        val userId = identityManager.getUserId()
        val persistentId = identityManager.getPersistentId()
        val sessionId = identityManager.getSessionId()
        // The identifiers are read once and passed in a single event, so the event reflects the
        // identity in place at construction.
        analytics.track(InitializeCalledEvent(timestamp, persistentId, userId, sessionId))
        coroutineScope.launch {
            try {
                fetchStoreCountryCode()
            } catch (e: Exception) {
                logger.error("Failed to fetch store country code: ${e.message}")
            }
            downloadConfiguration(initStartTime)
        }
        coroutineScope.launch { setupFallbackBundles() }
        coroutineScope.launch { PaywallWebView(context).init() }
        PaywallController.initWebView(context.applicationContext)
    }

    override fun onHeliumEvent(event: HeliumEvent) {
        eventManager.logEvent(event)
    }

    /**
     * `isFallback` is null, not false, when no paywall could be resolved at all. The reason is
     * filled in even when a fallback entity was found.
     */
    override fun canShowPaywall(trigger: String): CanShowPaywallResult {
        val result = getPaywallEntityAndContent(trigger)
        return CanShowPaywallResult(
            result.entityAndContent != null,
            result.entityAndContent?.isFallback,
            result.unavailableReason
        )
    }

    /**
     * Accepts only links whose host matches the test host. A `trigger` query parameter wins;
     * `puid` is used only when `trigger` is absent or empty. For example, `?puid=abc` is turned
     * into the trigger that owns paywall `abc`, and this only works once that configuration has
     * loaded.
     */
    override fun handleDeepLink(uri: String?): Boolean {
        if (uri == null) return false
        if (!HeliumApi.isInitialized()) {
            logger.error("Must initialize before calling handleDeepLink")
            return false
        }
        val parsedUri = try {
            Uri.parse(uri)
        } catch (e: Exception) {
            logger.error("Failed to parse deep link URI: $uri")
            return false
        }
        // Returning false here lets the caller treat the link as not meant for this API.
        if (parsedUri.host != "helium-test") return false
        var trigger = parsedUri.getQueryParameter("trigger")
        if (trigger.isNullOrEmpty()) {
            val paywallUuid = parsedUri.getQueryParameter("puid")
            if (!paywallUuid.isNullOrEmpty()) {
                when (val result = configurationRepository.getTriggerByPaywallUuid(paywallUuid)) {
                    is TriggerResult.TriggerSuccess -> trigger = result.entity.trigger
                    TriggerResult.TriggerNotFound -> {
                        logger.error(
                            "Test link paywall UUID not found in configuration: $paywallUuid" +
                                ". Paywalls might not have finished downloading."
                        )
                        return false
                    }
                }
            }
        }
        if (!trigger.isNullOrEmpty()) {
            logger.log("Handling test deep link with trigger: $trigger")
            // Entitlement checks are turned off so that a test link always shows the paywall.
            HeliumApi.presentPaywall(trigger, PaywallPresentationConfig(checkEntitlements = false))
            return true
        }
        logger.error("Test link missing 'trigger' or 'puid' query parameter: $uri")
        return false
    }

    /**
     * Returns null for any status other than a successful download, even when fallback
     * configuration has been applied. `createPaywallManager` relies on this to mark opened
     * paywalls as fallbacks.
     */
    override fun getPaywall(trigger: String): PaywallInfo? {
        if (downloadStatus.value != DownloadStatus.DownloadSuccess) return null
        val result = configurationRepository.getTrigger(trigger)
        if (result is TriggerResult.TriggerSuccess) {
            return PaywallInfo(result.entity.templateName ?: "unknown", result.entity.paywallUuid)
        }
        return null
    }

    override fun addEventListener(lifecycleOwner: LifecycleOwner, listener: EventListener) =
        eventManager.addListener(lifecycleOwner, listener)

    // Before any download has finished, the cached per-trigger values are used.
    override fun isTriggerEnabled(trigger: String): Boolean? {
        // A failed download also switches to the live product check, since fallback configuration
        // may have been applied by then.
        if (downloadStatus.value != DownloadStatus.DownloadSuccess &&
            downloadStatus.value != DownloadStatus.DownloadFailure
        ) {
            return localizedProductsCache.get(trigger)
        }
        // Null when no entity could be resolved, including through the fallback chain.
        val products = getPaywallEntityAndContent(trigger).entityAndContent?.entity?.products ?: return null
        return productRepository.getProductDetails(products)
    }

    /**
     * A miss is logged as a warning and yields null rather than throwing.
     */
    override fun getPaywallEntity(uuid: String): PaywallTriggerEntity? {
        return when (val result = configurationRepository.getTriggerByPaywallUuid(uuid)) {
            is TriggerResult.TriggerSuccess -> result.entity
            TriggerResult.TriggerNotFound -> {
                logger.warn("Failed to retrieve paywall template name for uuid: $uuid")
                null
            }
        }
    }

    // Tries the trigger itself, then its fallback, then the default fallback trigger.
    override fun getPaywallEntityAndContent(trigger: String): PaywallEntityAndContentResult {
        // The checker receives a way to ask whether a custom user ID is set, and it loads content
        // through `fetchPaywallContent`, so an entity without loadable content is not eligible.
        val eligibilityChecker = EligibilityChecker(identityManager::hasCustomUserId)
        val eligibility = eligibilityChecker.check(configurationRepository.resolve(trigger), ::fetchPaywallContent)
        if (eligibility is EntityEligibility.Eligible) {
            return PaywallEntityAndContentResult(
                PaywallEntityAndContent(eligibility.entity, eligibility.content),
                null
            )
        }
        // Only the first failure is mapped. That reason is returned with a fallback result too: if
        // the trigger has no bundle content but its fallback is eligible, the result holds the
        // fallback entity plus `PAYWALL_BUNDLE_MISSING`.
        val unavailableReason = mapIneligibility(eligibility as EntityEligibility.Ineligible)
        val fallbackEligibility =
            eligibilityChecker.check(configurationRepository.getFallbackTrigger(trigger), ::fetchPaywallContent)
        if (fallbackEligibility is EntityEligibility.Eligible) {
            return PaywallEntityAndContentResult(
                PaywallEntityAndContent(fallbackEligibility.entity, fallbackEligibility.content),
                unavailableReason
            )
        }
        // The last resort is one fixed trigger name looked up directly with `getTrigger`, unlike
        // the first attempt, which goes through `resolve`.
        val defaultEligibility = eligibilityChecker.check(
            configurationRepository.getTrigger("hlm_android_default_flbk"),
            ::fetchPaywallContent
        )
        if (defaultEligibility is EntityEligibility.Eligible) {
            return PaywallEntityAndContentResult(
                PaywallEntityAndContent(defaultEligibility.entity, defaultEligibility.content),
                unavailableReason
            )
        }
        return PaywallEntityAndContentResult(null, unavailableReason)
    }

    /**
     * Exposes the download status read-only, so observers see each transition that
     * `downloadConfiguration` emits.
     */
    override fun getEventTracker(): StateFlow<DownloadStatus> = downloadStatusStateFlow

    override fun removeEventListener(listener: EventListener) = eventManager.removeListener(listener)

    /**
     * Cancels the whole scope, including any download or fallback setup still in progress. The
     * scope cannot be reused afterwards.
     */
    fun dispose() {
        coroutineScope.cancel()
    }

    /**
     * Each controller gets a listener that, when a paywall opens, records the trigger with the
     * experiment tracker and then forwards every event to this dispatcher. A paywall counts as a
     * fallback whenever `getPaywall` returns null, for example before a download has succeeded.
     */
    fun createPaywallManager(): PaywallController {
        val listener = EventListener { event ->
            if (event is PaywallOpenEvent) {
                val isFallback = getPaywall(event.triggerName) == null
                experimentTracker.trackTrigger(event.triggerName, isFallback)
            }
            onHeliumEvent(event)
        }
        val paywallManager = DefaultPaywallController(
            context,
            logger,
            productRepository,
            listener,
            this,
            restorePurchaseConfig
        )
        activePaywallManagers.add(WeakReference(paywallManager))
        return paywallManager
    }

    /**
     * Returns null when the trigger is not in the configuration or the mapper finds no experiment
     * for it.
     */
    fun getExperimentInfoForTrigger(trigger: String): ExperimentInfo? {
        val info = getRawExperimentInfo(trigger) ?: return null
        return enrichExperimentInfo(info)
    }

    /**
     * When open paywalls are closed, the list is copied and cleared under its lock, and `close` is
     * called only after the lock is released. Controllers that have already been collected are
     * skipped.
     */
    fun setAllocationTracking(enabled: Boolean, closeOpenPaywalls: Boolean) {
        experimentTracker.setEnabled(enabled)
        if (closeOpenPaywalls) {
            val paywallManagers = synchronized(activePaywallManagers) {
                val snapshot = activePaywallManagers.toList()
                activePaywallManagers.clear()
                snapshot
            }
            for (reference in paywallManagers) {
                reference.get()?.getCurrentView()?.close()
            }
        }
    }

    /**
     * Order matters: the status becomes `Downloading` before the request is built, and success or
     * failure is emitted only after the configuration has been applied. Readers gated on
     * `DownloadSuccess` therefore never see a half-applied configuration.
     */
    private suspend fun downloadConfiguration(startTime: Long) {
        logger.log("Acme configuration download is starting...")
        downloadStatus.emit(DownloadStatus.Downloading)
        AnalyticsSink.setDownloadStatus(DownloadStatus.Downloading)
        // If the bundle list cannot be read, the request is still sent with no bundle IDs.
        val bundleIds = when (val state = bundleRepository.getState()) {
            BundleListResult.Failure -> emptyList()
            is BundleListResult.Success -> state.bundles
        }
        val request = PaywallRequest(
            clientApiKey,
            identityManager.getRcAppUserId(),
            identityManager.createUserContext(context),
            bundleIds,
            experimentTracker.getAllocations()
        )
        // `fetchProducts` is passed in so the repository can load product details for the
        // downloaded entities and report the result through `productsResult`.
        when (val result = configurationRepository.execute(request, ::fetchProducts)) {
            is LoadResult.Failure -> {
                downloadStatus.emit(DownloadStatus.DownloadFailure)
                AnalyticsSink.setDownloadStatus(DownloadStatus.DownloadFailure)
                logger.warn("Acme configuration download failed")
                // After a failure, a new analytics sink is started on the fallback endpoint and
                // the error event is sent there, as well as to the listeners.
                val analytics = SegmentAnalyticsSink(
                    context,
                    endpoint = AnalyticsSink.getFallbackEndpoint(context),
                    baseDataProvider = { BaseCoreAnalyticsData.create() },
                    experimentInfoProvider = ::getExperimentInfoForTrigger
                )
                assignAnalyticsBridge(analytics)
                val metrics = result.metrics
                val event = PaywallsDownloadError(
                    System.currentTimeMillis(),
                    result.error.localizedMessage ?: "",
                    metrics.errorCode,
                    metrics.fetchDurationMs,
                    metrics.payloadSize,
                    metrics.totalBundles,
                    metrics.failedBundles,
                    metrics.totalAttempts,
                    metrics.retries,
                    System.currentTimeMillis() - startTime
                )
                analytics.track(event)
                onHeliumEvent(event)
            }
            is LoadResult.Success -> {
                // A successful response may still carry an error, in which case it counts as a failed download.
                val hasError = result.error != null
                if (result.error == null) {
                    downloadFailed.set(true)
                }
                // Configuration is applied even when the response carries an error, so whatever
                // entities came back become usable.
                applyConfiguration(result)
                // The status, the analytics status and the emitted event are all derived from the
                // same `hasError` flag, so they always agree.
                val status = if (hasError) DownloadStatus.DownloadFailure else DownloadStatus.DownloadSuccess
                AnalyticsSink.setDownloadStatus(status)
                logger.log("Acme configuration download successfully")
                val metrics = result.metrics
                logger.log("Config metrics $metrics")
                onHeliumEvent(
                    if (hasError) {
                        PaywallsDownloadError(
                            System.currentTimeMillis(),
                            result.error!!.message,
                            metrics.errorCode,
                            metrics.fetchDurationMs,
                            metrics.payloadSize,
                            metrics.totalBundles,
                            metrics.failedBundles,
                            metrics.totalAttempts,
                            metrics.retries,
                            System.currentTimeMillis() - startTime
                        )
                    } else {
                        PaywallsDownloadSuccess(
                            System.currentTimeMillis(),
                            metrics.fetchDurationMs,
                            metrics.payloadSize,
                            result.productsResult?.allProductsLoaded,
                            result.productsResult?.durationMs,
                            metrics.totalBundles,
                            metrics.downloadedBundles,
                            metrics.totalAttempts,
                            metrics.retries,
                            metrics.configVersion,
                            System.currentTimeMillis() - startTime
                        )
                    }
                )
                downloadStatus.emit(status)
                // Runs after the new status is emitted, so cached trigger values reflect the
                // configuration just applied.
                refreshLocalizations()
            }
        }
    }

    /**
     * A failure is only logged; fallback bundles are optional, and the main download proceeds
     * independently.
     */
    private suspend fun setupFallbackBundles() {
        when (val result = configurationRepository.loadFallbacks(::fetchProducts)) {
            is LoadResult.Failure -> {
                logger.error("\ud83d\udc77 Fallbacks not set up\nhttps://docs.acme.example/guides/fallback-bundle")
                return
            }
            is LoadResult.Success -> applyConfiguration(result)
        }
    }

    /**
     * Returns null when the entity is null, has no bundle, its bundle path does not resolve, or
     * the lookup fails.
     */
    private fun fetchPaywallContent(entity: PaywallTriggerEntity?): PaywallContent? {
        val path = entity?.bundle?.resolvePath() ?: return null
        return when (val result = bundleRepository.lookup(path)) {
            is ContentLookupResult.LoadSuccess -> result.content
            is ContentLookupResult.LoadFailure -> null
        }
    }

    /**
     * An empty list returns both fields as null without touching billing. Otherwise, loading
     * succeeds only if every ID maps to a non-null detail: for IDs `[a, b]` with only `a`
     * returned, the result is false. A thrown error also yields false, and in every non-empty case
     * the elapsed time is still reported.
     */
    private suspend fun fetchProducts(productIds: List<String>): ProductsLoadingResult {
        if (productIds.isEmpty()) return ProductsLoadingResult(null, null)
        val start = System.currentTimeMillis()
        val allProductsLoaded = try {
            val products = productRepository.loadProductDetails(productIds)
            productIds.all { products[it] != null }
        } catch (e: Exception) {
            logger.error("Failed to fetch localized products: ${e.message}")
            false
        }
        return ProductsLoadingResult(System.currentTimeMillis() - start, allProductsLoaded)
    }

    /**
     * Skips the call once a store result has been set, so the billing query runs at most once per
     * process unless that value is cleared elsewhere. A null reply leaves the value unset, so a
     * later call tries again.
     */
    private suspend fun fetchStoreCountryCode() {
        if (CodableUserContext.storeConfigResult.get() != null) return
        val countryCode = billingClient.getBillingClient()
        if (countryCode != null) {
            CodableUserContext.storeConfigResult.set(LocaleResult.Success(countryCode))
        }
    }

    /**
     * Scans every configured trigger name and maps each entity, so the cost grows with the size of
     * the configuration.
     */
    private fun getTriggersForExperiment(experimentId: String?): List<String>? {
        if (experimentId == null) return null
        return configurationRepository.names().filter { trigger ->
            val result = configurationRepository.getTrigger(trigger)
            if (result is TriggerResult.TriggerSuccess) {
                experimentMapper.map(result.entity)?.experimentId == experimentId
            } else {
                false
            }
        }
    }

    private fun getRawExperimentInfo(trigger: String): ExperimentInfo? {
        return when (val result = configurationRepository.getTrigger(trigger)) {
            TriggerResult.TriggerNotFound -> null
            is TriggerResult.TriggerSuccess -> experimentMapper.map(result.entity)
        }
    }

    /**
     * Copies the mapped info with the tracker's allocation details and every trigger that shares
     * the same experiment ID.
     */
    private fun enrichExperimentInfo(info: ExperimentInfo): ExperimentInfo {
        val details = experimentTracker.allocationJson(info.trigger, info.experimentId)
        val triggers = getTriggersForExperiment(info.experimentId)
        val enrolledAt = details.enrolledAt
        return info.copy(
            enrolledTrigger = details.enrolledTrigger,
            allTriggers = triggers,
            enrolledAt = enrolledAt,
            enrolled = details.enrolled
        )
    }

    private fun assignAnalyticsBridge(analytics: AnalyticsSink) {
        analytics.initialize()
    }

    /**
     * A missing entity is explained by the download state at the moment of the call: a failure
     * means the download failed, success means the trigger simply has no paywall, and both
     * not-yet-downloaded and in-progress map to "not downloaded".
     */
    private fun mapIneligibility(ineligible: EntityEligibility.Ineligible): PaywallUnavailableReason {
        return when (ineligible.reason) {
            IneligibilityReason.STRIPE_REQUIRES_USER_ID -> PaywallUnavailableReason.STRIPE_NO_CUSTOM_USER_ID
            IneligibilityReason.NO_PRODUCTS -> PaywallUnavailableReason.NO_PRODUCTS_ANDROID
            IneligibilityReason.NO_CONTENT -> PaywallUnavailableReason.PAYWALL_BUNDLE_MISSING
            IneligibilityReason.NO_ENTITY -> when (downloadStatus.value) {
                DownloadStatus.DownloadFailure -> PaywallUnavailableReason.PAYWALLS_DOWNLOAD_FAILED
                DownloadStatus.Downloading -> PaywallUnavailableReason.PAYWALLS_NOT_DOWNLOAD
                DownloadStatus.DownloadSuccess -> PaywallUnavailableReason.TRIGGER_HAS_NO_PAYWALL
                else -> PaywallUnavailableReason.PAYWALLS_NOT_DOWNLOAD
            }
        }
    }

    /**
     * Identity data is always replaced, but the token is replaced only when the response carries
     * one, so an earlier token survives a response without it. Bundles are collected per trigger,
     * so if a trigger appears twice, only its last bundle is fetched.
     */
    private suspend fun applyConfiguration(result: LoadResult.Success) {
        identityManager.setIdentityData(result.identityData)
        val identityToken = result.identityToken
        if (identityToken != null) {
            identityManager.setIdentityToken(identityToken)
        }
        val bundlesByTrigger = result.entities.associate { it.trigger to it.bundle }
        bundleRepository.fetchBundles(bundlesByTrigger.values.toList())
        // Analytics configuration runs on the main thread, and this suspends until it is done.
        withContext(Dispatchers.Main) {
            AnalyticsSink.configure(
                context,
                result.analyticsConfig.writeKey,
                result.analyticsConfig.endpoint,
                experimentInfoProvider = ::getExperimentInfoForTrigger
            )
        }
    }

    /**
     * The map keeps trigger-name order, skips triggers that do not resolve, and replaces the saved
     * cache in one call. It is read by `isTriggerEnabled` before any download finishes.
     */
    private fun refreshLocalizations() {
        val triggers = configurationRepository.names()
        val localizations = LinkedHashMap<String, Boolean?>()
        for (trigger in triggers) {
            val result = configurationRepository.resolve(trigger)
            if (result is TriggerResult.TriggerSuccess) {
                localizations[trigger] = productRepository.getProductDetails(result.entity.products)
            }
        }
        localizedProductsCache.save(localizations)
    }
}
