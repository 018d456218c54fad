package app.hallow.android.models

/**
 * results holds the listed items; total is carried separately from results.size.
 */
data class Page<out T>(
    val results: List<T>,
    val total: Int
)
