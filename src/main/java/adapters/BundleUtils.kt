/*
 * Reads optional numbers from an Android Bundle and renders the Bundle's contents for debugging.
 */
package adapters

import android.os.Bundle

object BundleUtils {
    fun getIntOrNull(bundle: Bundle, key: String): Int? {
        // A key that is present but mapped to null gives null instead of getInt's default of 0.
        return if (bundle.containsKey(key) && bundle.get(key) != null) {
            bundle.getInt(key)
        } else {
            null
        }
    }

    fun getLongOrNull(bundle: Bundle, key: String): Long? {
        return if (bundle.containsKey(key) && bundle.get(key) != null) {
            bundle.getLong(key)
        } else {
            null
        }
    }

    fun Bundle.toDebugString(): String {
        return buildString {
            append("Bundle:")
            // Entries come from toMap's HashMap, so they print in HashMap iteration order. Null
            // values print as "N/A".
            for ((key, value) in toMap()) {
                append("\n$key: ")
                append(value ?: "N/A")
            }
        }
    }

    fun Bundle.toMap(): Map<String, Any?> {
        return keySet().associateTo(HashMap()) { it to get(it) }
    }
}

/** The extension forms of [BundleUtils.getIntOrNull] and [BundleUtils.getLongOrNull] the screens call. */
fun Bundle.getIntOrNull(key: String): Int? = BundleUtils.getIntOrNull(this, key)

fun Bundle.getLongOrNull(key: String): Long? = BundleUtils.getLongOrNull(this, key)
