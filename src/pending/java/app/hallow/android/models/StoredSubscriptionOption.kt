package app.hallow.android.models

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Required

/**
 * This model holds information about a particular subscription option
 */
open class StoredSubscriptionOption : RealmObject() {

    /**
     * Defaults to the yearly product's sku and price, and USD below; none may be null.
     */
    @Required
    var sku: String = Product.yearlyProduct.sku
    var amount: Float = Product.yearlyProduct.price
    @Required
    var currencyCode: String = "USD"
    var offers: RealmList<StoredOffer> = RealmList()

}
