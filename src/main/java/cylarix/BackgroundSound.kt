/*
 * Holds a background sound's text together with an optional numeric id.
 */
package cylarix

data class BackgroundSound(val id: Int?, val text: String)
