/*
 * Marks a failed purchase, carrying an optional error text on top of the shared PurchaseEvent
 * fields. equals and hashCode cover all six values by hand. The constructor puts productId first
 * and timestamp fourth rather than following the superclass order.
 */
package app.paywall.events

class PurchaseFailed(
    override val productId: String,
    override val triggerName: String,
    paywallName: String,
    timestamp: Long,
    isSecondTry: Boolean,
    val error: String?
) : PurchaseEvent(timestamp, triggerName, paywallName, isSecondTry, productId) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseFailed) return false

        if (productId != other.productId) return false
        if (triggerName != other.triggerName) return false
        if (paywallName != other.paywallName) return false
        if (timestamp != other.timestamp) return false
        if (isSecondTry != other.isSecondTry) return false
        // Two null errors are equal, while a null error never equals a non-null one.
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + triggerName.hashCode()
        result = 31 * result + paywallName.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + isSecondTry.hashCode()
        // A null error adds 0 to the hash.
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PurchaseFailed(productId=$productId, triggerName=$triggerName, paywallName=$paywallName, timestamp=$timestamp, isSecondTry=$isSecondTry, error=$error)"
    }
}
