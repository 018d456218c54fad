/*
 * Marks a purchase the user cancelled, as a PurchaseEvent value whose equality and hash cover
 * product, trigger, paywall, timestamp and the second-try flag. Its constructor takes productId
 * first and timestamp fourth, unlike the PurchaseEvent order it forwards to, so positional callers
 * must follow this class's own order.
 */
package app.paywall.events

class PurchaseCancelled(
        override val productId: String,
        override val triggerName: String,
        paywallName: String,
        timestamp: Long,
        isSecondTry: Boolean
) : PurchaseEvent(timestamp, triggerName, paywallName, isSecondTry, productId) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseCancelled) return false

        if (productId != other.productId) return false
        if (triggerName != other.triggerName) return false
        if (paywallName != other.paywallName) return false
        if (timestamp != other.timestamp) return false
        if (isSecondTry != other.isSecondTry) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing starts from productId; paywallName, timestamp and isSecondTry are read from the
        // inherited properties.
        var result = productId.hashCode()
        result = 31 * result + triggerName.hashCode()
        result = 31 * result + paywallName.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + isSecondTry.hashCode()
        return result
    }

    override fun toString(): String {
        return "PurchaseCancelled(productId=$productId, triggerName=$triggerName, paywallName=$paywallName, timestamp=$timestamp, isSecondTry=$isSecondTry)"
    }
}
