/*
 * Loads subscription options and picks the two to show the current user: a default and an
 * alternative. Both public methods get the options from SubscriptionRepository and pass the list
 * to chooseOptionsForUser, which reads the user from UserRepository. The flow emits twice, first
 * for the fetched options and then for a synced refresh, and runs on the io dispatcher.
 * hasTaggedOffer uses only the fetch.
 */
package app.hallow.android.utilities

import app.hallow.android.models.Product
import app.hallow.android.models.SubscriptionOption
import app.hallow.android.models.User
import app.hallow.android.repositories.SubscriptionRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ApiResult.ApiFailure
import app.hallow.android.utilities.ApiResult.ApiSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SubscriptionOptionSelector(
    private val userRepository: UserRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val appCoroutineDispatchers: DispatcherProvider,
) {

    // Emits the options chosen from the first fetch, then the options chosen from a refreshed fetch
    fun getSubscriptionOptionsFlow(): Flow<ApiResult<AvailableOptions>> {
        return flow<ApiResult<AvailableOptions>> {
            val firstResult: ApiResult<AvailableOptions> =
                try {
                    ApiSuccess(chooseOptionsForUser(subscriptionRepository.fetchSubscriptionOptions()))
                } catch (e: Throwable) {
                    ApiFailure(e)
                }
            emit(firstResult)
            // syncSubscriptionOptions already returns an ApiResult, so only its success value goes
            // through the choosing logic again.
            val refreshedResult: ApiResult<AvailableOptions> =
                when (val response = subscriptionRepository.syncSubscriptionOptions()) {
                    is ApiSuccess -> ApiSuccess(chooseOptionsForUser(response.value))
                    is ApiFailure -> ApiFailure(response.error)
                }
            emit(refreshedResult)
        }.flowOn(appCoroutineDispatchers.io)
    }

    suspend fun hasTaggedOffer(tag: String): Boolean {
        val response: ApiResult<AvailableOptions> =
            try {
                ApiSuccess(chooseOptionsForUser(subscriptionRepository.fetchSubscriptionOptions()))
            } catch (e: Throwable) {
                ApiFailure(e)
            }
        return when (response) {
            is ApiSuccess -> {
                // Returns false when the fetch fails, when no default option was chosen, or when
                // the default option lacks the tag.
                response.value.defaultOption?.hasTaggedOffer(tag) ?: false
            }
            is ApiFailure -> {
                false
            }
        }
    }

    private fun getCurrentUser(): User? {
        return userRepository.getUser()
    }

    private fun chooseOptionsForUser(subscriptionOptions: List<SubscriptionOption>): AvailableOptions {
        // A null user fails all three checks, so that user gets the regular path.
        val shouldOfferOnlySubscriptions =
            getCurrentUser()?.isPolishUser() == true ||
                getCurrentUser()?.isLatamUser() == true ||
                getCurrentUser()?.isBrazilUser() == true
        val defaultOffer =
            if (shouldOfferOnlySubscriptions) {
                null
            } else {
                // find returns the first match, so when several yearly type-M products exist, the
                // earliest one in the list wins.
                subscriptionOptions.find {
                    it.product.isYearly() && it.product.isTypeM()
                }
            }
        val alternativeOffer =
            if (shouldOfferOnlySubscriptions) {
                null
            } else {
                subscriptionOptions.find {
                    it.product.isYearly() && it.product.isTypeN()
                }
            }
        // Both offers must be found, since one alone is not used. For example, a list with a
        // yearly M option and a yearly N option yields (M, N), while a list with only a yearly M
        // option falls through to the SKU lookup.
        val isValidCombination = (defaultOffer != null && alternativeOffer != null)
        return if (isValidCombination) {
            AvailableOptions(
                defaultOffer,
                alternativeOffer,
            )
        } else {
            // The monthly option becomes the alternative, the yearly option the default
            val (alternativeOffer2, defaultOffer2) = findMonthlyAndYearlyOptions(subscriptionOptions)
            // Either SKU match can be missing, so both options can be null, for example when
            // neither the monthly nor the yearly product SKU appears in the list.
            AvailableOptions(defaultOffer2, alternativeOffer2)
        }
    }

    private fun findMonthlyAndYearlyOptions(
        subscriptionOptions: List<SubscriptionOption>,
    ): Pair<SubscriptionOption?, SubscriptionOption?> {
        val monthlyProduct = Product.monthlyProduct
        val yearlyProduct = Product.yearlyProduct
        // The local names here do not match their role in the caller: the first element is the
        // monthly SKU match and the second is the yearly one, and the caller swaps them.
        val defaultOffer =
            subscriptionOptions.find {
                it.product.sku == monthlyProduct.sku
            }
        val alternativeOffer =
            subscriptionOptions.find {
                it.product.sku == yearlyProduct.sku
            }
        return Pair(defaultOffer, alternativeOffer)
    }
}
