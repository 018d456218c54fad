/*
 * Orders prayers by their own order value, smallest first, for use with sortedWith.
 */
package app.hallow.challenge

import app.hallow.android.models.Prayer

class PrayerOrderComparator : Comparator<Prayer> {
    override fun compare(first: Prayer, second: Prayer): Int {
        return compareValues(first.order, second.order)
    }
}
