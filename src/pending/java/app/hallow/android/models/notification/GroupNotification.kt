/*
 * Models a group notification with its references and timestamps. getDetailsText joins the title
 * and the creation date formatted for the app's locale, as "title • date", and getPostId chooses
 * which reference identifies the post.
 */
package app.hallow.android.models.notification

import L3.ClipboardHelper
import L3.DateFormatter

import app.hallow.android.scenes.BaseApplication

import java.util.Date

data class GroupNotification(
    val id: Long,
    val userId: Long?,
    val groupId: Long?,
    val referenceId: Long?,
    val secondaryReferenceId: Long?,
    val body: GroupNotificationBody,
    val acknowledgedAt: Date?,
    val updatedAt: Date,
    val createdAt: Date
) {

    fun getDetailsText() =
        body.title + " • " + DateFormatter.format(createdAt, ClipboardHelper.getLocale(BaseApplication.Companion.getInstance()))

    /**
     * Uses secondaryReferenceId when present, falls back to referenceId, and returns null if both
     * are null.
     */
    fun getPostId() = secondaryReferenceId ?: referenceId
}
