package app.hallow.android.ui

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.EpoxyRecyclerView

open class HallowEpoxyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : EpoxyRecyclerView(context, attrs, defStyleAttr) {
    /**
     * Defaults to false; the override below returns this flag, so sharing only happens when a
     * caller sets it.
     */
    var shouldShareViewPoolAccrossContextOverride = false
    // Whether the view pool is shared across contexts
    override fun shouldShareViewPoolAcrossContext() = shouldShareViewPoolAccrossContextOverride

    /** Jumps to the first item, without animation. */
    fun scrollToTop() = scrollToPosition(0)
}
