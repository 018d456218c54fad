/*
 * Maps a lazy-list index to a key by passing the index and its item to the supplied key function.
 */
package app.hallow.android.scenes.community.library

import content.LibraryItem

class LibraryItemIndexAdapter(
    private val key: (index: Int, item: LibraryItem) -> Any,
    private val items: List<LibraryItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = keyAt(index)

    fun keyAt(index: Int): Any {
        return key(index, items[index])
    }
}
