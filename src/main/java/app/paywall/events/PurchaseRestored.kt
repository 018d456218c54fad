/*
 * Records a restored purchase as a PurchaseEvent value with the shared five fields and
 * hand-written equals, hashCode and toString. The constructor takes productId, triggerName,
 * paywallName, timestamp and isSecondTry in that order. It forwards them to PurchaseEvent as
 * timestamp, triggerName, paywallName, isSecondTry and productId.
 */
package app.paywall.events

class PurchaseRestored(
        override val productId: String,
        override val triggerName: String,
        paywallName: String,
        timestamp: Long,
        isSecondTry: Boolean
) : PurchaseEvent(timestamp, triggerName, paywallName, isSecondTry, productId) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another PurchaseRestored can match, so a restore is never equal to a
        // PurchaseSucceeded for the same product.
        if (other !is PurchaseRestored) return false

        if (productId != other.productId) return false
        if (triggerName != other.triggerName) return false
        if (paywallName != other.paywallName) return false
        if (timestamp != other.timestamp) return false
        if (isSecondTry != other.isSecondTry) return false

        return true
    }

    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + triggerName.hashCode()
        result = 31 * result + paywallName.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + isSecondTry.hashCode()
        return result
    }

    override fun toString(): String {
        return "PurchaseRestored(productId=$productId, triggerName=$triggerName, paywallName=$paywallName, timestamp=$timestamp, isSecondTry=$isSecondTry)"
    }
}
