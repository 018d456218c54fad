package app.hallow.android.ui

import adapters.isPortrait
import adapters.isTablet
import android.content.Context
import com.airbnb.epoxy.EpoxyModel
import kotlin.math.roundToInt

class GridSpanCalculator(
    context: Context,
    spanCount: Int = 2,
    phoneSpan: Int = 3,
    tabletPortraitSpan: Int = 3,
    tabletLandscapeSpan: Int = 6,
    private val isSingleSpan: Boolean = false,
) : EpoxyModel.SpanSizeOverrideCallback {

    /**
     * The order of checks matters: single span wins over device type, and tablet checks come
     * before the phone portrait check.
     */
    val spanCount = when {
        isSingleSpan -> 1
        context.isTablet() && context.isPortrait() -> tabletPortraitSpan
        context.isTablet() -> tabletLandscapeSpan
        context.isPortrait() -> spanCount
        else -> phoneSpan
    }

    /** The number of items one row holds. */
    val itemsPerRow: Int get() = spanCount

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Full-width items fill the whole row whatever the column count.
        if (isSingleSpan) return totalSpanCount
        // Integer division: with 6 total spans and 4 columns, each item takes 1 span and the row
        // is left partly empty.
        return (totalSpanCount / spanCount).coerceAtLeast(1)
    }

    companion object {
        /**
         * Creates a [GridSpanCalculator] whose column counts derive from [aspectRatio]: that many
         * on phones in portrait, one and a half times as many on phones in landscape and on
         * tablets in portrait, and three times as many on tablets in landscape.
         */
        fun create(context: Context, aspectRatio: Int): GridSpanCalculator {
            // For aspectRatio 3 this gives 3 columns on portrait phones. Landscape phones and
            // portrait tablets get 5, since 4.5 rounds up. Landscape tablets get 9.
            return GridSpanCalculator(
                context,
                spanCount = aspectRatio,
                phoneSpan = (1.5f * aspectRatio).roundToInt(),
                tabletPortraitSpan = (1.5f * aspectRatio).roundToInt(),
                tabletLandscapeSpan = 3 * aspectRatio,
            )
        }

        /**
         * Creates a [GridSpanCalculator] for full-width items.
         */
        fun createFullWidth(context: Context): GridSpanCalculator {
            return GridSpanCalculator(
                context,
                isSingleSpan = true
            )
        }

        // The call forms the section types use.
        fun singleSpan(context: Context) = createFullWidth(context)

        fun fromSpanCount(context: Context, spanCount: Int) = create(context, spanCount)
    }
}
