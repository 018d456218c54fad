/*
 * Immutable screen state with one flag, false by default, that requests a scroll back to the top.
 */
package app.search

data class SearchLandingScreenState(
    val scrollToTop: Boolean = false
)
