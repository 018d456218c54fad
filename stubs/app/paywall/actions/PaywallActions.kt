/*
 * Stands in for the paywall SDK's PaywallActions (not in the tree): the actions a shown paywall
 * asks its host for. No paywall is ever shown here, so no action is ever asked for and the
 * stand-in holds no members.
 */
package app.paywall.actions

interface PaywallActions
