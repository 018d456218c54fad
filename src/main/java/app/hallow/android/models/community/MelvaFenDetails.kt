/*
 * Holds just an integer id and a title string, nothing else.
 */
package app.hallow.android.models.community

data class MelvaFenDetails(
    val id: Int,
    val title: String
)
