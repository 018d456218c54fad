package app.hallow.android.utilities

import app.hallow.android.repositories.NotificationTokenRepository
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag

/**
 * Records a Bugsnag log breadcrumb that holds the token, then stores the token in the repository
 * and passes it to the analytics tracker, in that order.
 */
class PushTokenRegistrar(
    private val deviceRepository: NotificationTokenRepository,
    private val tracker: SegmentAnalyticsTracker
) {
    fun registerToken(token: String) {
        Bugsnag.leaveBreadcrumb("Register Push Token", mapOf(
            "Token" to token
        ), BreadcrumbType.LOG)
        deviceRepository.storeToken(token)
        tracker.registerPushToken(token)
    }
}
