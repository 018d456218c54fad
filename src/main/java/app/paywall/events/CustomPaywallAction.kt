/*
 * Paywall event naming a custom action and its JSON parameters; EventDispatcher passes it to
 * onCustomPaywallAction, then onPaywallEvent.
 */
package app.paywall.events

import kotlinx.serialization.json.JsonObject

data class CustomPaywallAction(
    override val timestamp: Long,
    override val triggerName: String,
    override val paywallName: String,
    override val isSecondTry: Boolean,
    val actionName: String,
    val params: JsonObject
) : PaywallEvent(timestamp, triggerName, paywallName, isSecondTry) {}
