package app.hallow.android.models.routine

import kr.c_2

enum class RoutineItemType {
    @c_2("prayer")
    PRAYER,

    @c_2("daily")
    DAILY,

    @c_2("reminder")
    REMINDER,

    @c_2("collection")
    COLLECTION,

    @c_2("activity")
    ACTIVITY;

    /**
     * These keys repeat the c_2 strings; keep the two in step.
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
         * Returns null for null text or any unmatched string. Matching is exact, so "Prayer" gives
         * null.
         */
        fun raw(text: String?): RoutineItemType? {
            return values().firstOrNull {
                it.value == text
            }
        }
    }
}
