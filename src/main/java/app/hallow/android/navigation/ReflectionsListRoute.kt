/*
 * Serializable reflections-list route; when omitted, createJournal is false and prayerId is -1.
 */
package app.hallow.android.navigation

import kotlinx.serialization.Serializable

@Serializable
data class ReflectionsListRoute(
    val createJournal: Boolean = false,
    val prayerId: Int = -1,
)
