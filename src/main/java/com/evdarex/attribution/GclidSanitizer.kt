/*
 * Returns null for null, blank or the literal "{gclid}"; otherwise the input unchanged.
 */
package com.evdarex.attribution

object GclidSanitizer {
    fun sanitize(candidate: String?): String? {
        if (candidate.isNullOrBlank()) return null
        if (candidate == "{gclid}") return null
        return candidate
    }
}
