/*
 * Loads paywall configuration, either from a remote fetch through a lazily built
 * BundleFetchRepository or from a locally stored fallback bundle. It then turns that configuration
 * into paywall trigger entities, saves them in the entry registry and returns a LoadResult. In
 * execute, a connectivity check comes first; fetchConfig then sends control to bundleFetch or
 * fallbackFetch, and each of these writes ConfigMetrics into the shared fetchedConfigStats field
 * before getFlowResult builds the result. run skips the network and builds everything from the
 * fallback bundle alone. locate, resolve, require, findFirst and names read back from the registry
 * that these loads fill.
 */
package app.navigation.state

import app.analytics.AnalyticsSink
import app.paywall.bridge.EntityMapper
import app.paywall.bridge.PaywallResponseMapper
import app.userContext.UserContextMapper
import com.velnelia.paywall.core.service.dto.InitializeSDKApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import datasource.LocalDataSource
import datasource.RemoteDataSource
import config.FetchedConfig
import request.PaywallRequest
import logging.Logger

class PaywallRepositoryImpl(
    private val remoteDataSource: RemoteDataSource,
    private val localDataSource: LocalDataSource,
    private val networkManager: Invoker,
    private val logger: Logger,
    private val entityMapper: EntityMapper = PaywallResponseMapper(),
    private val userContextMapper: UserContextMapper,
    private val paywallDataSource: EntryRegistry = PaywallStoreImpl(),
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
): RouteStore {

    /**
     * The service is created on first use, and only the online branch of fetchConfig touches it,
     * so a repository that only ever runs offline or via run never builds a BundleFetchRepository.
     */
    private val lazyService = lazy { createService(this) }
    private val service by lazyService
    private fun createService(repository: PaywallRepositoryImpl) =
        BundleFetchRepository(
            remoteDataSource = remoteDataSource,
            userContextMapper = userContextMapper,
            entityMapper = entityMapper,
            externalScope = coroutineScope
        )

    /**
     * Shared by all load calls and overwritten by whichever fetch path last assigned it. A failure
     * that happens before any path assigns it reports the value still held from earlier, or EMPTY
     * on the first call.
     */
    private var fetchedConfigStats = ConfigMetrics.EMPTY

    override suspend fun execute(request: PaywallRequest, getProducts: ValueProducer): LoadResult {
        // Captured before the connectivity check, so fetchingTimeMS also counts the time spent
        // checking the network.
        val startTime = System.currentTimeMillis()
        return try {
            val fetchConfigResult = fetchConfig(request = request, getProducts = getProducts, startTime = startTime)
            getFlowResult(fetchedConfig = fetchConfigResult, getProducts = getProducts)
        } catch (e: Exception) {
            e.printStackTrace()
            // The IllegalStateExceptions thrown when neither the network nor the fallback yields a
            // config end up here as a Failure rather than propagating.
            LoadResult.Failure(e, fetchedConfigStats)
        }
    }

    /**
     *  Builds paywalls from the fetched config, saves them to the data source and returns the result
     */
    private suspend fun getFlowResult(
        fetchedConfig: FetchedConfig,
        getProducts:ValueProducer
    ): LoadResult {
        // A successful fetch supplies its own bundles. Every fallback config sets paywallBundles
        // to null, so in that case the bundles are derived from the response by the mapper.
        val bundles = fetchedConfig.paywallBundles ?: entityMapper.mapPaywallBundles(fetchedConfig.productsResponse)
        // A config counts as fallback whenever fallbackResult is set, and every fallback branch in
        // fetchConfig and bundleFetch sets it.
        val isFallback = if (fetchedConfig.fallbackResult == null) false else true
        val paywalls = entityMapper.buildPaywalls(
            fetchedConfig.productsResponse,
            bundles,
            isFallback
        )

        // Validation only logs triggers that have no products; it does not stop them from being
        // saved.
        validateEntities(paywalls, isFallback)
        paywallDataSource.save(paywalls)

        // Get products
        val allProductsFromAllTriggers = fetchedConfig.productsResponse.triggerToPaywalls.values.flatMap {
            // Collects product ids across every trigger and removes duplicates, e.g. triggers with
            // [a, b] and [b, c] give [a, b, c].
            it.productIds
        }.distinct()
        // A clean remote fetch already carries a products loading result; fallback configs carry
        // null, so the products are requested through getProducts instead.
        val productLoadingResult = fetchedConfig.productsLoadingResult ?: getProducts.produce(allProductsFromAllTriggers)

        return LoadResult.Success(
            organizationID = fetchedConfig.productsResponse.organizationID,
            fetchedConfigId = fetchedConfig.productsResponse.fetchedConfigID,
            triggers = paywalls,
            analyticsEntityOverride  = AnalyticsEntity(
                writeKey = fetchedConfig.productsResponse.segmentBrowserWriteKey,
                __osANDROIDSystem = fetchedConfig.productsResponse.segmentAnalyticsEndpoint
            ),
            fallbackResult = fetchedConfig.fallbackResult,
            fetchedProducts = paywalls.flatMap { it.products }.distinct(),
            productsLoadingResult = productLoadingResult,
            fetchedConfigStats = fetchedConfigStats,
            stripeCustomerId = fetchedConfig.productsResponse.stripeCustomerId
        )
    }

    private suspend fun fetchConfig(
        request: PaywallRequest,
        getProducts: ValueProducer,
        startTime: Long
    ): FetchedConfig {
        // The network check is done by invoking the injected Invoker as a function; false sends
        // control down the offline fallback path.
        val isInternetAvailable = networkManager()
        if (!isInternetAvailable) {
            // Offline metrics are EMPTY except that configDownloaded is false.
            fetchedConfigStats = ConfigMetrics.EMPTY.copy(configDownloaded = false)
            val fallbackResponse = loadFallbackBundle()
                ?: throw IllegalStateException("No network and fallback bundle not provided")

            val fetchedConfig = FetchedConfig(
                productsResponse = fallbackResponse,
                fallbackResult = FallbackResult(message = "Internet connectivity not available"),
                paywallBundles = null,
                productsLoadingResult = null
            )
            // Each path that produces a config tracks its response before any paywalls are built
            // from it.
            AnalyticsSink.trackResponse(fetchedConfig.productsResponse)
            return fetchedConfig
        }

        when (val initializeResponse = service.execute(request, getProducts)) {
            is PaywallResult.Success -> {
                return bundleFetch(initializeResponse, startTime)
            }

            is PaywallResult.Failure -> {
                return fallbackFetch(initializeResponse, startTime)
            }
        }
    }

    private fun fallbackFetch(
        initializeResponse: PaywallResult.Failure,
        startTime: Long
    ): FetchedConfig {
        val endTime: Long = System.currentTimeMillis()
        // Elapsed time from execute's start, e.g. a start of 1000 and an end of 1350 give 350 ms.
        val fetchingTimeMs = endTime - startTime
        // No bundles were requested, so the bundle counts are zero and the size and download time
        // are null; the one config attempt is still counted.
        fetchedConfigStats = ConfigMetrics(
            fetchingTimeMS = fetchingTimeMs,
            bundleDownloadTimeMS = null,
            numBundlesFetched = 0,
            numBundlesFromCache = 0,
            numBundlesFailed = 0,
            totalDownloadSizeKb = null,
            numFetchAttempts = 1,
            numBundleFetchAttempts = 0,
            configDownloaded = false
        )

        val fallbackResponse = loadFallbackBundle()
            ?: throw IllegalStateException("Config could not be fetched by either the network or fallback")

        val fetchedConfig = FetchedConfig(
            productsResponse = fallbackResponse,
            fallbackResult = FallbackResult(initializeResponse.errorMessage),
            paywallBundles = null,
            productsLoadingResult = null
        )
        AnalyticsSink.trackResponse(fetchedConfig.productsResponse)

        return fetchedConfig
    }

    private fun bundleFetch(
        initializeResponse: PaywallResult.Success,
        startTime: Long
    ): FetchedConfig {
        val endTime: Long = System.currentTimeMillis()
        val fetchingTimeMs = endTime - startTime

        val bundleFetchMetrics = initializeResponse.bundleMetrics
        fetchedConfigStats = ConfigMetrics(
            fetchingTimeMS = fetchingTimeMs,
            bundleDownloadTimeMS = bundleFetchMetrics.downloadTimeMS,
            numBundlesFetched = bundleFetchMetrics.numBundles,
            numBundlesFromCache = bundleFetchMetrics.numBundlesFromCache,
            numBundlesFailed = bundleFetchMetrics.numBundlesFailed,
            totalDownloadSizeKb = bundleFetchMetrics.uncachedBundleSizeBytes / 1024,
            numFetchAttempts = 1,
            numBundleFetchAttempts = bundleFetchMetrics.numMaxAttempts,
            configDownloaded = true
        )
        // A single failed bundle is enough to replace the whole remote response with the fallback
        // bundle.
        val anyBundlesFailed = bundleFetchMetrics.numBundlesFailed > 0

        val productsResponse = if (anyBundlesFailed) {
            loadFallbackBundle()
                ?: throw IllegalStateException(
                    "Bundle fetch unsuccessful for " + "${bundleFetchMetrics.numBundlesFailed} bundles"
                )
        } else {
            initializeResponse.baseResponse
        }
        AnalyticsSink.trackResponse(productsResponse)

        val fetchedConfig = FetchedConfig(
            productsResponse = productsResponse,
            fallbackResult = if (anyBundlesFailed) FallbackResult(
                message = "Bundle fetch failed for " + "${bundleFetchMetrics.numBundlesFailed} bundles"
            ) else null,
            paywallBundles = if (anyBundlesFailed) null else initializeResponse.paywallBundles,
            productsLoadingResult = if (!anyBundlesFailed) initializeResponse.configResult else null
        )
        return fetchedConfig
    }

    /**
     * Errors from the local source are printed and turned into null, which leaves each caller to
     * decide between throwing and returning a Failure.
     */
    private fun loadFallbackBundle(): InitializeSDKApiResponse? {
        return try {
            localDataSource.fallbackBundle()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    /**
     * Each of the four lookups wraps a non-null registry entry in TriggerSuccess and maps null to
     * TriggerFailure. They differ only in the accessor they call: peek here, then get, take and
     * find.
     */
    override fun locate(trigger: String): TriggerResult {
        val entity = paywallDataSource.peek(trigger)
        return if (entity != null) {
            TriggerResult.TriggerSuccess(trigger = entity)
        } else {
            TriggerResult.TriggerFailure
        }
    }


    override fun resolve(uuid: String): TriggerResult {
        // Looks the entry up by uuid rather than by trigger name.
        val entity = paywallDataSource.get(uuid)
        return if (entity != null) {
            TriggerResult.TriggerSuccess(trigger = entity)
        } else {
            TriggerResult.TriggerFailure
        }
    }
    override fun require(trigger: String): TriggerResult {
        val entity =  paywallDataSource.take(trigger)
        return if (entity != null) {
            TriggerResult.TriggerSuccess(trigger = entity)
        } else {
            TriggerResult.TriggerFailure
        }
    }
    override fun findFirst(trigger: String): TriggerResult {
        val entity = paywallDataSource.find(trigger)
        return if (entity != null) {
            TriggerResult.TriggerSuccess(trigger = entity)
        } else {
            TriggerResult.TriggerFailure
        }
    }
    override fun names(): List<String> {
        // Returns whatever keys the registry holds at the moment, which is empty-or-stale until a
        // load has saved entries.
        return paywallDataSource.keys()
    }

    /**
     * Never checks connectivity or calls the remote source. A missing fallback returns a Failure
     * instead of throwing, and the Failure carries the current fetchedConfigStats.
     */
    override suspend fun run(getProducts: ValueProducer): LoadResult {
        val response =  loadFallbackBundle() ?: return LoadResult.Failure(
            modelError = IllegalStateException("Fallback bundle not provided"),
            fetchedConfigStats =  fetchedConfigStats
        )
        AnalyticsSink.trackResponse(response)
        // Bundles are always mapped from the fallback response here, and every paywall is built
        // with isFallback set to true.
        val paywalls = entityMapper.buildPaywalls(response, entityMapper.mapPaywallBundles(response), isFallback =true)
        // Fills the registry with restore, whereas execute uses save.
        paywallDataSource.restore(paywalls)
        validateEntities(paywalls, isFallback =true)

        val loadResult = LoadResult.Success(
            organizationID = response.organizationID,
            fetchedConfigId = response.fetchedConfigID,
            triggers = paywalls,
            analyticsEntityOverride = AnalyticsEntity(
                writeKey = response.segmentBrowserWriteKey,
                __osANDROIDSystem = response.segmentAnalyticsEndpoint
            ),
            fallbackResult = FallbackResult(message = "Local fetch"),
            fetchedProducts = paywalls.flatMap { it.products }.distinct(),
            fetchedConfigStats = fetchedConfigStats,
            productsLoadingResult = getProducts.produce(paywalls.flatMap { it.products }.distinct())
        )
        return loadResult
    }


    private fun validateEntities(paywalls: List<PaywallTriggerEntity>, isFallback: Boolean) {
        // e.g. triggers "home" and "settings" that both have empty product lists are logged
        // together as "home, settings", and the message wording depends on isFallback.
        val paywallsWithoutProducts = paywalls.filter { it.products.isEmpty() }

        if (paywallsWithoutProducts.isNotEmpty()) {
            val triggerNames = paywallsWithoutProducts.joinToString(", ") { it.trigger }
            if (isFallback)
                logger.log("Some triggers in your fallbacks file have missing Android products!. Trigger: $triggerNames")
            else{
                logger.log("Some triggers have missing Android products!. Triggers: $triggerNames")
            }
        }
    }
}
