/*
 * Forwards Illo purchase-intent creation and size lookups to MainApi, passing each call's result
 * through process() before returning it.
 */
package app.hallow.android.repositories

import app.hallow.android.api.MainApi
import app.hallow.android.api.requests.IlloPurchaseRequest

class IlloRepository(
    private val api: MainApi
) {
    fun createIlloPurchaseIntent(request: IlloPurchaseRequest) =
        api.createIlloPurchaseIntent(request).process()

    fun getIlloSizes(ilAmount: Int) =
        api.getIlloSizes(ilAmount).process()
}
