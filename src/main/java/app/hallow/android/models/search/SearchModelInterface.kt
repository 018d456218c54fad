/*
 * Declares the id and deeplink that implementing search results expose.
 */
package app.hallow.android.models.search

interface SearchModelInterface {
    val id: String
    val deeplink: String
}
