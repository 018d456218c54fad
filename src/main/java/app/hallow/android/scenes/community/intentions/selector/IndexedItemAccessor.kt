/*
 * Acts as an index-to-value function by passing the list item at that index through onItem.
 */
package app.hallow.android.scenes.community.intentions.selector

class IndexedItemAccessor(
    private val onItem: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    fun getItemAt(index: Int): Any? {
        // An out-of-range index throws from the list lookup before onItem runs.
        return onItem(items[index])
    }

    override operator fun invoke(p1: Int): Any? {
        return getItemAt(p1)
    }
}
