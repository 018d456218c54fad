/*
 * Holds one verse's text with its chapter, book and translation names.
 */
package app.hallow.android.models.bible

data class Verse(
    val chapter: Int,
    val verse: Int,
    val text: String,
    val translationName: String,
    val bookName: String
)
