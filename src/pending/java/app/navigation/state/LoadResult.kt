/*
 * Represents a load outcome: Success with paywall items, products and fallback data, or Failure
 * with the exception; both carry ConfigMetrics.
 */
package app.navigation.state

import paywall.ProductsLoadingResult

/**
 * Sealed, so a when over Success and Failure can be exhaustive.
 */
internal sealed class LoadResult(
    private val metrics: ConfigMetrics,
) {
    /**
     * stripeCustomerId is null unless supplied.
     */
    data class Success(
        val organizationID: String,
        val fetchedConfigID: String,
        val items: List<FallbackPaywall.UiConfig.AppConfig.Paywall.Item>,
        val analyticsEntity: AnalyticsEntity,
        val fallbackResult: FallbackResult?,
        val allProducts: List<PaywallProduct>,
        val productsLoadingResult: ProductsLoadingResult?,
        val metrics: ConfigMetrics,
        val stripeCustomerId: String? = null,
    ) : LoadResult(metrics)

    data class Failure(
        val error: Exception,
        val metrics: ConfigMetrics,
    ) : LoadResult(metrics)
}
