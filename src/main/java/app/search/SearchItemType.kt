package app.search

/**
 * The row a search result is drawn as: content (collections, prayers, radio), a category (pages,
 * settings, navigation) or a Bible passage.
 */
enum class SearchItemType {
    CONTENT,
    CATEGORY,
    BIBLE,
}
