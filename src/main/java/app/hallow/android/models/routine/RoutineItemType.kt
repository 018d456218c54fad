/*
 * Lists the kinds of routine item, each mapped to a lower-case key both for Gson through
 * @SerializedName and through value, which raw uses to turn a string back into a type.
 */
package app.hallow.android.models.routine

import com.google.gson.annotations.SerializedName

enum class RoutineItemType {
    @SerializedName("prayer")
    PRAYER,

    @SerializedName("daily")
    DAILY,

    @SerializedName("reminder")
    REMINDER,

    @SerializedName("collection")
    COLLECTION,

    @SerializedName("activity")
    ACTIVITY;

    /**
     * These keys repeat the @SerializedName strings; keep the two in step.
     */
    val value: String
        get() {
            return when (this) {
                PRAYER -> PRAYER_KEY
                DAILY -> DAILY_KEY
                REMINDER -> REMINDER_KEY
                COLLECTION -> COLLECTION_KEY
                ACTIVITY -> ACTIVITY_KEY
            }
        }

    companion object {

        const val PRAYER_KEY = "prayer"
        const val DAILY_KEY = "daily"
        const val REMINDER_KEY = "reminder"
        const val COLLECTION_KEY = "collection"
        const val ACTIVITY_KEY = "activity"

        /**
         * Compares exactly against each value, so raw("daily") gives DAILY while "Daily", an
         * unknown key or null gives null.
         */
        fun raw(text: String?): RoutineItemType? {
            return values().firstOrNull {
                it.value == text
            }
        }
    }
}
