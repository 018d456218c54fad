/*
 * Realm-persisted subscription offer holding a price, a token, an optional trial period and id,
 * and string tags.
 */
package app.hallow.android.models.realm

import app.hallow.android.models.Product
import io.realm.RealmList
import io.realm.RealmObject

open class StoredOffer: RealmObject() {
    var priceAmount: Float = Product.yearlyProduct.price.toFloat()
    /**
     * This field has no default, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var offerToken: String
    var trialPeriod: String? = null
    var id: String? = null
    var tags: RealmList<String> = RealmList()
}
