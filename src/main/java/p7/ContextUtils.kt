package p7

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

object ContextUtils {
    /** The theme's dimension attribute in pixels, 0 when the theme does not set it. */
    @JvmStatic
    fun themeDimension(context: Context, @AttrRes attributeResId: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attributeResId, value, true)) return 0
        return TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
    }
}
