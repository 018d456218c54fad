/*
 * Wraps a list of entries, each pairing an id with an optional time.
 */
package app.hallow.android.api.requests

import java.util.Date

data class AdoptSuggestedRoutineRequest(val config: List<AdoptSuggestedRoutineRequest.Data>) {
    data class Data(
        val id: Int,
        val time: Date?
    )
}
