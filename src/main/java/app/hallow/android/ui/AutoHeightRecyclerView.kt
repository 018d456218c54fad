package app.hallow.android.ui

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.Carousel

/**
 * The horizontal carousel that HallowCarouselModel builds in code. Its height follows its items:
 * the model lays it out with a wrap-content height, which the carousel's linear layout manager
 * measures from the items it lays out.
 */
class AutoHeightRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Carousel(context, attrs, defStyleAttr)
