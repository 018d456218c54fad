/*
 * Small formatting helpers for colors, numbers and sizes: hex strings and linear blending of ARGB
 * ints, locale-aware plain and compact number formatting, dp and sp conversions, and superscript
 * digits. formatCompact takes its magnitude suffixes from the Language found for the given locale.
 */
package adapters

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import app.hallow.android.ui.Language
import androidx.core.graphics.ColorUtils
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.ln
import kotlin.math.pow

/**
 * For 0xFF112233 this gives #ff112233; Integer.toHexString writes lowercase digits with no leading
 * zeros.
 */
fun toHashHex(color: Int) = "#${toHexString2(color)}"

fun toHashHexRgb(color: Int) = "#${toHexString2(color).substring(2)}"

fun toHexString2(color: Int) = "${Integer.toHexString(color)}"

/**
 * Each ARGB channel is mixed linearly, with ratio 0 keeping this color and ratio 1 giving
 * otherColor, then truncated by toInt. Black and white blended at 0.5 give 0xFF7F7F7F.
 */
fun Int.blendColors(otherColor: Int, ratio: Float): Int {
    val inverseRatio = 1 - ratio
    val a = (this shr 24 and 0xff) * inverseRatio + (otherColor shr 24 and 0xff) * ratio
    val r = (this shr 16 and 0xff) * inverseRatio + (otherColor shr 16 and 0xff) * ratio
    val g = (this shr 8 and 0xff) * inverseRatio + (otherColor shr 8 and 0xff) * ratio
    val b = (this and 0xff) * inverseRatio + (otherColor and 0xff) * ratio
    return (a.toInt() and 0xff shl 24) or
            (r.toInt() and 0xff shl 16) or
            (g.toInt() and 0xff shl 8) or
            (b.toInt() and 0xff)
}

fun Int.isDark() = ColorUtils.calculateLuminance(this) >= 0.5

/**
 * Defaults to Locale.US grouping, so 1234567 formats as 1,234,567.
 */
fun Int.formatInt(locale: Locale = Locale.US): String =
        NumberFormat.getNumberInstance(locale).format(this)

fun Long.formatLong(locale: Locale = Locale.US): String =
        NumberFormat.getNumberInstance(locale).format(this)

fun getDimension(dimenResId: Int, context: Context) =
        getDimension(dimenResId, context.resources)

fun getDimension(dimenResId: Int, resources: Resources): Float =
        dimenResId.toFloat().dpToPx(resources)

fun getScaledDimension(dimenResId: Int, context: Context): Float =
        dimenResId.scaledDimension(context)

fun getScaledDimension(dimenResId: Int, resources: Resources): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dimenResId.toFloat(), resources.displayMetrics)

/**
 * Each character maps by its digit value. Anything without an entry, such as a minus sign, becomes
 * empty, so -5 yields only a superscript five.
 */
fun toSuperscript(num: Int): String {
    val superscriptMap = mapOf(
            0 to "\u2070",
            1 to "\u00B9",
            2 to "\u00B2",
            3 to "\u00B3",
            4 to "\u2074",
            5 to "\u2075",
            6 to "\u2076",
            7 to "\u2077",
            8 to "\u2078",
            9 to "\u2079"
    )
    return num.toString().map {
        superscriptMap[Character.getNumericValue(it)] ?: ""
    }.joinToString("")
}

// Shortens numbers of 1000 and above using the locale's magnitude suffixes.
fun Long.formatCompact(locale: Locale, fractionDigits: Int = 1): String {
    val abbreviations = Language.fromLocale(locale).abbreviations

    val divisor = 1000.0
    val number = this.toDouble()
    // Anything under 1000, negatives included, is returned unformatted.
    if (number < divisor) return "$this"

    // exponent counts whole steps of a thousand. 1500 gives 1, producing 1.5 with
    // abbreviations[0]; 2500000 gives 2, producing 2.5 with abbreviations[1].
    val exponent = (ln(number) / ln(divisor)).toInt()
    val shortenedNumber = number / divisor.pow(exponent)
    val suffix = abbreviations[exponent - 1]

    // The minimum and maximum fraction digits are equal, so with fractionDigits 1, 1000 prints as
    // 1.0 plus its suffix in Locale.US.
    val formatter = NumberFormat.getNumberInstance(locale).apply {
        maximumFractionDigits = fractionDigits
        minimumFractionDigits = fractionDigits
    }

    return "${formatter.format(shortenedNumber)}$suffix"
}
