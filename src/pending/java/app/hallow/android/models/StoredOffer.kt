/*
 * Persists an offer in Realm, keyed by id, and turns it into a plain Offer through toOffer.
 */
package app.hallow.android.models

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

/**
 * This model holds information about a particular offer.
 */
open class StoredOffer : RealmObject() {

    @PrimaryKey
    var id: String? = null
    /**
     * Must be set before toOffer runs, because reading an unset lateinit property throws.
     */
    @Required
    lateinit var offerToken: String
    var priceAmount: Float = Product.yearlyProduct.price
    var tags: RealmList<String> = RealmList()
    var trialPeriod: String? = null

    /**
     * Tags are copied from the RealmList into an ordinary List.
     */
    fun toOffer(): Offer {
        return Offer(
            id,
            offerToken,
            priceAmount,
            trialPeriod,
            tags.toList()
        )
    }
}
