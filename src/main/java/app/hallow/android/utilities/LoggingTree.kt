/*
 * Forwards every Timber log call to the Datadog logger, passing priority, message and throwable
 * but dropping the tag.
 */
package app.hallow.android.utilities

import com.datadog.android.log.Logger
import timber.log.Timber

class LoggingTree(
    private val logger: Logger,
) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        logger.log(priority, message, t)
    }
}
