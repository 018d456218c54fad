/*
 * Names the kinds of Bible search result; raw matches exact lowercase strings and maps null or
 * anything else to UNKNOWN.
 */
package app.hallow.android.models.search

enum class BibleSearchType {
    BOOK, CHAPTER, VERSE, UNKNOWN;

    companion object {
        fun raw(text: String?): BibleSearchType {
            return when(text) {
                "book" -> BOOK
                "chapter" -> CHAPTER
                "verse" -> VERSE
                else -> UNKNOWN
            }
        }
    }
}
