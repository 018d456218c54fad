/*
 * Outcome of paywall setup: on success, the SDK init response, optional bundles by key, the
 * product loading result and bundle fetch metrics; on failure, a message.
 */
package app.navigation.state

import com.velnelia.paywall.core.service.dto.InitializeSDKApiResponse
import paywall.ProductsLoadingResult

sealed class PaywallResult {
    data class Success(
        val baseResponse: InitializeSDKApiResponse,
        val paywallBundles: Map<String, PaywallBundle>?,
        val configResult: ProductsLoadingResult,
        val bundleMetrics: BundleFetchMetrics
    ) : PaywallResult()

    data class Failure(val errorMessage: String) : PaywallResult()
}
