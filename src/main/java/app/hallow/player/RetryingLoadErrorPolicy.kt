/*
 * Retries every failed load after a fixed 4000 ms, whatever the error, and raises the minimum
 * retry count to Int.MAX_VALUE so failures keep retrying instead of surfacing.
 */
package app.hallow.player

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import java.util.concurrent.TimeUnit

@UnstableApi
class RetryingLoadErrorPolicy : DefaultLoadErrorHandlingPolicy() {
    override fun getMinimumLoadableRetryCount(dataType: Int) = Int.MAX_VALUE

    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo) = TimeUnit.SECONDS.toMillis(4L)
}
