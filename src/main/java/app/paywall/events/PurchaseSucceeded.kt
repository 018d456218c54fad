/*
 * Records a completed purchase as a PurchaseEvent value that also holds the optional purchaseToken
 * and orderId. All seven values enter equals, hashCode and toString, so two successes that differ
 * only in orderId are distinct. Both nullable fields add 0 to the hash when null.
 */
package app.paywall.events

class PurchaseSucceeded(
    override val productId: String,
    override val triggerName: String,
    paywallName: String,
    timestamp: Long,
    isSecondTry: Boolean,
    val purchaseToken: String?,
    val orderId: String?
) : PurchaseEvent(timestamp, triggerName, paywallName, isSecondTry, productId) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseSucceeded) return false

        if (productId != other.productId) return false
        if (triggerName != other.triggerName) return false
        if (paywallName != other.paywallName) return false
        if (timestamp != other.timestamp) return false
        if (isSecondTry != other.isSecondTry) return false
        // Two null tokens are equal, while a null token never equals a non-null one.
        if (purchaseToken != other.purchaseToken) return false
        if (orderId != other.orderId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + triggerName.hashCode()
        result = 31 * result + paywallName.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + isSecondTry.hashCode()
        result = 31 * result + (purchaseToken?.hashCode() ?: 0)
        result = 31 * result + (orderId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The output includes purchaseToken and orderId verbatim, so anything that logs this
        // string logs them too.
        return "PurchaseSucceeded(productId=$productId, triggerName=$triggerName, paywallName=$paywallName, timestamp=$timestamp, isSecondTry=$isSecondTry, purchaseToken=$purchaseToken, orderId=$orderId)"
    }
}
