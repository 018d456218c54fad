/*
 * Serializable journal route: omitted ids default to -1, and journal defaults to null.
 */
package app.hallow.android.navigation

import app.hallow.android.models.Journal
import kotlinx.serialization.Serializable

@Serializable
data class JournalRoute(
    val journal: Journal? = null,
    val prayerId: Int = -1,
    val journalId:Int = -1
)
