/*
 * Holds integer ids as a Set, so duplicates collapse and order isn't guaranteed.
 */
package app.hallow.android.api.requests

data class UpdateSelectedIcebreakersRequest(
    val selectedIds: Set<Int>,
)
