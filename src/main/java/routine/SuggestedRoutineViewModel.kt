/*
 * Loads a suggested routine through RoutineRepository and lets the user adopt it with chosen times
 * per item. loadSuggestedRoutine must run first: it stores the id that fetchData uses, which is -1
 * until then, shows any passed model at once and triggers a refresh. Times the user picks are kept
 * by item id and override each item's own time when adoptRoutine builds the request.
 */
package routine

import app.hallow.android.api.requests.AdoptSuggestedRoutineRequest
import app.hallow.android.models.routine.SuggestedRoutine
import app.hallow.android.models.routine.SuggestedRoutineItem
import app.hallow.android.repositories.RoutineRepository

import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag

import java.util.Date
import java.util.LinkedHashMap

import app.navigation.RefreshableViewModel

import nl.komponents.kovenant.Promise

class SuggestedRoutineViewModel(
  private val routineRepository: RoutineRepository
) : RefreshableViewModel<SuggestedRoutine?>() {
  private var suggestedRoutineId: Int = -1
  /**
   * Maps item id to chosen time; setting a time again for an id replaces the earlier one.
   */
  private val itemTimes = LinkedHashMap<Int, Date>()

  override fun fetchData(): Promise<SuggestedRoutine?, Exception> {
    return routineRepository.getSuggestedRoutine(
        suggestedRoutineId
    )
  }

  /**
   * Builds one request entry per item. With items 1 and 2 and an override only for 1, entry 1 gets
   * the override and entry 2 keeps its own time. With no loaded data or null items, loading stops
   * and a failed promise saying "No items" is returned.
   */
  fun adoptRoutine(): Promise<Any?, Exception> {
    this.startLoading()
    val model = this.data.value as SuggestedRoutine?
    return model?.items?.let {
      val items = it.map { item ->
        val time = itemTimes.get(item.id) ?: item.time
        AdoptSuggestedRoutineRequest.Data(
          id = item.id,
          time = time
        )
      }
      val data = AdoptSuggestedRoutineRequest(items)
      // stopLoading runs whether the adoption succeeds or fails.
      routineRepository.adoptSuggestedRoutine(suggestedRoutineId, data).always {
        stopLoading()
      }
    } ?: run {
      stopLoading()
      Promise.ofFail<Any?, Exception>(Exception("No items"))
    }
  }

  fun getItemTime(itemId: Int): Date? {
    return itemTimes.get(itemId)
  }

  /**
   * Assigns the same time to every listed item; an empty list changes nothing.
   */
  fun setItemTimes(time: Date, items: List<SuggestedRoutineItem>) {
    items.forEach {
      itemTimes[it.id] = time
    }
  }

  fun loadSuggestedRoutine(suggestedRoutineId: Int, model: SuggestedRoutine?): Promise<*, Exception>? {
    this.suggestedRoutineId = suggestedRoutineId
    // Publishes the passed model, which may be null, before the network fetch so the screen can
    // show it at once.
    this.onDataReceived(model)
    Bugsnag.leaveBreadcrumb(
      "Suggested Routine Load",
      mapOf(
        Pair("suggested_routine_id", suggestedRoutineId.toString())
      ),
      BreadcrumbType.STATE
    )
    // Fetches through fetchData using the id stored above.
    return this.refreshData(true)
  }
}
