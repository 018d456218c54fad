/*
 * Stands in for the paywall SDK's PaywallViewType (not in the tree): how a paywall was shown.
 */
package app.paywall.events

enum class PaywallViewType { EMBEDDED, PRESENTED }
