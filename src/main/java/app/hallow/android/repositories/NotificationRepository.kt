/*
 * Forwards notification listing and read-marking calls to MainApi, returning processed results
 * from the plain functions. Paging takes an optional before cursor and a default limit of 20.
 */
package app.hallow.android.repositories

import app.hallow.android.api.MainApi

class NotificationRepository(
    private val api: MainApi
) {
    fun getNotifications(before: Long? = null, limit: Int = 20) =
        api.getNotifications(before, limit).process()

    /**
     * Suspending variant that returns the api result as is, without process().
     */
    suspend fun getNotificationsAsResult(before: Long? = null, limit: Int = 20) =
        api.getNotificationsAsResult(before, limit)

    fun setNotificationRead(notificationId: Long) =
        api.setNotificationRead(notificationId).process()

    fun setNotificationsRead() =
        api.setNotificationsRead().process()
}
