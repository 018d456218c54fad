/*
 * Helpers that total reaction counts and return an updated ReactionSummary copy when a reaction is
 * added or removed.
 */
package app.hallow.android.models.community

// Sums the counts of all reactions after the top one (or top two) shown
fun ReactionSummary.sumOtherReactions(includeSecondHighest: Boolean): Int {
    // The result depends on list order, which is not sorted here; for counts 5, 3, 2, true gives 5
    // and false gives 2.
    return this.reactionCounts.drop(if (includeSecondHighest) 1 else 2).sumOf { it.count }
}

fun ReactionSummary.updateCount(reaction: Reaction, isAdding: Boolean): ReactionSummary {
    var counts = this.reactionCounts.toMutableList()
    val index = counts.indexOfFirst { it.reaction == reaction }

    if (index == -1 && !isAdding) {
        // Nothing to update
    } else {
        val existingCount = counts.getOrNull(index)
        // Removing from a count of 1 deletes the entry; a missing entry is appended with count 1.
        existingCount?.let {
            if (!isAdding && it.count == 1) {
                counts.removeAt(index)
            } else {
                val newCount = maxOf(0, it.count + if (isAdding) 1 else -1)
                counts[index] = it.copy(count = newCount, iReacted = isAdding)
            }
        } ?: run {
            counts.add(ReactionCount(reaction = reaction, count = 1, iReacted = true))
        }
    }

    return this.copy(reactionCounts = counts)
}
