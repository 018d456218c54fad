package adapters

import android.content.Context
import android.util.TypedValue

/** This many scaled pixels (sp, so it follows the user's font scale) in pixels. */
fun Number.scaledDimension(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, toFloat(), context.resources.displayMetrics)
