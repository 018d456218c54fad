/*
 * Defines the tracking consent categories, each pairing a numeric id with label and description
 * string resources, and turns stored ids back into levels.
 */
package app.hallow.android.models

import androidx.annotation.StringRes
import app.hallow.android.R

enum class ConsentLevel(val id: Int, @StringRes val label: Int, @StringRes val description: Int) {
    NECESSARY(0, R.string.manage_tracking_strictly_necessary, R.string.manage_tracking_strictly_necessary_description),
    PERFORMANCE(1, R.string.manage_tracking_performance, R.string.manage_tracking_performance_description),
    FUNCTIONAL(2, R.string.manage_tracking_functional, R.string.manage_tracking_functional_description),
    TARGETING(3, R.string.manage_tracking_targeting, R.string.manage_tracking_targeting_description);

    companion object {
        /**
         * Returns the first entry whose id matches, or null for a null id or one no entry carries;
         * for example, raw(5) is null.
         */
        fun raw(id: Int?): ConsentLevel? = entries.firstOrNull { it.id == id }

        /**
         * Unknown ids are dropped, so [1, 9] gives [PERFORMANCE], while a null array gives null
         * rather than an empty list.
         */
        fun raw(array: IntArray?): List<ConsentLevel>? = array?.asList()?.mapNotNull { raw(it) }

        val DEFAULT = listOf(PERFORMANCE, FUNCTIONAL, TARGETING)
    }
}
