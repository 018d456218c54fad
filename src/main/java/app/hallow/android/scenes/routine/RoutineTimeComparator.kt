/*
 * Orders time-keyed groups of suggested routine items by the time of each group's first item, so
 * every group's list must be non-empty.
 */
package app.hallow.android.scenes.routine

import app.hallow.android.models.routine.SuggestedRoutineItem

class RoutineTimeComparator : Comparator<Pair<String, List<SuggestedRoutineItem>>> {
    override fun compare(lhs: Pair<String, List<SuggestedRoutineItem>>, rhs: Pair<String, List<SuggestedRoutineItem>>): Int {
        return compareValues(lhs.second.first().time, rhs.second.first().time)
    }

}
