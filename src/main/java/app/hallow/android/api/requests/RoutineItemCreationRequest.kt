/*
 * Refers to an item by a type string and an id that may be null.
 */
package app.hallow.android.api.requests

data class RoutineItemCreationRequest(
    val referenceType: String,
    val referenceId: Long?
)
