package p7

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import adapters.resolveThemeAttribute

object ContextUtils {
    /** The theme's dimension attribute in pixels, 0 when the theme does not set it. */
    @JvmStatic
    fun themeDimension(context: Context, @AttrRes attributeResId: Int): Int =
        TypedValue.complexToDimensionPixelSize(context.resolveThemeAttribute(attributeResId), context.resources.displayMetrics)
}
