/*
 * Drives one-time gift purchases through Google Play Billing and registers them with the backend
 * through UserRepository. purchase looks up the product details, launches the billing flow,
 * registers the resulting purchase, consumes it once registration succeeds, and then refreshes the
 * current user. sync repeats the registration for purchases the billing client still reports, and
 * syncGiftOptions turns the gift product's store listing into priced purchase options. Each public
 * method runs its work in appScope on the IO dispatcher and awaits it, so the caller suspends
 * until the work finishes.
 */
package app.hallow.android.repositories

import android.app.Activity
import adapters.logDebugWithTag
import adapters.logInfoWithTag
import app.hallow.android.models.InAppPurchaseOption
import app.hallow.android.models.Product
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.ApiResult.ApiFailure
import app.hallow.android.utilities.ApiResult.ApiSuccess
import app.hallow.android.utilities.DispatcherProvider
import app.hallow.android.utilities.EventTracker
import app.hallow.android.utilities.getOrThrow
import app.hallow.android.utilities.mapCatching
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import reporting.logBreadcrumb
import reporting.reportError
import dagger.Lazy

class InAppRepository(
    private val userRepository: UserRepository,
    private val tracker: Lazy<EventTracker>,
    private val billingRepo: GoogleBillingRepository,
    private val appCoroutineDispatchers: DispatcherProvider,
    private val appScope: CoroutineScope,
) {

    companion object {}

    /**
     * Queries details only for the gift product, then keeps the entry whose productId equals sku;
     * a missing match throws inside mapCatching, and any failure is reported before it is
     * returned.
     */
    private suspend fun findProductDetails(sku: String): ApiResult<ProductDetails> {
        return appScope.async(appCoroutineDispatchers.io) {
            val productDetails = billingRepo.querySkuDetails(listOf(Product.giftProduct.sku)).mapCatching { products ->
                products.firstOrNull { it.productId == sku }
                    ?: throw Exception("Product not found.")
            }

            if (productDetails is ApiFailure) {
                BaseApplication.instance.reportError("In App Sync Error", productDetails.exception)
            }

            return@async productDetails
        }.await()
    }

    private suspend fun verifyPurchase(
        purchase: Purchase,
        price: Float? = null,
        currencyCode: String? = null
    ): ApiResult<*> {

        // Only the first product id of the purchase is used to build the Product, so a purchase
        // covering several products is registered under that one sku.
        val product = Product(purchase.products.first())

        // Missing price or currency falls back to the Product's own price and "USD"; sync calls
        // this without either, so it always uses those fallbacks.
        val userReg = userRepository.registerGift(
            purchase.purchaseToken,
            product.sku,
            price ?: product.price,
            currencyCode ?: "USD"
        )

        // The purchase is consumed only once the gift has been registered
        if (userReg is ApiSuccess) {
            billingRepo.consumePurchases(listOf(purchase))
        }

        // The registration result is returned and the consume call's outcome is ignored, so a
        // successful result does not show whether consumption worked.
        return userReg
    }


    suspend fun purchase(
        option: InAppPurchaseOption, activity: Activity
    ): ApiResult<*> {
        return appScope.async(appCoroutineDispatchers.io) {
            BaseApplication.instance.logBreadcrumb(
                "InAppRepository.purchase()",
                metadata = mapOf("product" to option.product.sku)
            )
            // Each mapCatching step runs only if the previous one succeeded, so a lookup failure
            // skips the billing flow and the user refresh.
            val apiResult = findProductDetails(option.product.sku).mapCatching { productDetails ->
                val user = userRepository.getUser()
                val billingPurchase = billingRepo.purchaseSubscription(
                    activity,
                    user?.id,
                    productDetails
                )
                // first throws when no returned purchase contains the requested sku, which ends
                // the chain with a failure.
                val model = billingPurchase.purchases.first {
                    it.products.contains(option.product.sku)
                }
                verifyPurchase(model, option.amount, option.currencyCode)
            }.mapCatching {
                // getOrThrow turns a failed user fetch into an exception, so this step yields a
                // failure instead of a nested failed result.
                userRepository.fetchMe().getOrThrow()
            }

            if (apiResult is ApiFailure)
                logInfoWithTag(
                    "InAppRepository",
                    "purchase(option: $option) | Error: ${apiResult.exception}"
                )

            return@async apiResult

        }.await()
    }

    suspend fun sync(): ApiResult<*> {
        return appScope.async(appCoroutineDispatchers.io) {

            // Purchases are registered one after another; a thrown exception stops the loop and
            // becomes the failure, while a failed registration that returns normally lets the loop
            // go on.
            val consumeResult: ApiResult<Unit> = try {
                val purchasesConsume = billingRepo.queryInAppPurchases()
                logInfoWithTag(
                    "InAppRepository",
                    "sync() | purchasesConsume: $purchasesConsume"
                )
                purchasesConsume.forEach {
                    verifyPurchase(it)
                }
                ApiSuccess(Unit)
            } catch (e: Throwable) {
                ApiFailure(e)
            }

            // The user is fetched again only when the loop finished without throwing, so any newly
            // registered gifts show up in the refreshed user.
            val apiResult = consumeResult.mapCatching {
                userRepository.fetchMe().getOrThrow()
            }

            if (apiResult is ApiFailure)
                logInfoWithTag(
                    "InAppRepository",
                    "sync() | Error: ${apiResult.exception}"
                )

            return@async apiResult
        }.await()
    }

    suspend fun syncGiftOptions(): ApiResult<List<InAppPurchaseOption>> {
        return appScope.async(appCoroutineDispatchers.io) {
            val productDetails = billingRepo.querySkuDetails(listOf(Product.giftProduct.sku))

            val apiResult = productDetails.mapCatching {
                // Products without one-time offer details are dropped rather than failing the
                // whole list.
                it.mapNotNull { pDetail ->

                    pDetail.oneTimePurchaseOfferDetails?.let {
                        InAppPurchaseOption(
                            Product(pDetail.productId),
                            it.priceAmountMicros / 1_000_000f,
                            it.priceCurrencyCode
                        )
                    }
                }
            }

            // On failure the error is logged, tracked as an analytics event and left as an error
            // breadcrumb; it is not sent as an error report.
            if (apiResult is ApiFailure) {
                val error = apiResult.exception
                logInfoWithTag("InAppRepository", "syncOptions() | fail: $error")
                tracker.get().trackEventWithValues(
                    "Sync Gift Options Failed",
                    "error" to error.message
                )
                Bugsnag.leaveBreadcrumb(
                    "Gift Options Sync Error",
                    mapOf("Error" to error),
                    BreadcrumbType.ERROR,
                )
            }

            // Each synced option is logged as JSON at debug level.
            if (apiResult is ApiSuccess) {
                val gson = Gson()
                apiResult.value.forEach { option ->
                    logDebugWithTag("InAppRepository", "Synced Gift Option: ${gson.toJson(option)}")
                }
            }

            return@async apiResult
        }.await()
    }
}
