package persistent

import collection.PersistentCollection
import hashmap.PersistentHashMap
import marker.EndMarker

/**
 * A persistent LinkedHashSet. This implementation stores the elements in a PersistentHashMap
 * along with prev and next links.
 */
internal class PersistentLinkedSet(
    private val first: Any?,
    private val last: Any?,
    private val map: PersistentHashMap<Any?, PersistentLinkedSetNode>
) : AbstractSet<Any?>(), PersistentCollection<Any?> {
    /**
     * There is one map entry per element, so the map size is the set size.
     */
    override val size: Int get() {
        return map.size
    }

    override fun add(element: Any?): PersistentCollection<Any?> {
        // we don't re-add if this set already has it.
        if (map.containsKey(element)) return this

        /*
         * This map insertion preserves ordering:
         *
         * New map:
         *   {
         *     oldLast -> (prev, element), // update existing link `next` reference
         *     element -> (oldLast),       // element becomes the last link
         *   }
         */

        if (isEmpty()) {
            // If empty, last will equal first and element gets a node without links
            val newMap = map.put(element, PersistentLinkedSetNode())
            // The sole element is both first and last. The empty set uses EndMarker for both.
            return PersistentLinkedSet(element, element, newMap)
        } else {
            val oldLast = last

            // A non-empty set's last is always a key in map, so the assertion holds.
            val node = map[last]!!
            // last never has a `next` link, so only its `next` needs to be set here.
            val newMap =
                map
                    // oldLast -> (prev, element)
                    .put(oldLast, node.setNext(element))
                    // element -> (oldLast)
                    .put(element, PersistentLinkedSetNode(oldLast))

            // A new set is returned, and this set and its map are left unchanged.
            return PersistentLinkedSet(first, element, newMap)
        }
    }

    override fun contains(element: Any?): Boolean {
        return map.containsKey(element)
    }

    override fun iterator(): Iterator<Any?> {
        // Iteration follows next links from first, so elements come in insertion order, not hash
        // order.
        return PersistentLinkedSetIterator(first, map)
    }

    override fun remove(element: Any?): PersistentCollection<Any?> {
        val removed = map[element] ?: return this

        /*
         * This performs 2 updates in the worst case:
         * Deleting the following link references to this element:
         *
         * 1. prev -> this
         * 2. this -> next
         *
         * New map:
         *   {
         *     this ->,           // prev and next links are deleted
         *     prev -> (someprev, next)    // next is updated
         *     next -> (prev, somenext)    // prev is updated
         *   }
         */
        var newMap = map.remove(element)

        if (removed.hasPrev()) {
            // The neighbours are still in newMap, because only the element's own entry was
            // removed.
            val prev = newMap[removed.prev]!!
            newMap = newMap.put(removed.prev, prev.setNext(removed.next))
        }

        if (removed.hasNext()) {
            val next = newMap[removed.next]!!
            newMap = newMap.put(removed.next, next.setPrev(removed.prev))
        }

        // For a, b, c: removing a makes b first, and removing c makes b last. Removing a middle
        // element keeps both ends.
        val newFirst = if (removed.hasPrev()) first else removed.next
        val newLast = if (removed.hasNext()) last else removed.prev

        return PersistentLinkedSet(newFirst, newLast, newMap)
    }

    companion object {
        private val EMPTY = PersistentLinkedSet(
                EndMarker, EndMarker, PersistentHashMap.empty()
        )

        /**
         * Returns an empty set (immutable).
         */
        fun <E> empty(): PersistentCollection<E> {
            // One shared empty instance serves every element type. The cast is unchecked, but
            // EMPTY holds no elements.
            return EMPTY as PersistentCollection<E>
        }
    }
}
