/*
 * Models a notification record and derives a one-line label from its body title and creation date.
 */
package app.hallow.android.models.notification

import adapters.formatDateLocalized
import android.content.Context
import java.util.Date

data class Notification(
    val id: Long,
    val userId: Long?,
    val groupId: Long?,
    val referenceId: Long?,
    val secondaryReferenceId: Long?,
    val body: NotificationBody,
    val acknowledgedAt: Date?,
    val updatedAt: Date,
    val createdAt: Date,
) {
    /**
     * For the title "Daily" this gives "Daily • " followed by createdAt as formatted for the given
     * context.
     */
    fun getDetailsText(context: Context): String {
        return buildString {
            append(body.title)
            append(" • ")
            append(createdAt.formatDateLocalized(context))
        }
    }
}
