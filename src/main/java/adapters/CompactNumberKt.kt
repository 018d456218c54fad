/*
 * Shortens a count with a K, M or B suffix, using the largest divisor the value reaches.
 */
package adapters

import java.util.Locale

/** A count in short form: 950 stays "950", 1200 gives "1.2K", 3400000 gives "3.4M". */
fun Number.toCompactString(): String {
    val value = toLong()
    fun short(divisor: Double, suffix: String): String {
        val scaled = value / divisor
        // One decimal only below 10 with a visible fraction: 1040 gives 1.04, whose fraction is
        // under 0.05, so "1K"; 15000 gives 15.0, so "15K".
        val text = if (scaled < 10 && scaled % 1 >= 0.05) String.format(Locale.US, "%.1f", scaled) else (scaled.toLong()).toString()
        return text + suffix
    }
    return when {
        value >= 1_000_000_000 -> short(1e9, "B")
        value >= 1_000_000 -> short(1e6, "M")
        value >= 1_000 -> short(1e3, "K")
        else -> value.toString()
    }
}
