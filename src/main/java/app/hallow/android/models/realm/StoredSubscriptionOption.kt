/*
 * Realm-persisted subscription option holding a SKU, price, currency code and its StoredOffer
 * list.
 */
package app.hallow.android.models.realm

import app.hallow.android.models.Product
import io.realm.RealmList
import io.realm.RealmObject

open class StoredSubscriptionOption : RealmObject() {
    /**
     * These defaults fall back to the yearly product's SKU and price, in USD.
     */
    var sku: String = Product.yearlyProduct.sku
    var amount: Float = Product.yearlyProduct.price.toFloat()
    var currencyCode: String = "USD"
    var offers: RealmList<StoredOffer> = RealmList()
}
