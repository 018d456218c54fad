/*
 * Orders messages by createdAt descending, newest first, by swapping the arguments.
 */
package fenvemex

import java.util.Comparator

class PostedAtComparator : Comparator<ChatMessage> {
    override fun compare(o1: ChatMessage, o2: ChatMessage): Int = compareValues(o2.createdAt, o1.createdAt)
}
