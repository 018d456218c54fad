/*
 * Search paging: the page size defaults to 20 and the current page to 1.
 */
package app.hallow.android.models.search

data class RequestPage(val size: Int = 20, val current: Int = 1)
