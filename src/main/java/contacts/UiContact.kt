/*
 * Display data for one contact row in the invite list.
 */
package contacts

import android.net.Uri

data class UiContact(
    val id: Long,
    val fullName: String,
    val initials: String,
    val phones: List<String>,
    val thumbnailUri: Uri?,
)
