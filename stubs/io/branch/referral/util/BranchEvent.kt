// Stand-in for the Branch SDK's commerce events (io.branch.referral.util, not served): an event is
// built as the app builds it and logEvent keeps it in memory; nothing is sent.
package io.branch.referral.util

import android.content.Context
import io.branch.indexing.BranchUniversalObject

enum class BRANCH_STANDARD_EVENT { PURCHASE, COMPLETE_REGISTRATION, LOGIN }

enum class CurrencyType { USD }

enum class BranchContentSchema { COMMERCE_PRODUCT }

class ContentMetadata {
    var price: Double? = null
    var currencyType: CurrencyType? = null
    var quantity: Double? = null
    var sku: String? = null
    var contentSchema: BranchContentSchema? = null

    fun setPrice(price: Double, currency: CurrencyType) = apply { this.price = price; currencyType = currency }

    fun setQuantity(quantity: Double) = apply { this.quantity = quantity }

    fun setSku(sku: String?) = apply { this.sku = sku }

    fun setContentSchema(schema: BranchContentSchema) = apply { contentSchema = schema }
}

class BranchEvent(val event: BRANCH_STANDARD_EVENT) {
    var customerEventAlias: String? = null
    var currency: CurrencyType? = null
    var revenue: Double? = null
    val customData = mutableMapOf<String, String?>()
    val contentItems = mutableListOf<BranchUniversalObject>()

    fun setCustomerEventAlias(alias: String) = apply { customerEventAlias = alias }

    fun setCurrency(currency: CurrencyType) = apply { this.currency = currency }

    fun setRevenue(revenue: Double) = apply { this.revenue = revenue }

    fun addCustomDataProperty(key: String, value: String?) = apply { customData[key] = value }

    fun addContentItems(vararg items: BranchUniversalObject) = apply { contentItems += items }

    fun logEvent(context: Context): Boolean {
        logged += this
        return true
    }

    companion object {
        /** Every event logged in this process, oldest first. */
        val logged = mutableListOf<BranchEvent>()
    }
}
