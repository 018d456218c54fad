/*
 * Stands in for the paywall SDK's NavigationDispatcher and NavigationEvent (not in the tree): what
 * the host screen is told when a paywall leaves. The stand-in view only ever sends Dismiss.
 */
package app.paywall.actions

sealed class NavigationEvent {
    data class Dismiss(val overlay: Boolean = false) : NavigationEvent()
}

interface NavigationDispatcher {
    fun dispatch(navigationEvent: NavigationEvent)
}
