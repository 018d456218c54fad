/*
 * Pairs a paywall trigger entity with its page content and reports whether the entity is a
 * fallback.
 */
package paywall

import app.navigation.state.PageContent
import app.navigation.state.PaywallTriggerEntity

data class PaywallEntityAndContent (
        val entity: PaywallTriggerEntity,
        val content: PageContent,
)
{
    /**
     * Whether the entity is a fallback.
     */
    fun isFallback() = entity.isFallback

    override fun toString(): String {
        return "PaywallEntityAndContent(entity=$entity, content=$content)"
    }
}
