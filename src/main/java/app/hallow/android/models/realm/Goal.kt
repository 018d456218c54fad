/*
 * Realm-stored goal that starts as weekly, with a target of 3 and 0 completed. toStandardGoal
 * copies type, goal and completed, and leaves id out.
 */
package app.hallow.android.models.realm

import io.realm.RealmObject

open class Goal : RealmObject() {
    var id: Int? = null
    var type: String
    var goal: Int = 0
    var completed: Int = 0

    init {
        type = "weekly"
        goal = 3
    }

    fun toStandardGoal(): app.hallow.android.models.Goal =
        app.hallow.android.models.Goal(
            type,
            goal,
            completed,
        )
}
