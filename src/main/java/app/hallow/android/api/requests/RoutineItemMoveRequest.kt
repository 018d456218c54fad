/*
 * Routine id, item id and an Int index, all required and non-null.
 */
package app.hallow.android.api.requests

data class RoutineItemMoveRequest(
    val routineId: Long,
    val itemId: Long,
    val index: Int
)
