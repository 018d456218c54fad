/*
 * Pairs a notification token with the device model, which defaults to Build.MODEL.
 */
package app.hallow.android.api.requests

import android.os.Build

data class NotificationRequest(val token: String, val model: String = Build.MODEL)
