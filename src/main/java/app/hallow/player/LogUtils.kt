/*
 * Passes a tag and message unchanged to DebugLog.d as named arguments.
 */
package app.hallow.player

import logging.DebugLog

object LogUtils {
    fun log(
        tag: String,
        message: String,
    ) {
        DebugLog.d(
            tag = tag,
            message = message,
        )
    }
}
