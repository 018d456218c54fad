package paywall

/**
 * Result of loading localized prices.
 */
internal data class ProductsLoadingResult(
    val localizedPriceTimeMS: Long?,
    val localizedPriceSuccess: Boolean?
)
