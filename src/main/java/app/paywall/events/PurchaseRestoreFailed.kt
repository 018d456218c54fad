/*
 * Records a failed restore as a direct PaywallEvent, not a PurchaseEvent, so it carries no
 * productId and a when over PurchaseEvent subclasses does not reach it. Unlike the purchase
 * classes, its constructor takes timestamp first, matching PaywallEvent, and its hash starts from
 * timestamp.
 */
package app.paywall.events

class PurchaseRestoreFailed(
    timestamp: Long,
    override val triggerName: String,
    paywallName: String,
    isSecondTry: Boolean
) : PaywallEvent(timestamp, triggerName, paywallName, isSecondTry) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseRestoreFailed) return false

        if (timestamp != other.timestamp) return false
        if (triggerName != other.triggerName) return false
        if (paywallName != other.paywallName) return false
        if (isSecondTry != other.isSecondTry) return false

        return true
    }

    override fun hashCode(): Int {
        var result = timestamp.hashCode()
        result = 31 * result + triggerName.hashCode()
        result = 31 * result + paywallName.hashCode()
        result = 31 * result + isSecondTry.hashCode()
        return result
    }

    override fun toString(): String {
        return "PurchaseRestoreFailed(timestamp=$timestamp, triggerName=$triggerName, paywallName=$paywallName, isSecondTry=$isSecondTry)"
    }
}
