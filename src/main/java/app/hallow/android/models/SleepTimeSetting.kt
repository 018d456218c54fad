/*
 * Fixed sleep-timer lengths. Each constant maps to a localized label, a duration and an analytics
 * string.
 */
package app.hallow.android.models

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.Parcelize

@Parcelize
enum class SleepTimeSetting : Parcelable {
    NINETY_MIN,
    SIXTY_MIN,
    THIRTY_MIN,
    FIFTEEN_MIN;

    @Composable
    fun getText(): String =
        when (this) {
            NINETY_MIN -> stringResource(R.string.timer_option_90)
            SIXTY_MIN -> stringResource(R.string.timer_option_60)
            THIRTY_MIN -> stringResource(R.string.timer_option_30)
            FIFTEEN_MIN -> stringResource(R.string.timer_option_15)
        }

    /**
     * For example, NINETY_MIN gives 90 × 60 = 5400.
     */
    val timeoutLengthSeconds: Long
        get() = when (this) {
            NINETY_MIN -> TimeUnit.MINUTES.toSeconds(90)
            SIXTY_MIN -> TimeUnit.MINUTES.toSeconds(60)
            THIRTY_MIN -> TimeUnit.MINUTES.toSeconds(30)
            FIFTEEN_MIN -> TimeUnit.MINUTES.toSeconds(15)
        }

    /**
     * This is an absolute deadline in epoch milliseconds rather than a length, and it is
     * recomputed from the clock on every read. For example, FIFTEEN_MIN read at time t gives t +
     * 900000.
     */
    val timeoutMs: Long
        get() = when (this) {
            NINETY_MIN -> System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(90)
            SIXTY_MIN -> System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(60)
            THIRTY_MIN -> System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(30)
            FIFTEEN_MIN -> System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(15)
        }

    /**
     * These are fixed labels that do not depend on locale, unlike getText.
     */
    val trackingValue: String
        get() = when (this) {
            NINETY_MIN -> "90 min"
            SIXTY_MIN -> "60 min"
            THIRTY_MIN -> "30 min"
            FIFTEEN_MIN -> "15 min"
        }
}
