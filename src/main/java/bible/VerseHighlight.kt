package bible

/**
 * One verse of the open chapter, as the reader marks it: the book, the chapter number and the
 * verse number.
 */
data class VerseHighlight(val bookId: String, val chapter: Int, val verse: Int)

/**
 * The text of a selected verse, kept beside its [VerseHighlight].
 */
data class BibleVerse(val verse: Int, val text: String)
