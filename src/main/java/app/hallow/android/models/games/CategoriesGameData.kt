package app.hallow.android.models.games

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import adapters.formatCompact
import app.hallow.android.R
import app.hallow.android.models.Images
import app.hallow.android.utilities.LocaleUtils
import kotlinx.parcelize.Parcelize
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/**
 * [CategoriesGameData] holds the details of a single categories game
 */
@Parcelize
data class CategoriesGameData constructor(
    val id: Long,
    val availableAt: ZonedDateTime,
    val endsAt: ZonedDateTime,
    val playerCount: Int,
    val images: Images,
    val isInRoutine: Boolean
) : Parcelable {
    /**
     * Gets the end time label i.e Ends in 15 hours
     *
     * @return the formatted end time label
     */
    val endTag: String
        @Composable
        get() {
            // until() with HOURS truncates toward zero, so 15 h 59 min left gives 15. Once endsAt
            // has passed the count is zero or negative. toInt() narrows the Long result.
            val hoursUntil = ZonedDateTime.now().until(endsAt, ChronoUnit.HOURS).toInt()
            // hoursUntil is passed twice: once to pick the plural form and once as the number
            // shown in the text.
            return pluralStringResource(
                R.plurals.ends_in_hours,
                hoursUntil,
                hoursUntil
            )
        }

    /**
     * Gets the start time label i.e 19 playing
     *
     * @return the formatted start time label
     */
    val startTag: String
        @Composable
        get() {
            // The player count is shown in compact form, formatted for the first locale returned.
            return stringResource(
                R.string.x_playing,
                playerCount.toLong().formatCompact(LocaleUtils.getLocales().first())
            )
        }
}
