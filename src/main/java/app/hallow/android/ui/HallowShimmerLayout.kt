package app.hallow.android.ui

import android.content.Context
import android.util.AttributeSet
import app.hallow.android.R
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout

open class HallowShimmerLayout @JvmOverloads constructor(
    context: Context,
    attributeSet : AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    ShimmerFrameLayout(context, attributeSet, defStyleAttr) {
    /**
     * Both colours come from resources, so the shimmer follows the current theme; the same
     * settings apply to every instance.
     */
    init {
        val shimmer =
            Shimmer.ColorHighlightBuilder()
                .setBaseColor(context.getColor(R.color.neutralsLow))
                .setBaseAlpha(1F) // Max alpha of 1 removes any opacity fade
                .setRepeatDelay(100) // Minimum time spent on current shimmer image before changing
                .setDropoff(0.25F) // Where the bright color transitions to the fade color
                .setHighlightColor(context.getColor(R.color.background))
                .setDuration(1000)
                .setTilt(0.5F) // Small angle to avoid distortion on the x axis
                .build()
        setShimmer(
            shimmer
        )
    }
}
