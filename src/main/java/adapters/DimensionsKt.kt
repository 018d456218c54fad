package adapters

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

import java.text.NumberFormat

fun Float.pxToDp(resources: Resources): Float {
    val densityDpi = resources.displayMetrics.densityDpi.toFloat()
    // DENSITY_DEFAULT is 160 dpi, so on a 480 dpi screen the factor is 3 and 30px becomes 10dp.
    val densityPx = densityDpi / DisplayMetrics.DENSITY_DEFAULT
    return this / densityPx
}

fun Float.dpToPxForContext(context: Context): Float = this.dpToPx(context.resources)

/** This many dp in pixels (the form some views call). */
fun Number.scaledToDensity(context: Context): Float = toFloat().dpToPxForContext(context)

/** The same, in the words of the shimmer layouts (`22.dp(context)`). */
fun Number.dp(context: Context): Float = scaledToDensity(context)

/** This many dp in pixels, in the words of UsersImageView and GroupImageView (`2.dpToPx(context)`). */
fun Number.dpToPx(context: Context): Float = scaledToDensity(context)

fun Float.dpToPx(resources: Resources): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        resources.displayMetrics
    )
}

fun Float.formatDecimal(numberOfPlace: Int): String {
    // Uses the default locale's separators and rounds half-even, so with numberOfPlace 2, 3.14159
    // becomes "3.14" in English.
    val format = NumberFormat.getNumberInstance()
    format.minimumFractionDigits = numberOfPlace
    format.maximumFractionDigits = numberOfPlace
    return format.format(this)
}
