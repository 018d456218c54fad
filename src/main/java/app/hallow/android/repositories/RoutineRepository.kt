/*
 * Forwards routine operations to MainApi, one call per method, and holds no state or logic of its
 * own. Non-suspending methods pass the API call through process() before returning it. The
 * suspending variants return what MainApi gives back unchanged.
 */
package app.hallow.android.repositories

import app.hallow.android.api.MainApi
import app.hallow.android.api.requests.AdoptSuggestedRoutineRequest
import app.hallow.android.api.requests.RoutineGroupAndItemCreationRequest
import app.hallow.android.api.requests.RoutineGroupCreationRequest
import app.hallow.android.api.requests.RoutineItemCreationRequest
import app.hallow.android.api.requests.RoutineItemMoveRequest

class RoutineRepository(private val api: MainApi) {
    suspend fun getRoutineSuspending() = api.getRoutineSuspending()
    fun getRoutine() = api.getRoutine().process()

    @Suppress("unused")
    suspend fun createRoutineGroupWithItemSuspend(request: RoutineGroupAndItemCreationRequest) =
        api.createRoutineGroupWithItemSuspend(request)

    fun createRoutineGroupWithItem(request: RoutineGroupAndItemCreationRequest) =
        api.createRoutineGroupWithItem(request).process()

    fun createRoutineGroup(request: RoutineGroupCreationRequest) =
        api.createRoutineGroup(request).process()

    fun deleteRoutineGroup(routineGroupId: Long) =
        api.deleteRoutineGroup(id = routineGroupId).process()

    fun updateRoutineGroup(routineGroupId: Long, request: RoutineGroupCreationRequest) =
        api.updateRoutineGroup(id = routineGroupId, request = request)
            .process()

    /**
     * The group id goes to MainApi under the name routineId, here and in deleteRoutineItem, while
     * deleteRoutineGroup passes it as id.
     */
    fun createRoutineItem(routineGroupId: Long, request: RoutineItemCreationRequest) =
        api.createRoutineItem(
            routineId = routineGroupId,
            request = request
        ).process()

    fun deleteRoutineItem(routineGroupId: Long, routineItemId: Long) =
        api.deleteRoutineItem(routineId = routineGroupId, id = routineItemId)
            .process()

    fun moveRoutineItem(request: RoutineItemMoveRequest) = api.moveRoutineItem(request).process()

    fun mergeRoutines() = api.mergeRoutines().process()

    fun getSuggestedRoutines() = api.getSuggestedRoutines().process()

    /**
     * Suggested routines are keyed by Int, unlike the Long ids of routine groups and items.
     */
    fun getSuggestedRoutine(suggestedRoutineId: Int) = api.getSuggestedRoutine(suggestedRoutineId).process()

    fun adoptSuggestedRoutine(
        suggestedRoutineId: Int,
        request: AdoptSuggestedRoutineRequest
    ) = api.adoptSuggestedRoutine(suggestedRoutineId, request).process()
}
