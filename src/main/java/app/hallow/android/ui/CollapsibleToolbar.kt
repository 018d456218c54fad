/*
 * Maps the scroll of a parent AppBarLayout onto this MotionLayout's transition progress, and
 * registers itself as that bar's offset listener when attached.
 */
package app.hallow.android.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.min

class CollapsibleToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Progress reaches 1 at a quarter of the scroll range, so an offset of -50 in a 400 range
        // gives 50/400*4 = 0.5.
        progress = min(1f, -verticalOffset / appBarLayout?.totalScrollRange?.toFloat()!! * 4f)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? AppBarLayout)?.addOnOffsetChangedListener(this)
    }
}
